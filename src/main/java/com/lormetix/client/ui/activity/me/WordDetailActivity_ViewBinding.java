/*
 * Connects WordDetailActivity's view fields to the views in a given root view and sends clicks on
 * the back and two play icons to its onViewClicked. The constructor looks up every view and casts
 * it to the field's type. It keeps the three clickable views so unbind can detach their listeners.
 * unbind nulls every field and listener and may run only once.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class WordDetailActivity_ViewBinding implements Unbinder {
  private WordDetailActivity target;

  /**
   * The three clickable views are kept here only so unbind can remove their click listeners.
   */
  private View ivLeftView;

  private View ivPlayEnView;

  private View ivPlayCaView;

  @UiThread
  public WordDetailActivity_ViewBinding(final WordDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id. A missing view
    // therefore fails at bind time instead of surfacing later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked, so a
    // double tap does not trigger two plays or two finishes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvPop29Word = Utils.findRequiredViewAsType(source, R.id.tv_pop29_word, "field 'tvPop29Word'", TextView.class);
    target.tvPop29Phonetic = Utils.findRequiredViewAsType(source, R.id.tv_pop29_phonetic, "field 'tvPop29Phonetic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_play_en, "field 'ivPlayEn' and method 'onViewClicked'");
    target.ivPlayEn = Utils.castView(view, R.id.iv_play_en, "field 'ivPlayEn'", ImageView.class);
    ivPlayEnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPop29PhoneticCa = Utils.findRequiredViewAsType(source, R.id.tv_pop29_phonetic_ca, "field 'tvPop29PhoneticCa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_play_ca, "field 'ivPlayCa' and method 'onViewClicked'");
    target.ivPlayCa = Utils.castView(view, R.id.iv_play_ca, "field 'ivPlayCa'", ImageView.class);
    ivPlayCaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPop29Translate = Utils.findRequiredViewAsType(source, R.id.tv_pop29_translate, "field 'tvPop29Translate'", TextView.class);
    target.tvEgCl = Utils.findRequiredViewAsType(source, R.id.tv_eg_cl, "field 'tvEgCl'", TextView.class);
    target.rvWordDetail = Utils.findRequiredViewAsType(source, R.id.rv_word_detail, "field 'rvWordDetail'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WordDetailActivity target = this.target;
    // A second unbind call fails here, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvPop29Word = null;
    target.tvPop29Phonetic = null;
    target.ivPlayEn = null;
    target.tvPop29PhoneticCa = null;
    target.ivPlayCa = null;
    target.tvPop29Translate = null;
    target.tvEgCl = null;
    target.rvWordDetail = null;

    // Removing the listeners ensures these views no longer call into the activity after unbinding.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivPlayEnView.setOnClickListener(null);
    ivPlayEnView = null;
    ivPlayCaView.setOnClickListener(null);
    ivPlayCaView = null;
  }
}
