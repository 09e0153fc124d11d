/*
 * Stand-in for FlowLayout 1.0.3 (com.zhy:flowlayout-lib, not served): the tags of a
 * TagFlowLayout, with the positions shown as selected. c() is the short name its users call for
 * notifyDataChanged().
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> data;
    private final Set<Integer> selected = new HashSet<>();
    private OnDataChangedListener onDataChangedListener;

    interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public TagAdapter(T[] data) {
        this.data = new ArrayList<>(Arrays.asList(data));
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Positions shown as selected when the tags are (re)built. */
    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<>();
        for (int position : positions) {
            set.add(position);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> positions) {
        selected.clear();
        if (positions != null) {
            selected.addAll(positions);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return selected;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    /** Rebuilds the tags from the data. */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    public void c() {
        notifyDataChanged();
    }
}
