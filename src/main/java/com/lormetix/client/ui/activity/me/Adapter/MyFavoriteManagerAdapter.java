/*
 * Lists the user's favorite folders for management, binding every position as a HeadHolder row
 * with an editable title, a circle image and several tappable icons. A row shows a separator when
 * its label differs from the previous row's. The bean's isCompile flag switches a row between
 * read-only and editing, where the title is enabled and the soft keyboard shown. Every text change
 * in a title posts a FavoriteNameChangeEvent with the row position and the new text on the default
 * EventBus. Taps on the icons and on the row go to the holder as click listener.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.MyFavoriteData;
import com.lormetix.client.eventbus.FavoriteNameChangeEvent;
import com.lormetix.client.ui.base.BaseMvcActivity;

import org.greenrobot.eventbus.EventBus;

public class MyFavoriteManagerAdapter extends BaseMixtureAdapter<MyFavoriteData.DataBean.UserCollectTypesBean> {

    private boolean editable = false;
    private BaseMvcActivity activity;
    String text = "";

    public MyFavoriteManagerAdapter(BaseMvcActivity activity, ItemClickListener clickListener) {
        super(clickListener);
        this.activity = activity;
    }

    /**
     * A HeadHolder is created whatever the view type, which matches a returning 1 for every real
     * position.
     */
    @Override
    public RecyclerView.ViewHolder d(ViewGroup viewGroup, int i) {
        return newHeadHolder(viewGroup, i);
    }

    @Override
    protected void a(BaseViewHolder holder, final int position) {
        final MyFavoriteData.DataBean.UserCollectTypesBean data = g(position);
        if (holder instanceof HeadHolder) {
            HeadHolder headHolder = (HeadHolder) holder;
            // The previous watcher is detached before setText. Otherwise, filling a recycled row
            // would post a rename event for the old position with this bean's name, and watchers
            // would pile up on the EditText.
            if (headHolder.titleWatcher != null) {
                headHolder.etTitle.removeTextChangedListener(headHolder.titleWatcher);
            }
            headHolder.etTitle.setText(data.getName());
            // The first row never shows a separator and always hides the ivChangeImg icon.
            if (position == 0) {
                headHolder.tvGayLine.setVisibility(View.GONE);
                headHolder.ivChangeImg.setVisibility(View.INVISIBLE);
            } else {
                // A separator marks the start of a new label group, and ivChangeImg appears only
                // on rows after the first of a group. For example, labels [练习, 练习, 机经] give row 0
                // no line and no icon, row 1 the icon only, and row 2 the line only.
                if (!data.getLabel().equals(h().get(position - 1).getLabel())) {
                    headHolder.tvGayLine.setVisibility(View.VISIBLE);
                    headHolder.ivChangeImg.setVisibility(View.INVISIBLE);
                } else {
                    headHolder.tvGayLine.setVisibility(View.GONE);
                    headHolder.ivChangeImg.setVisibility(View.VISIBLE);
                }
            }
            // Edit mode shows the finish button, hides the edit icon, enables the title and
            // focuses it with the soft keyboard.
            if (data.isCompile()) {
                headHolder.tvFinish.setVisibility(View.VISIBLE);
                headHolder.ivCompile.setVisibility(View.GONE);
                headHolder.etTitle.setEnabled(true);
                showKeyboard(headHolder.etTitle);
            } else {
                headHolder.tvFinish.setVisibility(View.GONE);
                headHolder.ivCompile.setVisibility(View.VISIBLE);
                headHolder.etTitle.setEnabled(false);
            }
            // The collect count view is hidden on every row.
            headHolder.tvCollectNum.setVisibility(View.INVISIBLE);
            ImageLoaderManager.loadImage(e(), data.getAppImgurl(), headHolder.ivCircle);
            headHolder.ivCompile.setVisibility(data.isCompile() ? View.GONE : View.VISIBLE);
            headHolder.ivRight.setImageResource(R.drawable.icon_delete190906);

            // A new watcher is built on each bind so it reports this bind's position, and it posts
            // on every change, not only when editing ends.
            headHolder.titleWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    EventBus.getDefault().post(new FavoriteNameChangeEvent(position,s));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            // The watcher is added after setText, so filling in the title posts no event.
            headHolder.etTitle.addTextChangedListener(headHolder.titleWatcher);

        }
    }

    private void showKeyboard(final EditText editText) {
        // Focus comes first because showSoftInput acts on the view that has input focus;
        // SHOW_IMPLICIT marks the request as not explicitly made by the user.
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public BaseViewHolder newHeadHolder(ViewGroup viewGroup, int i) {
        return new HeadHolder(a(R.layout.item_myfavorite_headlist, viewGroup), i());
    }

    // Every real position is shown with the head layout.
    @Override
    public int a(int i) {
        if (i >= 0) {
            return 1;
        }
        return super.a(i);
    }

    /**
     * Declares seven of HeadHolder's view fields, without tv_normal, tv_gayLine or a watcher. Its
     * only constructor passes null to BaseViewHolder and binds nothing, and d never creates it.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_changeImg)
        ImageView ivChangeImg;
        @BindView(R.id.iv_circle)
        ImageView ivCircle;
        @BindView(R.id.et_title)
        EditText etTitle;
        @BindView(R.id.iv_compile)
        ImageView ivCompile;
        @BindView(R.id.tv_collectNum)
        TextView tvCollectNum;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_finish)
        TextView tvFinish;

        protected ViewHolder() {
            super(null);
        }

    }

    class HeadHolder extends BaseViewHolder {
        @BindView(R.id.iv_changeImg)
        ImageView ivChangeImg;
        @BindView(R.id.iv_circle)
        ImageView ivCircle;
        @BindView(R.id.et_title)
        EditText etTitle;
        @BindView(R.id.iv_compile)
        ImageView ivCompile;
        @BindView(R.id.tv_collectNum)
        TextView tvCollectNum;
        @BindView(R.id.tv_normal)
        TextView tvNormal;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_finish)
        TextView tvFinish;
        @BindView(R.id.tv_gayLine)
        TextView tvGayLine;
        /**
         * Kept so the next bind of this holder can remove the watcher attached by the previous
         * one.
         */
        TextWatcher titleWatcher;

        public HeadHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this, view);
            // The holder itself receives clicks on four controls and on the whole row.
            ivCompile.setOnClickListener(this);
            tvFinish.setOnClickListener(this);
            ivRight.setOnClickListener(this);
            ivChangeImg.setOnClickListener(this);
            view.setOnClickListener(this);
        }

    }
}
