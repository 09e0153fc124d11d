/*
 * Fills the six view fields of a home-list header holder from its inflated layout, and clears them
 * again on unbind. ButterKnife.bind in the holder's constructor finds this class by its generated
 * name and runs the constructor. That must finish before the holder touches any of these fields.
 * unbind is the only path that sets them back to null.
 */
package com.lormetix.client.ui.fragment.homepage.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.lormetix.client.R;
import com.lormetix.client.widgets.WaveProgressView;

public class HomeFragmentAdapter$HeadViewHolder_ViewBinding<T extends HomeFragmentAdapter.HeadViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragmentAdapter$HeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. A missing
    // view, or one of another class, raises IllegalStateException with the quoted field text in
    // its message. Fields assigned earlier stay set.
    target.waveview = Utils.findRequiredViewAsType(source, R.id.waveview, "field 'waveview'", WaveProgressView.class);
    target.learnTime = Utils.findRequiredViewAsType(source, R.id.learn_time, "field 'learnTime'", TextView.class);
    target.saveTime = Utils.findRequiredViewAsType(source, R.id.save_time, "field 'saveTime'", TextView.class);
    target.llMenuList = Utils.findRequiredViewAsType(source, R.id.ll_menu_list, "field 'llMenuList'", LinearLayout.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    target.rlHomepageTitle = Utils.findRequiredViewAsType(source, R.id.rl_homepageTitle, "field 'rlHomepageTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here, before writing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.waveview = null;
    target.learnTime = null;
    target.saveTime = null;
    target.llMenuList = null;
    target.xbanner = null;
    target.rlHomepageTitle = null;

    this.target = null;
  }
}
