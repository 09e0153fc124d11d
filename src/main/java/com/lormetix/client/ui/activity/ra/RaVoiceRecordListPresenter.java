/*
 * Sends the list, delete and consult requests and routes each outcome back to the view. List and
 * delete responses count as success only when their msg equals "success"; any other msg, null
 * included, goes to showError, and so do stream errors, as their message. Every subscription is
 * passed to addDisposable, so the base presenter keeps hold of it.
 */
package com.lormetix.client.ui.activity.ra;

import com.client.ytkorean.library_base.base.BaseApiFactory;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.ra.DeleteVoiceRecordBody;
import com.lormetix.client.entity.ra.RaVoiceRecordListBean;

public class RaVoiceRecordListPresenter extends BasePresenter<RaVoiceRecordListContract.View> implements RaVoiceRecordListContract.Presenter {

    public RaVoiceRecordListPresenter(RaVoiceRecordListContract.View view) {
        super(view);
    }

    /**
     * count and limit come from the activity's loadMoreHelp, and on success the view receives the
     * whole response, not just its data.
     */
    public void loadVoiceRecordList(int count, int limit, long raId) {
        addDisposable(RaSplitApiFactory.getVoiceRecordList(count, limit, raId)
            .subscribe(
                this::onVoiceRecordListResult,
                this::onVoiceRecordListError)
        );
    }

    private void onVoiceRecordListResult(RaVoiceRecordListBean res) {
        // With the constant on the left, a null msg is just a mismatch and is passed to showError.
        if ("success".equals(res.getMsg())) {
            view.onVoiceRecordListLoaded(res);
        } else {
            view.showError(res.getMsg());
        }
    }

    private void onVoiceRecordListError(Throwable e) {
        view.showError(e.getMessage());
    }

    public void deleteVoiceRecords(DeleteVoiceRecordBody body) {
        addDisposable(RaSplitApiFactory.deleteVoiceRecords(body)
            .subscribe(
                this::onDeleteResult,
                this::onDeleteError));
    }

    private void onDeleteResult(BaseData res) {
        if ("success".equals(res.getMsg())) {
            view.onDeleteSuccess();
        } else {
            view.showError(res.getMsg());
        }
    }

    private void onDeleteError(Throwable e) {
        view.showError(e.getMessage());
    }

    /**
     * Asks for the WeChat consultant jump of this place of the app (scene) and follows it.
     */
    public void consultTeacher(String scene) {
        // The result goes to saveWxConfigAutoJump, and a failed request shows its message through
        // showError.
        addDisposable(BaseApiFactory.requestWxConfig(scene)
            .subscribe(WxConfigUtils::saveWxConfigAutoJump, e -> view.showError(e.getMessage())));
    }
}
