/*
 * Three separate widget tests, each on a bare Robolectric activity, with the main looper driven by
 * hand. TopSmoothScroller should stop with its target row flush at the top. CustomViewPager1
 * should take on its page's height. ZiRuLayout, wired through ZiRuLifecycleObserverAdapter, should
 * be a sensor listener only while its screen is resumed. No test shares any state with another.
 */
package com.lormetix.client.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

import com.velridex.client.widgets.banner3d.ZiRuLayout;
import com.velridex.client.widgets.banner3d.ZiRuLifecycleObserverAdapter;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void theTopScrollerStopsWithItsTargetRowAtTheTop() {
        // setup() creates, starts and resumes a plain Activity, so the list gets a real window to
        // lay out in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager rows = new LinearLayoutManager(activity);
        list.setLayoutManager(rows);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Each row is 100 px high. Row 20 therefore starts 2000 px down, and rows 20 to 49
                // take 3000 px, enough to bring row 20 to the very top.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                // ViewHolder is abstract, so an empty anonymous subclass is needed.
                return new RecyclerView.ViewHolder(row) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Fifty rows make the list far taller than the screen.
                return 50;
            }
        });
        activity.setContentView(list);
        // Runs the first layout so that rows exist before the scroll starts.
        shadowOf(Looper.getMainLooper()).idle();

        TopSmoothScroller scroller = new TopSmoothScroller(activity);
        // The target is set before startSmoothScroll, which reads it when the scroll starts.
        scroller.setTargetPosition(20);
        rows.startSmoothScroll(scroller);
        // Five seconds of looper time lets the scroll run all its steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Row 20 is the first row in full view, not just partly shown.
        assertEquals(20, rows.findFirstCompletelyVisibleItemPosition());
        // Its top sits exactly at 0, with no gap above it.
        assertEquals(0, rows.findViewByPosition(20).getTop());
    }

    @Test
    public void thePagerTakesTheHeightOfItsPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomViewPager1 pager = new CustomViewPager1(activity, null);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                // The pages are plain views, so 150 px, their minimum height, is all they report.
                page.setMinimumHeight(150);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        activity.setContentView(pager);
        // The first pass adds the pages. The second measure and layout run with the pages in
        // place, and the height is read from that pass.
        shadowOf(Looper.getMainLooper()).idle();
        pager.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();

        // The pager's height equals the page's 150 px.
        assertEquals(150, pager.getHeight());
    }

    @Test
    public void theTiltLayoutListensToTiltWhileItsScreenIsResumed() {
        // Only created, so the observer is attached before the start and resume events arrive.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).create();
        SensorManager sensors = (SensorManager) screen.get().getSystemService(Context.SENSOR_SERVICE);
        // Gives the shadow sensor manager an accelerometer, since Robolectric's sensor manager has
        // none by default.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ZiRuLayout layout = new ZiRuLayout(screen.get(), Robolectric.buildAttributeSet().build());
        // The adapter turns the screen's lifecycle events into sensor registration for the layout.
        screen.get().getLifecycle().addObserver(new ZiRuLifecycleObserverAdapter(screen.get(), layout));

        // Resume should register the layout as a listener.
        screen.start().resume();
        assertTrue(shadowOf(sensors).hasListener(layout));
        // Pause should take the layout off again.
        screen.pause();
        assertFalse(shadowOf(sensors).hasListener(layout));
    }
}
