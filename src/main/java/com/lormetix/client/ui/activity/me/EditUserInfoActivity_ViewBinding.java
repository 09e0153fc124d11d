/*
 * Connects EditUserInfoActivity's view fields and click handling to a layout. The constructor
 * looks up each id under the given root view, checks the view's type and stores it in the matching
 * field of the target. For clickable rows it also attaches a debounced listener that forwards the
 * tap to the target's onViewClicked. Views that get a listener are also kept in this object's own
 * fields, because unbind needs them after the target's fields have been cleared. unbind reverses
 * all of this once, and a second call throws IllegalStateException.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

/**
 * Implements Unbinder so the owner can release every binding with one unbind call; the object is
 * usable only between construction and that call.
 */
public class EditUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private EditUserInfoActivity target;

  /**
   * Each view* field below holds a view that got a click listener, so unbind can detach it; views
   * that are only read, such as usericon or username, have no such field.
   */
  private View viewIvLeft;

  private View viewEditUserIcon;

  private View viewEditUserName;

  private View viewEditVersioncode;

  private View viewTvExitLogin;

  private View viewEditInvite;

  private View viewEditInviteperson;

  private View viewInviteRl;

  private View viewUserFeedback;

  private View viewWechatCount;

  private View viewRlRecommendToFriend;

  private View viewRlGiveHighPraise;

  private View viewRlMultiLanguage;

  private View viewRlPrivacy;

  private View viewRlProtocol;

  private View viewRlJd;

  private View viewTvExitAcount;

  /**
   * Must run on the main thread, as the annotation marks; source is the root under which every id
   * must exist, otherwise a lookup throws and the fields assigned before it stay filled.
   */
  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view between its lookup, its cast and its listener
    // registration.
    View view;
    // findRequiredView throws an IllegalStateException naming this description when the id is
    // absent from source, so a layout change that drops the view fails here instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and reports the field name on a
    // mismatch; the stored field and the listener view are the same object.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // Kept so unbind can clear the listener even after target.ivLeft has been set to null.
    viewIvLeft = view;
    // The debounced listener ignores a further click that arrives before the first one has been
    // handled, so a rapid double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the target parameter, so it keeps working, and keeps the activity
        // reachable, until unbind removes it.
        target.onViewClicked(v);
      }
    });
    // Display-only views use findRequiredViewAsType, which combines the lookup and the type check
    // and attaches nothing.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // usericon must be a RoundedImageView; a plain ImageView under this id fails the type check.
    target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", RoundedImageView.class);
    // The whole edit_user_icon row is the tap target, not the icon image itself, which gets no
    // listener.
    view = Utils.findRequiredView(source, R.id.edit_user_icon, "field 'editUserIcon' and method 'onViewClicked'");
    target.editUserIcon = Utils.castView(view, R.id.edit_user_icon, "field 'editUserIcon'", RelativeLayout.class);
    viewEditUserIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_user_name, "field 'editUserName' and method 'onViewClicked'");
    target.editUserName = Utils.castView(view, R.id.edit_user_name, "field 'editUserName'", RelativeLayout.class);
    viewEditUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.versioncode = Utils.findRequiredViewAsType(source, R.id.versioncode, "field 'versioncode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_versioncode, "field 'editVersioncode' and method 'onViewClicked'");
    target.editVersioncode = Utils.castView(view, R.id.edit_versioncode, "field 'editVersioncode'", RelativeLayout.class);
    viewEditVersioncode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field is named exitLogin although the id is tv_exit_login; error messages for this view
    // use the field name.
    view = Utils.findRequiredView(source, R.id.tv_exit_login, "field 'exitLogin' and method 'onViewClicked'");
    target.exitLogin = Utils.castView(view, R.id.tv_exit_login, "field 'exitLogin'", TextView.class);
    viewTvExitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.inviteContent = Utils.findRequiredViewAsType(source, R.id.invite_content, "field 'inviteContent'", TextView.class);
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", TextView.class);
    target.inviteCount = Utils.findRequiredViewAsType(source, R.id.invite_count, "field 'inviteCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_invite, "field 'editInvite' and method 'onViewClicked'");
    target.editInvite = Utils.castView(view, R.id.edit_invite, "field 'editInvite'", RelativeLayout.class);
    viewEditInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inviteContentperson = Utils.findRequiredViewAsType(source, R.id.invite_contentperson, "field 'inviteContentperson'", TextView.class);
    target.inviteStaus = Utils.findRequiredViewAsType(source, R.id.invite_staus, "field 'inviteStaus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_inviteperson, "field 'editInviteperson' and method 'onViewClicked'");
    target.editInviteperson = Utils.castView(view, R.id.edit_inviteperson, "field 'editInviteperson'", RelativeLayout.class);
    viewEditInviteperson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_rl, "field 'inviteRl' and method 'onViewClicked'");
    target.inviteRl = Utils.castView(view, R.id.invite_rl, "field 'inviteRl'", RelativeLayout.class);
    viewInviteRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inviteUnderline = Utils.findRequiredViewAsType(source, R.id.invite_underline, "field 'inviteUnderline'", TextView.class);
    target.inviteTv = Utils.findRequiredViewAsType(source, R.id.invite_tv, "field 'inviteTv'", TextView.class);
    target.inviteHead = Utils.findRequiredViewAsType(source, R.id.invite_head, "field 'inviteHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.user_feedback, "field 'userFeedback' and method 'onViewClicked'");
    target.userFeedback = Utils.castView(view, R.id.user_feedback, "field 'userFeedback'", RelativeLayout.class);
    viewUserFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wechatContent = Utils.findRequiredViewAsType(source, R.id.wechat_content, "field 'wechatContent'", TextView.class);
    target.wechatCode = Utils.findRequiredViewAsType(source, R.id.wechat_code, "field 'wechatCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wechat_count, "field 'wechatCount' and method 'onViewClicked'");
    // wechatCount is a TextView yet clickable; its taps reach the same onViewClicked, which has to
    // tell the views apart by id.
    target.wechatCount = Utils.castView(view, R.id.wechat_count, "field 'wechatCount'", TextView.class);
    viewWechatCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlWechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_recommendToFriend, "field 'rlRecommendToFriend' and method 'onViewClicked'");
    target.rlRecommendToFriend = Utils.castView(view, R.id.rl_recommendToFriend, "field 'rlRecommendToFriend'", RelativeLayout.class);
    viewRlRecommendToFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_giveHighPraise, "field 'rlGiveHighPraise' and method 'onViewClicked'");
    target.rlGiveHighPraise = Utils.castView(view, R.id.rl_giveHighPraise, "field 'rlGiveHighPraise'", RelativeLayout.class);
    viewRlGiveHighPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No listener is attached to switchListen, switchReding or the later switchQuick here; toggles
    // reach the activity only through listeners it sets itself.
    target.switchListen = Utils.findRequiredViewAsType(source, R.id.switch_listen, "field 'switchListen'", Switch.class);
    target.switchReding = Utils.findRequiredViewAsType(source, R.id.switch_reding, "field 'switchReding'", Switch.class);
    target.tvLanguageName = Utils.findRequiredViewAsType(source, R.id.tv_languageName, "field 'tvLanguageName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_multiLanguage, "field 'rlMultiLanguage' and method 'onViewClicked'");
    target.rlMultiLanguage = Utils.castView(view, R.id.rl_multiLanguage, "field 'rlMultiLanguage'", RelativeLayout.class);
    viewRlMultiLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.ivInformationCircle = Utils.findRequiredViewAsType(source, R.id.iv_informationCircle, "field 'ivInformationCircle'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llWeFreeMode = Utils.findRequiredViewAsType(source, R.id.ll_weFreeMode, "field 'llWeFreeMode'", LinearLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
    target.usernameTitle = Utils.findRequiredViewAsType(source, R.id.usernameTitle, "field 'usernameTitle'", TextView.class);
    target.rlListenSwich = Utils.findRequiredViewAsType(source, R.id.rl_listenSwich, "field 'rlListenSwich'", RelativeLayout.class);
    target.rlReadingSwich = Utils.findRequiredViewAsType(source, R.id.rl_readingSwich, "field 'rlReadingSwich'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_privacy, "field 'rlPrivacy' and method 'onViewClicked'");
    target.rlPrivacy = Utils.castView(view, R.id.rl_privacy, "field 'rlPrivacy'", RelativeLayout.class);
    viewRlPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_protocol, "field 'rlProtocol' and method 'onViewClicked'");
    target.rlProtocol = Utils.castView(view, R.id.rl_protocol, "field 'rlProtocol'", RelativeLayout.class);
    viewRlProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.switchQuick = Utils.findRequiredViewAsType(source, R.id.switch_quick, "field 'switchQuick'", Switch.class);
    target.rlQuickSwitch = Utils.findRequiredViewAsType(source, R.id.rl_quickSwitch, "field 'rlQuickSwitch'", RelativeLayout.class);
    target.tvJd = Utils.findRequiredViewAsType(source, R.id.tv_jd, "field 'tvJd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jd, "field 'rlJd' and method 'onViewClicked'");
    target.rlJd = Utils.castView(view, R.id.rl_jd, "field 'rlJd'", RelativeLayout.class);
    viewRlJd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userphoneTitle = Utils.findRequiredViewAsType(source, R.id.userphoneTitle, "field 'userphoneTitle'", TextView.class);
    target.userphone = Utils.findRequiredViewAsType(source, R.id.userphone, "field 'userphone'", TextView.class);
    // editUserPhone is a RelativeLayout like the other edit rows but gets no click listener, so
    // taps on it are not forwarded to onViewClicked.
    target.editUserPhone = Utils.findRequiredViewAsType(source, R.id.edit_user_phone, "field 'editUserPhone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_exit_acount, "field 'tvExitAcount' and method 'onViewClicked'");
    target.tvExitAcount = Utils.castView(view, R.id.tv_exit_acount, "field 'tvExitAcount'", TextView.class);
    viewTvExitAcount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.rlHelp = Utils.findRequiredViewAsType(source, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
    // Last lookup; once it returns, every target field that unbind clears has been assigned.
    target.mTop = Utils.findRequiredViewAsType(source, R.id.mTop, "field 'mTop'", TextView.class);
  }

  /**
   * Overrides in subclasses must call super, since this method is what nulls the fields and
   * detaches the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the fields can still be cleared after this.target is set to null
    // below.
    EditUserInfoActivity target = this.target;
    // Guards against a second unbind: the first call left this.target null, and the listener views
    // below would also be null, so continuing would fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so that any later call hits the guard above.
    this.target = null;

    // Nulling the target's fields lets the views be collected once nothing else holds them, and
    // any use of a field after unbind shows up as a null.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.usericon = null;
    target.editUserIcon = null;
    target.username = null;
    target.editUserName = null;
    target.versioncode = null;
    target.editVersioncode = null;
    target.exitLogin = null;
    target.tvHeadback = null;
    target.inviteContent = null;
    target.inviteCode = null;
    target.inviteCount = null;
    target.editInvite = null;
    target.inviteContentperson = null;
    target.inviteStaus = null;
    target.editInviteperson = null;
    target.inviteRl = null;
    target.inviteUnderline = null;
    target.inviteTv = null;
    target.inviteHead = null;
    target.userFeedback = null;
    target.wechatContent = null;
    target.wechatCode = null;
    target.wechatCount = null;
    target.rlWechat = null;
    target.rlRecommendToFriend = null;
    target.rlGiveHighPraise = null;
    target.switchListen = null;
    target.switchReding = null;
    target.tvLanguageName = null;
    target.rlMultiLanguage = null;
    target.llLeft = null;
    target.ivInformationCircle = null;
    target.tvRight = null;
    target.llWeFreeMode = null;
    target.layoutTitle = null;
    target.usernameTitle = null;
    target.rlListenSwich = null;
    target.rlReadingSwich = null;
    target.rlPrivacy = null;
    target.rlProtocol = null;
    target.switchQuick = null;
    target.rlQuickSwitch = null;
    target.tvJd = null;
    target.rlJd = null;
    target.userphoneTitle = null;
    target.userphone = null;
    target.editUserPhone = null;
    target.tvExitAcount = null;
    target.phoneNum = null;
    target.rlHelp = null;
    target.mTop = null;

    // Removing each listener breaks the reference from the view to the anonymous listener and,
    // through it, to the activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewEditUserIcon.setOnClickListener(null);
    viewEditUserIcon = null;
    viewEditUserName.setOnClickListener(null);
    viewEditUserName = null;
    viewEditVersioncode.setOnClickListener(null);
    viewEditVersioncode = null;
    viewTvExitLogin.setOnClickListener(null);
    viewTvExitLogin = null;
    viewEditInvite.setOnClickListener(null);
    viewEditInvite = null;
    viewEditInviteperson.setOnClickListener(null);
    viewEditInviteperson = null;
    viewInviteRl.setOnClickListener(null);
    viewInviteRl = null;
    viewUserFeedback.setOnClickListener(null);
    viewUserFeedback = null;
    viewWechatCount.setOnClickListener(null);
    viewWechatCount = null;
    viewRlRecommendToFriend.setOnClickListener(null);
    viewRlRecommendToFriend = null;
    viewRlGiveHighPraise.setOnClickListener(null);
    viewRlGiveHighPraise = null;
    viewRlMultiLanguage.setOnClickListener(null);
    viewRlMultiLanguage = null;
    viewRlPrivacy.setOnClickListener(null);
    viewRlPrivacy = null;
    viewRlProtocol.setOnClickListener(null);
    viewRlProtocol = null;
    viewRlJd.setOnClickListener(null);
    viewRlJd = null;
    // Last clickable view; each view* field set in the constructor is cleared in this block, so a
    // new clickable binding needs a matching pair of lines here.
    viewTvExitAcount.setOnClickListener(null);
    viewTvExitAcount = null;
  }
}
