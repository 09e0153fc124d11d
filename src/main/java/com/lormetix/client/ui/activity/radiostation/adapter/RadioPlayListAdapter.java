/*
 * Binds each music entry into a playlist row with a zero-padded number and its title, and
 * highlights the row whose index equals selectedPosition. setSelectedPosition stores the new index
 * and then calls d(). When the highlighted row is bound and a CenterLayoutManager is attached, it
 * is also asked to scroll smoothly to that row.
 */
package com.lormetix.client.ui.activity.radiostation.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.MusicInfo;
import com.lormetix.client.utils.CenterLayoutManager;

import java.util.List;

public class RadioPlayListAdapter extends BaseQuickAdapter<MusicInfo, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any selection is set.
     */
    private int selectedPosition = 0;

    public RadioPlayListAdapter(List<MusicInfo> data) {
        super(R.layout.item_radio_play_list, data);
    }

    /**
     * The field is assigned before d() runs, so anything d() triggers already sees the new index.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.d();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MusicInfo item) {
        // The number is helper.f() plus one, padded to two digits: 4 gives "05", 11 gives "12",
        // and 99 gives "100" unpadded.
        String num = String.valueOf(helper.f() + 1);
        helper.a(R.id.tv_num, num.length() <= 1 ? "0" + num : num);
        // Appending "" turns a null title into the text "null" instead of passing null.
        helper.a(R.id.tv_play_word, item.getTitle() + "");
        if (helper.f() == selectedPosition) {
            helper.f(R.id.tv_play_word, Color.parseColor("#348BFF"));
            helper.f(R.id.tv_num, Color.parseColor("#348BFF"));
            // parseColor reads eight hex digits with alpha first, so this tint and the 00 value in
            // the other branch differ only in opacity, and 00 is fully transparent.
            helper.d(R.id.rl_item_all, Color.parseColor("#0D348BFF"));
            //平滑滚到指定position
            if (f().getLayoutManager() != null && f().getLayoutManager() instanceof CenterLayoutManager) {
                ((CenterLayoutManager) f().getLayoutManager())
                        .smoothScrollToPosition(f(), new RecyclerView.State(), selectedPosition);
            }
        } else {
            // Every colour set in the highlighted branch is reset here, because a reused row would
            // otherwise keep the highlight.
            helper.f(R.id.tv_play_word, Color.parseColor("#000000"));
            helper.f(R.id.tv_num, Color.parseColor("#666671"));
            helper.d(R.id.rl_item_all, Color.parseColor("#00348BFF"));
        }
        helper.a(R.id.rl_item_all);
        helper.a(R.id.bt_delete_item);

    }
}
