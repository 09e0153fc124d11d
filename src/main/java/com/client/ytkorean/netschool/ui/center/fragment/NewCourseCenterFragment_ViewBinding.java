/*
 * Connects NewCourseCenterFragment's thirteen annotated view fields to the views found by id in
 * the given root view, and sets them all back to null in unbind. A field whose view is missing or
 * of another class makes the constructor fail, so the layout must contain every id listed here.
 * After unbind, the fragment's null checks (updateAgreementText, isStickyTop) take their early or
 * default paths.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.netschool.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class NewCourseCenterFragment_ViewBinding implements Unbinder {
    private NewCourseCenterFragment target;

    @UiThread
    public NewCourseCenterFragment_ViewBinding(NewCourseCenterFragment target, View source) {
        this.target = target;

        // Each lookup checks both the id and the class; the quoted field name is used in the
        // failure message.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'tvTip1'", TextView.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_2, "field 'tvTip2'", TextView.class);
        // btGo and bt1v1Subscribe are bound here, yet initView also finds the same two ids itself
        // to attach the click listener.
        target.btGo = Utils.findRequiredViewAsType(source, R.id.bt_go, "field 'btGo'", TextView.class);
        target.llTopLeft = Utils.findRequiredViewAsType(source, R.id.ll_top_left, "field 'llTopLeft'", RelativeLayout.class);
        target.bt1v1Subscribe = Utils.findRequiredViewAsType(source, R.id.bt_1v1_subscribe, "field 'bt1v1Subscribe'", TextView.class);
        target.btAgreement = Utils.findRequiredViewAsType(source, R.id.bt_agreement, "field 'btAgreement'", TextView.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.mTableLayout, "field 'mTableLayout'", CustomSlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
        // isStickyTop reads this field and returns true once unbind has nulled it.
        target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
        target.iv_npc = Utils.findRequiredViewAsType(source, R.id.iv_npc, "field 'iv_npc'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewCourseCenterFragment target = this.target;
        // A second unbind reaches this check and throws, since target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so the null check above catches any repeated call.
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.tvTip1 = null;
        target.tvTip2 = null;
        target.btGo = null;
        target.llTopLeft = null;
        target.bt1v1Subscribe = null;
        // With btAgreement null, updateAgreementText returns without touching the label.
        target.btAgreement = null;
        target.rlRoot = null;
        target.mTableLayout = null;
        target.mViewPager = null;
        target.mStickyNestedScrollLayout = null;
        target.iv_npc = null;
    }
}
