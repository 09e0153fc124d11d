/*
 * Butter Knife binder for WriteSignFragment. The constructor looks up nine views by id under the
 * fragment's root view and writes them into its package-visible fields. unbind sets the same
 * fields back to null and can run only once per binder. After that, the fragment's view fields are
 * null until a new binding is made.
 */
package com.client.ytkorean.netschool.ui.Contracts.writeStep;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.SignatureView;
import com.client.ytkorean.netschool.R;

public class WriteSignFragment_ViewBinding implements Unbinder {
  private WriteSignFragment target;

  @UiThread
  public WriteSignFragment_ViewBinding(WriteSignFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, naming the field
    // in the message. The first failure stops the binding, so later fields stay unset.
    target.mClear = Utils.findRequiredViewAsType(source, R.id.mClear, "field 'mClear'", TextView.class);
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.mSignature, "field 'mSignature'", SignatureView.class);
    target.mClick = Utils.findRequiredViewAsType(source, R.id.mClick, "field 'mClick'", TextView.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.mCl, "field 'mCl'", TextView.class);
    target.rlSign = Utils.findRequiredViewAsType(source, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
    target.mAudioSignature = Utils.findRequiredViewAsType(source, R.id.mAudioSignature, "field 'mAudioSignature'", SignatureView.class);
    target.mAudioClick = Utils.findRequiredViewAsType(source, R.id.mAudioClick, "field 'mAudioClick'", TextView.class);
    target.rlAudioSign = Utils.findRequiredViewAsType(source, R.id.rl_audio_sign, "field 'rlAudioSign'", RelativeLayout.class);
    target.mAudioClear = Utils.findRequiredViewAsType(source, R.id.mAudioClear, "field 'mAudioClear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteSignFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, code that still runs afterwards has to check them.
    // setUserVisibleHint does this for activity, rlAudioSign and mAudioClear before touching the
    // audio views.
    target.mClear = null;
    target.mSignature = null;
    target.mClick = null;
    target.mCl = null;
    target.rlSign = null;
    target.mAudioSignature = null;
    target.mAudioClick = null;
    target.rlAudioSign = null;
    target.mAudioClear = null;
  }
}
