/*
 * Wires the views of the RA split detail screen into fields of RaSplitDetailActivity and sends
 * taps on seven of them to the activity's single onViewClicked method. The constructor looks up
 * every view in the given source tree and fails at once if an id is absent or has the wrong type.
 * It keeps each clickable view in a private field of its own. unbind may run once after
 * construction: it nulls the activity's view fields, then detaches the listeners through those
 * kept references.
 */
package com.lormetix.client.ui.activity.ra;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.lormetix.client.R;
import com.client.ytkorean.library_base.widgets.waveline.WaveLineView;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * RA 拆解详情页 ViewBinding
 */
public class RaSplitDetailActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind and used as the already-unbound marker, so a null here makes a second
     * unbind throw.
     */
    private RaSplitDetailActivity target;

    /**
     * These are the clickable views, including ones the activity has no field for, kept so unbind
     * can remove their listeners later.
     */
    private View btRaPlay2View;
    private View ivShareView;
    private View btRaListView;
    private View btRaRecordView;
    private View ivLeftView;
    private View ivHelpView;
    private View btRaHistoryView;

    /**
     * The quoted descriptions given to Utils are used only in the error thrown when a required id
     * is missing from source or the found view is not of the requested class.
     */
    @UiThread
    public RaSplitDetailActivity_ViewBinding(RaSplitDetailActivity target, View source) {
        this.target = target;

        // ViewPager + 标题
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager,
                "field 'mViewPager'", CustomViewPager.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle,
                "field 'mTitle'", TextView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip,
                "field 'tv_tip'", TextView.class);

        // 录音相关
        target.rl_record_line = Utils.findRequiredViewAsType(source, R.id.rl_record_line,
                "field 'rl_record_line'", ShadowRelativeLayout.class);
        // The field mLineView is filled from the id mRecordLine, so renaming either the layout id
        // or the activity field means changing this line too.
        target.mLineView = Utils.findRequiredViewAsType(source, R.id.mRecordLine,
                "field 'mLineView'", WaveLineView.class);
        target.mCancel = Utils.findRequiredViewAsType(source, R.id.mCancel,
                "field 'mCancel'", TextView.class);
        target.mRecordTime = Utils.findRequiredViewAsType(source, R.id.mRecordTime,
                "field 'mRecordTime'", TextView.class);

        // 播放/分享/列表按钮
        View view = Utils.findRequiredView(source, R.id.bt_ra_play_2,
                "field 'bt_ra_play_2' and method 'onViewClicked'");
        target.bt_ra_play_2 = Utils.castView(view, R.id.bt_ra_play_2,
                "field 'bt_ra_play_2'", ImageView.class);
        btRaPlay2View = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
        // main-thread pass, so a quick double tap reaches onViewClicked once; the activity tells
        // the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_share,
                "field 'iv_share' and method 'onViewClicked'");
        target.iv_share = Utils.castView(view, R.id.iv_share,
                "field 'iv_share'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_ra_list,
                "field 'bt_ra_list' and method 'onViewClicked'");
        target.bt_ra_list = Utils.castView(view, R.id.bt_ra_list,
                "field 'bt_ra_list'", TextView.class);
        btRaListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // 返回与帮助按钮
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_help, "method 'onViewClicked'");
        ivHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // 录音按钮
        view = Utils.findRequiredView(source, R.id.bt_ra_record, "method 'onViewClicked'");
        btRaRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // 历史按钮
        view = Utils.findRequiredView(source, R.id.bt_ra_history, "method 'onViewClicked'");
        btRaHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is taken and nulled before any field is cleared, so a second call throws
        // instead of touching views that are already cleared.
        RaSplitDetailActivity t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        t.mViewPager = null;
        t.mTitle = null;
        t.tv_tip = null;
        t.rl_record_line = null;
        t.mLineView = null;
        t.mCancel = null;
        t.mRecordTime = null;
        t.bt_ra_play_2 = null;
        t.iv_share = null;
        t.bt_ra_list = null;

        // Listener removal uses the views kept by the constructor, because some of the matching
        // activity fields were nulled above and the others never existed.
        btRaPlay2View.setOnClickListener(null); btRaPlay2View = null;
        ivShareView.setOnClickListener(null); ivShareView = null;
        btRaListView.setOnClickListener(null); btRaListView = null;
        ivLeftView.setOnClickListener(null); ivLeftView = null;
        ivHelpView.setOnClickListener(null); ivHelpView = null;
        btRaRecordView.setOnClickListener(null); btRaRecordView = null;
        btRaHistoryView.setOnClickListener(null); btRaHistoryView = null;
    }
}
