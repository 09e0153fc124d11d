// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseViewHolder (not served), on RecyclerView
// 1.2.1: finds views by id and sets them. The one-letter names are those the app's minified calls
// use: a = itemView, c(id) = getView, a(id, text) = setText, a(ids...) = addOnClickListener,
// b(id, bool) = setGone, c(id, bool) = setVisible, c(id, res) = setImageResource,
// d(id, color) = setBackgroundColor, e(id, res) = setBackgroundRes, f(id, color) = setTextColor,
// e() = getLayoutPosition, f() = getAdapterPosition, i() = getItemViewType.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /** The row's root view (itemView). */
    public final View a;

    private final SparseArray<View> views = new SparseArray<>();
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
        a = view;
    }

    BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public <T extends View> T c(int viewId) {
        return getView(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder a(int viewId, CharSequence value) {
        return setText(viewId, value);
    }

    /** setText(viewId, string resource) */
    public BaseViewHolder b(int viewId, int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder f(int viewId, int textColor) {
        return setTextColor(viewId, textColor);
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder c(int viewId, int imageResId) {
        return setImageResource(viewId, imageResId);
    }

    /** setBackgroundColor */
    public BaseViewHolder d(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    /** setBackgroundRes */
    public BaseViewHolder e(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /** setGone: VISIBLE when true, else GONE. */
    public BaseViewHolder b(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** setVisible: VISIBLE when true, else INVISIBLE. */
    public BaseViewHolder c(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * The views with these ids report their clicks to the adapter's OnItemChildClickListener, with
     * the row's position in the data.
     */
    public BaseViewHolder addOnClickListener(int... viewIds) {
        for (int id : viewIds) {
            View view = getView(id);
            if (view == null) continue;
            if (!view.isClickable()) view.setClickable(true);
            view.setOnClickListener(v -> {
                if (adapter == null) return;
                BaseQuickAdapter.OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
                int position = getLayoutPosition();
                if (listener == null || position == RecyclerView.NO_POSITION) return;
                listener.onItemChildClick(adapter, v, position - adapter.getHeaderLayoutCount());
            });
        }
        return this;
    }

    public BaseViewHolder a(int... viewIds) {
        return addOnClickListener(viewIds);
    }

    /** getLayoutPosition */
    public int e() {
        return getLayoutPosition();
    }

    /** getAdapterPosition */
    public int f() {
        return getAdapterPosition();
    }

    /** getItemViewType */
    public int i() {
        return getItemViewType();
    }
}
