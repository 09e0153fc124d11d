package com.lormetix.client.ui.activity.ra;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.ra.DeleteVoiceRecordBody;
import com.lormetix.client.entity.ra.RaDetailBean;
import com.lormetix.client.entity.ra.RaSplitListBean;
import com.lormetix.client.entity.ra.RaVoiceRecordListBean;

import io.reactivex.Observable;

/**
 * The Read Aloud split requests: each call makes the service on BASE_URL, runs off the main
 * thread and delivers on it.
 */
public class RaSplitApiFactory {

    private static RaSplitService service() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(RaSplitService.class);
    }

    public static Observable<RaSplitListBean> getRaSplitList(int page, int perPage, int isFrequency, int color,
                                                             String keyword, int searchType) {
        return service().getRaSplitList(page, perPage, isFrequency, color, keyword, searchType).compose(RxSchedulers.ioMain());
    }

    public static Observable<RaDetailBean> getRaDetail(long wpId) {
        return service().getRaDetail(wpId).compose(RxSchedulers.ioMain());
    }

    public static Observable<RaVoiceRecordListBean> getVoiceRecordList(int page, int perPage, long wpId) {
        return service().getSubmitList(page, perPage, wpId).compose(RxSchedulers.ioMain());
    }

    /** Deletes the user's recordings of the given ids. */
    public static Observable<BaseData> deleteVoiceRecords(DeleteVoiceRecordBody body) {
        return service().deleteRecord(body).compose(RxSchedulers.ioMain());
    }

    /** Submits one recording of a sentence (the detail screen's submitRecord). */
    public static Observable<BaseData> submitVoiceRecord(RaVoiceRecordListBean.DataBean recordBean) {
        return service().submitRecord(recordBean).compose(RxSchedulers.ioMain());
    }
}
