/*
 * Shows exam reports in two row kinds. A bean whose isShow is 1 gets a title row of view type 0,
 * which binds no data. Any other bean gets a user row of type 1 with avatar, name, a
 * date-and-place line and an optional text. getItemViewType picks the kind, d inflates the
 * matching layout, and a fills only user rows.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.widgets.frame.util.TimeUtil;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.ArticeExamListData;
import com.lormetix.client.utils.GlideUtil;

/**
 * The confirmations that users were examined on a question: who, when, where and what they say.
 * A bean with isShow 1 is the list's title row.
 */
public class ExamedListAdapter1 extends BaseAdapter<ArticeExamListData.DataBean, BaseViewHolder> {

    @Override
    public int getItemViewType(int position) {
        // For example, isShow 1 maps to type 0 and item_examed_list_title, while 0 or any other
        // value maps to type 1 and item_examed_list.
        return g(position).getIsShow() == 1 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new BaseViewHolder(a(R.layout.item_examed_list_title, parent));
        }
        return new ViewHolder(a(R.layout.item_examed_list, parent));
    }

    @Override
    protected void a(BaseViewHolder holder, int position) {
        // Title rows are plain BaseViewHolder instances with nothing to fill.
        if (!(holder instanceof ViewHolder)) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        ArticeExamListData.DataBean bean = g(position);
        GlideUtil.loadUrl(bean.getUserUrl(), viewHolder.ivHead);
        viewHolder.tvName.setText(bean.getUserName());
        StringBuilder where = new StringBuilder();
        // A testTime of 0 leaves the date out, and a date that is shown is followed by four
        // spaces.
        if (bean.getTestTime() != 0) {
            where.append(TimeUtil.formatTime(bean.getTestTime(), "yyyy-MM-dd")).append("    ");
        }
        // City and place are added only when a country is present, and then as they are. For
        // example, "UK", "London", "Hall A" gives "UK   London  Hall A".
        if (!TextUtils.isEmpty(bean.getCountries())) {
            where.append(bean.getCountries()).append("   ").append(bean.getCity()).append("  ").append(bean.getPlace());
        }
        viewHolder.tvAddress.setText(where.toString());
        // An empty experience hides the text view so no blank gap is left; the text is still set
        // either way.
        viewHolder.tvContent.setVisibility(TextUtils.isEmpty(bean.getExperience()) ? View.GONE : View.VISIBLE);
        viewHolder.tvContent.setText(bean.getExperience());
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
            // The generated ExamedListAdapter1$ViewHolder_ViewBinding fills the four annotated
            // fields from the row view.
            ButterKnife.bind(this, view);
        }
    }
}
