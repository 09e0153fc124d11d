/*
 * RecyclerView adapter over LoginCountryBean.DataBean rows: onCreateViewHolder inflates
 * num_area_item into a ViewHolder whose fields ButterKnife fills and whose row view takes clicks,
 * and the bind override shows each row's phone code beside a country name chosen by the language
 * setting.
 */
package com.lormetix.client.ui.activity.usermanager.phonearea;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.module.LoginCountryBean;
import com.client.ytkorean.library_base.utils.ChangeLanguageHelper;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;

public class NumAreaAdapter extends BaseAdapter<LoginCountryBean.DataBean, NumAreaAdapter.ViewHolder> {

    String tag = NumAreaAdapter.class.getSimpleName();

    public NumAreaAdapter(ItemClickListener listener) {
        super(listener);
    }

    @Override
    protected void a(ViewHolder holder, int position) {
        // Concatenating with "" hands setText a string whatever the code's type; a bare int would
        // be read by setText as a string resource id.
        holder.areaTv1.setText("" + g(position).getPhonecode());
        // When the default-language check is true the row shows getNameZh, otherwise it shows
        // getNicename.
        if (ChangeLanguageHelper.getDefaultLanguage()) {
            holder.areaTv2.setText(g(position).getNameZh());
        } else {
            holder.areaTv2.setText(g(position).getNicename());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(a(R.layout.num_area_item, parent), i());
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.area_tv1)
        TextView areaTv1;
        @BindView(R.id.area_tv2)
        TextView areaTv2;
        @BindView(R.id.area1)
        LinearLayout area1;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // Until this bind runs, areaTv1, areaTv2 and area1 are null, so it must come before
            // any use of them.
            ButterKnife.bind(this, itemView);
            // The whole row is the click target and the holder itself is the listener, so
            // BaseViewHolder has to be a View.OnClickListener.
            itemView.setOnClickListener(this);
        }
    }

}
