/*
 * Tests the student's orders: reaching the orders entry from the main screen, finding a paid order
 * in the all-orders list, its detail screen, loading a second page of orders, and an order paid in
 * instalments. Each test signs in with a course token, and the orders come from the server store's
 * "orders" list. Every test fixes the screen at w360dp by h760dp, so the drag distances and the
 * checks on what is on screen hold for that size. The list sits in an OrderAllFragment whose view
 * may not exist at first, so tests look it up again on each pass of a wait.
 */
package com.client.ytkorean.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.order.MyOrderActivity;
import com.client.ytkorean.netschool.ui.order.fragment.OrderAllFragment;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lormetix.client.Finger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

/** Job 7: my orders from the my-courses page, a paid order's detail. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    private StubServer server;

    @Before
    public void signIn() throws Exception {
        server = NetSchool.server();
        NetSchool.signIn(server, NetSchool.STUDENT, true);
    }

    @After
    public void close() {
        NetSchool.tearDown();
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void myOrdersListAndAPaidOrdersDetail() {
        // Marked as seen so the guide does not cover the screen and take the taps below.
        DataPreferences.getInstance().setOpenGuideTwo(true); // the my-courses guide, over the screen, seen
        NetSchoolMainActivity school = NetSchool.open(NetSchoolMainActivity.class, new Intent()).get();
        // One course row shows that the main screen's data has arrived.
        NetSchool.waitFor("my courses", () -> ((RecyclerView) school.findViewById(R.id.rv_my_class)).getAdapter().getItemCount() == 1);
        // Waits until every pull to refresh on the opened screens has ended and closed.
        NetSchool.settleAll();
        View myOrders = school.findViewById(R.id.rl_order);
        // Up to three drags of -600 down the page, stopping as soon as Finger.reaches reports the
        // entry; after three, the tap is tried all the same.
        for (int i = 0; i < 3 && !Finger.reaches(myOrders); i++) {
            Finger.drag(school, school.findViewById(R.id.sv_root), -600); // down the page
            // One second of looper time, with some real time, after each drag before checking
            // again.
            NetSchool.pass(1000);
        }
        Finger.tap(school, myOrders);
        Intent opened = shadowOf(school).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), opened.getComponent().getClassName());

        MyOrderActivity orders = NetSchool.open(MyOrderActivity.class, opened).get();
        // A one-element array, because the lambda can only capture effectively final locals; the
        // lambda stores the list it finds here.
        RecyclerView[] list = new RecyclerView[1];
        NetSchool.waitFor("all my orders", () -> {
            OrderAllFragment all = NetSchool.fragment(orders.getSupportFragmentManager(), OrderAllFragment.class);
            // Before the fragment or its view exists this stays null and the wait goes on.
            list[0] = all == null || all.getView() == null ? null : all.getView().findViewById(R.id.mRecycleView);
            // At least two rows, as the loop below looks at positions 0 and 1.
            return list[0] != null && list[0].getAdapter().getItemCount() >= 2;
        });
        RecyclerView rows = list[0];
        int paid = -1;
        // The paid order is found by its number among each row's texts, so its position in the
        // list need not be fixed.
        for (int i = 0; i < 2; i++) {
            // Scrolled to first, because findViewHolderForAdapterPosition returns null for a row
            // that has not been laid out.
            rows.scrollToPosition(i);
            NetSchool.pass(100);
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (NetSchool.texts(row).contains("订单编号：NS2023120100002")) {
                paid = i;
                assertEquals("Speaking sprint", ((TextView) row.findViewById(R.id.mOrderTitle)).getText().toString());
            }
        }
        // paid is still -1 when neither row held that number.
        assertTrue("the paid order is listed", paid >= 0);
        rows.scrollToPosition(paid);
        NetSchool.pass(1000);
        Finger.tap(orders, rows.findViewHolderForAdapterPosition(paid).itemView.findViewById(R.id.item_all));
        // The detail's start is recorded on the application's shadow, not the orders screen's.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), detail.getComponent().getClassName());

        OrderInfoActivity info = NetSchool.open(OrderInfoActivity.class, detail).get();
        TextView status = info.findViewById(R.id.mOrderStatus);
        TextView title = info.findViewById(R.id.mOrderTitle);
        NetSchool.waitFor("the order", () -> "Speaking sprint".equals(title.getText().toString()));
        assertEquals(info.getString(R.string.my_order_pay_success), status.getText().toString());
        // The detail screen asked the server for the order by the number seen in the list.
        assertEquals("NS2023120100002", server.last("/api/order/info").params.get("orderNo"));
        Finger.tap(info, info.findViewById(R.id.iv_left)); // back to the list
        // The back arrow finishes the detail screen.
        assertTrue(info.isFinishing());
    }

    /** With more orders than a page holds, the next page comes in under the first at the list's end. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void theNextPageOfOrdersComesInUnderTheFirst() {
        // Adds 29 deep copies of the second order, i from 3 to 31, each with its own number: i = 3
        // gives NS20231201 followed by 00003.
        JsonArray orders = server.store().list("netschool", "orders");
        for (int i = 3; i <= 31; i++) {
            // deepCopy keeps the new orderNo off the order it is copied from.
            JsonObject order = orders.get(1).getAsJsonObject().deepCopy();
            order.addProperty("orderNo", String.format("NS20231201%05d", i));
            orders.add(order);
        }
        MyOrderActivity screen = NetSchool.open(MyOrderActivity.class, new Intent()).get();
        RecyclerView[] list = new RecyclerView[1];
        NetSchool.waitFor("the first page", () -> {
            OrderAllFragment all = NetSchool.fragment(screen.getSupportFragmentManager(), OrderAllFragment.class);
            list[0] = all == null || all.getView() == null ? null : all.getView().findViewById(R.id.mRecycleView);
            // More than 30 items means the first page has been shown.
            return list[0] != null && list[0].getAdapter().getItemCount() > 30;
        });
        // Scrolling to position 30, the end of the list, triggers loading; the wait holds once a
        // request with pageNum 2 arrives.
        list[0].scrollToPosition(30);
        NetSchool.waitFor("the second page", () -> server.received().stream()
                .anyMatch(call -> "2".equals(call.params.get("pageNum"))));
        // Time for the second page's reply to reach the adapter.
        NetSchool.pass(500);
        // getData counts the orders alone; 31 means the second page's orders were added to the
        // first page's.
        assertEquals(31, ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData().size());
    }

    /** An order paid in two instalments shows both under its price; the one still open is chosen to pay. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void anOrderInInstalmentsShowsThemAndTheOpenOneIsChosen() {
        // Opens the detail directly with the order number as the extra, skipping the list.
        Intent intent = new Intent().putExtra(OrderInfoActivity.EXTRA_ORDER_ID, "NS2024010100001");
        OrderInfoActivity info = NetSchool.open(OrderInfoActivity.class, intent).get();
        RecyclerView stages = info.findViewById(R.id.mStagingInfo);
        // Three rows: the price and the two instalments.
        NetSchool.waitFor("the instalments", () -> stages.getAdapter() != null && stages.getAdapter().getItemCount() == 3);
        NetSchool.settleAll();
        // Drags the page up by 700 so that the instalment rows come into view.
        Finger.drag(info, info.findViewById(R.id.mCover), -700);
        NetSchool.pass(1000); // the page's fling comes to rest
        for (int row = 0; row < 3; row++) {
            assertTrue("the price and both instalments show", Finger.reaches(stages.getChildAt(row)));
        }
        // The third row is tapped; the price then reads 500.00.
        Finger.tap(info, stages.getChildAt(2).findViewById(R.id.item_all));
        assertEquals("￥500.00", ((TextView) info.findViewById(R.id.mPrice)).getText().toString());
    }
}
