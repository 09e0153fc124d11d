/*
 * Connects ExpViewHolder's nineteen view fields to the row view and later releases them. The
 * constructor finds each id inside source and casts it to its declared type: two RecyclerViews, a
 * LinearLayout, nine TextViews, six ImageViews and a RoundedImageView. It then assigns each one on
 * the holder, and unbind() reverses every assignment and drops the holder reference. The pair runs
 * in that order: binding when the holder is created, and unbind at most once afterwards.
 */
package com.lormetix.client.ui.activity.social.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

public class RecentNewsAdapter2$ExpViewHolder_ViewBinding<T extends RecentNewsAdapter2.ExpViewHolder> implements Unbinder{
    /**
     * Holder whose fields this object assigns. It is null after unbind.
     */
    protected T target;

    /**
     * Runs on the main thread. A missing id, or a view of another type in the row layout, makes
     * the constructor throw IllegalStateException naming the field, so holder construction fails.
     */
    @UiThread
    public RecentNewsAdapter2$ExpViewHolder_ViewBinding(T target,View source){
        this.target = target;
        target.expDetailIcon = Utils.findRequiredViewAsType(source,R.id.exp_detail_icon,"field 'expDetailIcon'", RoundedImageView.class);
        // loadmore and the two RecyclerViews are the views the adapter toggles or fills per post.
        // The lookup is required regardless of visibility, so they must exist in the layout even
        // when they are shown hidden.
        target.loadmore = Utils.findRequiredViewAsType(source,R.id.loadmore,"field 'loadmore'", LinearLayout.class);
        target.expDetailName = Utils.findRequiredViewAsType(source,R.id.exp_detail_name,"field 'expDetailName'", TextView.class);
        target.expDetailTime = Utils.findRequiredViewAsType(source,R.id.exp_detail_time,"field 'expDetailTime'", TextView.class);
        target.expDetailVip = Utils.findRequiredViewAsType(source,R.id.exp_detail_vip,"field 'expDetailVip'", ImageView.class);
        target.expContent = Utils.findRequiredViewAsType(source,R.id.exp_content,"field 'expContent'", TextView.class);
        target.dyContent = Utils.findRequiredViewAsType(source,R.id.dy_content,"field 'dyContent'", TextView.class);
        target.expTimeAddress = Utils.findRequiredViewAsType(source,R.id.exp_time_address,"field 'expTimeAddress'", TextView.class);
        target.socialItemComment = Utils.findRequiredViewAsType(source,R.id.social_item_comment,"field 'socialItemComment'", ImageView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source,R.id.tv_detail,"field 'tvDetail'", TextView.class);
        target.rvBottom = Utils.findRequiredViewAsType(source,R.id.rv_bottom,"field 'rvBottom'", TextView.class);
        target.socialItemLikeImg = Utils.findRequiredViewAsType(source,R.id.social_item_likeimg,"field 'socialItemLikeImg'", ImageView.class);
        target.socialItemMenu = Utils.findRequiredViewAsType(source,R.id.social_item_menu,"field 'socialItemMenu'", ImageView.class);
        target.exp_list_rv = Utils.findRequiredViewAsType(source,R.id.exp_list_rv,"field 'exp_list_rv'", RecyclerView.class);
        target.dyRvDetail = Utils.findRequiredViewAsType(source,R.id.dy_rv_detail,"field 'dyRvDetail'", RecyclerView.class);
        target.ivDynamicDetails = Utils.findRequiredViewAsType(source,R.id.iv_dynamicDetails,"field 'ivDynamicDetails'", ImageView.class);
        target.tvLikeNum = Utils.findRequiredViewAsType(source,R.id.tv_likeNum,"field 'tvLikeNum'", TextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source,R.id.tv_comment,"field 'tvComment'", TextView.class);
        target.ivTranspond = Utils.findRequiredViewAsType(source,R.id.iv_transpond,"field 'ivTranspond'", ImageView.class);
    }

    /**
     * Overrides must call super. Each of the nineteen fields is set to null, then target. A second
     * call finds target null and throws IllegalStateException. A field added to the holder needs a
     * line here and one in the constructor.
     */
    @Override
    @CallSuper
    public void unbind(){
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.expDetailIcon = null;
        target.loadmore = null;
        target.expDetailName = null;
        target.expDetailTime = null;
        target.expDetailVip = null;
        target.expContent = null;
        target.dyContent = null;
        target.expTimeAddress = null;
        target.socialItemComment = null;
        target.tvDetail = null;
        target.rvBottom = null;
        target.socialItemLikeImg = null;
        target.socialItemMenu = null;
        target.exp_list_rv = null;
        target.dyRvDetail = null;
        target.ivDynamicDetails = null;
        target.tvLikeNum = null;
        target.tvComment = null;
        target.ivTranspond = null;
        this.target = null;
    }
}
