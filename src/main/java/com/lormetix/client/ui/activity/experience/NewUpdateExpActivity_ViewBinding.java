/*
 * Binds the views of NewUpdateExpActivity's layout into the activity's fields when constructed,
 * and clears those fields again in unbind. The constructor looks up each view by id under the
 * given root view and checks it against the field's type. unbind nulls the same fields and drops
 * the target, so each binding instance can be unbound once.
 */
package com.lormetix.client.ui.activity.experience;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.SegmentProgressBar;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.lormetix.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NewUpdateExpActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null in unbind. A null value is what marks this binding as
   * already cleared.
   */
  private NewUpdateExpActivity target;

  /**
   * Every lookup is required. findRequiredViewAsType throws, naming the field in its message, when
   * the id is missing or the view has another type. So removing any of these ids from the layout
   * makes the activity fail when it binds.
   */
  @UiThread
  public NewUpdateExpActivity_ViewBinding(NewUpdateExpActivity target, View source) {
    this.target = target;

    target.mDownLoad = Utils.findRequiredViewAsType(source, R.id.mDownLoad, "field 'mDownLoad'", TextView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.mTopView, "field 'mTopView'", FrameLayout.class);
    target.mFirstGroup = Utils.findRequiredViewAsType(source, R.id.mFirstGroup, "field 'mFirstGroup'", RadioGroup.class);
    target.mSecond = Utils.findRequiredViewAsType(source, R.id.mSecond, "field 'mSecond'", RecyclerView.class);
    target.mThird = Utils.findRequiredViewAsType(source, R.id.mThird, "field 'mThird'", CustomSlidingTabLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
    // Layout ids use underscore names such as iv_left while the fields use camel case. The quoted
    // description carries the field name only for the error message.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.mSpeak = Utils.findRequiredViewAsType(source, R.id.mSpeak, "field 'mSpeak'", RadioButton.class);
    target.mWrite = Utils.findRequiredViewAsType(source, R.id.mWrite, "field 'mWrite'", RadioButton.class);
    target.mRead = Utils.findRequiredViewAsType(source, R.id.mRead, "field 'mRead'", RadioButton.class);
    target.mHear = Utils.findRequiredViewAsType(source, R.id.mHear, "field 'mHear'", RadioButton.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.spb1 = Utils.findRequiredViewAsType(source, R.id.spb1, "field 'spb1'", SegmentProgressBar.class);
    target.spb2 = Utils.findRequiredViewAsType(source, R.id.spb2, "field 'spb2'", SegmentProgressBar.class);
    target.spb3 = Utils.findRequiredViewAsType(source, R.id.spb3, "field 'spb3'", SegmentProgressBar.class);
    target.mUpdateTime = Utils.findRequiredViewAsType(source, R.id.mUpdateTime, "field 'mUpdateTime'", TextView.class);
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.mTopTitle, "field 'mTopTitle'", TextView.class);
    target.mSuggest = Utils.findRequiredViewAsType(source, R.id.mSuggest, "field 'mSuggest'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, so the fields can still be cleared after this.target has been
    // reset.
    NewUpdateExpActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must cover every field the constructor set. A field left out keeps its view
    // reachable from the activity after unbind.
    target.mDownLoad = null;
    target.mTopView = null;
    target.mFirstGroup = null;
    target.mSecond = null;
    target.mThird = null;
    target.mTabLayout = null;
    target.mRecyclerView = null;
    target.mStickyNestedScrollLayout = null;
    target.ivLeft = null;
    target.mTitle = null;
    target.ivSearch = null;
    target.rlTitle = null;
    target.mSpeak = null;
    target.mWrite = null;
    target.mRead = null;
    target.mHear = null;
    target.mPtrClassicFrameLayout = null;
    target.spb1 = null;
    target.spb2 = null;
    target.spb3 = null;
    target.mUpdateTime = null;
    target.mTopTitle = null;
    target.mSuggest = null;
    target.mDesc = null;
  }
}
