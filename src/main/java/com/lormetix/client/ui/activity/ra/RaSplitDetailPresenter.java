/*
 * Presenter for the RA split detail screen that starts three RaSplitApiFactory requests and
 * forwards each outcome to the view. Each subscription is registered through addDisposable from
 * BasePresenter. A response whose msg is exactly "success" goes to the matching show method, and
 * any other msg, including null, goes to showError. A stream error passes its message, which may
 * be null, to showError.
 */
package com.lormetix.client.ui.activity.ra;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.ra.RaDetailBean;
import com.lormetix.client.entity.ra.RaSplitListBean;
import com.lormetix.client.entity.ra.RaVoiceRecordListBean;

/**
 * RA拆解详情页 Presenter
 */
public class RaSplitDetailPresenter extends BasePresenter<RaSplitDetailContract.View>
        implements RaSplitDetailContract.Presenter {

    public RaSplitDetailPresenter(RaSplitDetailContract.View view) {
        super(view);
    }

    public void loadDetail(long classId) {
        addDisposable(RaSplitApiFactory.getRaDetail(classId)
                .subscribe(
                        data -> handleDetailResult(data),
                        throwable -> handleDetailError(throwable)
                )
        );
    }

    private void handleDetailResult(RaDetailBean data) {
        // The comparison is case-sensitive and tolerates a null msg, but data itself must not be
        // null.
        if ("success".equals(data.getMsg())) {
            mView.showDetail(data);
        } else {
            mView.showError(data.getMsg());
        }
    }

    private void handleDetailError(Throwable throwable) {
        mView.showError(throwable.getMessage());
    }

    public void submitRecord(long id, long classId, long type, String showUrl) {
        // The four arguments are packed, in the same order, into a RaVoiceRecordListBean.DataBean
        // before it is submitted.
        addDisposable(RaSplitApiFactory.submitVoiceRecord(
                new RaVoiceRecordListBean.DataBean(id, classId, type, showUrl))
                .subscribe(
                        data -> handleSubmitResult(data),
                        throwable -> handleSubmitError(throwable)
                )
        );
    }

    private void handleSubmitResult(BaseData data) {
        if ("success".equals(data.getMsg())) {
            mView.showSubmitSuccess();
        } else {
            mView.showError(data.getMsg());
        }
    }

    private void handleSubmitError(Throwable throwable) {
        mView.showError(throwable.getMessage());
    }

    public void loadSplitList(int page, int pageSize, int color) {
        // Only page, pageSize and color vary; the last three query arguments are always passed as
        // fixed constants.
        addDisposable(RaSplitApiFactory.getRaSplitList(page, pageSize, color, 0, "", 0)
                .subscribe(
                        data -> handleSplitListResult(data),
                        throwable -> handleSplitListError(throwable)
                )
        );
    }

    private void handleSplitListResult(RaSplitListBean data) {
        if ("success".equals(data.getMsg())) {
            mView.showSplitList(data);
        } else {
            mView.showError(data.getMsg());
        }
    }

    private void handleSplitListError(Throwable throwable) {
        mView.showError(throwable.getMessage());
    }
}
