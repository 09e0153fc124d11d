/*
 * Runs the three contract requests from ContractsApiFactory and routes each result to the view:
 * loading goes to onContractLoaded, card verification to onSignSaved and the image upload to
 * onContractSubmitted. Each subscription is registered through addDisposable. A response counts as
 * success only when its msg equals "success" exactly. Any other msg, including null, and any
 * error's getMessage are passed to showMessage.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;

import java.io.File;

public class ContractsPresenter extends BasePresenter<ContractsContract.View> implements ContractsContract.Presenter {

    public ContractsPresenter(ContractsContract.View mView) {
        super(mView);
    }

    public void loadContract(int type) {// 加载合同
        addDisposable(ContractsApiFactory.getContracts(type).subscribe(contractsBean -> handleContract(contractsBean),
                e ->handleLoadError(e)));
    }

    private void handleContract(ContractsBean contractsBean) {
        if ("success".equals(contractsBean.getMsg())){
            mView.onContractLoaded(contractsBean);
        }else {
            mView.showMessage(contractsBean.getMsg());
        }
    }

    private void handleLoadError(Throwable throwable) {
        // getMessage can return null, and showMessage then receives null.
        mView.showMessage(throwable.getMessage());
    }

    public void uploadFinishPicture(File file, int type) {//提交签名
        addDisposable(ContractsApiFactory.uploadFinishPicture(file, type)
                .subscribe(o -> handleUploadResult(o)
                        , e -> handleUploadError(e))
        );
    }


    private void handleUploadResult(BaseData data) {
        if ("success".equals(data.getMsg())){
            mView.onContractSubmitted(data);
        }else {
            mView.showMessage(data.getMsg());
        }
    }

    private void handleUploadError(Throwable throwable) {
        mView.showMessage(throwable.getMessage());
    }

    public void verifyCard(String name, String desenString, String
            patriarchName, String patriarchData) {
        // The arguments go unchanged to ContractsApiFactory.verifyCard, which does the encoding.
        addDisposable(ContractsApiFactory.verifyCard(name, desenString, patriarchName, patriarchData)
                .subscribe(o -> handleVerifyResult(o)
                        , e -> handleVerifyError(e))
        );
    }
    private void handleVerifyResult(BaseData data) {
        if ("success".equals(data.getMsg())){
            // A successful card check is reported through onSignSaved, which ContractsActivity
            // implements as an empty method.
            mView.onSignSaved(data);
        }else {
            mView.showMessage(data.getMsg());
        }
    }

    private void handleVerifyError(Throwable throwable) {
        mView.showMessage(throwable.getMessage());
    }
}
