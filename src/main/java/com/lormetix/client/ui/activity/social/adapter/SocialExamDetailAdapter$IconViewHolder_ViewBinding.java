/*
 * Attaches the thirteen views of the post header row to IconViewHolder and detaches them again.
 * The constructor resolves each id against the inflated row and assigns the matching holder field;
 * a missing id or a wrong widget type stops construction with an exception. The adapter's header
 * branch then reads these fields. IconViewHolder's own constructor registers a click listener on
 * expDetailVip, which needs this lookup to have run first. unbind reverses the assignments, and it
 * can succeed only once.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class SocialExamDetailAdapter$IconViewHolder_ViewBinding implements Unbinder {
    private SocialExamDetailAdapter.IconViewHolder target;

    @UiThread
    public SocialExamDetailAdapter$IconViewHolder_ViewBinding(SocialExamDetailAdapter.IconViewHolder target, View source) {
        // Kept so unbind can reach the holder; a null value here marks the bindings as cleared.
        this.target = target;

        // The avatar is typed as RoundedImageView, so a plain ImageView under this id would fail
        // the type check.
        target.expDetailIcon = Utils.findRequiredViewAsType(source, R.id.exp_detail_icon, "field 'expDetailIcon'", RoundedImageView.class);
        target.expDetailName = Utils.findRequiredViewAsType(source, R.id.exp_detail_name, "field 'expDetailName'", TextView.class);
        target.expDetailTime = Utils.findRequiredViewAsType(source, R.id.exp_detail_time, "field 'expDetailTime'", TextView.class);
        target.expDetailVip = Utils.findRequiredViewAsType(source, R.id.exp_detail_vip, "field 'expDetailVip'", ImageView.class);
        target.socialItemMenu = Utils.findRequiredViewAsType(source, R.id.social_item_menu, "field 'socialItemMenu'", ImageView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.dyContent = Utils.findRequiredViewAsType(source, R.id.dy_content, "field 'dyContent'", TextView.class);
        target.examTitle = Utils.findRequiredViewAsType(source, R.id.exam_title, "field 'examTitle'", TextView.class);
        target.examType = Utils.findRequiredViewAsType(source, R.id.exam_type, "field 'examType'", TextView.class);
        // This shadowed layout is the tap target the adapter uses to open the linked practice
        // item.
        target.postExp = Utils.findRequiredViewAsType(source, R.id.post_exp, "field 'postExp'", ShadowRelativeLayout.class);
        target.dyGone = Utils.findRequiredViewAsType(source, R.id.dy_gone, "field 'dyGone'", LinearLayout.class);
        target.llActionBar = Utils.findRequiredViewAsType(source, R.id.ll_actionBar, "field 'llActionBar'", LinearLayout.class);
        target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SocialExamDetailAdapter.IconViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind hits the check above instead of nulling
        // the fields again.
        this.target = null;

        target.expDetailIcon = null;
        target.expDetailName = null;
        target.expDetailTime = null;
        target.expDetailVip = null;
        target.socialItemMenu = null;
        target.tvDetail = null;
        target.dyContent = null;
        target.examTitle = null;
        target.examType = null;
        target.postExp = null;
        target.dyGone = null;
        target.llActionBar = null;
        target.tvLine = null;
    }
}
