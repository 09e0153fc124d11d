/*
 * Connects the invite screen's views to fields of a NewInviteActivity and sends taps on seven of
 * them to that activity's single onViewClicked method. The constructor looks up each view by id
 * under the given source root, checks its class, and stores it in the matching activity field. For
 * each clickable view it also keeps its own reference so unbind can later detach the listener.
 * unbind clears both the activity fields and those references, and it works only once per binding.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

/**
 * The binding is usable once. After unbind, the target field is null, and that null is what later
 * calls check.
 */
public class NewInviteActivity_ViewBinding implements Unbinder {
  private NewInviteActivity target;

  /**
   * These seven View fields duplicate the clickable views because unbind nulls the activity's
   * fields before it detaches listeners. Without these copies, the listeners, which capture
   * target, could not be removed.
   */
  private View viewIvLeft;

  private View viewTvRight;

  private View viewTvCopyCode;

  private View viewTvShare;

  private View viewWeiChatShare;

  private View viewFriendShare;

  private View viewCopyInviteCode;

  /**
   * Every lookup here is required. If source lacks an id, or a view is not the expected class, the
   * library throws an exception whose message includes the quoted description, for example "field
   * 'ivLeft' and method 'onViewClicked'". The layout must therefore contain all these ids with
   * matching types.
   */
  @UiThread
  public NewInviteActivity_ViewBinding(final NewInviteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The library's debouncing listener drops a click that arrives before an earlier click has
    // finished being handled on the main thread. This shared guard applies across all seven
    // listeners, so two buttons tapped almost at once yield one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener passes the tapped view, so onViewClicked can only tell the buttons apart
        // by the view's id.
        target.onViewClicked(v);
      }
    });
    // Views that only need a field, with no click handler, use findRequiredViewAsType, which does
    // the lookup and type check in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.imgVip, "field 'imgVip'", ImageView.class);
    target.imgUserHead = Utils.findRequiredViewAsType(source, R.id.imgUserHead, "field 'imgUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvGiveVip = Utils.findRequiredViewAsType(source, R.id.tv_giveVip, "field 'tvGiveVip'", TextView.class);
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitationCode, "field 'tvInvitationCode'", TextView.class);
    target.layoutPlaces = Utils.findRequiredViewAsType(source, R.id.layout_places, "field 'layoutPlaces'", LinearLayout.class);
    target.vrCode = Utils.findRequiredViewAsType(source, R.id.vrCode, "field 'vrCode'", ImageView.class);
    target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layout_hint, "field 'layoutHint'", LinearLayout.class);
    target.tvInvitationCode2 = Utils.findRequiredViewAsType(source, R.id.tv_invitationCode2, "field 'tvInvitationCode2'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copyCode, "field 'tvCopyCode' and method 'onViewClicked'");
    target.tvCopyCode = Utils.castView(view, R.id.tv_copyCode, "field 'tvCopyCode'", TextView.class);
    viewTvCopyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    // This field is typed as ImageView, so the view with id tv_share must be an ImageView in the
    // layout, or the cast throws.
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", ImageView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutAa = Utils.findRequiredViewAsType(source, R.id.layout_aa, "field 'layoutAa'", LinearLayout.class);
    target.layoutOperation = Utils.findRequiredViewAsType(source, R.id.layout_operation, "field 'layoutOperation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.weiChatShare, "field 'weiChatShare' and method 'onViewClicked'");
    target.weiChatShare = Utils.castView(view, R.id.weiChatShare, "field 'weiChatShare'", LinearLayout.class);
    viewWeiChatShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.friendShare, "field 'friendShare' and method 'onViewClicked'");
    target.friendShare = Utils.castView(view, R.id.friendShare, "field 'friendShare'", LinearLayout.class);
    viewFriendShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copyInviteCode, "field 'copyInviteCode' and method 'onViewClicked'");
    target.copyInviteCode = Utils.castView(view, R.id.copyInviteCode, "field 'copyInviteCode'", LinearLayout.class);
    viewCopyInviteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    // Unlike its neighbours, this view must be a ConstraintLayout.
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", ConstraintLayout.class);
    target.tvRemainingCount = Utils.findRequiredViewAsType(source, R.id.tv_remainingCount, "field 'tvRemainingCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewInviteActivity target = this.target;
    // A second call finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, activity code that reads any of these fields gets null. It must not touch
    // them once unbind has run.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.imgHead = null;
    target.imgVip = null;
    target.imgUserHead = null;
    target.tvUserName = null;
    target.tvGiveVip = null;
    target.tvInvitationCode = null;
    target.layoutPlaces = null;
    target.vrCode = null;
    target.layoutHint = null;
    target.tvInvitationCode2 = null;
    target.tvLine = null;
    target.tvCopyCode = null;
    target.tvShare = null;
    target.layoutAa = null;
    target.layoutOperation = null;
    target.weiChatShare = null;
    target.friendShare = null;
    target.copyInviteCode = null;
    target.layoutShare = null;
    target.shareLayout = null;
    target.tvRemainingCount = null;

    // Removing each listener drops the anonymous listener, and with it the captured activity
    // reference, from the view. The saved reference is then cleared too.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvCopyCode.setOnClickListener(null);
    viewTvCopyCode = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewWeiChatShare.setOnClickListener(null);
    viewWeiChatShare = null;
    viewFriendShare.setOnClickListener(null);
    viewFriendShare = null;
    viewCopyInviteCode.setOnClickListener(null);
    viewCopyInviteCode = null;
  }
}
