/*
 * Declares an abstract RecyclerView adapter base over CommonViewHolder, with no members of its
 * own.
 */
package com.lormetix.client.ui.base;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CommonRecycleAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

}
