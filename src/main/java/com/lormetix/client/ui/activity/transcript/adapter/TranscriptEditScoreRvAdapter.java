/*
 * Binds each TranscriptEditScoreData item to the item_transcript_edit_score layout, pairing its
 * title and score views with gray when a real score is present and with red plus a dash string
 * when the score is missing.
 */
package com.lormetix.client.ui.activity.transcript.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.transcript.TranscriptEditScoreData;

import java.util.List;

/**
 * @function: 分数编辑列表数据适配器
 */

public class TranscriptEditScoreRvAdapter extends BaseQuickAdapter<TranscriptEditScoreData, BaseViewHolder> {

    /**
     * Both colors are parsed once for each adapter instance, not on every bind.
     */
    private int grayColor = Color.parseColor("#808080");
    private int redColor = Color.parseColor("#ff0000");

    public TranscriptEditScoreRvAdapter(@Nullable List<TranscriptEditScoreData> dataList) {
        super(R.layout.item_transcript_edit_score, dataList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TranscriptEditScoreData item) {
        holder.a(R.id.tv_title, item.getTitle());
        holder.a(R.id.et_score, item.getScore());

        String score = item.getScore();

        // Null, empty and the exact string "0" all count as missing: "0" takes the red branch and
        // "85" the gray one, while "0.0" is not equal to "0" and so goes gray.
        if (!TextUtils.isEmpty(score) && !"0".equals(score)) {
            holder.f(R.id.tv_title, grayColor)
                    .f(R.id.et_score, grayColor);
        } else {
            // For a missing score the dash is passed for et_score after the raw score was passed
            // for the same id above, so it is the later of the two values.
            holder.f(R.id.tv_title, redColor)
                    .f(R.id.et_score, redColor)
                    .a(R.id.et_score, "—");
        }

        holder.a(holder.a.getId());
    }

}
