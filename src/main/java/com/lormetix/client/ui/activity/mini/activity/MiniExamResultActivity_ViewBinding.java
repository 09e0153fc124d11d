/*
 * Connects every @BindView field of MiniExamResultActivity to its view and later releases them.
 * The constructor looks up each id under the given source view, checks its type and writes it
 * straight into the activity's field. This works only because those fields are package-private and
 * this class is in the same package. unbind drops the reference to the activity and sets each of
 * those fields back to null, and it can succeed once per instance. The ids, field names and types
 * here must stay in step with the annotations and with the activity's layout.
 */
package com.lormetix.client.ui.activity.mini.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.radarview.RadarView;
import com.lormetix.client.R;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;
import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class MiniExamResultActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is non-null from construction until unbind, which uses null as the
     * marker that bindings are cleared.
     */
    private MiniExamResultActivity target;

    /**
     * Meant to run on the main thread, since it reads the view hierarchy. ButterKnife.bind(this)
     * in the activity's onCreate creates this object, with the activity window's decor view as the
     * source.
     */
    @UiThread
    public MiniExamResultActivity_ViewBinding(MiniExamResultActivity target, View source) {
        // Stored first, so unbind can later reach the same activity.
        this.target = target;
        // findRequiredViewAsType throws when the id is absent from the source hierarchy or the
        // view is not of the given class. The quoted field name only appears in that error
        // message.
        target.radarView = Utils.findRequiredViewAsType(source, R.id.radarview, "field 'radarView'", RadarView.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.tvEn = Utils.findRequiredViewAsType(source, R.id.tv_en, "field 'tvEn'", TextView.class);
        target.tvExamS = Utils.findRequiredViewAsType(source, R.id.tv_exam_s, "field 'tvExamS'", TextView.class);
        // Headline score and exam time views, which bindResultData writes.
        target.tvExamScore = Utils.findRequiredViewAsType(source, R.id.tv_exam_score, "field 'tvExamScore'", TextView.class);
        target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tvExamTime'", TextView.class);
        // Overall pronunciation and fluency rows, each made of a label, a ProgressBar and a score
        // text. The overall content row is bound at the end of this constructor.
        target.tvPron = Utils.findRequiredViewAsType(source, R.id.tv_pron, "field 'tvPron'", TextView.class);
        target.allPronBar = Utils.findRequiredViewAsType(source, R.id.all_pron_bar, "field 'allPronBar'", ProgressBar.class);
        target.tvPronScore = Utils.findRequiredViewAsType(source, R.id.tv_pron_score, "field 'tvPronScore'", TextView.class);
        target.tvFren = Utils.findRequiredViewAsType(source, R.id.tv_fren, "field 'tvFren'", TextView.class);
        target.allFrenBar = Utils.findRequiredViewAsType(source, R.id.all_fren_bar, "field 'allFrenBar'", ProgressBar.class);
        target.tvFrenScore = Utils.findRequiredViewAsType(source, R.id.tv_fren_score, "field 'tvFrenScore'", TextView.class);
        // Shadow containers must match the ShadowRelativeLayout and ShadowLinearLayout types
        // declared on the fields, or the typed lookup fails.
        target.rlAllScore = Utils.findRequiredViewAsType(source, R.id.rl_all_score, "field 'rlAllScore'", ShadowRelativeLayout.class);
        target.rlAllResult = Utils.findRequiredViewAsType(source, R.id.rl_all_result, "field 'rlAllResult'", ShadowRelativeLayout.class);
        target.rlRadar = Utils.findRequiredViewAsType(source, R.id.rl_radar, "field 'rlRadar'", ShadowLinearLayout.class);
        // Read-aloud section: a tag, then fluency and pronunciation rows of label, bar and score
        // text. The activity fills them from the readAloud entry.
        target.tvRaTag = Utils.findRequiredViewAsType(source, R.id.tv_ra_tag, "field 'tvRaTag'", TextView.class);
        target.tvRaFren = Utils.findRequiredViewAsType(source, R.id.tv_ra_fren, "field 'tvRaFren'", TextView.class);
        target.raFrenBar = Utils.findRequiredViewAsType(source, R.id.ra_fren_bar, "field 'raFrenBar'", ProgressBar.class);
        target.tvRaFrenScore = Utils.findRequiredViewAsType(source, R.id.tv_ra_fren_score, "field 'tvRaFrenScore'", TextView.class);
        target.tvRaPron = Utils.findRequiredViewAsType(source, R.id.tv_ra_pron, "field 'tvRaPron'", TextView.class);
        target.raPronBar = Utils.findRequiredViewAsType(source, R.id.ra_pron_bar, "field 'raPronBar'", ProgressBar.class);
        target.tvRaPronScore = Utils.findRequiredViewAsType(source, R.id.tv_ra_pron_score, "field 'tvRaPronScore'", TextView.class);
        // Repeat-sentence section, with the same two-row shape as the read-aloud one.
        target.tvRsTag = Utils.findRequiredViewAsType(source, R.id.tv_rs_tag, "field 'tvRsTag'", TextView.class);
        target.tvRsFren = Utils.findRequiredViewAsType(source, R.id.tv_rs_fren, "field 'tvRsFren'", TextView.class);
        target.rsFrenBar = Utils.findRequiredViewAsType(source, R.id.rs_fren_bar, "field 'rsFrenBar'", ProgressBar.class);
        target.tvRsFrenScore = Utils.findRequiredViewAsType(source, R.id.tv_rs_fren_score, "field 'tvRsFrenScore'", TextView.class);
        target.tvRsPron = Utils.findRequiredViewAsType(source, R.id.tv_rs_pron, "field 'tvRsPron'", TextView.class);
        target.rsPronBar = Utils.findRequiredViewAsType(source, R.id.rs_pron_bar, "field 'rsPronBar'", ProgressBar.class);
        target.tvRsPronScore = Utils.findRequiredViewAsType(source, R.id.tv_rs_pron_score, "field 'tvRsPronScore'", TextView.class);
        // Describe-image section, which adds a third row for content that the read-aloud and
        // repeat-sentence sections lack.
        target.tvDiTag = Utils.findRequiredViewAsType(source, R.id.tv_di_tag, "field 'tvDiTag'", TextView.class);
        target.tvDiFren = Utils.findRequiredViewAsType(source, R.id.tv_di_fren, "field 'tvDiFren'", TextView.class);
        target.diFrenBar = Utils.findRequiredViewAsType(source, R.id.di_fren_bar, "field 'diFrenBar'", ProgressBar.class);
        target.tvDiFrenScore = Utils.findRequiredViewAsType(source, R.id.tv_di_fren_score, "field 'tvDiFrenScore'", TextView.class);
        target.tvDiPron = Utils.findRequiredViewAsType(source, R.id.tv_di_pron, "field 'tvDiPron'", TextView.class);
        target.diPronBar = Utils.findRequiredViewAsType(source, R.id.di_pron_bar, "field 'diPronBar'", ProgressBar.class);
        target.tvDiPronScore = Utils.findRequiredViewAsType(source, R.id.tv_di_pron_score, "field 'tvDiPronScore'", TextView.class);
        target.tvDiContent = Utils.findRequiredViewAsType(source, R.id.tv_di_content, "field 'tvDiContent'", TextView.class);
        target.diContentBar = Utils.findRequiredViewAsType(source, R.id.di_content_bar, "field 'diContentBar'", ProgressBar.class);
        target.tvDiContentScore = Utils.findRequiredViewAsType(source, R.id.tv_di_content_score, "field 'tvDiContentScore'", TextView.class);
        // Retell-lecture section, with the same three rows as describe-image.
        target.tvRlTag = Utils.findRequiredViewAsType(source, R.id.tv_rl_tag, "field 'tvRlTag'", TextView.class);
        target.tvRlFren = Utils.findRequiredViewAsType(source, R.id.tv_rl_fren, "field 'tvRlFren'", TextView.class);
        target.rlFrenBar = Utils.findRequiredViewAsType(source, R.id.rl_fren_bar, "field 'rlFrenBar'", ProgressBar.class);
        target.tvRlFrenScore = Utils.findRequiredViewAsType(source, R.id.tv_rl_fren_score, "field 'tvRlFrenScore'", TextView.class);
        target.tvRlPron = Utils.findRequiredViewAsType(source, R.id.tv_rl_pron, "field 'tvRlPron'", TextView.class);
        target.rlPronBar = Utils.findRequiredViewAsType(source, R.id.rl_pron_bar, "field 'rlPronBar'", ProgressBar.class);
        target.tvRlPronScore = Utils.findRequiredViewAsType(source, R.id.tv_rl_pron_score, "field 'tvRlPronScore'", TextView.class);
        target.tvRlContent = Utils.findRequiredViewAsType(source, R.id.tv_rl_content, "field 'tvRlContent'", TextView.class);
        target.rlContentBar = Utils.findRequiredViewAsType(source, R.id.rl_content_bar, "field 'rlContentBar'", ProgressBar.class);
        target.tvRlContentScore = Utils.findRequiredViewAsType(source, R.id.tv_rl_content_score, "field 'tvRlContentScore'", TextView.class);
        // Answer-short-question section has one row. The activity fills its bar and text with the
        // section's overall score.
        target.tvAsqTag = Utils.findRequiredViewAsType(source, R.id.tv_asq_tag, "field 'tvAsqTag'", TextView.class);
        target.tvAsqPron = Utils.findRequiredViewAsType(source, R.id.tv_asq_pron, "field 'tvAsqPron'", TextView.class);
        target.asqPronBar = Utils.findRequiredViewAsType(source, R.id.asq_pron_bar, "field 'asqPronBar'", ProgressBar.class);
        target.tvAsqPronScore = Utils.findRequiredViewAsType(source, R.id.tv_asq_pron_score, "field 'tvAsqPronScore'", TextView.class);
        target.rlDetailScore = Utils.findRequiredViewAsType(source, R.id.rl_detail_score, "field 'rlDetailScore'", ShadowLinearLayout.class);
        // Clickable controls. The activity attaches their listeners right after choosing how to
        // load the result.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvAsk = Utils.findRequiredViewAsType(source, R.id.tv_ask, "field 'tvAsk'", TextView.class);
        target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", LinearLayout.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
        target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
        // Field and id names are used as spelled. These three views are bound last, matching their
        // declaration order in the activity.
        target.tvConten = Utils.findRequiredViewAsType(source, R.id.tv_conten, "field 'tvConten'", TextView.class);
        target.allContentBar = Utils.findRequiredViewAsType(source, R.id.all_content_bar, "field 'allContentBar'", ProgressBar.class);
        target.tvContentScore = Utils.findRequiredViewAsType(source, R.id.tv_content_score, "field 'tvContentScore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Local copy, so the fields can still be cleared after this.target is set to null.
        MiniExamResultActivity target = this.target;
        // A second call fails here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the bindings count as released from this point.
        this.target = null;
        // Nulling each field stops the activity from holding its views after unbind. Any later
        // access to these fields in the activity finds null.
        target.radarView = null;
        target.ivTop = null;
        target.tvEn = null;
        target.tvExamS = null;
        target.tvExamScore = null;
        target.tvExamTime = null;
        target.tvPron = null;
        target.allPronBar = null;
        target.tvPronScore = null;
        target.tvFren = null;
        target.allFrenBar = null;
        target.tvFrenScore = null;
        target.rlAllScore = null;
        target.rlAllResult = null;
        target.rlRadar = null;
        target.tvRaTag = null;
        target.tvRaFren = null;
        target.raFrenBar = null;
        target.tvRaFrenScore = null;
        target.tvRaPron = null;
        target.raPronBar = null;
        target.tvRaPronScore = null;
        target.tvRsTag = null;
        target.tvRsFren = null;
        target.rsFrenBar = null;
        target.tvRsFrenScore = null;
        target.tvRsPron = null;
        target.rsPronBar = null;
        target.tvRsPronScore = null;
        target.tvDiTag = null;
        target.tvDiFren = null;
        target.diFrenBar = null;
        target.tvDiFrenScore = null;
        target.tvDiPron = null;
        target.diPronBar = null;
        target.tvDiPronScore = null;
        target.tvDiContent = null;
        target.diContentBar = null;
        target.tvDiContentScore = null;
        target.tvRlTag = null;
        target.tvRlFren = null;
        target.rlFrenBar = null;
        target.tvRlFrenScore = null;
        target.tvRlPron = null;
        target.rlPronBar = null;
        target.tvRlPronScore = null;
        target.tvRlContent = null;
        target.rlContentBar = null;
        target.tvRlContentScore = null;
        target.tvAsqTag = null;
        target.tvAsqPron = null;
        target.asqPronBar = null;
        target.tvAsqPronScore = null;
        target.rlDetailScore = null;
        // The controls are cleared like the rest. The listeners set on their views are not removed
        // here.
        target.ivLeft = null;
        target.ivRight = null;
        target.tvAsk = null;
        target.rlShare = null;
        target.rlBottom = null;
        target.tvLook = null;
        target.tvConten = null;
        target.allContentBar = null;
        // Last field. The list must cover each field assigned in the constructor, or that view
        // stays referenced after unbind.
        target.tvContentScore = null;
    }
}
