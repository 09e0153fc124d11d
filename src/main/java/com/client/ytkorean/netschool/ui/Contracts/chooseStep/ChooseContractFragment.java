/*
 * Shows the first contract step, in which the user picks a contract type from a radio group. The
 * fragment's only behaviour is to pass the choice to the host ContractsActivity through
 * setAgreeEnabled. Checking mYoung sets the flag to false, and any other option sets it to true.
 * YoungInputInfoFragment later reads that flag to decide whether guardian details are shown and
 * required. The presenter is created so that the fragment fits the shared contract view interface.
 */
package com.client.ytkorean.netschool.ui.Contracts.chooseStep;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.Contracts.ContractsContract;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;

public class ChooseContractFragment extends BaseFragment implements ContractsContract.View {
    @BindView(R.id.mCl)
    TextView mCl;
    @BindView(R.id.mAudio)
    RadioButton mAudio;
    @BindView(R.id.mYoung)
    RadioButton mYoung;
    @BindView(R.id.mGroup)
    RadioGroup mGroup;

    /**
     * Host activity, assigned in initView by casting getActivity(). The radio listener depends on
     * it, so the host must be a ContractsActivity or the cast throws ClassCastException.
     */
    ContractsActivity activity;

    @Override
    protected MvpPresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Attaches an empty arguments bundle, because this step needs no input.
     */
    public static ChooseContractFragment newInstance() {

        Bundle args = new Bundle();

        ChooseContractFragment fragment = new ChooseContractFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_step;
    }

    @Override
    protected void initView(View view) {
        // Must be assigned before the listener below can fire, because the listener dereferences
        // this field.
        activity = (ContractsActivity) getActivity();

        // Only the mYoung id maps to false. For example, checking mAudio calls
        // setAgreeEnabled(true), and switching to mYoung afterwards calls setAgreeEnabled(false).
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.mYoung) {
                    activity.setAgreeEnabled(false);
                } else {
                    activity.setAgreeEnabled(true);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    protected ContractsPresenter createPresenter() {
        return new ContractsPresenter(this);
    }

    @Override
    public void onContractSubmitted(BaseData baseData) {

    }

    @Override
    public void onContractLoaded(ContractsBean contractsBean) {

    }

    @Override
    public void onSignSaved(BaseData baseData) {

    }

    @Override
    public void showMessage(String msg) {

    }
}
