/*
 * Connects the activity's views to its fields and click handling. The constructor finds each view
 * by id in source, casts it to the field's type and stores it on the target. It gives the back,
 * spinner and search-icon views debouncing listeners that all call onViewClicked. It keeps those
 * three views so that unbind can remove their listeners and then clear every bound field, leaving
 * the activity holding none of them.
 */
package com.lormetix.client.ui.activity.ra;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class RaSplitListSearchActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private RaSplitListSearchActivity target;
  private View ivLeftView;
  private View spinnerView;
  private View ivSearchView;

  @UiThread
  public RaSplitListSearchActivity_ViewBinding(final RaSplitListSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so the
    // layout must contain all seven views.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession across bound views,
    // so a double tap does not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spinner, "field 'spinner' and method 'onViewClicked'");
    target.spinner = Utils.castView(view, R.id.spinner, "field 'spinner'", TextView.class);
    spinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.searchPost = Utils.findRequiredViewAsType(source, R.id.search_post, "field 'searchPost'", TextView.class);
    target.searchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'searchRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RaSplitListSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.spinner = null;
    target.searchEt = null;
    target.searchPost = null;
    target.searchRv = null;
    target.ivSearch = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the released activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    spinnerView.setOnClickListener(null);
    spinnerView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
