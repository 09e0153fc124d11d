/*
 * Picker whose wheels are every child of wheel_container in the inflated layout, each cast to
 * WheelView. The constructor inflates the layout from the options, wires the optional submit and
 * cancel buttons and turns off cycling on each wheel. setAdapters fills the wheels and
 * setCurrentItems moves them. On submit, each wheel's current index goes to the listener in child
 * order.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.LayoutRes;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.CommonPickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class CommonOptionsPickerView<T> extends BasePickerView implements View.OnClickListener {
    private OnOptionsSelectListener selectListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(List<Integer> options);
    }

    public CommonOptionsPickerView(CommonPickerOptions pickerOptions, @LayoutRes int layoutId) {
        super(pickerOptions.Y);
        // The options are stored before initViews, which inflates the layout id they hold.
        b = pickerOptions;

        a(layoutId);
        initViews(pickerOptions.Y);
    }

    /**
     * 初始化 view
     */
    private void initViews(Context context) {
        a();
        b();
        c();
        LayoutInflater.from(context).inflate(b.V, a);
        b(true);

        Button btnSubmit = (Button) b(R.id.btnSubmit);
        Button btnCancel = (Button) b(R.id.btnCancel);
        // Either button may be missing from the layout; only buttons that are found get this view
        // as their click handler.
        if (btnSubmit != null) {
            btnSubmit.setOnClickListener(this);
        }
        if (btnCancel != null) {
            btnCancel.setOnClickListener(this);
        }

        final ViewGroup viewGroup = getWheelContainer();
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ((WheelView) viewGroup.getChildAt(i)).setCyclic(false);
        }
    }

    // fill data
    @SafeVarargs
    public final void setAdapters(List<T>... adapters) {
        final ViewGroup viewGroup = getWheelContainer();
        // With no lists the loop is skipped, so index adapters.length - 1 is never read as -1;
        // lists beyond the wheel count are ignored.
        int childCount = adapters.length == 0 ? 0 : viewGroup.getChildCount();

        for (int i = 0; i < childCount; i++) {

            WheelView wheelView = (WheelView)viewGroup.getChildAt(i);

            // Wheels past the last list take the last list.
            wheelView.setAdapter(new ArrayWheelAdapter<T>(adapters[Math.min(i, adapters.length - 1)]));
            // Re-applies the current index after the adapter swap. For example, three wheels and
            // two lists give wheel 2 the list at index min(2, 1) = 1.
            wheelView.setCurrentItem(wheelView.getCurrentItem());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btnSubmit) {
            // selectListener is called without a null check, so it must be set before submit is
            // clicked; f() runs for both buttons.
            selectListener.onOptionsSelect(getSelectedItems());
            f();
        }else if (id == R.id.btnCancel) {
            f();
        }
    }

    private List<Integer> getSelectedItems() {
        final List<Integer> result = new ArrayList<>();
        final ViewGroup viewGroup = getWheelContainer();
        int childCount = viewGroup.getChildCount();

        // Entry i is wheel i's current index.
        for (int i = 0; i < childCount; i++) {
            result.add(((WheelView)viewGroup.getChildAt(i)).getCurrentItem());
        }
        return result;
    }

    private ViewGroup getWheelContainer() {
        return (ViewGroup) a.findViewById(R.id.wheel_container);
    }

    public void setCurrentItems(Integer... items) {
        final ViewGroup viewGroup = getWheelContainer();
        int childCount = viewGroup.getChildCount();

        // items needs a non-null entry for each wheel; extra entries are ignored.
        for (int i = 0; i < childCount; i++) {
            WheelView wheelView = (WheelView)viewGroup.getChildAt(i);
            wheelView.setCurrentItem(items[i]);
        }
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    // The short names its callers use for the methods above.
    @SafeVarargs
    public final void a(List<T>... adapters) {
        setAdapters(adapters);
    }

    public void a(Integer... items) {
        setCurrentItems(items);
    }

    public void a(OnOptionsSelectListener selectListener) {
        setOnOptionsSelectListener(selectListener);
    }
}
