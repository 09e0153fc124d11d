/*
 * Wires the 23 view fields of the middle-section holder to views in its layout, and releases them
 * when unbound. The constructor stores the holder, then resolves each id in field order. It writes
 * each result straight into the holder's package-private fields, which is why this class shares
 * the adapter's package. unbind reverses that: it checks the holder is still held, nulls every
 * field, then drops its own reference, so each binding can be released only once. MidViewHolder
 * attaches its click listeners only after this constructor returns.
 */
package com.lormetix.client.ui.fragment.homepage.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class HomeFragmentAdapter$MidViewHolder_ViewBinding<T extends HomeFragmentAdapter.MidViewHolder> implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public HomeFragmentAdapter$MidViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in field order. If an id is absent or its view has another class, the
    // constructor throws at that line; fields above it stay assigned and those below stay unset.
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'searchIv'", ImageView.class);
    target.memoryTag11 = Utils.findRequiredViewAsType(source, R.id.memory_tag11, "field 'memoryTag11'", TextView.class);
    target.memoryTag22 = Utils.findRequiredViewAsType(source, R.id.memory_tag22, "field 'memoryTag22'", TextView.class);
    // item2 and item3 are typed as RelativeLayout, so the layout must declare those ids on
    // RelativeLayout views or the cast check fails.
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item_2, "field 'item2'", RelativeLayout.class);
    target.memoryTag31 = Utils.findRequiredViewAsType(source, R.id.memory_tag31, "field 'memoryTag31'", TextView.class);
    target.memoryTag32 = Utils.findRequiredViewAsType(source, R.id.memory_tag32, "field 'memoryTag32'", TextView.class);
    target.item3 = Utils.findRequiredViewAsType(source, R.id.item_3, "field 'item3'", RelativeLayout.class);
    target.memorySpeak = Utils.findRequiredViewAsType(source, R.id.memory_speak, "field 'memorySpeak'", TextView.class);
    target.memoryHear = Utils.findRequiredViewAsType(source, R.id.memory_hear, "field 'memoryHear'", TextView.class);
    target.memoryWrite = Utils.findRequiredViewAsType(source, R.id.memory_write, "field 'memoryWrite'", TextView.class);
    target.memoryRead = Utils.findRequiredViewAsType(source, R.id.memory_read, "field 'memoryRead'", TextView.class);
    target.practiceSpeak = Utils.findRequiredViewAsType(source, R.id.practice_speak, "field 'practiceSpeak'", TextView.class);
    target.practiceHear = Utils.findRequiredViewAsType(source, R.id.practice_hear, "field 'practiceHear'", TextView.class);
    target.practiceWrite = Utils.findRequiredViewAsType(source, R.id.practice_write, "field 'practiceWrite'", TextView.class);
    target.practiceRead = Utils.findRequiredViewAsType(source, R.id.practice_read, "field 'practiceRead'", TextView.class);
    target.llShadowToRead = Utils.findRequiredViewAsType(source, R.id.ll_shadowToRead, "field 'llShadowToRead'", LinearLayout.class);
    target.llCutTheWords = Utils.findRequiredViewAsType(source, R.id.ll_cutTheWords, "field 'llCutTheWords'", LinearLayout.class);
    target.llCutMachineBy = Utils.findRequiredViewAsType(source, R.id.ll_cutMachineBy, "field 'llCutMachineBy'", LinearLayout.class);
    target.llCutSeries = Utils.findRequiredViewAsType(source, R.id.ll_cutSeries, "field 'llCutSeries'", LinearLayout.class);
    target.llVoucher = Utils.findRequiredViewAsType(source, R.id.ll_voucher, "field 'llVoucher'", LinearLayout.class);
    target.llMachineBy = Utils.findRequiredViewAsType(source, R.id.ll_machineBy, "field 'llMachineBy'", LinearLayout.class);
    target.llPractice = Utils.findRequiredViewAsType(source, R.id.ll_practice, "field 'llPractice'", LinearLayout.class);
    target.llNewFunction = Utils.findRequiredViewAsType(source, R.id.ll_newFunction, "field 'llNewFunction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the check comes before any write, a repeated unbind fails without touching the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchIv = null;
    target.memoryTag11 = null;
    target.memoryTag22 = null;
    target.item2 = null;
    target.memoryTag31 = null;
    target.memoryTag32 = null;
    target.item3 = null;
    target.memorySpeak = null;
    target.memoryHear = null;
    target.memoryWrite = null;
    target.memoryRead = null;
    target.practiceSpeak = null;
    target.practiceHear = null;
    target.practiceWrite = null;
    target.practiceRead = null;
    target.llShadowToRead = null;
    target.llCutTheWords = null;
    target.llCutMachineBy = null;
    target.llCutSeries = null;
    target.llVoucher = null;
    target.llMachineBy = null;
    target.llPractice = null;
    target.llNewFunction = null;

    // This is cleared last, after the fields, so the null check above trips on any later call.
    this.target = null;
  }
}
