/*
 * Connects the manual mini practice detail fragment's view fields to its layout and later releases
 * them. Construction looks up ten views by id in the source view and assigns each, typed, to the
 * fragment. A single unbind call afterwards nulls the same ten fields and drops the fragment
 * reference.
 */
package com.lormetix.client.ui.activity.mini.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.client.ytkorean.library_base.widgets.waveline.WaveLineView;
import com.lormetix.client.R;

public class MiniPracticeDetailFragment_ViewBinding implements Unbinder {
    private MiniPracticeDetailFragment target;

    @UiThread
    public MiniPracticeDetailFragment_ViewBinding(MiniPracticeDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has a
        // different type, so the layout must keep all ten ids with these classes, including the
        // iv_q_paly spelling.
        target.tvTimeStatus = Utils.findRequiredViewAsType(source, R.id.tv_time_status, "field 'tvTimeStatus'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivDesc = Utils.findRequiredViewAsType(source, R.id.iv_desc, "field 'ivDesc'", ImageView.class);
        target.ivQPaly = Utils.findRequiredViewAsType(source, R.id.iv_q_paly, "field 'ivQPaly'", ImageView.class);
        target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
        target.tvRecordStatus = Utils.findRequiredViewAsType(source, R.id.tv_record_status, "field 'tvRecordStatus'", TextView.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
        target.vlRecord = Utils.findRequiredViewAsType(source, R.id.vl_record, "field 'vlRecord'", WaveLineView.class);
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MiniPracticeDetailFragment target = this.target;
        // Calling unbind twice throws, because target is already null; target is cleared first so
        // the binding holds no fragment even while the fields are being reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTimeStatus = null;
        target.tvSign = null;
        target.tvContent = null;
        target.ivDesc = null;
        target.ivQPaly = null;
        target.ivRecord = null;
        target.tvRecordStatus = null;
        target.ivNext = null;
        target.vlRecord = null;
        target.animationView = null;
    }
}
