/*
 * Shows one of three comparison curves (energy, speed or F0) chosen by the type argument.
 * newInstance packs the JSON result, the type and a record id into the arguments. initData reads
 * them back and labels the curve. It then feeds the stand and simu series from the parsed
 * RSDetailList into CurveView, or falls back to a default background. The commit button opens
 * SoundWaveActivity with the same JSON and id, and the change button posts a message carrying the
 * current type to the parent RSSFragment, or to the RSSActivity host when there is no parent. View
 * fields are bound in onCreateView and released in onDestroyView.
 */
package com.lormetix.client.ui.activity.oral;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lormetix.client.R;
import com.lormetix.client.entity.oral.RSDetailList;
import com.lormetix.client.ui.activity.oral.clockfragment.RSSFragment;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.LogUtil;
import com.lormetix.client.widgets.CurveView;

import java.util.Collections;

/**
 * 波形
 */
public class SoundWaveFragment extends BaseMvcFragment {


    /**
     * Set in onCreateView and used once in onDestroyView to clear the bound views and their click
     * listeners.
     */
    Unbinder unbinder;
    @BindView(R.id.commit_iv)
    ImageView commitIv;
    @BindView(R.id.change_iv)
    ImageView changeIv;

    @BindView(R.id.vp_tag)
    TextView vpTag;
    @BindView(R.id.vp_cv)
    CurveView vpCv;
    @BindView(R.id.iv_y)
    ImageView ivY;


    /**
     * Empty until initData copies the argument; both initData and the commit click treat null or
     * empty as having no result.
     */
    private String jsonString = "";
    /**
     * Passed on unchanged to SoundWaveActivity; it is 0 when the argument is absent.
     */
    private int recordId = 0;
    private String logTag11 = "SoundWaveFragment";


    /**
     * Fragment arguments survive recreation by the system, so initData reads every value back from
     * this bundle rather than from fields set here.
     */
    public static SoundWaveFragment newInstance(String jsonString, int type,int id) {
        Bundle bundle = new Bundle();
        bundle.putString("jsonString", jsonString);
        bundle.putInt("type", type);
        bundle.putInt("id", id);
        SoundWaveFragment fragment = new SoundWaveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 0, 1 or 2 selects energy, speed or F0 in initData, and the same value is sent as both
     * message arguments on the change click; any other value leaves the tag text unset and draws
     * no curve.
     */
    private int waveType;


    @Override
    protected void initData(View view) {
        waveType = getArguments().getInt("type", 0);
        switch (waveType) {
            case 0:
                vpTag.setText("Energy");
                break;
            case 1:
                vpTag.setText("Speed");
                break;
            case 2:
                vpTag.setText("Tone");
                break;
        }
        jsonString = getArguments().getString("jsonString");
        recordId = getArguments().getInt("id", 0);

        LogUtil.printJson(logTag11,jsonString,"");
        // With no JSON nothing is parsed, and the curve view only gets the default wave image.
        if (jsonString == null || jsonString.equals("")) {
            vpCv.setBackgroundResource(R.drawable.default_wave20190126);
        } else {
            RSDetailList bean = GsonUtil.fromJson(getArguments().getString("jsonString"), RSDetailList.class);
            // A failed parse or a result without words returns early, leaving the view as inflated
            // and skipping the background change after the switch.
            if (bean == null || bean.getWords() == null) {
                return;
            }
            switch (waveType) {
                case 0:
                    //能量波形
                    if (bean.getWords().getEnergy() == null || bean.getWords().getEnergy().getList() == null || bean.getWords().getEnergy().getList().getStand() == null || bean.getWords().getEnergy().getList().getStand().size() <= 0 || bean.getWords().getEnergy().getList().getSimu() == null || bean.getWords().getEnergy().getList().getSimu().size() <= 0) {
                        // Both the stand and simu series must exist and be non-empty; a gap at any
                        // level of the chain shows the default image instead.
                        vpCv.setBackgroundResource(R.drawable.default_wave20190126);
                    } else {
                        // Energy and speed pass a fixed 1 as the third argument, whereas F0 passes
                        // a peak computed from its data.
                        vpCv.setData(bean.getWords().getEnergy().getList().getStand(), bean.getWords().getEnergy().getList().getSimu(), 1);
                        // postInvalidate queues a redraw so the new series are drawn; it may be
                        // called from any thread.
                        vpCv.postInvalidate();
                    }
                    break;
                case 1:
                    //语速波形
                    if (bean.getWords().getSpeed() == null || bean.getWords().getSpeed().getStand() == null || bean.getWords().getSpeed().getStand().size() <= 0 || bean.getWords().getSpeed().getSimu() == null || bean.getWords().getSpeed().getSimu().size() <= 0) {
                        vpCv.setBackgroundResource(R.drawable.default_wave20190126);
                    } else {
                        vpCv.setData(bean.getWords().getSpeed().getStand(), bean.getWords().getSpeed().getSimu(),1);
                        vpCv.postInvalidate();
                    }
                    break;
                case 2:
                    //基频波形
                    if (bean.getWords().getF0() == null || bean.getWords().getF0().getList() == null || bean.getWords().getF0().getList().getStand() == null || bean.getWords().getF0().getList().getStand().size() <= 0 || bean.getWords().getF0().getList().getSimu() == null || bean.getWords().getF0().getList().getSimu().size() <= 0) {
                        vpCv.setBackgroundResource(R.drawable.default_wave20190126);
                    } else {
                        double tempSta = Collections.max(bean.getWords().getF0().getList().getStand());
                        double tempSim = Collections.max(bean.getWords().getF0().getList().getSimu());
                        // Takes the larger of the two peaks so both curves share one scale; for
                        // example, a stand max of 220.0 and a simu max of 180.0 give a maxY of
                        // 220.0. Collections.max throws on an empty list, which the check above
                        // rules out.
                        double maxY = tempSta > tempSim ? Collections.max(bean.getWords().getF0().getList().getStand()) : Collections.max(bean.getWords().getF0().getList().getSimu());
                        vpCv.setData(bean.getWords().getF0().getList().getStand(), bean.getWords().getF0().getList().getSimu(), maxY);
                        vpCv.postInvalidate();
                    }
                    break;
            }
            vpCv.setBackgroundResource(R.drawable.voice_energy);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_soundwave;
    }

    @OnClick({R.id.commit_iv, R.id.change_iv})
    public void onViewClicked(View view) {
        RSSActivity businesActivity;
        switch (view.getId()) {
            case R.id.commit_iv:
                // Without a result there is nothing to analyse, so a toast asks the user to run a
                // test first.
                if (jsonString == null || jsonString.equals("")) {
                    showToast("请测试后查看分析结果");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("jsonString", jsonString);
                bundle.putInt("id", recordId);
                navigateToWithBundle(SoundWaveActivity.class, bundle);
                break;
            case R.id.change_iv:
                // message 1749 asks the host to switch the shown wave type
                if (getParentFragment() == null) {
                    businesActivity = (RSSActivity) getActivity();
                    if (businesActivity != null) {
                        if (businesActivity.handler != null) {
                            // Both arg1 and arg2 carry the current type; when the handler is null,
                            // no message is sent.
                            Message.obtain(businesActivity.handler, 1749, waveType, waveType).sendToTarget();
                        }
                    }

                } else {
                    RSSFragment businessFragment = (RSSFragment) getParentFragment();
                    if (businessFragment != null) {
                        if (businessFragment.handler != null) {
                            Message.obtain(businessFragment.handler, 1749, waveType, waveType).sendToTarget();
                        }
                    }
                }
                break;
        }
    }


}
