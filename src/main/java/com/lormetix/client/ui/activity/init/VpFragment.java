/*
 * Fills a screen inside InitActivity whose picture and checked radio button depend on the type
 * argument. Tapping mExit on any screen, or mText when type is 3, opens a language popup. Picking
 * either option applies that language, rebuilds the API clients and stores isFirst in the shared
 * "data" preferences. Unless version info was fetched successfully, it then opens MainActivity,
 * passing either the deep-link id and question type code or the launch extras. ButterKnife binds
 * the views in onCreateView and releases them in onDestroyView.
 */
package com.lormetix.client.ui.activity.init;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.example.zhouwei.library.CustomPopWindow;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.main.MainActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.ChangeLanguageHelper;

/**
 * Instances come from newInstance, which puts type and the version flag into the arguments that
 * initData reads back.
 */
@SuppressLint("ValidFragment")
public class VpFragment extends BaseMvcFragment {
    /**
     * A value of 1, 2 or 3 selects the screen content; any other value, including the default 0
     * when the argument is absent, leaves the picture and radio buttons as the layout has them.
     */
    private int type;
    /**
     * A new popup is built on every onFirstHidden call, and the language listeners reach the
     * current popup through this field.
     */
    private CustomPopWindow popWindow;
    /**
     * When true, tryLazyLoad only saves the isFirst flag and does not open MainActivity.
     */
    private boolean isVersionInfoSuccess;

    @BindView(R.id.mText)
    TextView mText;
    @BindView(R.id.mExit)
    TextView mExit;
    /**
     * 在InitActivity里获取到的sp实例
     */
    private SharedPreferences prefs;
    @BindView(R.id.mRb1)
    RadioButton mRb1;
    @BindView(R.id.mRb2)
    RadioButton mRb2;
    @BindView(R.id.mRb3)
    RadioButton mRb3;
    @BindView(R.id.vp_fg_img)
    ImageView vpFgImg;

    /**
     * 创建实例并传递参数
     */
    public static VpFragment newInstance(int flag, boolean isVersionInfoSuccess) {
        // The keys "type" and "isGetVersionInfoSuccess" must match the ones initData reads.
        Bundle args = new Bundle();
        args.putInt("type", flag);
        args.putBoolean("isGetVersionInfoSuccess", isVersionInfoSuccess);
        VpFragment fragment = new VpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vp_fragmentlayout;
    }

    /**
     * Set in initData by casting getActivity(), so the fragment must be hosted by InitActivity or
     * that cast throws ClassCastException.
     */
    private InitActivity initActivity;

    @Override
    protected void initData(View view) {
        initActivity = (InitActivity) getActivity();
        // getArguments() is used without a null check, which holds when the fragment was created
        // through newInstance.
        type = getArguments().getInt("type", 0);
        isVersionInfoSuccess = getArguments().getBoolean("isGetVersionInfoSuccess");
        //Activity里获取sp实例
        prefs = initActivity.getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        // mExit opens the same language popup as the type 3 text, but on every screen.
        mExit.setOnClickListener(v -> onExitClicked(v));
        if (type == 3) {
            mText.setVisibility(View.VISIBLE);
            mRb3.setChecked(true);
            //第三页添加点击事件，弹出语言选择
            vpFgImg.setImageResource(R.drawable.pic_yindaoye_3);
            mText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFirstHidden();
                }
            });
        } else if (type == 1) {
            vpFgImg.setImageResource(R.drawable.pic_yindaoye_1);
            mRb1.setChecked(true);
        } else if (type == 2) {
            vpFgImg.setImageResource(R.drawable.pic_yindaoye_2);
            mRb2.setChecked(true);
        }
    }

    private void onExitClicked(View view) {
        onFirstHidden();
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView clears the view fields; the binding allows only one
        // unbind, so a second call would throw.
        unbinder.unbind();
    }

    /**
     * 显示语言选择弹窗
     */
    private void onFirstHidden() {
        //获取pop布局实例
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.pop_home_selectlanguage, null);
        // The popup layout is inflated with no parent, so the two language labels are looked up in
        // it rather than in the fragment's view.
        TextView tv_english = inflate.findViewById(R.id.tv_english);
        TextView tv_chinese = inflate.findViewById(R.id.tv_chinese);
        popWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .a(inflate)
                .a(true)
                .a(0.7f)
                .b(false)
                .a()
                .a(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Both options run the same steps in the same order, differing only in the value passed to
        // changeLanguage: language change, API client rebuild, then tryLazyLoad.
        tv_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.a();
                ChangeLanguageHelper.changeLanguage(getContext(), 2);
                BaseApplication.getInstance().initApiClients();
                tryLazyLoad();
            }
        });
        tv_chinese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.a();
                ChangeLanguageHelper.changeLanguage(getContext(), 1);
                BaseApplication.getInstance().initApiClients();
                tryLazyLoad();
            }
        });
    }

    private void tryLazyLoad() {
        // Posted with zero delay, so the body runs on a later pass of the handler's message loop,
        // after the click handler has returned.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 保存 isFirst 标记
                prefs.edit().putBoolean("isFirst", true).commit();
                if (!isVersionInfoSuccess) {
                    Intent intent = initActivity.getIntent();
                    // An ACTION_VIEW launch carries its parameters in the data URI; any other
                    // launch forwards the launching intent's extras unchanged.
                    if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                        Uri uri = intent.getData();
                        //使用getQueryParameter获取键值对参数
                        if (uri != null) {
                            // getQueryParameter returns null for a missing key, so an absent id or
                            // questionsTypeCode is put into the bundle as null.
                            String id = uri.getQueryParameter("id");
                            String pager_code = uri.getQueryParameter("questionsTypeCode");
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            bundle.putString("questionsTypeCode", pager_code);
                            initActivity.openActivity(MainActivity.class, bundle);
                        } else {
                            initActivity.openActivity(MainActivity.class);
                        }

                    } else {
                        Bundle bundle = intent.getExtras();
                        if (bundle != null) {
                            initActivity.openActivity(MainActivity.class, bundle);
                        } else {
                            initActivity.openActivity(MainActivity.class);
                        }
                    }
                }
            }
        }, 0);
    }
}
