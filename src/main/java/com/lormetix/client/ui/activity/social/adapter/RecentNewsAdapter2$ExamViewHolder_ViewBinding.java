/*
 * Binds ExamViewHolder's seventeen view fields to the children of its row view and clears them
 * again. The constructor resolves each id inside source, casts the result to the field's declared
 * type and stores it on the holder. unbind() nulls the same fields and then the kept holder
 * reference. The constructor runs once per holder, from the ButterKnife.bind call in the holder's
 * constructor, and unbind is allowed once after that.
 */
package com.lormetix.client.ui.activity.social.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class RecentNewsAdapter2$ExamViewHolder_ViewBinding<T extends RecentNewsAdapter2.ExamViewHolder> implements Unbinder{
    /**
     * Bound holder. It is cleared last in unbind, so a repeated call can be detected.
     */
    protected T target;

    /**
     * Main thread only. Every id here must be present in source with a compatible type, including
     * post_exp as a ShadowRelativeLayout and dy_gone as a LinearLayout. Otherwise the lookup
     * throws IllegalStateException carrying the quoted field name.
     */
    @UiThread
    public RecentNewsAdapter2$ExamViewHolder_ViewBinding(T target,View source){
        this.target = target;
        target.expDetailIcon = Utils.findRequiredViewAsType(source,R.id.exp_detail_icon,"field 'expDetailIcon'", RoundedImageView.class);
        target.expDetailName = Utils.findRequiredViewAsType(source,R.id.exp_detail_name,"field 'expDetailName'", TextView.class);
        target.expDetailTime = Utils.findRequiredViewAsType(source,R.id.exp_detail_time,"field 'expDetailTime'", TextView.class);
        target.expDetailVip = Utils.findRequiredViewAsType(source,R.id.exp_detail_vip,"field 'expDetailVip'", ImageView.class);
        target.socialItemMenu = Utils.findRequiredViewAsType(source,R.id.social_item_menu,"field 'socialItemMenu'", ImageView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source,R.id.tv_detail,"field 'tvDetail'", TextView.class);
        target.dyContent = Utils.findRequiredViewAsType(source,R.id.dy_content,"field 'dyContent'", TextView.class);
        target.examTitle = Utils.findRequiredViewAsType(source,R.id.exam_title,"field 'examTitle'", TextView.class);
        target.examType = Utils.findRequiredViewAsType(source,R.id.exam_type,"field 'examType'", TextView.class);
        target.postExp = Utils.findRequiredViewAsType(source,R.id.post_exp,"field 'postExp'", ShadowRelativeLayout.class);
        target.dyGone = Utils.findRequiredViewAsType(source,R.id.dy_gone,"field 'dyGone'", LinearLayout.class);
        target.socialItemComment = Utils.findRequiredViewAsType(source,R.id.social_item_comment,"field 'socialItemComment'", ImageView.class);
        // This holder spells the field socialItemLikeimg, unlike the other two holders, so the
        // assignment here and the adapter's like-icon code both use that spelling.
        target.socialItemLikeimg = Utils.findRequiredViewAsType(source,R.id.social_item_likeimg,"field 'socialItemLikeimg'", ImageView.class);
        target.ivDynamicDetails = Utils.findRequiredViewAsType(source,R.id.iv_dynamicDetails,"field 'ivDynamicDetails'", ImageView.class);
        target.tvLikeNum = Utils.findRequiredViewAsType(source,R.id.tv_likeNum,"field 'tvLikeNum'", TextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source,R.id.tv_comment,"field 'tvComment'", TextView.class);
        target.ivTranspond = Utils.findRequiredViewAsType(source,R.id.iv_transpond,"field 'ivTranspond'", ImageView.class);
    }

    /**
     * Overrides must call super. Only the last step's order matters: target is nulled last, and a
     * second call throws because target is already null. Any field added to the holder must be
     * cleared here and assigned in the constructor.
     */
    @Override
    @CallSuper
    public void unbind(){
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
        target.socialItemComment = null;
        target.socialItemLikeimg = null;
        target.ivDynamicDetails = null;
        target.tvLikeNum = null;
        target.tvComment = null;
        target.ivTranspond = null;
        this.target = null;
    }
}
