/*
 * Connects DyViewHolder's fourteen view fields to the children of its row view. The constructor
 * finds each id inside source, casts it to the field's declared type and stores it on the holder.
 * unbind() sets the same fourteen fields, and then the kept holder reference, back to null.
 * ButterKnife.bind in the holder's constructor reaches this class, so binding happens once per
 * holder, when the holder is created.
 */
package com.lormetix.client.ui.activity.social.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

public class RecentNewsAdapter2$DyViewHolder_ViewBinding<T extends RecentNewsAdapter2.DyViewHolder> implements Unbinder{
    /**
     * Holder being bound. It is non-null from construction until unbind() clears it, which is how
     * a second unbind is detected.
     */
    protected T target;

    /**
     * Must run on the main thread. A missing id, or a view of another type, makes the lookup throw
     * IllegalStateException naming the quoted field, so the holder cannot be built from a layout
     * that lacks any of these views.
     */
    @UiThread
    public RecentNewsAdapter2$DyViewHolder_ViewBinding(T target,View source){
        this.target = target;
        target.expDetailIcon = Utils.findRequiredViewAsType(source,R.id.exp_detail_icon,"field 'expDetailIcon'", RoundedImageView.class);
        target.expDetailName = Utils.findRequiredViewAsType(source,R.id.exp_detail_name,"field 'expDetailName'", TextView.class);
        target.expDetailTime = Utils.findRequiredViewAsType(source,R.id.exp_detail_time,"field 'expDetailTime'", TextView.class);
        target.dyContent = Utils.findRequiredViewAsType(source,R.id.dy_content,"field 'dyContent'", TextView.class);
        target.dyRvDetail = Utils.findRequiredViewAsType(source,R.id.dy_rv_detail,"field 'dyRvDetail'", RecyclerView.class);
        target.socialItemComment = Utils.findRequiredViewAsType(source,R.id.social_item_comment,"field 'socialItemComment'", ImageView.class);
        target.socialItemLikeImg = Utils.findRequiredViewAsType(source,R.id.social_item_likeimg,"field 'socialItemLikeImg'", ImageView.class);
        target.expDetailVip = Utils.findRequiredViewAsType(source,R.id.exp_detail_vip,"field 'expDetailVip'", ImageView.class);
        target.socialItemMenu = Utils.findRequiredViewAsType(source,R.id.social_item_menu,"field 'socialItemMenu'", ImageView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source,R.id.tv_detail,"field 'tvDetail'", TextView.class);
        target.ivDynamicDetails = Utils.findRequiredViewAsType(source,R.id.iv_dynamicDetails,"field 'ivDynamicDetails'", ImageView.class);
        target.tvLikeNum = Utils.findRequiredViewAsType(source,R.id.tv_likeNum,"field 'tvLikeNum'", TextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source,R.id.tv_comment,"field 'tvComment'", TextView.class);
        target.ivTranspond = Utils.findRequiredViewAsType(source,R.id.iv_transpond,"field 'ivTranspond'", ImageView.class);
    }

    /**
     * Overrides must call super. A field added to the holder stays null unless it is assigned in
     * the constructor, and it must be cleared here as well. A second call throws because target is
     * already null.
     */
    @Override
    @CallSuper
    public void unbind(){
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.expDetailIcon = null;
        target.expDetailName = null;
        target.expDetailTime = null;
        target.dyContent = null;
        target.dyRvDetail = null;
        target.socialItemComment = null;
        target.socialItemLikeImg = null;
        target.expDetailVip = null;
        target.socialItemMenu = null;
        target.tvDetail = null;
        target.ivDynamicDetails = null;
        target.tvLikeNum = null;
        target.tvComment = null;
        target.ivTranspond = null;
        this.target = null;
    }
}
