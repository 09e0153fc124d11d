package com.lormetix.client.ui.base;

import android.view.View;

import androidx.annotation.UiThread;

/**
 * ButterKnife binding of BaseOralActivity. It binds no views of its own: the video views come
 * from BaseVideoActivity_ViewBinding, and the screens' bindings extend this one.
 */
public class BaseOralActivity_ViewBinding extends BaseVideoActivity_ViewBinding {

  @UiThread
  public BaseOralActivity_ViewBinding(BaseOralActivity target, View source) {
    super(target, source);
  }
}
