package com.lormetix.client.ui.fragment.me.adpter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.client.ytkorean.library_base.widgets.frame.util.TimeUtil;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.HistoryMessage;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.utils.CustomSpannableStringBuilder;
import com.lormetix.client.utils.GlideUtil;

/**
 * Rows are PushMessageDomainBean items. Each row shows a prefixed content line, the sender's
 * avatar and name, a time, a colored summary line and an unread dot.
 */
public class HistoryMessageAdapt extends BaseAdapter<HistoryMessage.DataBean.PushMessageDomainBean, BaseViewHolder> {

    private BaseCompatFragment fragment;
    private String tag = "HistoryMessageAdapt";
    private String replyLabel;
    private String dynamicsLabel;

    /**
     * The cast holds because d() builds every holder through newViewHolder, which only returns
     * this class's ViewHolder.
     */
    @Override
    protected void a(BaseViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        bindViewHolder(vh, position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    public HistoryMessageAdapt(BaseCompatFragment fragment, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.fragment = fragment;
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = a(R.layout.me_message, parent);
        return new ViewHolder(view, i());
    }

    protected void bindViewHolder(ViewHolder vh, final int position) {
        // Both labels are reread from resources on every bind and stored in fields. They are only
        // read later within the same call.
        replyLabel = e().getResources().getString(R.string.Reply_me);
        dynamicsLabel = e().getResources().getString(R.string.Comment_my_dynamics);

        // For ftype 1 through 7, every branch sets the same comment_my prefix followed by
        // getFcontent().
        if (h().get(position).getFtype() == 1) {
            vh.meMsgContent.setText(e().getString(R.string.comment_my) + h().get(position).getFcontent());
        } else if (h().get(position).getFtype() == 2) {
            vh.meMsgContent.setText(e().getString(R.string.comment_my) + h().get(position).getFcontent());
        } else if (h().get(position).getFtype() == 3) {
            vh.meMsgContent.setText(e().getString(R.string.comment_my) + h().get(position).getFcontent());
        } else if (h().get(position).getFtype() == 4) {
            vh.meMsgContent.setText(e().getString(R.string.comment_my) + h().get(position).getFcontent());
        } else if (h().get(position).getFtype() == 5) {
            vh.meMsgContent.setText(e().getString(R.string.comment_my) + h().get(position).getFcontent());
        } else if (h().get(position).getFtype() == 6) {
            vh.meMsgContent.setText(e().getString(R.string.comment_my) + h().get(position).getFcontent());
        } else if (h().get(position).getFtype() == 7) {
            vh.meMsgContent.setText(e().getString(R.string.comment_my) + h().get(position).getFcontent());
        }

        // The avatar loads from the sender image URL into the RoundedImageView.
        GlideUtil.loadUrl(h().get(position).getSenderImage(), vh.meMsgIcon);
        // Appending "" makes a null sender name show as the text "null".
        vh.meMsgName.setText(h().get(position).getSenderName() + "");
        vh.meMsgTime.setText(TimeUtil.a(h().get(position).getCreateTime(), HttpUrl.datePattern));
        // A new builder is created on each bind, so it always holds exactly one appended span.
        CustomSpannableStringBuilder builder = new CustomSpannableStringBuilder();

        Spannable str = null;
        // Type 3 picks the summary by ftype: ftype 3 uses the dynamics label, and 1, 2 and 4 to 7
        // use comment_like. Every other type shows the reply label followed by getContent().
        if (h().get(position).getType() == 3) {
            switch (h().get(position).getFtype()) {
                case 1:
                    str = Spannable.Factory.getInstance().newSpannable(e().getString(R.string.comment_like));
                    break;
                case 2:
                    str = Spannable.Factory.getInstance().newSpannable(e().getString(R.string.comment_like));
                    break;
                case 3:
                    str = Spannable.Factory.getInstance().newSpannable(dynamicsLabel);
                    break;
                case 4:
                    str = Spannable.Factory.getInstance().newSpannable(e().getString(R.string.comment_like));
                    break;
                case 5:
                    str = Spannable.Factory.getInstance().newSpannable(e().getString(R.string.comment_like));
                    break;
                case 6:
                    str = Spannable.Factory.getInstance().newSpannable(e().getString(R.string.comment_like));
                    break;
                case 7:
                    str = Spannable.Factory.getInstance().newSpannable(e().getString(R.string.comment_like));
                    break;
            }

            // The color span covers the whole text, from 0 to length. With EXCLUSIVE_EXCLUSIVE,
            // text added at either edge later does not take the color.
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(str);
        } else {
            Spannable replyText = Spannable.Factory.getInstance().newSpannable(replyLabel + h().get(position).getContent());
            // This uses the same whole-text color span as the type 3 branch, so both kinds of
            // summary look alike.
            replyText.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, replyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(replyText);
        }

        vh.meMsgTv.setText(builder);

        // Status 0 shows the unread dot. Any other status hides it with INVISIBLE, which keeps its
        // space so the row layout does not shift.
        if (h().get(position).getStatus() == 0) {
            vh.meMsgRed.setVisibility(View.VISIBLE);
        } else {
            vh.meMsgRed.setVisibility(View.INVISIBLE);
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.me_msg_tv)
        TextView meMsgTv;
        @BindView(R.id.me_msg_content)
        TextView meMsgContent;
        @BindView(R.id.me_msg_icon)
        RoundedImageView meMsgIcon;
        @BindView(R.id.iv_unread)
        RoundedImageView meMsgRed;
        @BindView(R.id.me_msg_name)
        TextView meMsgName;
        @BindView(R.id.me_msg_time)
        TextView meMsgTime;

        /**
         * Views are bound before the click is registered. The holder itself handles the row click.
         */
        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
