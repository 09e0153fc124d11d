package com.lormetix.client.plan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.PracticeTests;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** What the plan part's tests share: screens opened and closed again, pickers confirmed. */
final class PlanTests {

    private final List<ActivityController<?>> open = new ArrayList<>();

    /** Opens a screen as the app starts it (with this intent's extras). */
    <T extends Activity> T launch(Class<T> screen, Intent intent) {
        Intent start = intent == null ? new Intent(RuntimeEnvironment.getApplication(), screen)
                : new Intent(intent).setClass(RuntimeEnvironment.getApplication(), screen);
        ActivityController<T> controller = Robolectric.buildActivity(screen, start).setup();
        open.add(controller);
        return controller.get();
    }

    /** Opens the screen the app started last, which must be this one. */
    <T extends Activity> T launchNext(Class<T> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + (next == null ? "nothing" : next.getComponent().getClassName())
                    + ", not " + screen.getSimpleName());
        }
        return launch(screen, next);
    }

    /** Closes every screen the test opened. */
    void closeAll() {
        for (int i = open.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = open.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        open.clear();
    }

    /** The picker shown last over this screen: its wheels set to these rows, then confirmed. */
    static void pick(Activity screen, Integer... rows) {
        View submit = last(screen.getWindow().getDecorView(), R.id.btnSubmit);
        View picker = submit;
        while (picker.getId() != R.id.content_container && picker.getParent() instanceof View) {
            picker = (View) picker.getParent();
        }
        List<WheelView> wheels = new ArrayList<>();
        wheels(picker, wheels);
        for (int i = 0; i < rows.length; i++) {
            wheels.get(i).setCurrentItem(rows[i]);
        }
        submit.performClick();
        PracticeTests.settle();
    }

    private static void wheels(View view, List<WheelView> found) {
        if (view instanceof WheelView && view.getVisibility() == View.VISIBLE) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Taps the view and runs what the tap posted (toasts come through the screen's handler). */
    static void tap(View view) {
        view.performClick();
        PracticeTests.settle();
    }

    /** The last shown view with this id under the root (pickers are added on top). */
    static View last(View root, int id) {
        View found = null;
        if (root.getId() == id && root.isShown()) {
            found = root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View inner = last(((ViewGroup) root).getChildAt(i), id);
                if (inner != null) {
                    found = inner;
                }
            }
        }
        return found;
    }
}
