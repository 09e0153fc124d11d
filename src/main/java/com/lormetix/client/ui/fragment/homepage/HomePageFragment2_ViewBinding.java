/*
 * Binds a HomePageFragment2 to its recycler view and its update text view, and sends debounced
 * taps on that text view to onViewClicked, which takes no argument. unbind clears both fields and
 * detaches the listener, and throws if called again.
 */
package com.lormetix.client.ui.fragment.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;

public class HomePageFragment2_ViewBinding<T extends HomePageFragment2> implements Unbinder {
  protected T target;

  private View viewUpdataTv;

  @UiThread
  public HomePageFragment2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.homefragmentOrv = Utils.findRequiredViewAsType(source, R.id.homefragment_orv, "field 'homefragmentOrv'", OptimumRecyclerView.class);
    // Found once as a View because it is both a field and a click target; the uncast reference is
    // kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.updata_tv, "field 'updataTv' and method 'onViewClicked'");
    target.updataTv = Utils.castView(view, R.id.updata_tv, "field 'updataTv'", TextView.class);
    viewUpdataTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view v is dropped since onViewClicked has no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homefragmentOrv = null;
    target.updataTv = null;

    viewUpdataTv.setOnClickListener(null);
    viewUpdataTv = null;

    this.target = null;
  }
}
