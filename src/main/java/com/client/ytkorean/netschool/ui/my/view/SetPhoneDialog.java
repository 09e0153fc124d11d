/*
 * Bottom dialog for changing the phone number: the user picks a calling code from a collapsible
 * list, enters a number, requests a verification code and submits. The selected code lives in
 * countryCode, starts at 86 and is rewritten by list taps. Both listener callbacks receive it as
 * "00" followed by that number. Views exist only after onCreate, so showAreas and getCodeButton
 * depend on the dialog having been shown first.
 */
package com.client.ytkorean.netschool.ui.my.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.NumAreaBean;
import com.client.ytkorean.netschool.ui.my.adapter.SetPhoneNumAreaAdapter;

import java.util.ArrayList;
import java.util.List;

public class SetPhoneDialog extends Dialog implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener {

    private Context context;

    private TextView areaText;
    private TextView codeButton;
    private EditText phoneEdit;
    private EditText codeEdit;

    private RecyclerView areaList;
    private SetPhoneNumAreaAdapter areaAdapter;

    /**
     * The numeric calling code currently chosen, which stays at 86 until a list item sets it from
     * the bean's phonecode.
     */
    private int countryCode = 86;

    public interface OnSetPhoneDialogClickListener {
        void onSubmit(String phone, String code, String area);

        void onGetCode(String phone, String area);
    }

    private OnSetPhoneDialogClickListener listener;

    public SetPhoneDialog(@NonNull Context context) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
    }

    public void setListener(OnSetPhoneDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_set_phone);

        initViews();

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundResource(R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void initViews() {
        areaText = findViewById(R.id.tv_num_area);
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_code);
        codeButton = findViewById(R.id.bt_get_code);

        areaList = findViewById(R.id.rv_num_area);

        initAreaList();

        areaText.setOnClickListener(this);
        codeButton.setOnClickListener(this);

        findViewById(R.id.iv_down).setOnClickListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
        findViewById(R.id.bt_ok).setOnClickListener(this);
        findViewById(R.id.bt_close).setOnClickListener(this);
    }

    /**
     * Starts with an empty list; rows arrive later through showAreas, and this dialog receives
     * their taps.
     */
    private void initAreaList() {
        areaList.setLayoutManager(new LinearLayoutManager(getContext()));
        areaAdapter = new SetPhoneNumAreaAdapter(new ArrayList<>());
        areaAdapter.setOnItemClickListener(this);
        areaList.setAdapter(areaAdapter);
    }

    /**
     * Ignored when list is null or before onCreate has created the adapter, so areas loaded before
     * the first show are dropped.
     */
    public void showAreas(List<NumAreaBean.DataBean> list) {
        if (list != null && areaAdapter != null) {
            areaAdapter.b(list);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_close || view.getId() == R.id.bt_cancel) {
            dismiss();
        } else if (view.getId() == R.id.bt_get_code) {
            String phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToastLong(context, R.string.user_info_set_phone_hint);
                return;
            }
            if (listener != null) {
                // Area code is passed with the international "00" prefix
                listener.onGetCode(phone, "00" + countryCode);
            }
        } else if (view.getId() == R.id.tv_num_area || view.getId() == R.id.iv_down) {
            // The area label and the arrow both toggle the list between visible and gone.
            if (areaList.getVisibility() == View.VISIBLE) {
                areaList.setVisibility(View.GONE);
            } else {
                areaList.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.bt_ok) {
            // The phone is checked before the code, so with both empty only the phone hint
            // appears, and nothing is sent until both are filled.
            String phone = phoneEdit.getText().toString().trim();
            String code = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToastLong(context, R.string.user_info_set_phone_hint);
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToastLong(context, R.string.user_info_set_phone_hint_2);
                return;
            }
            if (listener != null) {
                listener.onSubmit(phone, code, "00" + countryCode);
            }
        }
    }

    /**
     * Exposes the get-code button to the caller; it is null until onCreate has bound it.
     */
    public TextView getCodeButton() {
        return codeButton;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped row from the adapter's data. A null entry returns early and leaves the
        // previous code in place.
        NumAreaBean.DataBean bean = (NumAreaBean.DataBean) adapter.getData().get(position);
        if (bean == null) {
            return;
        }
        // Choosing phonecode 82, for example, shows "+82", collapses the list, and makes later
        // requests send "0082".
        countryCode = bean.getPhonecode();
        areaText.setText("+" + countryCode);
        areaList.setVisibility(View.GONE);
    }
}
