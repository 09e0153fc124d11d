/*
 * Binds the layout views of an InviteActivity into its fields and wires the back and share views
 * to its onViewClicked. The constructor looks up each view by id and fails at once if one is
 * missing or has the wrong type. unbind reverses the binding by clearing the fields and both
 * listeners, and it may run only once.
 */
package com.lormetix.client.ui.activity.me;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class InviteActivity_ViewBinding<T extends InviteActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View inviteBackView;

  private View inviteShareView;

  @UiThread
  public InviteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent, so a layout without
    // invite_back fails here rather than on first use.
    view = Utils.findRequiredView(source, R.id.invite_back, "field 'inviteBack' and method 'onViewClicked'");
    target.inviteBack = Utils.castView(view, R.id.invite_back, "field 'inviteBack'", ImageView.class);
    inviteBackView = view;
    // DebouncingOnClickListener drops a click that follows one it just passed on, so a double tap
    // does not finish twice or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both listeners hand the clicked view to the same method, which picks its action by view
        // id.
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType also checks the view's class and throws if the layout declares a
    // different one.
    target.inviteImage = Utils.findRequiredViewAsType(source, R.id.invite_image, "field 'inviteImage'", ImageView.class);
    target.inviteRule = Utils.findRequiredViewAsType(source, R.id.invite_rule, "field 'inviteRule'", TextView.class);
    target.inviteCard = Utils.findRequiredViewAsType(source, R.id.invite_card, "field 'inviteCard'", RelativeLayout.class);
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite_share, "field 'inviteShare' and method 'onViewClicked'");
    target.inviteShare = Utils.castView(view, R.id.invite_share, "field 'inviteShare'", TextView.class);
    inviteShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.inviteName = Utils.findRequiredViewAsType(source, R.id.invite_name, "field 'inviteName'", TextView.class);
    target.shareInviteCode = Utils.findRequiredViewAsType(source, R.id.share_invite_code, "field 'shareInviteCode'", TextView.class);
    target.sharePic = Utils.findRequiredViewAsType(source, R.id.share_pic, "field 'sharePic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inviteBack = null;
    target.inviteImage = null;
    target.inviteRule = null;
    target.inviteCard = null;
    target.inviteCode = null;
    target.inviteShare = null;
    target.inviteName = null;
    target.shareInviteCode = null;
    target.sharePic = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    inviteBackView.setOnClickListener(null);
    inviteBackView = null;
    inviteShareView.setOnClickListener(null);
    inviteShareView = null;

    this.target = null;
  }
}
