package com.client.ytkorean.netschool.ui.Contracts;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.module.netBody.VerifyCardBody;
import com.client.ytkorean.netschool.module.netBody.VerifyCardBody1;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the study contract: its pictures, the ID check and the signed contract.
 */
public interface ContractsService {

    @GET("api/contract/getContracts")
    Observable<ContractsBean> getContracts(@Query("type") int type);

    @POST("api/contract/verifyCard")
    Observable<BaseData> verifyCard(@Body VerifyCardBody1 body);

    @POST("api/contract/verifyCardWithPatriarch")
    Observable<BaseData> verifyCardWithPatriarch(@Body VerifyCardBody body);

    /**
     * The parts are the contract type ("sg") and the signed picture ("file").
     */
    @Multipart
    @POST("api/contract/uploadContract")
    Observable<BaseData> uploadContract(@Part List<MultipartBody.Part> parts);
}
