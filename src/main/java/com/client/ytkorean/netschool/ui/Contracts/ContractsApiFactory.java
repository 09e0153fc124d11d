/*
 * Builds the Retrofit calls behind the contract flow. Each method creates ContractsService on the
 * base URL, issues one request, composes it with RxSchedulers.ioMain and returns the Observable
 * without subscribing; ContractsPresenter subscribes. verifyCard encodes the card and optional
 * guardian data and then picks one of two endpoints. uploadFinishPicture wraps the merged contract
 * image as a multipart form.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import android.text.TextUtils;
import android.util.Base64;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.library_base.widgets.frame.util.AESUtil;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.module.netBody.VerifyCardBody;
import com.client.ytkorean.netschool.module.netBody.VerifyCardBody1;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ContractsApiFactory {

    private static String TAG = "ContractsApiFactory";

    public static Observable<ContractsBean> getContracts(int type) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL)
                .create(ContractsService.class)
                .getContracts(type)
                .compose(RxSchedulers.ioMain());
    }


    public static Observable<BaseData> verifyCard(String name, String desenString, String patriarchName, String patriarchData) {
        // AES with the library's default key is tried first. An empty result falls back to Base64
        // of the default-charset bytes and sets need to 1. Base64.DEFAULT wraps lines and ends the
        // string with a newline.
        String encodedCard = AESUtil.encryptWithDefaultKey(desenString);
        int need = 0;
        if (TextUtils.isEmpty(encodedCard)) {
            encodedCard = new String(Base64.encode(desenString.getBytes(), Base64.DEFAULT));
            need = 1;
        }
        // Without guardian data, VerifyCardBody1 goes to the verifyCard endpoint carrying only
        // name, card and need. The guardian name is not sent.
        if (TextUtils.isEmpty(patriarchData)){
            VerifyCardBody1 body1=new VerifyCardBody1(name,encodedCard,need);
            return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL)
                    .create(ContractsService.class)
                    .verifyCard(body1)
                    .compose(RxSchedulers.ioMain());
        }
        // The guardian data gets the same fallback. need is 1 if either value fell back: for
        // example, a card that encrypts but guardian data whose AES result is empty still gives
        // need 1.
        String encodedPatriarchData=AESUtil.encryptWithDefaultKey(patriarchData);
        if (TextUtils.isEmpty(encodedPatriarchData)) {
            encodedPatriarchData = new String(Base64.encode(patriarchData.getBytes(), Base64.DEFAULT));
            need = 1;
        }
        // need is passed into the type field of the body.
        VerifyCardBody body=new VerifyCardBody(name,encodedCard,patriarchName,encodedPatriarchData,need);
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL)
                .create(ContractsService.class)
                .verifyCardWithPatriarch(body)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> uploadFinishPicture(File file, int type) {
        // The form carries the type as the decimal field "sg" and the image under "file" with its
        // own file name. Only the built parts are handed to the service.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("sg", String.format("%d", type))
                .addFormDataPart("file", file.getName(), requestFile)
                .build();
        List<MultipartBody.Part> parts=body.parts();
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL)
                .create(ContractsService.class)
                .uploadContract(parts)
                .compose(RxSchedulers.ioMain());
    }

}
