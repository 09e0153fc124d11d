/*
 * Binds the new-practice screen's layout views onto fields of NewPracticeActivity, and later
 * releases them. The constructor lets the base oral-activity binding run first. It then looks up
 * twenty-one views by id in the given source view and casts each one to its field type. unbind
 * reverses this: it nulls those fields and then delegates to the base binding. The stored target
 * doubles as the "still bound" flag, so an instance supports one construction followed by at most
 * one unbind.
 */
package com.lormetix.client.ui.activity.newpractice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.OutRecyclerView;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseOralActivity_ViewBinding;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.SplitView;

/**
 * Describe:视图绑定
 */
public class NewPracticeActivity_ViewBinding extends BaseOralActivity_ViewBinding {

    /**
     * Kept only so unbind knows which activity to clear; null means unbind has already run.
     */
    private NewPracticeActivity target;

    /**
     * The source view must contain every listed id. Lookups run in the order written, so a missing
     * or mistyped view throws at that lookup and leaves the later fields unassigned. This binding
     * attaches no click listeners.
     */
    @UiThread
    public NewPracticeActivity_ViewBinding(NewPracticeActivity target, View source) {
        super(target, source);
        this.target = target;
        // Required fields. Error thrown by generated code if null.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.testVipCount = Utils.findRequiredViewAsType(source, R.id.test_vip_count, "field 'testVipCount'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.isVip = Utils.findRequiredViewAsType(source, R.id.is_vip, "field 'isVip'", ImageView.class);
        target.mShare = Utils.findRequiredViewAsType(source, R.id.mShare, "field 'mShare'", ImageView.class);
        // OutRecyclerView comes from the shared base library; the cast succeeds only if the view
        // at mRecyclerView is that class or a subclass.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", OutRecyclerView.class);
        target.ivLast = Utils.findRequiredViewAsType(source, R.id.iv_last, "field 'ivLast'", ImageView.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
        target.innerPrimary = Utils.findRequiredViewAsType(source, R.id.inner_primary, "field 'innerPrimary'", LinearLayout.class);
        target.innerHandle = Utils.findRequiredViewAsType(source, R.id.inner_handle, "field 'innerHandle'", ImageView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", TextView.class);
        target.floatButton = Utils.findRequiredViewAsType(source, R.id.floatButton, "field 'floatButton'", DragFloatActionButton.class);
        target.mSplit = Utils.findRequiredViewAsType(source, R.id.mSplit, "field 'mSplit'", SplitView.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.tvLastclick = Utils.findRequiredViewAsType(source, R.id.tv_lastclick, "field 'tvLastclick'", TextView.class);
        target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
        target.rlBottomChoose = Utils.findRequiredViewAsType(source, R.id.rl_bottom_choose, "field 'rlBottomChoose'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewPracticeActivity target = this.target;
        // A second unbind fails fast here, because the first one already set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above trips on any repeated call.
        this.target = null;

        // Dropping each view reference means the activity object no longer holds the view
        // hierarchy through these fields.
        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.testVipCount = null;
        target.ivRight = null;
        target.isVip = null;
        target.mShare = null;
        target.mRecyclerView = null;
        target.ivLast = null;
        target.ivNext = null;
        target.ivCollect = null;
        target.ivRecord = null;
        target.innerPrimary = null;
        target.innerHandle = null;
        target.mContent = null;
        target.floatButton = null;
        target.mSplit = null;
        target.tvTitle1 = null;
        target.tvLastclick = null;
        target.tvProblemNum = null;
        target.rlBottomChoose = null;

        // Base fields are released last, reversing the constructor, where the base binding ran
        // first.
        super.unbind();
    }
}
