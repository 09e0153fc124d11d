/*
 * Shows one course as a banner, reading a CourseData.DataBean from the "headData" argument.
 * initData loads the item's image, shows its practice count followed by a fixed suffix, and makes
 * a banner tap open the course web page with the item's jump URL and wechatId, the same bundle
 * keys the course list uses. The arguments must carry that serialized item, because initData reads
 * its fields straight away.
 */
package com.lormetix.client.ui.fragment.experience;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CourseData;
import com.lormetix.client.ui.activity.webview.ExpCourseWebActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.GlideUtil;

public class ExpHeadListFragment2 extends BaseMvcFragment {

    Unbinder unbinder;
    @BindView(R.id.iv_topbanner)
    ImageView ivTopbanner;
    @BindView(R.id.tv_people_count)
    TextView tvPeopleCount;
    @BindView(R.id.rl_people_count)
    LinearLayout rlPeopleCount;
    private CourseData.DataBean headData;

    @Override

    protected int getLayoutId() {
        return R.layout.fragment_midbanner;
    }

    @Override
    protected void initData(View v) {
        headData = (CourseData.DataBean) getArguments().getSerializable("headData");
        GlideUtil.loadUrl(headData.getImgUrl(), ivTopbanner);
        // getPracticeNumber() is joined to the suffix by string concatenation, so the number is
        // shown as it is.
        tvPeopleCount.setText(headData.getPracticeNumber() + "人学过");
        ivTopbanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The values are read from headData when the tap happens, not when the listener is
                // set.
                bundle.putString("path", headData.getJumpUrl());
                bundle.putString("wechatId", headData.getWechatId());
                navigateToWithBundle(ExpCourseWebActivity.class, bundle);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the view, so the fields are set before
        // initData runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after the base class has torn down the view.
        unbinder.unbind();
    }
}
