/*
 * Declares the callbacks ContractsPresenter drives on its view: one success callback per request,
 * plus showMessage for failures. The Presenter interface has no methods.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;

public class ContractsContract {
    public interface View extends IBaseView {
        void showMessage(String message);

        void onContractLoaded(ContractsBean contractsBean);

        void onSignSaved(BaseData contractsBean);

        void onContractSubmitted(BaseData contractsBean);

    }

    public interface Presenter {

    }
}
