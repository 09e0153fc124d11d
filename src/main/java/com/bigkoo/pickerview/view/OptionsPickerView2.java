/*
 * Picker with up to five wheels managed by a WheelOptions2 and configured entirely from a
 * PickerOptions. initViews inflates the layout, then either styles the default top bar from the
 * builder's values or hands the inflated view to a custom callback. After that it passes the
 * remaining settings to the wheel helper. setSelectOptions records indices on the options and
 * pushes all five, and the data setters reapply them after loading lists.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * Options滚轮选择器
 */
public class OptionsPickerView2<T> extends BasePickerView implements View.OnClickListener {

    /**
     * 滚轮布局
     */
    private WheelOptions2 wheelOptions;

    /**
     * 构造函数
     *
     * @param pickerOptions 配置类
     */
    public OptionsPickerView2(PickerOptions pickerOptions) {
        super(pickerOptions.Y);
        // The options are stored before initViews, which reads every setting from them.
        b = pickerOptions;

        initViews(pickerOptions.Y);
    }

    /**
     * 初始化 view
     */
    private void initViews(Context context) {
        h();
        a();
        b();
        c();
        Button btnSubmit, btnCancel;
        TextView tvTitle;
        RelativeLayout rv_top_bar;
        // Without the custom callback, the layout must contain tvTitle, rv_topbar, btnSubmit and
        // btnCancel, since none of them is null-checked.
        if (b.f == null) {
            LayoutInflater.from(context).inflate(b.V, a);
            tvTitle = (TextView) b(R.id.tvTitle);
            rv_top_bar = (RelativeLayout) b(R.id.rv_topbar);
            btnSubmit = (Button) b(R.id.btnSubmit);
            btnCancel = (Button) b(R.id.btnCancel);
            // onClick compares these tags to tell the two buttons apart.
            btnSubmit.setTag("submit");
            btnCancel.setTag("cancel");
            btnSubmit.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            btnSubmit.setText(TextUtils.isEmpty(b.Z) ? context.getResources().getString(R.string.pickerview_submit) : b.Z);
            btnCancel.setText(TextUtils.isEmpty(b.aa) ? context.getResources().getString(R.string.pickerview_cancel) : b.aa);
            tvTitle.setText(TextUtils.isEmpty(b.ab) ? "" : b.ab);
            btnSubmit.setTextColor(b.ac);
            btnCancel.setTextColor(b.ad);
            tvTitle.setTextColor(b.ae);
            rv_top_bar.setBackgroundColor(b.ag);
            btnSubmit.setTextSize(b.ah);
            btnCancel.setTextSize(b.ah);
            tvTitle.setTextSize(b.ai);
        } else {
            // In this branch this class gives no button a tag or click handler; the inflated view
            // goes to the callback instead.
            b.f.a(LayoutInflater.from(context).inflate(b.V, a));
        }
        // ----滚轮布局
        LinearLayout optionspicker = (LinearLayout) b(R.id.optionspicker);

        // Both branches need an optionspicker LinearLayout, because the wheel helper is built on
        // it.
        optionspicker.setBackgroundColor(b.af);
        wheelOptions = new WheelOptions2<>(optionspicker, b.A);

        if (b.e != null) {
            wheelOptions.a(b.e);
        }

        wheelOptions.a(b.aj);
        wheelOptions.a(b.g, b.h, b.i, b.j, b.k);
        wheelOptions.a(b.q, b.r, b.s, b.t, b.u);
        wheelOptions.a(b.v, b.w, b.x, b.y, b.z);
        wheelOptions.a(b.as);
        b(b.aq);
        wheelOptions.b(b.am);
        wheelOptions.a(b.at);
        wheelOptions.a(b.ao);
        wheelOptions.d(b.ak);
        wheelOptions.c(b.al);
        wheelOptions.a(b.ar);
    }

    /**
     * Only the first index changes; the other four keep their stored values and are pushed again.
     */
    public void setSelectOptions(int option1) {
        b.l = option1;
        updateWheels();
    }

    public void setSelectOptions(int option1, int option2) {
        b.l = option1;
        b.m = option2;
        updateWheels();
    }

    public void setSelectOptions(int option1, int option2, int option3, int option4, int option5) {
        b.l = option1;
        b.m = option2;
        b.n = option3;
        b.o = option4;
        b.p = option5;
        updateWheels();
    }

    /**
     * Always sends all five stored indices, so a partial setter re-applies earlier choices for the
     * remaining wheels.
     */
    private void updateWheels() {
        if (wheelOptions != null) {
            wheelOptions.b(b.l, b.m, b.n, b.o, b.p);
        }
    }

    /**
     * A single unlinked list; the second and third levels are passed as null.
     */
    public void setPicker(List<T> optionsItems) {
        setLinkedPicker(optionsItems, null, null);
    }

    public void setLinkedPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        wheelOptions.a(options1Items, options2Items, options3Items);
        // Stored indices are pushed again after the data loads, so they apply to the new lists.
        updateWheels();
    }

    /**
     * Loads five independent lists, one per wheel, then reapplies the stored indices.
     */
    public void setFullLinkedPicker(List<T> options1Items,
                                    List<T> options2Items,
                                    List<T> options3Items,
                                    List<T> options4Items,
                                    List<T> options5Items,
                                    boolean isInternationalReverse) {
        wheelOptions.b(false);
        wheelOptions.a(options1Items, options2Items, options3Items, options4Items, options5Items, isInternationalReverse);
        updateWheels();
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        // A tag other than these two strings only closes the picker.
        if (tag.equals("submit")) {
            submit();
        } else if (tag.equals("cancel")) {
            if (b.c != null) {
                b.c.onClick(v);
            }
        }
        f();
    }

    public void submit() {
        // Nothing is read when no listener is set; otherwise the helper's array must hold five
        // indices.
        if (b.a != null) {
            int[] optionsCurrentItems = wheelOptions.a();
            b.a.a(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2],
                    optionsCurrentItems[3], optionsCurrentItems[4], d);
        }
    }

    @Override
    public boolean j() {
        return b.ap;
    }

    // The short names its callers use for the methods above.
    public void a(List<T> optionsItems) {
        setPicker(optionsItems);
    }

    public void c(int option1) {
        setSelectOptions(option1);
    }

    public void a(int option1, int option2) {
        setSelectOptions(option1, option2);
    }

    public void a(int option1, int option2, int option3, int option4, int option5) {
        setSelectOptions(option1, option2, option3, option4, option5);
    }

    public void a(List<T> options1Items, List<T> options2Items, List<T> options3Items, List<T> options4Items,
                  List<T> options5Items, boolean isInternationalReverse) {
        setFullLinkedPicker(options1Items, options2Items, options3Items, options4Items, options5Items, isInternationalReverse);
    }
}
