/*
 * Binds the header views of TranscriptEnterActivity.HeadHolder. The constructor looks up each
 * required view in source by id, casts it and stores it in the holder's field. It also routes taps
 * on fl_num through a debouncing listener to the holder's onClick. unbind reverses this by
 * clearing every field and the click listener, and it may run only once per binding.
 */
package com.lormetix.client.ui.activity.transcript;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

public class TranscriptEnterActivity$HeadHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private TranscriptEnterActivity.HeadHolder headHolder;

  /**
   * Kept separately so unbind can still detach the click listener after it has cleared the
   * holder's flNum field.
   */
  private View flNumView;

  @UiThread
  public TranscriptEnterActivity$HeadHolder_ViewBinding(final TranscriptEnterActivity.HeadHolder headHolder,
      View source) {
    this.headHolder = headHolder;

    headHolder.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'ivHeadBg'", ImageView.class);
    headHolder.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    headHolder.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    headHolder.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'ivVipIcon'", ImageView.class);
    headHolder.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    headHolder.tvNumListen = Utils.findRequiredViewAsType(source, R.id.tv_num_listen, "field 'tvNumListen'", TextView.class);
    headHolder.tvNumSpeak = Utils.findRequiredViewAsType(source, R.id.tv_num_speak, "field 'tvNumSpeak'", TextView.class);
    headHolder.tvNumRead = Utils.findRequiredViewAsType(source, R.id.tv_num_read, "field 'tvNumRead'", TextView.class);
    headHolder.tvNumWrite = Utils.findRequiredViewAsType(source, R.id.tv_num_write, "field 'tvNumWrite'", TextView.class);
    headHolder.tvNumTotal = Utils.findRequiredViewAsType(source, R.id.tv_num_total, "field 'tvNumTotal'", TextView.class);
    View view;
    // The description names both the field and the method, so the failure message for a missing
    // fl_num view covers both of its uses.
    view = Utils.findRequiredView(source, R.id.fl_num, "field 'flNum' and method 'onClick'");
    headHolder.flNum = Utils.castView(view, R.id.fl_num, "field 'flNum'", FrameLayout.class);
    flNumView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap cannot
    // open the goal picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        headHolder.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TranscriptEnterActivity.HeadHolder headHolder = this.headHolder;
    // A null holder means unbind already ran, so a repeat call throws instead of clearing again.
    if (headHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.headHolder = null;

    headHolder.ivHeadBg = null;
    headHolder.ivHead = null;
    headHolder.tvUsername = null;
    headHolder.ivVipIcon = null;
    headHolder.tvTitle1 = null;
    headHolder.tvNumListen = null;
    headHolder.tvNumSpeak = null;
    headHolder.tvNumRead = null;
    headHolder.tvNumWrite = null;
    headHolder.tvNumTotal = null;
    headHolder.flNum = null;

    // Detaching the listener drops the view's reference to the anonymous listener, which captures
    // the holder.
    flNumView.setOnClickListener(null);
    flNumView = null;
  }
}
