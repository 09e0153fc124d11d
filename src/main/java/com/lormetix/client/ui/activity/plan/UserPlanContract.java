/*
 * Declares the callbacks through which plan data, save results, search results and error text
 * reach a plan screen; UserPlanActivity and UserPlanFragment both implement View, while Presenter
 * declares nothing.
 */
package com.lormetix.client.ui.activity.plan;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.plan.PlanPracticeBean;
import com.lormetix.client.entity.plan.SearchResultBean;
import com.lormetix.client.entity.plan.SuggestBean;

public class UserPlanContract {

    public interface Presenter  {

    }

    public interface View extends IBaseView {

        void onSuggestLoaded(SuggestBean bean);

        void onPlanLoaded(PlanPracticeBean bean);

        void onDataSaved(BaseData baseData);

        void onErrorMessage(String text);

        void onSearchLoaded(SearchResultBean bean);
    }

}
