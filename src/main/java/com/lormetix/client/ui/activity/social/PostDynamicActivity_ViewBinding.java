/*
 * Connects PostDynamicActivity's fourteen view fields to the views found by id under source, and
 * sends clicks on seven of them to its onViewClicked through debouncing listeners. The constructor
 * does all lookups and listener setup at once, and any required view that is missing stops it.
 * unbind may run once: it drops the target, nulls each field and detaches the seven listeners kept
 * in the private view fields.
 */
package com.lormetix.client.ui.activity.social;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PostDynamicActivity_ViewBinding implements Unbinder {
  private PostDynamicActivity target;

  /**
   * One field per clickable view, kept so unbind can remove its listener once the target's fields
   * are nulled.
   */
  private View viewPostactionBtn;

  private View viewIvLeft;

  private View viewTvRight;

  private View viewLlMoreTopic;

  private View viewIvShareWeChat;

  private View viewIvShareQQ;

  private View viewIvShareFriend;

  @UiThread
  public PostDynamicActivity_ViewBinding(final PostDynamicActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once, then cast to Button for the field and also given a click listener.
    view = Utils.findRequiredView(source, R.id.postaction_btn, "field 'postactionBtn' and method 'onViewClicked'");
    target.postactionBtn = Utils.castView(view, R.id.postaction_btn, "field 'postactionBtn'", Button.class);
    viewPostactionBtn = view;
    // Each click is forwarded to the activity's onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dyEt = Utils.findRequiredViewAsType(source, R.id.dy_et, "field 'dyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_right is bound only as a field and gets no listener, unlike iv_left and tv_right.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.dyRv = Utils.findRequiredViewAsType(source, R.id.dy_rv, "field 'dyRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A LinearLayout can be a click source too; its listener forwards to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_moreTopic, "field 'llMoreTopic' and method 'onViewClicked'");
    target.llMoreTopic = Utils.castView(view, R.id.ll_moreTopic, "field 'llMoreTopic'", LinearLayout.class);
    viewLlMoreTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_wordCount, "field 'tvWordCount'", TextView.class);
    // The three share views each get their own listener, and all of them call onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_shareWeChat, "field 'ivShareWeChat' and method 'onViewClicked'");
    target.ivShareWeChat = Utils.castView(view, R.id.iv_shareWeChat, "field 'ivShareWeChat'", ImageView.class);
    viewIvShareWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shareQQ, "field 'ivShareQQ' and method 'onViewClicked'");
    target.ivShareQQ = Utils.castView(view, R.id.iv_shareQQ, "field 'ivShareQQ'", ImageView.class);
    viewIvShareQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shareFriend, "field 'ivShareFriend' and method 'onViewClicked'");
    target.ivShareFriend = Utils.castView(view, R.id.iv_shareFriend, "field 'ivShareFriend'", ImageView.class);
    viewIvShareFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tag flow layout is a field only, with no click wiring here.
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDynamicActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the fourteen fields is set back to null so the activity no longer holds these views.
    target.postactionBtn = null;
    target.dyEt = null;
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.dyRv = null;
    target.tvRight = null;
    target.llMoreTopic = null;
    target.tvWordCount = null;
    target.ivShareWeChat = null;
    target.ivShareQQ = null;
    target.ivShareFriend = null;
    target.idFlowlayout = null;

    // The seven listeners are cleared and their views released, which drops the views' references
    // to the target through those listeners.
    viewPostactionBtn.setOnClickListener(null);
    viewPostactionBtn = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLlMoreTopic.setOnClickListener(null);
    viewLlMoreTopic = null;
    viewIvShareWeChat.setOnClickListener(null);
    viewIvShareWeChat = null;
    viewIvShareQQ.setOnClickListener(null);
    viewIvShareQQ = null;
    viewIvShareFriend.setOnClickListener(null);
    viewIvShareFriend = null;
  }
}
