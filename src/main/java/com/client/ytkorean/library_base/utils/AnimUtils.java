/*
 * Plays a frame animation on an ImageView while an audio clip plays through MyMediaPlayerUtil,
 * then shows a resting drawable. One shared instance keeps the running AnimationDrawable, the last
 * view and its resting drawable. Because of that, each start first resets whatever the previous
 * call animated, and a start on the same view while it runs acts as a stop.
 */
package com.client.ytkorean.library_base.utils;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

public class AnimUtils {
    private AnimationDrawable mAnim;
    private ImageView lastImageView;
    private static int lastFinish;

    private AnimUtils() {
    }

    private static AnimUtils mSingleton;

    //利用单例模式获取本类的实例
    public static AnimUtils getInstance() {
        if (mSingleton == null) {
            synchronized (AnimUtils.class) {
                if (mSingleton == null) {
                    mSingleton = new AnimUtils();
                }
            }
        }
        return mSingleton;
    }

    public void startPlayAnim(ImageView imageView, int banimation, String audioPath, @DrawableRes int finish) {

        MyMediaPlayerManager.getInstance().clearHandle();

        // A running animation belongs to the previous call, so its view gets its resting drawable
        // back. A second start on that same view only stops playback and returns, so repeated taps
        // toggle.
        if (mAnim != null && mAnim.isRunning()) {
            mAnim.stop();
            lastImageView.setImageResource(lastFinish);

            if (lastImageView == imageView) {
                stopPlayAnim(imageView, lastFinish);
                return;
            }
        }

        // A null or empty path starts nothing and leaves the recorded view and resting drawable as
        // they were.
        if (!TextUtils.isEmpty(audioPath)) {
            imageView.setImageResource(banimation);
            // The cast needs banimation to give an AnimationDrawable. If the view ends up with no
            // drawable, the resting image is shown instead.
            mAnim = (AnimationDrawable) imageView.getDrawable();
            if (null != mAnim) {
                mAnim.start();
            } else {
                imageView.setImageResource(finish);
                imageView.setVisibility(View.VISIBLE);
            }
            MyMediaPlayerUtil.getInstance().PlayAudio(audioPath, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayAnim(imageView, finish);
                }
            });

            // Recorded so that the next start, or stopPlayAnim() with no arguments, can reset this
            // view.
            lastImageView = imageView;
            lastFinish = finish;
        }
    }

    /**
     * 带回调的播放
     *
     * @param completion 播放接口
     */
    public void startPlayAnim(ImageView imageView, int banimation, String audioPath, @DrawableRes int finish, final mediaCompletion completion) {
        MyMediaPlayerManager.getInstance().clearHandle();

        if (mAnim != null && mAnim.isRunning()) {
            mAnim.stop();
            lastImageView.setImageResource(lastFinish);

            if (lastImageView == imageView) {
                stopPlayAnim(imageView, lastFinish);
                return;
            }
        }

        if (!TextUtils.isEmpty(audioPath)) {
            imageView.setImageResource(banimation);
            mAnim = (AnimationDrawable) imageView.getDrawable();
            if (null != mAnim) {
                mAnim.start();
            } else {
                imageView.setImageResource(finish);
                imageView.setVisibility(View.VISIBLE);
            }
            // A one-element array, because the anonymous listeners can only capture final locals
            // and the error listener must set the flag.
            final boolean[] errored = {false};
            MyMediaPlayerUtil.getInstance().PlayAudio(audioPath, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (null != completion && !errored[0]) {
                        completion.Completion();
                    }
                    stopPlayAnim(imageView, finish);
                }
            }, new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (null != completion) {
                        completion.onError();
                    }
                    errored[0] = true;
                    // Returning false reports the error as unhandled, which makes MediaPlayer call
                    // the completion listener. The flag keeps that call from also firing
                    // Completion(), but the animation is still stopped.
                    return false;
                }
            });


            lastImageView = imageView;
            lastFinish = finish;
        }
    }


    /**
     * Resets only the given view and leaves the record untouched. A null view skips everything,
     * including stopping the audio.
     */
    public void stopPlayAnim(ImageView imageView, @DrawableRes int finish) {
        if (imageView != null) {
            imageView.setImageResource(finish);
            if (null != mAnim) {
                mAnim.stop();
            }
            MyMediaPlayerUtil.getInstance().stopPlayAudio();
        }
    }

    public void stopPlayAnim() {
        // A recorded resting drawable of 0 means nothing to reset. Clearing the record afterwards
        // makes a second call do nothing.
        if (lastImageView != null && lastFinish != 0) {
            lastImageView.setImageResource(lastFinish);
            if (null != mAnim) {
                mAnim.stop();
            }
            MyMediaPlayerUtil.getInstance().stopPlayAudio();
            lastImageView = null;
            lastFinish = 0;
        }
    }

    //回收资源
    public void clear() {
        MyMediaPlayerUtil.getInstance().clearPlayer();
        lastImageView = null;
        mAnim = null;
    }


    public interface mediaCompletion {
        void Completion();

        void onError();
    }
}
