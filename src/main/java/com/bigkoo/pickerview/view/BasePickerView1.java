/*
 * Base picker that closes either as a dialog or as a popup view inside a parent. For a popup,
 * dismiss optionally plays the close animation on contentLayout and then calls dismissImmediately.
 * dismissImmediately removes the popup on a posted runnable, clears both flags and notifies
 * dismissListener. While a close is in progress, the dismissing flag turns further dismiss calls
 * into no-ops.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.bigkoo.pickerview.configure.PickerOptions1;
import com.bigkoo.pickerview.listener.OnDismissListener;

public class BasePickerView1 {
	private boolean showing;
	private boolean dismissing;
	/** 关闭动画 */
	private Animation animation;
	protected View contentView;
	private Dialog dialog;
	private ViewGroup popupView;
	/** 是否使用动画 */
	private boolean animated;
	/** 附加选项 */
	protected PickerOptions1 options;
	protected ViewGroup contentLayout;
    /** 回调方法 */
	OnDismissListener dismissListener;

	public boolean isShowing() {
		// In dialog mode this always reports false; a popup still attached to a parent counts as
		// showing.
		if (isDialog()) {
			return false;
		}
		return popupView.getParent() != null || showing;
	}

	public boolean isDialog() {
		return false;
	}

	public void dismiss() {
		if (isDialog()) {
			dismissDialog();
		} else {
			if (dismissing) {
				return;
			}
			if (animated) {
				Animation.AnimationListener animationListener = new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						dismissImmediately();
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				};
				animation.setAnimationListener(animationListener);
				contentLayout.startAnimation(animation);
			} else {
				dismissImmediately();
			}
			// This is set after the removal is scheduled, but the posted reset runs later, so the
			// flag still ends up cleared.
			dismissing = true;
		}
	}

	public void dismissImmediately() {
		options.c.post(new Runnable() {
			@Override
			public void run() {
				options.c.removeView(popupView);
				showing = false;
				dismissing = false;
				if (dismissListener != null) {
					dismissListener.a(BasePickerView1.this);
				}
			}
		});
	}

	private void dismissDialog(){
		if (dialog != null){
			dialog.dismiss();
		}
	}
}
