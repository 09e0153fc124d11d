/*
 * Connects YoungInputInfoFragment's eight text inputs and its guardian container to views in an
 * inflated layout. The constructor looks up each id and assigns it to the matching field. unbind
 * clears the same nine fields and throws if it is called again. Any renamed field or layout id
 * must be changed both here and in the fragment, or the lookup fails.
 */
package com.client.ytkorean.netschool.ui.Contracts.inputStep;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

public class YoungInputInfoFragment_ViewBinding implements Unbinder {
  private YoungInputInfoFragment target;

  @UiThread
  public YoungInputInfoFragment_ViewBinding(YoungInputInfoFragment target, View source) {
    this.target = target;

    // Each lookup fails at once when the id is missing or the view has a different type, so a
    // layout without any one of these views cannot be bound.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'etIdCard'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etConnect = Utils.findRequiredViewAsType(source, R.id.etConnect, "field 'etConnect'", EditText.class);
    target.etAudioName = Utils.findRequiredViewAsType(source, R.id.etAudioName, "field 'etAudioName'", EditText.class);
    target.etAudioIdCard = Utils.findRequiredViewAsType(source, R.id.etAudioIdCard, "field 'etAudioIdCard'", EditText.class);
    target.etAudioAddress = Utils.findRequiredViewAsType(source, R.id.etAudioAddress, "field 'etAudioAddress'", EditText.class);
    target.etAudioPhone = Utils.findRequiredViewAsType(source, R.id.etAudioPhone, "field 'etAudioPhone'", EditText.class);
    // The layout id rl_young feeds the field rlYoung, which must be a LinearLayout in the layout.
    target.rlYoung = Utils.findRequiredViewAsType(source, R.id.rl_young, "field 'rlYoung'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoungInputInfoFragment target = this.target;
    // A repeated unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment method that touches these fields, such as verifyInput or
    // fillSignView, would hit a null reference. Such methods must only run while the view is
    // bound.
    target.etName = null;
    target.etIdCard = null;
    target.etAddress = null;
    target.etConnect = null;
    target.etAudioName = null;
    target.etAudioIdCard = null;
    target.etAudioAddress = null;
    target.etAudioPhone = null;
    target.rlYoung = null;
  }
}
