/*
 * Lists titled sections, each with a collapsible nested list of detail entries. Every row is bound
 * through a KeepOneHolder taken from the ExpandableViewHoldersUtil singleton, which the fragment
 * also resets, so expand state lives there and not in the rows. Tapping the row header toggles the
 * row, and onExpandedChanged turns the arrow to match. Each bind puts a new
 * SuperviseTabListAdapter over the section's details into the row's inner list.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.module_experience.R;
import com.client.ytkorean.module_experience.module.ClassListInfoBeans;
import com.client.ytkorean.module_experience.widgets.StrokeTextView;
import com.client.ytkorean.module_experience.widgets.recycleritemanim.ExpandableViewHoldersUtil;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;

/*FragmentList列表适配器*/
public class SuperviseTabAdapter extends BaseAdapter {
    /**
     * Set in the ViewHolder constructor, so it is assigned before bindItem first runs.
     */
    private ExpandableViewHoldersUtil.KeepOneHolder<ViewHolder> keepOneHolder;
    private String TAG = SuperviseTabAdapter.class.getSimpleName();

    @Override
    protected void bindView(BaseViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Passes the holder and position to keepOneHolder before any content is set. It then sets the
     * arrow to its collapsed angle, the same rotation onExpandedChanged applies for false.
     */
    protected void bindItem(final ViewHolder a, final int position) {

        keepOneHolder.bind(a, position);

        /*初始缩小箭头向上*/
        ExpandableViewHoldersUtil.getInstance().rotateView(a.ivZhankai, 0, 180);

        a.tvTabStep.setText(((ClassListInfoBeans.DataBean.CurriculumViewsBean.SuperviseViewBean.TitleDomainListBean) getItem(position)).getTitle());
        a.tvTabTitle.setText(((ClassListInfoBeans.DataBean.CurriculumViewsBean.SuperviseViewBean.TitleDomainListBean) getItem(position)).getTitlec());


        // The listener is replaced on each bind. It captures the holder, not the position, so it
        // toggles whatever section the holder currently shows.
        a.rlChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keepOneHolder.toggle(a);

            }
        });



        // A new layout manager and detail adapter are built on every bind, so a recycled row never
        // keeps the previous section's details.
        a.rvZhankai.setLayoutManager(new LinearLayoutManager(getContext()));
        SuperviseTabListAdapter superviseTabListAdapter = new SuperviseTabListAdapter(((ClassListInfoBeans.DataBean.CurriculumViewsBean.SuperviseViewBean.TitleDomainListBean) getItem(position)).getSuperviseDetails());
        a.rvZhankai.setAdapter(superviseTabListAdapter);

    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(R.layout.item_supervise_tab, parent));
    }

    public class ViewHolder extends BaseViewHolder implements ExpandableViewHoldersUtil.Expandable {
        @BindView(R.id.tv_tab_step)
        StrokeTextView tvTabStep;
        @BindView(R.id.tv_tab_title)
        TextView tvTabTitle;
        @BindView(R.id.iv_alpaca)
        ImageView ivAlpaca;
        @BindView(R.id.iv_zhankai)
        ImageView ivZhankai;
        @BindView(R.id.rl_change)
        RelativeLayout rlChange;
        @BindView(R.id.rv_zhankai)
        RecyclerView rvZhankai;

        /**
         * Besides binding the views, stores the singleton's KeepOneHolder in the outer adapter's
         * field.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            /*折叠收纳效果*/
            keepOneHolder = ExpandableViewHoldersUtil.getInstance().getKeepOneHolder();
        }

        /**
         * 可展开、折叠的内容区域
         */
        @Override
        public View getExpandableView() {
            // The inner detail list is the part that is shown and hidden when the row toggles.
            return rvZhankai;
        }

        /**
         * 展开状态变化时旋转箭头
         */
        @Override
        public void onExpandedChanged(boolean isExpanded) {
            // Expanding rotates the arrow from 180 to 0; collapsing rotates it from 0 to 180.
            if (isExpanded) {
                ExpandableViewHoldersUtil.getInstance().rotateView(ivZhankai, 180, 0);
            } else {
                ExpandableViewHoldersUtil.getInstance().rotateView(ivZhankai, 0, 180);
            }
        }
    }
}
