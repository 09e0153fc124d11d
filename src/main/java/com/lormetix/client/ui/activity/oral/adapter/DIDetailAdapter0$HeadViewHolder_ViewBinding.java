/*
 * Connects a HeadViewHolder to the views of its item layout and later disconnects it. The
 * constructor looks up each required view under source by id, casts it to the field's widget type
 * and writes it straight into the holder's fields, so those fields must stay visible to this
 * package. unbind() reverses this by nulling the same fields and dropping the holder. It may run
 * only once per binding object.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class DIDetailAdapter0$HeadViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is set to null by unbind(), and that null is how a repeated
     * unbind() call is detected.
     */
    private DIDetailAdapter0.HeadViewHolder target;

    @UiThread
    public DIDetailAdapter0$HeadViewHolder_ViewBinding(DIDetailAdapter0.HeadViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the given
        // class. The quoted text names the field in that error. Lookups run in order, so an early
        // failure leaves every later field unset.
        target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.ivAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
        target.raOverallL = Utils.findRequiredViewAsType(source, R.id.ra_overall_l, "field 'raOverallL'", LinearLayout.class);
        target.raOverall = Utils.findRequiredViewAsType(source, R.id.ra_overall, "field 'raOverall'", TextView.class);
        target.raFlueL = Utils.findRequiredViewAsType(source, R.id.ra_flue_l, "field 'raFlueL'", LinearLayout.class);
        target.raFlue = Utils.findRequiredViewAsType(source, R.id.ra_flue, "field 'raFlue'", TextView.class);
        target.raPronL = Utils.findRequiredViewAsType(source, R.id.ra_pron_l, "field 'raPronL'", LinearLayout.class);
        target.raPron = Utils.findRequiredViewAsType(source, R.id.ra_pron, "field 'raPron'", TextView.class);
        target.asqShare = Utils.findRequiredViewAsType(source, R.id.asq_share, "field 'asqShare'", TextView.class);
        target.asqReview = Utils.findRequiredViewAsType(source, R.id.asq_review, "field 'asqReview'", TextView.class);
        target.asqCl = Utils.findRequiredViewAsType(source, R.id.asq_cl, "field 'asqCl'", TextView.class);
        target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
        target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
        target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
        target.completeNum = Utils.findRequiredViewAsType(source, R.id.complete_num, "field 'completeNum'", TextView.class);
        target.asqHrv = Utils.findRequiredViewAsType(source, R.id.asq_hrv, "field 'asqHrv'", RecyclerView.class);
        target.raOverallCl = Utils.findRequiredViewAsType(source, R.id.ra_overall_cl, "field 'raOverallCl'", TextView.class);
        target.raOverallBg = Utils.findRequiredViewAsType(source, R.id.ra_overall_bg, "field 'raOverallBg'", LinearLayout.class);
        target.raFlueCl = Utils.findRequiredViewAsType(source, R.id.ra_flue_cl, "field 'raFlueCl'", TextView.class);
        target.raFlueBg = Utils.findRequiredViewAsType(source, R.id.ra_flue_bg, "field 'raFlueBg'", LinearLayout.class);
        target.raPronCl = Utils.findRequiredViewAsType(source, R.id.ra_pron_cl, "field 'raPronCl'", TextView.class);
        target.raPronBg = Utils.findRequiredViewAsType(source, R.id.ra_pron_bg, "field 'raPronBg'", LinearLayout.class);
        target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", ImageView.class);
        target.asqCl2 = Utils.findRequiredViewAsType(source, R.id.asq_cl2, "field 'asqCl2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DIDetailAdapter0.HeadViewHolder target = this.target;
        // A second call finds target already null and throws, rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer keeps
        // the holder reachable.
        this.target = null;

        // Once nulled, the holder's view fields must not be used until the holder is bound again.
        // Until then, the views can be collected along with their layout.
        target.ivQuestion = null;
        target.rvList = null;
        target.ivAnswer = null;
        target.raOverallL = null;
        target.raOverall = null;
        target.raFlueL = null;
        target.raFlue = null;
        target.raPronL = null;
        target.raPron = null;
        target.asqShare = null;
        target.asqReview = null;
        target.asqCl = null;
        target.tvRecordTime = null;
        target.tvSurTime = null;
        target.tvSurType = null;
        target.completeNum = null;
        target.asqHrv = null;
        target.raOverallCl = null;
        target.raOverallBg = null;
        target.raFlueCl = null;
        target.raFlueBg = null;
        target.raPronCl = null;
        target.raPronBg = null;
        target.usericon = null;
        target.asqCl2 = null;
    }
}
