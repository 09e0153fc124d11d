/*
 * Hosts the signing step of the contract flow, with a main signature pad and a second audio
 * signature pad. Each pad has an overlay, mClick or mAudioClick: tapping it hides it, and the
 * matching clear button wipes the pad and shows the overlay again. An overlay being GONE is the
 * only thing trySubmitSignature checks to decide that a pad is signed. The host
 * ContractsActivity's isAgreeEnabled decides the mode: when true, only the main pad is shown and
 * required; otherwise both are.
 */
package com.client.ytkorean.netschool.ui.Contracts.writeStep;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.widgets.SignatureView;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.Contracts.ContractsContract;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;

public class WriteSignFragment extends BaseFragment implements ContractsContract.View {
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    public static WriteSignFragment newInstance(int step) {
        Bundle args = new Bundle();
        args.putInt("sg", step);
        WriteSignFragment fragment = new WriteSignFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.mClear)
    TextView mClear;
    @BindView(R.id.mSignature)
    SignatureView mSignature;
    @BindView(R.id.mClick)
    TextView mClick;
    @BindView(R.id.mCl)
    TextView mCl;
    @BindView(R.id.rl_sign)
    RelativeLayout rlSign;
    @BindView(R.id.mAudioSignature)
    SignatureView mAudioSignature;
    @BindView(R.id.mAudioClick)
    TextView mAudioClick;
    @BindView(R.id.rl_audio_sign)
    RelativeLayout rlAudioSign;
    @BindView(R.id.mAudioClear)
    TextView mAudioClear;
    private ContractsActivity activity;
    private int step;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_write_sign;
    }

    @Override
    protected void initView(View view) {
        // The cast requires the host to be a ContractsActivity; any other host throws
        // ClassCastException.
        activity = (ContractsActivity) getActivity();
        step = getArguments().getInt("sg", 1);
        mClear.setOnClickListener(this::clearSignature);
        mAudioClear.setOnClickListener(this::clearAudioSignature);
        mClick.setOnClickListener(this::hideSignClick);
        mAudioClick.setOnClickListener(this::hideAudioSignClick);
        // Re-runs the visibility update now that activity and views are set, since an earlier
        // setUserVisibleHint call could have come while they were null and skipped it.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    /**
     * Showing the overlay again marks this pad as unsigned for trySubmitSignature.
     */
    private void clearSignature(View view) {
        mSignature.clear();
        mClick.setVisibility(View.VISIBLE);
    }

    private void clearAudioSignature(View view) {
        mAudioSignature.clear();
        mAudioClick.setVisibility(View.VISIBLE);
    }

    /**
     * From this tap on the pad counts as signed, whatever has been drawn on it.
     */
    private void hideSignClick(View view) {
        mClick.setVisibility(View.GONE);
    }

    private void hideAudioSignClick(View view) {
        mAudioClick.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        ((ContractsPresenter) mPresenter).loadContract(step);
    }

    protected ContractsPresenter newPresenter() {
        return new ContractsPresenter(this);
    }


    @Override
    public void onContractSubmitted(BaseData object) {

    }

    @Override
    public void onContractLoaded(ContractsBean object) {

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Returns false, without saving, when the activity is gone or finishing, or when a required
     * pad is unsigned (after a toast asking the user to finish signing); otherwise it starts the
     * save and returns true.
     */
    public boolean trySubmitSignature() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return false;
        }
        // Agree mode needs only the main pad; the audio overlay's state is ignored.
        if (activity.isAgreeEnabled()) {
            if (mSignature != null && mClick.getVisibility() == View.GONE) {
                mSignature.save(getActivity());
            } else {
                showToast("请完成签名");
                return false;
            }
        } else {
            // Both overlays must be GONE; if either is still visible the submit fails.
            if (mSignature != null && mClick.getVisibility() == View.GONE &&
                    mAudioSignature != null && mAudioClick.getVisibility() == View.GONE) {
                mSignature.saveWithAudio(getActivity(), mAudioSignature);
            } else {
                showToast("请完成签名");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSignSaved(BaseData object) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each time the page becomes visible, the audio pad block and its clear button are hidden in
     * agree mode and shown otherwise. The null checks skip this before initView has run or after
     * the views are unbound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && activity != null && rlAudioSign != null && mAudioClear != null) {
            if (activity.isAgreeEnabled()) {
                rlAudioSign.setVisibility(View.GONE);
                mAudioClear.setVisibility(View.GONE);
            } else {
                rlAudioSign.setVisibility(View.VISIBLE);
                mAudioClear.setVisibility(View.VISIBLE);
            }
        }
    }
}
