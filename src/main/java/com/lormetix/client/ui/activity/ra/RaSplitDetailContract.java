/*
 * Declares the MVP pair for the RA split detail screen: a view interface with four display
 * callbacks and an empty presenter interface.
 */
package com.lormetix.client.ui.activity.ra;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.lormetix.client.entity.ra.RaDetailBean;
import com.lormetix.client.entity.ra.RaSplitListBean;

/**
 * RA拆解详情页 MVP Contract
 */
public class RaSplitDetailContract {

    public interface View extends IBaseView {
        /**
         * 显示拆解详情
         */
        void showDetail(RaDetailBean data);

        /**
         * 显示拆解列表
         */
        void showSplitList(RaSplitListBean data);

        /**
         * 显示提交成功
         */
        void showSubmitSuccess();

        /**
         * 显示错误信息
         */
        void showError(String message);
    }

    /**
     * Declares no methods and only marks presenters for this screen.
     */
    public interface Presenter {
    }
}
