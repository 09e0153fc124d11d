package com.lormetix.client;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

/** A finger on the screen: touches go to the screen (an activity or a dialog) as the touch screen sends them, time passing. */
public final class Finger {

    private Finger() {
    }

    /** The view shows on the screen with a size: a finger can touch it. */
    public static boolean reaches(View view) {
        return view != null && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect());
    }

    /** Puts the finger on the part of the view that shows (its centre for a tap), moves it dy px down (up if negative) and lifts it. */
    public static void drag(Window.Callback screen, View view, int dy) {
        Rect shown = new Rect();
        if (!reaches(view) || !view.getGlobalVisibleRect(shown)) {
            throw new AssertionError("not on the screen: " + view);
        }
        float x = shown.exactCenterX();
        float y = dy > 0 ? shown.top + 1 : dy < 0 ? shown.bottom - 1 : shown.exactCenterY();
        long down = SystemClock.uptimeMillis();
        touch(screen, down, MotionEvent.ACTION_DOWN, x, y);
        if (dy == 0) {
            MainLooper.run(120); // held 140 ms in all: past a list's tap timeout, short of a drawer edge's peek (160 ms)
        }
        for (int i = 1; dy != 0 && i <= 10; i++) {
            touch(screen, down, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f);
        }
        touch(screen, down, MotionEvent.ACTION_UP, x, y + dy);
    }

    /** Puts the finger on the view and lifts it. */
    public static void tap(Window.Callback screen, View view) {
        drag(screen, view, 0);
    }

    private static void touch(Window.Callback screen, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        screen.dispatchTouchEvent(event);
        event.recycle();
        MainLooper.run(20);
    }
}
