/*
 * Renders the list of installment payments for an order and keeps the user's multi-selection of
 * which installments to pay. The selection is a list of integers that toggleSelect and selectAll
 * build as o() plus the item's data position, and getSelectedData maps each one back by
 * subtracting o() again. convert reads both mode and selectedPositions to pick the selection icon,
 * so setMode, toggleSelect and selectAll call d() after changing them. Installments with status 1
 * cannot be toggled and show a fixed icon whenever the marker is visible.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.order.OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean;

import java.util.ArrayList;
import java.util.List;

public class OrderStagingAdapter extends BaseQuickAdapter<PayInstallmentsBean, BaseViewHolder> {
    /**
     * Mode 2 or 3 hides the selection marker in convert; any other value, including the default 0,
     * shows it.
     */
    private int mode;

    public OrderStagingAdapter(List<PayInstallmentsBean> data) {
        super(R.layout.item_staging_list, data);
    }

    /**
     * Holds o() + data position, not raw data positions; toggleSelect's contains check keeps an
     * index from being added twice.
     */
    private List<Integer> selectedPositions = new ArrayList<>();

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PayInstallmentsBean payInstallmentsBean) {
        if (mode == 2 || mode == 3) {
            helper.c(R.id.mSelect).setVisibility(View.INVISIBLE);
        } else {
            helper.c(R.id.mSelect).setVisibility(View.VISIBLE);
            // Status 1 wins over selection, which matches toggleSelect ignoring such items.
            if (payInstallmentsBean.getStatus() == 1) {
                helper.c(R.id.mSelect,R.drawable.gmcg_icon_fq_zfcg);
            } else {
                // The lookup uses helper.f(), so it only matches if that value lines up with the
                // o() + position values stored by toggleSelect and selectAll.
                if (selectedPositions.contains(helper.f())) {
                    helper.c(R.id.mSelect,R.drawable.qrdd_zffs_icon_xz);
                } else {
                    helper.c(R.id.mSelect,R.drawable.qrdd_zffs_icon_wxz);
                }
            }
        }
        // The stage number shown is the same helper.f() value used for the selection lookup above.
        String stageText = String.format("第%d阶段课程最后付款时间：%s\n需付款  ￥%s", helper.f(), payInstallmentsBean.getDueDate(), payInstallmentsBean.getPrice());
        // The highlighted text uses the same "￥%s" form as stageText, so it appears verbatim in stageText.
        helper.a(R.id.mText, SpannableUtil.changeTextColor(Color.parseColor("#dd2925"), stageText, String.format("￥%s", payInstallmentsBean.getPrice())));
        helper.a(R.id.item_all);
    }

    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public void setSelectedPositions(List<Integer> selectedPositions) {
        // Only a list that ArrayListUtil.isNotEmpty accepts replaces the selection, copied entry
        // by entry into the existing list; otherwise the current selection stays.
        if (ArrayListUtil.isNotEmpty(selectedPositions)) {
            this.selectedPositions.clear();
            for (int i = 0; i < selectedPositions.size(); i++) {
                this.selectedPositions.add(selectedPositions.get(i));
            }
        }
    }

    public List<Integer> selectAll() {//全选
        selectedPositions.clear();
        for (int i = 0; i < n().size(); i++) {
            // Example: with o() returning 1 and three items, the list becomes 1, 2, 3. Status-1
            // items are included here, unlike in toggleSelect.
            selectedPositions.add(o() + i);
        }
        d();
        return selectedPositions;
    }

    public void toggleSelect(int position) { //选择
        if (h(position).getStatus() == 1) {
            return;
        }
        // Example: o() returning 1 and position 2 stores 3; getSelectedData subtracts o() to get 2
        // back.
        int index = o() + position;
        if (selectedPositions.contains(index)) {
            // Integer.valueOf makes this remove by value; remove(int) would remove by list
            // position instead.
            selectedPositions.remove(Integer.valueOf(index));
        } else {
            selectedPositions.add(index);
        }
        d();
    }

    /**
     * The selected installments, in the order they were picked.
     */
    public ArrayList<PayInstallmentsBean> getSelectedData() {
        ArrayList<PayInstallmentsBean> selected = new ArrayList<>();
        for (Integer position : selectedPositions) {
            // A null result is skipped, so the returned list can be shorter than
            // selectedPositions.
            PayInstallmentsBean item = h(position - o());
            if (item != null) {
                selected.add(item);
            }
        }
        return selected;
    }

    public void setMode(int mode) {
        this.mode = mode;
        d();
    }
}
