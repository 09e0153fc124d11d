/*
 * Connects ChooseContractFragment's four view fields to the views in an inflated layout, then
 * clears them again. The constructor looks up each id in the source view and assigns it to the
 * target. unbind may run once only, and it empties every field it filled.
 */
package com.client.ytkorean.netschool.ui.Contracts.chooseStep;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

public class ChooseContractFragment_ViewBinding implements Unbinder {
  private ChooseContractFragment target;

  @UiThread
  public ChooseContractFragment_ViewBinding(ChooseContractFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has a different
    // type, so the layout and the field types must match.
    target.mCl = Utils.findRequiredViewAsType(source, R.id.mCl, "field 'mCl'", TextView.class);
    target.mAudio = Utils.findRequiredViewAsType(source, R.id.mAudio, "field 'mAudio'", RadioButton.class);
    target.mYoung = Utils.findRequiredViewAsType(source, R.id.mYoung, "field 'mYoung'", RadioButton.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.mGroup, "field 'mGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseContractFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a layout that is being torn
    // down.
    target.mCl = null;
    target.mAudio = null;
    target.mYoung = null;
    target.mGroup = null;
  }
}
