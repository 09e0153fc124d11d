/*
 * Binds clock figure entries into a multi-type list and picks the branch from helper.i(). Kind 1
 * rows get top and bottom connector settings, a status icon, and selected or unselected colours
 * and backgrounds. Kind 2 rows get a category title from getQuestionsList() and a status icon. The
 * only shared state is selectedPosition, which kind 1 rows compare with their own index to choose
 * their styling; setSelectedPosition stores a new value and then calls d().
 */
package com.lormetix.client.ui.activity.clock.Adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.clock.ClockDataBean;

import java.util.List;

public class ClockDetailListRvAdapter extends BaseMultiItemQuickAdapter<ClockDataBean.DataBean.ClockFigureTypeListBean, BaseViewHolder> {

    /**
     * Index of the selected kind 1 row, on the same scale as i in the bind method; it starts at 0,
     * which matches an i of 0.
     */
    private int selectedPosition = 0;

    public ClockDetailListRvAdapter(List<ClockDataBean.DataBean.ClockFigureTypeListBean> data) {
        super(data);
        e(1, R.layout.item_clock_detail_list);
        e(2, R.layout.item_clock_detail_daily);
    }

    @Override
    protected void a(@NonNull BaseViewHolder helper, ClockDataBean.DataBean.ClockFigureTypeListBean item) {
        switch (helper.i()) {
            case 1:
                // i is one less than helper.e(), so a helper.e() of 1 gives an i of 0. That first
                // row passes false for view_top, the row where i equals the size of n() minus one
                // passes false for view_bottom, and every other row passes true for both. With a
                // single-element n(), an i of 0 takes the first branch, so view_bottom still gets
                // true.
                int i = helper.e() - 1;
                if (i == 0) {
                    helper.c(R.id.view_top, false);
                    helper.c(R.id.view_bottom, true);
                } else if (i == n().size()-1){
                    helper.c(R.id.view_top, true);
                    helper.c(R.id.view_bottom, false);
                }else{
                    helper.c(R.id.view_top, true);
                    helper.c(R.id.view_bottom, true);
                }
                // A status of 1 sets the completed icon whatever the selection is; any other
                // status picks the icon by whether i equals selectedPosition.
                if (item.getStatus()==1){
                    helper.c(R.id.iv_clock_status, R.drawable.icon_comp);
                }
                else if (selectedPosition == i){
                    helper.c(R.id.iv_clock_status, R.drawable.line_c_b_1);
                }
                else{
                    helper.c(R.id.iv_clock_status, R.drawable.line_c_b_2);
                }
                // Text colours, the tab icon and the content background follow selection alone, so
                // a completed row that is selected still gets white text.
                if (selectedPosition == i){
                    helper.f(R.id.tv_days, Color.WHITE)
                            .f(R.id.tv_content, Color.WHITE)
                            .c(R.id.iv_icon_tab, R.drawable.icon_play)
                            .e(R.id.layout_content, R.drawable.shape_clock_list_clocked_daily_bg);
                }else
                {
                    helper.f(R.id.tv_days, Color.parseColor("#666666"))
                            .f(R.id.tv_content, Color.parseColor("#666666"))
                            .c(R.id.iv_icon_tab, R.drawable.icon_play_g)
                            .e(R.id.layout_content, R.drawable.shape_clock_list_unclock_bg);
                }
                helper.a(R.id.tv_content, item.getDetails())
                        .a(R.id.tv_days, item.getName());
                helper.a(R.id.layout_item);
                break;
            case 2:
                helper.a(R.id.tv_title_category, item.getQuestionsList());
                if (item.getStatus()==1){
                    helper.c(R.id.iv_clock_status, R.drawable.icon_comp_p);
                }else{
                    helper.c(R.id.iv_clock_status, R.drawable.line_c_p_1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the new index with no range check before calling d(); styling reads this value only
     * inside the bind method.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        d();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
