/*
 * Shows the contract image for one step of the contract flow in a vertical RecyclerView. The step
 * number given to newInstance is stored under "sg", read back in initView and passed to
 * ContractsPresenter.loadContract in initData. The presenter answers through onContractLoaded,
 * which copies the title, company name and seal image into static Constants fields and hands the
 * contract image string to ContractsShowAdapter. initView has to run before that callback, because
 * it creates the adapter the callback uses.
 */
package com.client.ytkorean.netschool.ui.Contracts.oneStep;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsContract;
import com.client.ytkorean.netschool.ui.Contracts.ContractsPresenter;

import java.util.ArrayList;
import java.util.List;

public class OneStepFragment extends BaseFragment implements ContractsContract.View {
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Putting the step in the arguments Bundle keeps it when Android recreates the fragment.
     */
    public static OneStepFragment newInstance(int step) {

        Bundle args = new Bundle();
        args.putInt("sg",step);
        OneStepFragment fragment = new OneStepFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private int step;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_one_step;
    }

    @Override
    protected void initView(View view) {
        // A missing "sg" entry falls back to step 1.
        step = getArguments().getInt("sg",1);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ContractsShowAdapter(new ArrayList<>());
        mRecycleView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        ((ContractsPresenter)mPresenter).loadContract(step);
    }

    /**
     * createPresenter delegates here, so the cast to ContractsPresenter in initData holds as long
     * as this returns that type.
     */
    protected ContractsPresenter newPresenter() {
        return new ContractsPresenter(this);
    }

    private ContractsShowAdapter adapter;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @Override
    public void onContractSubmitted(BaseData object) {

    }

    @Override
    public void onContractLoaded(ContractsBean object) {
        // The list gets at most one entry; with a null response or null data an empty list is
        // passed on.
        List<String> list = new ArrayList<>();
        if (object != null && object.getData() != null) {
            list.add(object.getData().getContractImg());
            // Written to static fields, not kept on the fragment; a null response leaves the
            // previous values in place.
            Constants.contractTitle = object.getData().getContractTitle();
            Constants.companyName = object.getData().getCompanyName();
            Constants.sealImg = object.getData().getSealImg();
        }
        adapter.b(list);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onSignSaved(BaseData object) {

    }
}
