/*
 * Wires a NewWordBookCollectAdapter.ViewHolder to its nine views and releases them again. The
 * constructor fetches each id from source with Utils.findRequiredViewAsType, which fails with an
 * error quoting the field description when a view is missing or has another type, so the row
 * layout must contain all nine. unbind may run only once: it clears target first and then nulls
 * every view field, so no view stays reachable from the holder.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class NewWordBookCollectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewWordBookCollectAdapter.ViewHolder target;

  @UiThread
  public NewWordBookCollectAdapter$ViewHolder_ViewBinding(NewWordBookCollectAdapter.ViewHolder target,
      View source) {
    // Stored so that unbind can clear the same holder's fields later.
    this.target = target;

    target.wordChoose = Utils.findRequiredViewAsType(source, R.id.word_choose, "field 'wordChoose'", CheckBox.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvEnSound = Utils.findRequiredViewAsType(source, R.id.tv_enSound, "field 'tvEnSound'", TextView.class);
    target.ivEnSound = Utils.findRequiredViewAsType(source, R.id.iv_enSound, "field 'ivEnSound'", ImageView.class);
    target.tvAmSound = Utils.findRequiredViewAsType(source, R.id.tv_amSound, "field 'tvAmSound'", TextView.class);
    target.ivAmSound = Utils.findRequiredViewAsType(source, R.id.iv_amSound, "field 'ivAmSound'", ImageView.class);
    target.tvParaphrase = Utils.findRequiredViewAsType(source, R.id.tv_paraphrase, "field 'tvParaphrase'", TextView.class);
    target.tvShowTran = Utils.findRequiredViewAsType(source, R.id.tv_show_tran, "field 'tvShowTran'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWordBookCollectAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordChoose = null;
    target.tvWord = null;
    target.ivCollection = null;
    target.tvEnSound = null;
    target.ivEnSound = null;
    target.tvAmSound = null;
    target.ivAmSound = null;
    target.tvParaphrase = null;
    target.tvShowTran = null;
  }
}
