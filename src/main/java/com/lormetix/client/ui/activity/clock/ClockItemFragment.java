/*
 * Renders one clock day on a pager page from a ClockDataBean item or a ClockCustomData item,
 * whichever one setFigure supplied. initData fills in the title, the details and the question-type
 * list under a fixed label, then loads the image. Message 810 rewrites the same texts without
 * reloading the image. When both items are set, the custom item is written second and its values
 * are the ones shown.
 */
package com.lormetix.client.ui.activity.clock;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lormetix.client.R;
import com.lormetix.client.entity.clock.ClockCustomData;
import com.lormetix.client.entity.clock.ClockDataBean;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.GlideUtil;

public class ClockItemFragment extends BaseMvcFragment {

    @BindView(R.id.detail_item_time)
    TextView detailItemTime;
    @BindView(R.id.detail_item_title)
    TextView detailItemTitle;
    @BindView(R.id.detail_item_type)
    TextView detailItemType;
    @BindView(R.id.detail_item_img)
    ImageView detailItemImg;
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private ClockDataBean.DataBean.ClockFigureTypeListBean clockDataItem;
    private ClockCustomData.DataBean.ClockFigureTypeListBean customItem;

    // The day this page shows, handed on by ClockDetailActivity before the page is added.
    public void setFigure(ClockDataBean.DataBean.ClockFigureTypeListBean figure) {
        clockDataItem = figure;
    }

    /**
     * This overload is for custom plans; it fills a separate field, so both items can be set at
     * once.
     */
    public void setFigure(ClockCustomData.DataBean.ClockFigureTypeListBean figure) {
        customItem = figure;
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Refreshes the texts only. The custom branch also checks that the views are still bound.
        if (msg.what == 810) {
            if (clockDataItem != null) {
                detailItemTitle.setText(clockDataItem.getName());
                detailItemTime.setText(clockDataItem.getDetails());
                // The question list is appended through string concatenation, so it shows the
                // list's string form.
                detailItemType.setText("题型分布\n" + clockDataItem.getQuestionsList());
            }
            if (customItem!=null&&detailItemTitle!=null){
                detailItemTitle.setText(""+customItem.getName());
                detailItemTime.setText(""+customItem.getDetails());
                detailItemType.setText("题型分布\n" + customItem.getQuestionsList());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_pager;
    }

    @Override
    protected void initData(View rootView) {
        // Both blocks can run, and the second overwrites the first.
        if (clockDataItem != null) {
            detailItemTitle.setText(clockDataItem.getName());
            detailItemTime.setText(clockDataItem.getDetails());
            detailItemType.setText("题型分布\n" + clockDataItem.getQuestionsList());
            GlideUtil.loadUrl(clockDataItem.getImageUrl(), detailItemImg);
        }
        if (customItem != null) {
            detailItemTitle.setText(customItem.getName());
            detailItemTime.setText(customItem.getDetails());
            detailItemType.setText("题型分布\n" + customItem.getQuestionsList());
            GlideUtil.loadUrl(customItem.getImageUrl(), detailItemImg);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the root view; binding happens after that, against this root.
        View rootView=super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. After this, message 810 skips the custom branch, because
        // detailItemTitle is null.
        unbinder.unbind();
    }
}
