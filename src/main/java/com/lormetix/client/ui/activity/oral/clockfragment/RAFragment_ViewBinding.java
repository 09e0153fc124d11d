/*
 * Binds RAFragment's views to its fields, using the same ids and handlers as the ASQFragment
 * binding, and adds this to what the base binding already does. The constructor assigns each field
 * and keeps the four clickable views, so that unbind can clear their listeners and null every
 * field it assigned. Call unbind once, after construction.
 */
package com.lormetix.client.ui.activity.oral.clockfragment;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseOralAudioFragment_ViewBinding;
import com.lormetix.client.widgets.fabbutton.FabButton;

public class RAFragment_ViewBinding<T extends RAFragment> extends BaseOralAudioFragment_ViewBinding<T> {
  /**
   * This is kept so unbind can detach the listener set on the next button.
   */
  private View nextView;

  private View collectView;

  private View recordView;

  private View lastView;

  @UiThread
  public RAFragment_ViewBinding(final T target, View source) {
    // The base class binds its views first, and this class then adds its own.
    super(target, source);

    target.asqRv = Utils.findRequiredViewAsType(source, R.id.asq_rv, "field 'asqRv'", OptimumRecyclerView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    View view;
    // If the id is absent the lookup throws, and the quoted field and method names appear in the
    // error.
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    nextView = view;
    // Debouncing ignores a click that comes before the previous one is handled, so onViewClicked
    // fires once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'recordClick'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", FabButton.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Record is the one control routed to a method without a view argument. The shared
        // onViewClicked has to tell the other three apart by their view.
        target.recordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind(), so the clearing below still has the fragment
    // whatever the base does to this.target.
    RAFragment target = this.target;
    super.unbind();

    target.asqRv = null;
    target.tvProblemNum = null;
    target.ivNext = null;
    target.ivCollect = null;
    target.llBottom = null;
    target.ivRecord = null;
    target.ivLast = null;

    // Detaching the listeners frees the fragment that each anonymous listener holds.
    nextView.setOnClickListener(null);
    nextView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    lastView.setOnClickListener(null);
    lastView = null;
  }
}
