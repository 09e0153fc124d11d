/*
 * Binds SSTActivity's views and click handlers on top of the base video activity's bindings, and
 * unbind undoes both. The constructor stores each required view on the activity and gives twelve
 * views a debounced listener that passes the clicked view to onViewClicked. Ten of those twelve
 * are also activity fields. cardView_answer and ll_more are reached only through this binding's
 * own fields. unbind may run only once: it nulls the activity's fields, detaches all twelve
 * listeners through the stored views, then calls the base unbind.
 */
package com.lormetix.client.ui.activity.hearing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseVideoActivity_ViewBinding;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.MyTextView2;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.XQJustifyTextView;

public class SSTActivity_ViewBinding extends BaseVideoActivity_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind; once it is null, the binding has been
     * released.
     */
    private SSTActivity target;

    /**
     * One field per view that gets a listener, kept so unbind can detach it. unbind nulls the
     * activity's fields before that step, and two of these views have no activity field at all.
     */
    private View ivAudioPlayView;
    private View weShowEditView;
    private View ivNextView;
    private View tvSpeedView;
    private View ivLeftView;
    private View finishIvView;
    private View finishTvView;
    private View deimensionView;
    private View ivVipView;
    private View floatButtonView;
    private View cardViewAnswerView;
    private View llMoreView;

    @UiThread
    public SSTActivity_ViewBinding(SSTActivity target, View source) {
        // The base binding runs first, so a missing view among its required ones makes the
        // constructor fail before any lookup below.
        super(target, source);

        this.target = target;

        // Lookups run in this order and each throws on a missing id or a wrong type, so the first
        // failure leaves every later field unset.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        // tvAnswer is bound here without a listener, so tapping it does not reach onViewClicked.
        target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        View view;
        // The id is iv_audio_play while the field is ivPlay; matching goes by id, not by name. The
        // text names both the field and the method for the error message.
        view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivPlay'", ImageView.class);
        ivAudioPlayView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables on a later
        // main-thread turn, so a quick double tap calls onViewClicked once. The anonymous class
        // holds the activity that was passed in, which is why unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // weEditTv is display only, while weShowEdit just below is clickable.
        target.weEditTv = Utils.findRequiredViewAsType(source, R.id.we_edit_tv, "field 'weEditTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.we_show_edit, "field 'weShowEdit' and method 'onViewClicked'");
        // castView checks for MyTextView2, so a layout that puts a plain TextView at we_show_edit
        // throws here.
        target.weShowEdit = Utils.castView(view, R.id.we_show_edit, "field 'weShowEdit'", MyTextView2.class);
        weShowEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
        ivNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivCollect is looked up without a listener, unlike the clickable views around it.
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
        target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
        tvSpeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        // The score and content views up to spellAll are bound without listeners.
        target.cScore = Utils.findRequiredViewAsType(source, R.id.c_score, "field 'cScore'", TextView.class);
        target.contentAll = Utils.findRequiredViewAsType(source, R.id.content_all, "field 'contentAll'", TextView.class);
        target.fScore = Utils.findRequiredViewAsType(source, R.id.f_score, "field 'fScore'", TextView.class);
        target.gScore = Utils.findRequiredViewAsType(source, R.id.g_score, "field 'gScore'", TextView.class);
        target.vScore = Utils.findRequiredViewAsType(source, R.id.v_score, "field 'vScore'", TextView.class);
        target.spellScore = Utils.findRequiredViewAsType(source, R.id.spell_score, "field 'spellScore'", TextView.class);
        target.spellAll = Utils.findRequiredViewAsType(source, R.id.spell_all, "field 'spellAll'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.finish_iv, "field 'finishIv' and method 'onViewClicked'");
        target.finishIv = Utils.castView(view, R.id.finish_iv, "field 'finishIv'", ImageView.class);
        finishIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.finish_tv, "field 'finishTv' and method 'onViewClicked'");
        target.finishTv = Utils.castView(view, R.id.finish_tv, "field 'finishTv'", TextView.class);
        finishTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field keeps the id's spelling deimension. Being a LinearLayout, the whole container
        // is the click target.
        view = Utils.findRequiredView(source, R.id.deimension, "field 'deimension' and method 'onViewClicked'");
        target.deimension = Utils.castView(view, R.id.deimension, "field 'deimension'", LinearLayout.class);
        deimensionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The views from here to viewPager are bound without listeners.
        target.tvLastclick = Utils.findRequiredViewAsType(source, R.id.tv_lastclick, "field 'tvLastclick'", TextView.class);
        target.rlBottomChoose = Utils.findRequiredViewAsType(source, R.id.rl_bottom_choose, "field 'rlBottomChoose'", LinearLayout.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        // The field viewPager comes from id vp_b, so renaming either side alone does not keep them
        // in step.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_b, "field 'viewPager'", CustomViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked'");
        target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        ivVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // innerPrimary, innerHandle, mContent and mSplit are bound without listeners.
        target.innerPrimary = Utils.findRequiredViewAsType(source, R.id.inner_primary, "field 'innerPrimary'", CoordinatorLayout.class);
        target.innerHandle = Utils.findRequiredViewAsType(source, R.id.inner_handle, "field 'innerHandle'", ImageView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", XQJustifyTextView.class);
        target.mSplit = Utils.findRequiredViewAsType(source, R.id.mSplit, "field 'mSplit'", SplitView.class);
        view = Utils.findRequiredView(source, R.id.floatButton, "field 'floatButton' and method 'onViewClicked'");
        // castView checks for DragFloatActionButton, so a different view type at floatButton
        // throws here.
        target.floatButton = Utils.castView(view, R.id.floatButton, "field 'floatButton'", DragFloatActionButton.class);
        floatButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only the method is bound here, so the activity gets no field for this view. The
        // binding's cardViewAnswerView is the only reference used to detach it later.
        view = Utils.findRequiredView(source, R.id.cardView_answer, "method 'onViewClicked'");
        cardViewAnswerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like cardView_answer, ll_more is bound for clicks only and kept just in llMoreView.
        view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
        llMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SSTActivity target = this.target;
        // Calling unbind twice throws, because target is cleared just below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field set by the constructor is nulled here, so the activity keeps no
        // reference to its views after unbinding.
        target.tvTitle = null;
        target.sbProgress = null;
        target.tvStart = null;
        target.tvSurTime = null;
        target.tvProblemNum = null;
        target.tvAnswer = null;
        target.tvSurType = null;
        target.tvRight = null;
        target.ivPlay = null;
        target.weEditTv = null;
        target.weShowEdit = null;
        target.ivNext = null;
        target.ivCollect = null;
        target.tvSpeed = null;
        target.ivLeft = null;
        target.tvHeadback = null;
        target.cScore = null;
        target.contentAll = null;
        target.fScore = null;
        target.gScore = null;
        target.vScore = null;
        target.spellScore = null;
        target.spellAll = null;
        target.finishIv = null;
        target.finishTv = null;
        target.deimension = null;
        target.tvLastclick = null;
        target.rlBottomChoose = null;
        target.tablayout = null;
        target.viewPager = null;
        target.ivVip = null;
        target.innerPrimary = null;
        target.innerHandle = null;
        target.mContent = null;
        target.mSplit = null;
        target.floatButton = null;

        // Clearing each listener also drops that listener's reference to the activity; the stored
        // View is then nulled so the binding lets go of it too.
        ivAudioPlayView.setOnClickListener(null);
        ivAudioPlayView = null;
        weShowEditView.setOnClickListener(null);
        weShowEditView = null;
        ivNextView.setOnClickListener(null);
        ivNextView = null;
        tvSpeedView.setOnClickListener(null);
        tvSpeedView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        finishIvView.setOnClickListener(null);
        finishIvView = null;
        finishTvView.setOnClickListener(null);
        finishTvView = null;
        deimensionView.setOnClickListener(null);
        deimensionView = null;
        ivVipView.setOnClickListener(null);
        ivVipView = null;
        floatButtonView.setOnClickListener(null);
        floatButtonView = null;
        // These last two views have no activity field, so these binding fields are the only route
        // for removing their listeners.
        cardViewAnswerView.setOnClickListener(null);
        cardViewAnswerView = null;
        llMoreView.setOnClickListener(null);
        llMoreView = null;

        // The base binding is released last, after this class has cleared everything it set.
        super.unbind();
    }
}
