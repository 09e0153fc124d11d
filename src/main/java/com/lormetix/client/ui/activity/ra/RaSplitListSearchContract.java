/*
 * Defines what the search screen must show, either a result bean or a toast message; the Presenter
 * interface declares no methods.
 */
package com.lormetix.client.ui.activity.ra;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.lormetix.client.entity.ra.RaSplitListBean;

public class RaSplitListSearchContract {
  public interface View extends IBaseView {

    void showSearchResult(RaSplitListBean data);

    void showToast(String message);
  }

  public interface Presenter {

  }
}
