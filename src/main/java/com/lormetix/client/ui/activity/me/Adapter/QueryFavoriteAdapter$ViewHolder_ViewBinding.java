/*
 * Binds the name and collect-count views of one QueryFavoriteAdapter.ViewHolder to its fields, and
 * nulls them on unbind. A second unbind throws.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class QueryFavoriteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QueryFavoriteAdapter.ViewHolder target;

  @UiThread
  public QueryFavoriteAdapter$ViewHolder_ViewBinding(QueryFavoriteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // tv_name is looked up as an EditText, not a plain TextView, so the layout's view with that id
    // must be an EditText or the lookup fails.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collectNum, "field 'tvCollectNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryFavoriteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCollectNum = null;
  }
}
