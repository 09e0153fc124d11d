/*
 * Declares the calls ReceiveDataPresenter makes back into ReceiveDataActivity: offer data on
 * success, an error message on any failure, and the claim response. The presenter side declares
 * nothing.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;

public class ReceiveDataConstract {

    public interface View extends IBaseView {
        void showReceiveData(ReceiveDataBean data);

        /**
         * 请求失败
         */
        void showError(String msg);

        /**
         * 领取成功
         * */
        void showBaseData(BaseData baseData);
    }

    public interface Presenter {

    }
}
