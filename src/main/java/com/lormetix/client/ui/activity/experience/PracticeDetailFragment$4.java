package com.lormetix.client.ui.activity.experience;

import com.lormetix.client.entity.BaseData;
import com.lormetix.client.eventbus.ReadRefreshEvent;
import com.lormetix.client.net.NetCallback;

import okhttp3.Call;

class PracticeDetailFragment$4 extends NetCallback<BaseData> {
                                            PracticeDetailFragment fragment;

    protected PracticeDetailFragment$4() {
        super(false);
    }

    protected void onExamSuccess(BaseData baseData) {
        fragment.articleData.getData().setExam(1);
        fragment.kaoguo.setText(fragment.confirmedText + "(" + String.valueOf(fragment.articleData.getData().getExamCount() + 1) + ")");
        fragment.postEvent(new ReadRefreshEvent(fragment.articleData.getData().getId(), 2, fragment.articleType, fragment.articleData.getData().getExam()));
    }

    @Override
    public void onCallError(int i, String msg, Call call, Exception e) {
        fragment.showToast(msg);
    }

    @Override
    public void onAfter() {

    }

    @Override
    public void onCallResponse(BaseData baseData) {
        onExamSuccess(baseData);
    }
}
