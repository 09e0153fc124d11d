/*
 * Stand-in for the WheelOptions of Android-PickerView 4.1.9 (not served), in the five-wheel form
 * the vendored OptionsPickerView2 calls by its one-letter names: it fills the WheelView children
 * of a layout with option lists, either linked (each wheel lists the children of the item chosen
 * on the wheel before it) or as independent lists, and reads back the chosen indexes. Wheels
 * without items are hidden.
 */
package com.bigkoo.pickerview.view;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class WheelOptions2<T> {

    private static final int MAX_WHEELS = 5;

    private final WheelView[] wheels;
    /** Linked wheels keep their index when an earlier wheel moves, instead of restarting at 0. */
    private final boolean restoreItem;
    private boolean linkage = true;
    private boolean linked;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private OnOptionsSelectChangeListener changeListener;

    public WheelOptions2(LinearLayout view, boolean restoreItem) {
        this.restoreItem = restoreItem;
        List<WheelView> found = new ArrayList<>();
        collectWheels(view, found);
        wheels = found.toArray(new WheelView[0]);
    }

    private static void collectWheels(ViewGroup group, List<WheelView> found) {
        for (int i = 0; i < group.getChildCount() && found.size() < MAX_WHEELS; i++) {
            View child = group.getChildAt(i);
            if (child instanceof WheelView) {
                found.add((WheelView) child);
            } else if (child instanceof ViewGroup) {
                collectWheels((ViewGroup) child, found);
            }
        }
    }

    private WheelView wheel(int index) {
        return index < wheels.length ? wheels[index] : null;
    }

    public void a(OnOptionsSelectChangeListener listener) {
        changeListener = listener;
    }

    /** Whether later wheels follow the earlier ones (set before the lists). */
    public void b(boolean linkage) {
        this.linkage = linkage;
    }

    /** Linked lists: options2 per first-wheel item, options3 per first- and second-wheel item. */
    public void a(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        linked = linkage;
        items1 = options1;
        items2 = options2;
        items3 = options3;
        setItems(0, options1);
        setItems(1, options2 == null || options2.isEmpty() ? null : options2.get(0));
        setItems(2, options3 == null || options3.isEmpty() || options3.get(0).isEmpty() ? null : options3.get(0).get(0));
        for (int i = 3; i < wheels.length; i++) {
            setItems(i, null);
        }
        for (int i = 0; i < wheels.length; i++) {
            final int wheelIndex = i;
            wheels[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    if (linked && wheelIndex < 2) {
                        relink(wheelIndex);
                    }
                    notifyChange();
                }
            });
        }
    }

    /** Independent lists, one per wheel; a null list hides its wheel. */
    public void a(List<T> options1, List<T> options2, List<T> options3, List<T> options4, List<T> options5,
                  boolean isInternationalReverse) {
        // The wheels sit in a horizontal LinearLayout, which already mirrors them for
        // right-to-left languages, so the order needs no change here.
        linked = false;
        List<List<T>> lists = new ArrayList<>();
        lists.add(options1);
        lists.add(options2);
        lists.add(options3);
        lists.add(options4);
        lists.add(options5);
        for (int i = 0; i < wheels.length; i++) {
            setItems(i, lists.get(i));
            wheels[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    notifyChange();
                }
            });
        }
    }

    private void setItems(int wheelIndex, List<?> items) {
        WheelView wheel = wheel(wheelIndex);
        if (wheel == null) {
            return;
        }
        if (items == null) {
            wheel.setVisibility(View.GONE);
            wheel.setAdapter(new ArrayWheelAdapter<>(new ArrayList<>()));
        } else {
            wheel.setVisibility(View.VISIBLE);
            wheel.setAdapter(new ArrayWheelAdapter<>(items));
        }
    }

    /** After wheel `from` moved, refills the linked wheel after it (and so on down). */
    private void relink(int from) {
        int first = wheels[0].getCurrentItem();
        if (from == 0 && items2 != null && first < items2.size() && wheel(1) != null) {
            int keep = restoreItem ? wheels[1].getCurrentItem() : 0;
            List<T> second = items2.get(first);
            wheels[1].setAdapter(new ArrayWheelAdapter<>(second));
            wheels[1].setCurrentItem(Math.min(keep, Math.max(0, second.size() - 1)));
        }
        if (items3 != null && first < items3.size() && wheel(2) != null) {
            int secondIndex = wheels[1].getCurrentItem();
            List<List<T>> thirdLists = items3.get(first);
            if (secondIndex < thirdLists.size()) {
                int keep = restoreItem ? wheels[2].getCurrentItem() : 0;
                List<T> third = thirdLists.get(secondIndex);
                wheels[2].setAdapter(new ArrayWheelAdapter<>(third));
                wheels[2].setCurrentItem(Math.min(keep, Math.max(0, third.size() - 1)));
            }
        }
    }

    private void notifyChange() {
        if (changeListener != null) {
            int[] current = a();
            changeListener.a(current[0], current[1], current[2]);
        }
    }

    /** Moves the wheels to the given indexes; linked wheels are refilled on the way. */
    public void b(int option1, int option2, int option3, int option4, int option5) {
        int[] options = {option1, option2, option3, option4, option5};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setCurrentItem(options[i]);
            if (linked && i < 2 && i + 1 < wheels.length) {
                // Refill the next wheel for this index, then place it.
                int keep = options[i + 1];
                relink(i);
                wheels[i + 1].setCurrentItem(keep);
            }
        }
    }

    /** The index of each of the five wheels; 0 for a wheel that is not there. */
    public int[] a() {
        int[] current = new int[MAX_WHEELS];
        for (int i = 0; i < wheels.length; i++) {
            current[i] = wheels[i].getCurrentItem();
        }
        return current;
    }

    /** Wheel text size in sp. */
    public void a(int textSize) {
        for (WheelView wheel : wheels) {
            wheel.setTextSize(textSize);
        }
    }

    public void a(String label1, String label2, String label3, String label4, String label5) {
        String[] labels = {label1, label2, label3, label4, label5};
        for (int i = 0; i < wheels.length; i++) {
            if (labels[i] != null) {
                wheels[i].setLabel(labels[i]);
            }
        }
    }

    public void a(int xOffset1, int xOffset2, int xOffset3, int xOffset4, int xOffset5) {
        int[] offsets = {xOffset1, xOffset2, xOffset3, xOffset4, xOffset5};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setTextXOffset(offsets[i]);
        }
    }

    public void a(boolean cyclic1, boolean cyclic2, boolean cyclic3, boolean cyclic4, boolean cyclic5) {
        boolean[] cyclic = {cyclic1, cyclic2, cyclic3, cyclic4, cyclic5};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setCyclic(cyclic[i]);
        }
    }

    public void a(Typeface typeface) {
        for (WheelView wheel : wheels) {
            wheel.setTypeface(typeface);
        }
    }

    /** Colour of the lines around the centre item. */
    public void b(int dividerColor) {
        for (WheelView wheel : wheels) {
            wheel.setDividerColor(dividerColor);
        }
    }

    public void a(WheelView.DividerType dividerType) {
        for (WheelView wheel : wheels) {
            wheel.setDividerType(dividerType);
        }
    }

    public void a(float lineSpacingMultiplier) {
        for (WheelView wheel : wheels) {
            wheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        }
    }

    /** Text colour away from the centre line. */
    public void d(int textColorOut) {
        for (WheelView wheel : wheels) {
            wheel.setTextColorOut(textColorOut);
        }
    }

    /** Text colour at the centre line. */
    public void c(int textColorCenter) {
        for (WheelView wheel : wheels) {
            wheel.setTextColorCenter(textColorCenter);
        }
    }

    /** true: each label is drawn once beside the centre item. */
    public void a(boolean centerLabel) {
        for (WheelView wheel : wheels) {
            wheel.isCenterLabel(centerLabel);
        }
    }
}
