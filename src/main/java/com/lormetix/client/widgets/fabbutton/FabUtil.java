/*
 * Builds the ValueAnimators that drive the button's drawing values and hands each frame to an
 * OnFabValueCallback. Each animator reports only its own slots among the four values and fills the
 * rest with -1. All but the two rotation animators also invalidate the given view so it redraws.
 * createSpinSet chains grow, shrink and rotation animators into one spin step whose angles depend
 * on a progress value.
 */
package com.lormetix.client.widgets.fabbutton;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class FabUtil {
    public static ValueAnimator createDecelerateAnimator(final View view, float from, float to,OnFabValueCallback callback) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        // Fixed 5000 ms with strong deceleration; the value goes to the third slot.
        valueAnimator.setDuration(5000);
        valueAnimator.setInterpolator(new DecelerateInterpolator(2));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float mWidth = (Float) valueAnimator.getAnimatedValue();
                callback.onValuesChanged(-1,-1,mWidth,-1);
                view.invalidate();
            }
        });
        return valueAnimator;
    }

    public static ValueAnimator createFadeAnimator(final View view, float from, float to,OnFabValueCallback callback) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        // Fixed 500 ms and linear; the value goes to the alpha slot.
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fadeValue = (Float) valueAnimator.getAnimatedValue();
                callback.onValuesChanged(-1,-1,-1,fadeValue);
                view.invalidate();
            }
        });
        return valueAnimator;
    }

    public static AnimatorSet createSpinSet(final View view, float progress, int duration,OnFabValueCallback callback)
    {
       // Start angle of the shrink phase; for example, progress 0 gives -90 and progress 1 gives
       // 180.
       float toDegress = -90 + 270 * progress;

        // Grow phase: the sweep goes from 15 to 285.
        ValueAnimator valueAnimatorGrow = ValueAnimator.ofFloat(15,285);
        // Integer division, so each phase lasts duration/8 and the whole set duration/4; 4000
        // gives 500 ms phases and 1000 ms in all.
        long subDuration = duration/4/2; //duration的1/8
        valueAnimatorGrow.setDuration(subDuration);
        valueAnimatorGrow.setInterpolator(new DecelerateInterpolator(1));
        valueAnimatorGrow.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();
                callback.onValuesChanged(value,-1,-1,-1);
                view.invalidate();
            }
        });

        // Rotation runs from 180*progress to 180*progress+90 during the grow phase, and the second
        // rotation carries on to 180*progress+180, so one set turns 180 with no jump.
        ValueAnimator valueAnimatorRotate = ValueAnimator.ofFloat(720 * progress/4,720 * (progress+0.5f)  /4);
        valueAnimatorRotate.setDuration(subDuration);
        valueAnimatorRotate.setInterpolator(new LinearInterpolator());
        valueAnimatorRotate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();
                // No invalidate here: the grow animator runs alongside for the same time and
                // triggers the redraw.
                callback.onValuesChanged(-1,value,-1,-1);
            }
        });

        // Shrink phase: the value runs from toDegress to toDegress+270 into the third slot, while
        // the sweep is sent as 285-value+toDegress; with progress 0, value -90 gives sweep 285 and
        // value 180 gives 15.
        ValueAnimator valueAnimatorDecelerate = ValueAnimator.ofFloat(toDegress,toDegress + 285 - 15);
        valueAnimatorDecelerate.setDuration(subDuration);
        valueAnimatorDecelerate.setInterpolator(new DecelerateInterpolator(1));
        valueAnimatorDecelerate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float)valueAnimator.getAnimatedValue();
                callback.onValuesChanged(285-value+toDegress,-1,value,-1);
                view.invalidate();
            }
        });

        ValueAnimator valueAnimatorRotate2 = ValueAnimator.ofFloat(720 * (progress + 0.5f)/4,720 * (progress + 1)/4);
        valueAnimatorRotate2.setDuration(subDuration);
        valueAnimatorRotate2.setInterpolator(new LinearInterpolator());
        valueAnimatorRotate2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float)valueAnimator.getAnimatedValue();
                callback.onValuesChanged(-1,value,-1,-1);
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.play(valueAnimatorGrow).with(valueAnimatorRotate);
        // Shrink and the second rotation start once the first rotation ends, which is also when
        // the grow phase ends, since both last subDuration.
        set.play(valueAnimatorDecelerate).with(valueAnimatorRotate2).after(valueAnimatorRotate);
        return set;
    }

    public interface OnFabValueCallback{

        /**
         * Called on every animation frame; the shrink animator is the only one that fills two
         * slots at once.
         */
        void onValuesChanged(float currentSweep,float currentRotate,float fetchWidth,float alpha);

    }
}
