/*
 * Presenter that issues the plan screens' network requests through UserPlanApiFactory and routes
 * each outcome to the bound view. Each public load or save method subscribes to one Observable,
 * registers the Disposable with the base presenter and hands the response to a private handler. A
 * handler forwards the bean to the view only when its msg equals "success"; any other msg, and any
 * error's message, goes to onErrorMessage. Only loadPlanPractice and savePlan show a loading
 * indicator, and both their success and error paths hide it.
 */
package com.lormetix.client.ui.activity.plan;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.netbody.AddPlanBody;
import com.lormetix.client.entity.plan.PlanPracticeBean;
import com.lormetix.client.entity.plan.SearchResultBean;
import com.lormetix.client.entity.plan.SuggestBean;

import io.reactivex.disposables.Disposable;

public class UserPlanPresenter extends BasePresenter<UserPlanContract.View> implements UserPlanContract.Presenter {

    public UserPlanPresenter(UserPlanContract.View view) {
        super(view);
    }

    public void loadSuggest() {
        // Registering the Disposable with addDisposable hands its lifetime to BasePresenter
        // instead of leaving it with this method.
        Disposable subscribe = UserPlanApiFactory.getSuggest().subscribe(this::handleSuggest, this:: handleSuggestError);
        addDisposable(subscribe);
    }

    private void handleSuggest(SuggestBean suggestBean) {
        // The literal is compared first, so a null msg takes the error branch instead of throwing,
        // and onErrorMessage then receives null.
        if ("success".equals(suggestBean.getMsg())) {
            view.onSuggestLoaded(suggestBean);
        } else {
            view.onErrorMessage(suggestBean.getMsg());
        }
    }

    private void handleSuggestError(Throwable throwable) {
        view.onErrorMessage(throwable.getMessage());
    }

    public void loadPlanPractice() {
        // showLoading runs before the request. Both the result and the error handler call
        // hideLoading, so every request is paired with exactly one hideLoading.
        view.showLoading();
        Disposable subscribe = UserPlanApiFactory.getPlanPractice().subscribe(this::handlePlanPractice, this:: handlePlanPracticeError);
        addDisposable(subscribe);
    }

    private void handlePlanPractice(PlanPracticeBean planPracticeBean) {
        if ("success".equals(planPracticeBean.getMsg())) {
            view.onPlanLoaded(planPracticeBean);
        } else {
            view.onErrorMessage(planPracticeBean.getMsg());
        }
        // Runs after either branch, so a failed msg still clears the indicator.
        view.hideLoading();
    }

    private void handlePlanPracticeError(Throwable throwable) {
        view.hideLoading();
        view.onErrorMessage(throwable.getMessage());
    }

    public void savePlan(AddPlanBody addPlanBody) {
        // Unlike loadSuggest and loadSearchResult, saving shows the loading indicator;
        // handleSavePlan and handleSavePlanError each hide it once.
        view.showLoading();
        Disposable subscribe = UserPlanApiFactory.addPlan(addPlanBody).subscribe(this::handleSavePlan, this:: handleSavePlanError);
        addDisposable(subscribe);
    }

    private void handleSavePlan(BaseData baseData) {
        // onDataSaved receives the whole BaseData, and only when msg is "success".
        if ("success".equals(baseData.getMsg())) {
            view.onDataSaved(baseData);
        } else {
            view.onErrorMessage(baseData.getMsg());
        }
        view.hideLoading();
    }

    private void handleSavePlanError(Throwable throwable) {
        view.hideLoading();
        view.onErrorMessage(throwable.getMessage());
    }

    public void loadSearchResult(AddPlanBody addPlanBody) {
        // Search takes the same AddPlanBody type as savePlan but shows no loading indicator, so
        // its handlers never call hideLoading.
        Disposable subscribe = UserPlanApiFactory.queryPlan(addPlanBody).subscribe(this::handleSearchResult, this:: handleSearchError);
        addDisposable(subscribe);
    }

    private void handleSearchResult(SearchResultBean searchResultBean) {
        if ("success".equals(searchResultBean.getMsg())) {
            view.onSearchLoaded(searchResultBean);
        } else {
            view.onErrorMessage(searchResultBean.getMsg());
        }
    }

    private void handleSearchError(Throwable throwable) {
        // getMessage can return null for some throwables, and that null is passed to the view
        // unchanged.
        view.onErrorMessage(throwable.getMessage());
    }
}
