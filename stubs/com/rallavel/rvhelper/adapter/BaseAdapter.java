// Stand-in for the maker's rvhelper library (com.rallavel.rvhelper.adapter), not published: a
// RecyclerView adapter over a list, with the click listeners handed to its holders. Subclasses
// create holders in d (or c, createHolder, onCreateViewHolder) and bind them in a (or bindView).
// Minified names: a(list) takes the list as the data, a(collection) appends, a(item) /
// a(item, index) add one, c(i) and h(i) = notifyItemChanged, d() and f() = notifyDataSetChanged, f(i) removes a row,
// g() clears, g(i) = getItem, h() = getData, e() and b() = getContext, i() / j() = the click /
// long-click listener. Readable aliases: setData/update/updateData, addAll, clear/clearData, getDataList.
package com.rallavel.rvhelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.ItemLongListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The rows: the list the caller last handed to a(list), which it may change and then notify. */
    protected List<T> data = new ArrayList<>();
    protected Context context;
    protected ItemClickListener itemClickListener;
    protected ItemLongListener itemLongListener;

    public BaseAdapter() {
    }

    public BaseAdapter(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BaseAdapter(ItemClickListener itemClickListener, ItemLongListener itemLongListener) {
        this.itemClickListener = itemClickListener;
        this.itemLongListener = itemLongListener;
    }

    // ---- holders ----

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return createHolder(parent, viewType);
    }

    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        return c(parent, viewType);
    }

    public RecyclerView.ViewHolder c(ViewGroup parent, int viewType) {
        return d(parent, viewType);
    }

    /** Creates the holder for a row of this view type. */
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        throw new IllegalStateException(getClass().getName() + " creates no holder for view type " + viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindView((VH) holder, position);
    }

    protected void bindView(VH holder, int position) {
        a(holder, position);
    }

    /** Binds the row at this position. */
    protected void a(VH holder, int position) {
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (context == null) context = recyclerView.getContext();
    }

    /** Inflates a row layout into the parent's layout params. */
    public View inflateView(int layoutId, ViewGroup parent) {
        if (context == null) context = parent.getContext();
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /** inflateView */
    public View a(int layoutId, ViewGroup parent) {
        return inflateView(layoutId, parent);
    }

    public Context getContext() {
        return context;
    }

    /** getContext */
    public Context e() {
        return context;
    }

    /** getContext */
    public Context b() {
        return context;
    }

    /** The row click listener given to the holders. */
    public ItemClickListener i() {
        return itemClickListener;
    }

    /** The row long-click listener given to the holders. */
    public ItemLongListener j() {
        return itemLongListener;
    }

    // ---- data ----

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** getItem */
    public T g(int position) {
        return getItem(position);
    }

    /** getData: the adapter's own list. */
    public List<T> h() {
        return data;
    }

    /** Takes this list as the data (null: none). */
    public void a(List<T> list) {
        data = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    /** Appends these items. */
    public void a(T[] items) {
        if (items != null) a((Collection<T>) Arrays.asList(items));
    }

    /** Appends the items. */
    public void a(Collection<? extends T> items) {
        if (items == null || items.isEmpty()) return;
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /** Appends one item. */
    public void a(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    /** Inserts one item at this index. */
    public void a(T item, int index) {
        data.add(index, item);
        notifyItemInserted(index);
        notifyItemRangeChanged(index, data.size() - index);
    }

    /** Removes the row at this position. */
    public void f(int position) {
        if (position < 0 || position >= data.size()) return;
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size() - position);
    }

    /** Clears the data. */
    public void g() {
        data.clear();
        notifyDataSetChanged();
    }

    /** notifyItemChanged */
    public void c(int position) {
        notifyItemChanged(position);
    }

    /** notifyItemChanged */
    public void h(int position) {
        notifyItemChanged(position);
    }

    /** notifyDataSetChanged */
    public void d() {
        notifyDataSetChanged();
    }

    /** notifyDataSetChanged */
    public void f() {
        notifyDataSetChanged();
    }

    // Readable names the callers use beside the minified ones.

    /** Replaces the data (a(list)). */
    public void setData(List<T> list) {
        a(list);
    }

    /** Replaces the data (a(list)). */
    public void update(List<T> list) {
        a(list);
    }

    /** Replaces the data (a(list)). */
    public void updateData(List<T> list) {
        a(list);
    }

    /** Appends the items (a(collection)). */
    public void addAll(Collection<? extends T> items) {
        a(items);
    }

    /** Clears the data (g()). */
    public void clear() {
        g();
    }

    public void clearData() {
        g();
    }

    /** The adapter's own list (h()). */
    public List<T> getDataList() {
        return data;
    }

    // ---- the same, under the names other callers use ----

    /** h() */
    public List<T> getItems() {
        return data;
    }

    /** h() */
    public List<T> getData() {
        return data;
    }

    /** a(list): replaces the data. */
    public void setDataList(List<T> list) {
        a(list);
    }

    /** a(collection): appends the items. */
    public void appendDataList(Collection<? extends T> items) {
        a(items);
    }

    /** a(collection): appends the items. */
    public void addData(Collection<? extends T> items) {
        a(items);
    }

    /** a(item): appends one item. */
    public void add(T item) {
        a(item);
    }

    /** a(item, index): inserts one item. */
    public void insert(T item, int index) {
        a(item, index);
    }

    /** f(position): removes a row. */
    public void remove(int position) {
        f(position);
    }

    /** notifyItemChanged */
    public void notifyItem(int position) {
        notifyItemChanged(position);
    }

    /** notifyDataSetChanged */
    public void refreshAll() {
        notifyDataSetChanged();
    }

    /** a(list): replaces the data. */
    public void setItems(List<T> list) {
        a(list);
    }

    /** a(collection): appends the items. */
    public void addItems(Collection<? extends T> items) {
        a(items);
    }

    /** a(collection): appends the items. */
    public void appendItems(Collection<? extends T> items) {
        a(items);
    }

    /** a(item, index): inserts one item. */
    public void add(T item, int index) {
        a(item, index);
    }

    /** a(item, index): inserts one item. */
    public void addItem(T item, int index) {
        a(item, index);
    }

    /** f(position): removes a row. */
    public void removeItem(int position) {
        f(position);
    }

    /** notifyItemChanged */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /** g(): clears the data. */
    public void clearItems() {
        g();
    }
}
