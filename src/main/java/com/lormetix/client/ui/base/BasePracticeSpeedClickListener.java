/*
 * Forwards each click to a static method on BasePracticeActivity, passing the eleven values
 * captured at construction followed by the clicked view. The class holds no logic of its own; it
 * only stores the references it was given. The same PopupWindow, int, float and Float arrays are
 * passed on every click, so any element a click's handling changes is still changed at the next
 * click and for anyone else holding those arrays.
 */
package com.lormetix.client.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

public final class BasePracticeSpeedClickListener implements View.OnClickListener {
  private final BasePracticeActivity activity;
  private final PopupWindow[] popupWindows;
  private final Context context;
  private final int[] intValues;
  private final TextView textView;
  private final float[] floatValues;
  private final Float[] floatObjects;
  private final BasePracticeActivity.OnSpeedSettingChangeListener listener;
  private final SeekBar seekBar;
  private final SeekBar secondSeekBar;
  private final Dialog dialog;

  public BasePracticeSpeedClickListener(BasePracticeActivity activity,
      PopupWindow[] popupWindows, Context context, int[] intValues, TextView textView,
      float[] floatValues, Float[] floatObjects, BasePracticeActivity.OnSpeedSettingChangeListener listener,
      SeekBar seekBar, SeekBar secondSeekBar, Dialog dialog) {
    this.activity = activity;
    this.popupWindows = popupWindows;
    this.context = context;
    this.intValues = intValues;
    this.textView = textView;
    this.floatValues = floatValues;
    this.floatObjects = floatObjects;
    this.listener = listener;
    this.seekBar = seekBar;
    this.secondSeekBar = secondSeekBar;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
            // Arguments go in the order the constructor received them, with the view last;
            // reordering them would feed the wrong value to each parameter of the activity's
            // method.
            BasePracticeActivity._lambda$Mvu2XngvCQckNk0T7hmLH9mKGnI(activity, popupWindows, context, intValues, textView, floatValues, floatObjects, listener, seekBar, secondSeekBar, dialog, view);
  }
}
