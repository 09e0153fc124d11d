/*
 * Lists a user's favourite categories, one row for each QueryUserFavoriteData
 * UserCollectTypesBean, showing a display name and a count. The base adapter's hooks a and d
 * forward to bindItem and createItemViewHolder. Each ViewHolder registers itself as the row's
 * click listener. Category names that match one of ten fixed strings are replaced by string
 * resources, and other names are shown as they are.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.QueryUserFavoriteData;

public class QueryFavoriteAdapter extends BaseAdapter {

    @Override
    protected void a(BaseViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    protected void bindItem(ViewHolder holder, int position) {
        // The raw cast throws ClassCastException if the object at this position is not a
        // UserCollectTypesBean.
        QueryUserFavoriteData.DataBean.UserCollectTypesBean typesBean = (QueryUserFavoriteData.DataBean.UserCollectTypesBean) g(position);
        holder.tvName.setText(localizeName(typesBean.getName()));

        // Type 3 counts get the unit 首 directly after the number, so 12 shows as "12首". Every
        // other type gets the R.string.wuestion text as its suffix.
        if (typesBean.getType() == 3) {
            holder.tvCollectNum.setText(typesBean.getCollectCount() + "首");
        } else {
            holder.tvCollectNum.setText(typesBean.getCollectCount() + e().getResources().getString(R.string.wuestion));
        }
    }

    /**
     * 构造方法
     */
    public QueryFavoriteAdapter(ItemClickListener listener) {
        super(listener);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(a(R.layout.item_selectfavorite_list, parent), i());
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        EditText tvName;
        @BindView(R.id.tv_collectNum)
        TextView tvCollectNum;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            // The holder itself handles taps on the whole row.
            itemView.setOnClickListener(this);
        }
    }

    private String localizeName(String name) {
        // Null or empty names become an empty string. This also keeps the String switch below from
        // throwing on null.
        if (TextUtils.isEmpty(name)) return "";
        switch (name) {
            case "词汇":
                return e().getString(R.string.favorite_Vocabulary);
            case "精听":
                return e().getString(R.string.favorite_Intensive_listening);
            case "影子跟读":
                return e().getString(R.string.favorite_shadowing);
            case "练习":
                return e().getString(R.string.favorite_practice);
            case "单词本":
                return e().getString(R.string.favorite_Words);
            case "真题练习":
                return e().getString(R.string.favorite_practice_questions);
            case "机经":
                return e().getString(R.string.favorite_frequently_tested);
            case "考场回忆":
                return e().getString(R.string.favorite_Memories);
            case "句子":
                return e().getString(R.string.favorite_Sentences);
            case "单句收藏":
                return e().getString(R.string.favorite_Single_sentence);
            default:
                // Unknown names are shown unchanged.
                return name;
        }
    }
}
