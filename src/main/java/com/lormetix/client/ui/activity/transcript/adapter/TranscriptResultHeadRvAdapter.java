/*
 * Binds one row per question type of a skill result, showing the item's reach as "未达标" in red when
 * it is 0 and "已达标" in green otherwise, together with its upper-cased short type. Whether
 * getScores() is null picks between two layouts. With scores present, the row gets the _1 icon for
 * skillType and blue text, and each of five score lists sets its own row: a non-null list gives
 * true plus its text from formatScore, a null list gives false. Without scores, it gets the _2
 * icon and gray text, every row shows "0", and which rows appear depends on the type. skillType is
 * fixed at construction and shared by all rows.
 */
package com.lormetix.client.ui.activity.transcript.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.transcript.TranscriptResultData;

import java.util.List;

/**
 * @function: 成绩结果题型列表数据适配器
 */

public class TranscriptResultHeadRvAdapter extends BaseQuickAdapter<TranscriptResultData.QuestionReportsBean, BaseViewHolder> {

    /**
     * All five colors are parsed once for each adapter instance.
     */
    private int greenColor = Color.parseColor("#60b534");
    private int redColor = Color.parseColor("#e42104");
    private int grayColor = Color.parseColor("#b3b3b3");
    private int darkColor = Color.parseColor("#333333");
    private int blueColor = Color.parseColor("#4a52ab");

    /**
     * Going by the drawable names, 0 is speaking, 1 writing, 2 reading and 3 listening; any other
     * value matches no case and no icon is passed.
     */
    private int skillType;

    public TranscriptResultHeadRvAdapter(@Nullable List<TranscriptResultData.QuestionReportsBean> mDataList, int skillType) {
        super(R.layout.item_transcript_result_head, mDataList);
        this.skillType = skillType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TranscriptResultData.QuestionReportsBean item) {
        int reach = item.getReach();
        // getShortType() must not be null or toUpperCase throws; upper-casing means a value such
        // as "wfd" still matches the type checks below.
        String type = item.getShortType().toUpperCase();

        // Only a reach of exactly 0 counts as not reached; every other value, negatives included,
        // is treated as reached.
        holder.a(R.id.tv_reach, reach == 0 ? "未达标" : "已达标")
                .f(R.id.tv_reach, reach == 0 ? redColor : greenColor)
                .a(R.id.tv_category_name, type);

        // The branch depends on whether a scores object exists, not on reach, so a reached item
        // without scores still gets the gray layout.
        if (item.getScores() != null) {
            holder.b(R.id.ll_clock, false)
                    .f(R.id.tv_category_name, blueColor)
                    .b(R.id.tv_reach, true);

            switch (skillType) {
                case 0:
                    holder.c(R.id.iv_category_icon, R.drawable.pic_speaking_1);
                    break;

                case 1:
                    holder.c(R.id.iv_category_icon, R.drawable.pic_writing_1);
                    break;

                case 2:
                    holder.c(R.id.iv_category_icon, R.drawable.pic_reading_1);
                    break;

                case 3:
                    holder.c(R.id.iv_category_icon, R.drawable.pic_listening_1);
                    break;
            }

            TranscriptResultData.QuestionReportsBean.ScoresBean scores = item.getScores();
            List<Integer> overallRange = scores.getOverall();
            List<Integer> pronRange = scores.getPron();
            List<Integer> fluRange = scores.getFlu();
            // The spellling spelling is kept as in the getter and the view ids.
            List<Integer> spelllingRange = scores.getSpellling();
            List<Integer> writtenRange = scores.getWritten();

            // The five lists are handled independently, so any mix of present and null lists gives
            // the matching mix of true and false rows.
            if (overallRange != null) {
                holder.b(R.id.ll_overall, true)
                        .f(R.id.tv_overall, darkColor)
                        .f(R.id.tv_overall_score, blueColor)
                        .a(R.id.tv_overall_score, formatScore(overallRange));
            } else {
                holder.b(R.id.ll_overall, false);
            }

            if (pronRange != null) {
                holder.b(R.id.ll_pron, true)
                        .f(R.id.tv_pron, darkColor)
                        .f(R.id.tv_pron_score, blueColor)
                        .a(R.id.tv_pron_score, formatScore(pronRange));
            } else {
                holder.b(R.id.ll_pron, false);
            }

            if (fluRange != null) {
                holder.b(R.id.ll_flu, true)
                        .f(R.id.tv_flu, darkColor)
                        .f(R.id.tv_flu_score, blueColor)
                        .a(R.id.tv_flu_score, formatScore(fluRange));
            } else {
                holder.b(R.id.ll_flu, false);
            }

            if (spelllingRange != null) {
                holder.b(R.id.ll_spellling, true)
                        .f(R.id.tv_spellling, darkColor)
                        .f(R.id.tv_spellling_score, blueColor)
                        .a(R.id.tv_spellling_score, formatScore(spelllingRange));
            } else {
                holder.b(R.id.ll_spellling, false);
            }

            if (writtenRange != null) {
                holder.b(R.id.ll_written, true)
                        .f(R.id.tv_written, darkColor)
                        .f(R.id.tv_written_score, blueColor)
                        .a(R.id.tv_written_score, formatScore(writtenRange));
            } else {
                holder.b(R.id.ll_written, false);
            }
        } else {
            holder.b(R.id.ll_clock, true)
                    .f(R.id.tv_category_name, grayColor)
                    .b(R.id.tv_reach, false);

            switch (skillType) {
                case 0:
                    holder.c(R.id.iv_category_icon, R.drawable.pic_speaking_2);
                    break;

                case 1:
                    holder.c(R.id.iv_category_icon, R.drawable.pic_writing_2);
                    break;

                case 2:
                    holder.c(R.id.iv_category_icon, R.drawable.pic_reading_2);
                    break;

                case 3:
                    holder.c(R.id.iv_category_icon, R.drawable.pic_listening_2);
                    break;
            }

            // In this branch, overall is always passed true with "0", pron and flu depend on the
            // type, and spelling and written are always false. Each row's colors and text are
            // still set, so a recycled view keeps no value from a scored row.
            holder.b(R.id.ll_overall, true)
                    .f(R.id.tv_overall, grayColor)
                    .f(R.id.tv_overall_score, grayColor)
                    .a(R.id.tv_overall_score, "0");

            boolean showPron = true;

            // For example, a type of "wfd" becomes "WFD" and sets showPron to false, so pron and
            // flu both get false; any other type gets true for both.
            if ("ASQ".equals(type) || "SST".equals(type) || "HIW".equals(type) || "WFD".equals(type)) {
                showPron = false;
            }

            holder.b(R.id.ll_pron, showPron)
                    .f(R.id.tv_pron, grayColor)
                    .f(R.id.tv_pron_score, grayColor)
                    .a(R.id.tv_pron_score, "0");

            holder.b(R.id.ll_flu, showPron)
                    .f(R.id.tv_flu, grayColor)
                    .f(R.id.tv_flu_score, grayColor)
                    .a(R.id.tv_flu_score, "0");

            holder.b(R.id.ll_spellling, false)
                    .f(R.id.tv_spellling, grayColor)
                    .f(R.id.tv_spellling_score, grayColor)
                    .a(R.id.tv_spellling_score, "0");

            holder.b(R.id.ll_written, false)
                    .f(R.id.tv_written, grayColor)
                    .f(R.id.tv_written_score, grayColor)
                    .a(R.id.tv_written_score, "0");
        }

        // layout_content is passed at the end of every bind, whichever branch ran.
        holder.a(R.id.layout_content);
    }

    /**
     * A list with one entry gives "65%" for [65], and two entries give "50~79%" for [50, 79], with
     * the percent sign only after the upper bound. Empty lists and lists longer than two give "0"
     * with no sign. Callers check for null before calling.
     */
    private String formatScore(List<Integer> scoreList) {
        if (scoreList.size() == 1) {
            return String.valueOf(scoreList.get(0)) + "%";
        } else if (scoreList.size() == 2) {
            // With %s each Integer is written through its toString.
            return String.format("%s~%s", scoreList.get(0), scoreList.get(1)) + "%";
        } else {
            return "0";
        }
    }
}
