/*
 * Runs a contract-signing wizard over five fragment pages, moved by the bottom button and the back
 * arrow. The flow goes: page 0 terms, which need the agreement toggle; then page 4 choose; page 1
 * info input; page 2 handwritten signature; and page 3 finish. The page-change listener keeps
 * currentPage, which both click handlers switch on. At the end the finish fragment merges in the
 * background, and the merged path arrives as a ContractsFinishEvent. ContractsPresenter then
 * uploads it, and the flow ends in onContractSubmitted or showMessage.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ContractsFinishEvent;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.ui.Contracts.chooseStep.ChooseContractFragment;
import com.client.ytkorean.netschool.ui.Contracts.finishStep.FinishContractFragment;
import com.client.ytkorean.netschool.ui.Contracts.inputStep.YoungInputInfoFragment;
import com.client.ytkorean.netschool.ui.Contracts.oneStep.OneStepFragment;
import com.client.ytkorean.netschool.ui.Contracts.writeStep.WriteSignFragment;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class ContractsActivity extends BaseActivity implements ContractsContract.View {

    /**
     * Stores type under the extra key "sg" and the exit mode under "exit". initIntent reads them
     * back, falling back to 1 and 0 when they are absent.
     */
    public static void start(Context mContext, int type, int exit) {
        Bundle bundle = new Bundle();
        bundle.putInt("sg", type);
        bundle.putInt("exit", exit);
        Intent intent = new Intent(mContext, ContractsActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.mPermissible)
    TextView mPermissible;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.mNext)
    TextView mNext;
    @BindView(R.id.mClose)
    ImageView mClose;
    @BindView(R.id.rl_all)
    ShadowRelativeLayout rlAll;
    @BindView(R.id.mLeft)
    ImageView mLeft;

    /**
     * Each list index equals its pager position. onNextClicked casts entries 1, 2 and 3 to
     * concrete fragment types, so the order set in initView must not change.
     */
    private List<MvpBaseFragment> fragments = new ArrayList<>();
    /**
     * Set only by toggleAgreement. Step 0 refuses to advance while it is false.
     */
    private boolean agree = false;
    private int sg = 0;
    /**
     * Updated only in onPageSelected and read by both click handlers to decide the current step.
     */
    private int currentPage = 0;
    private int exit = 0;//退出模式：0返回主页，1返回已购课程

    private boolean agreeEnable = true;

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * A protected hook, so a subclass can supply another ContractsPresenter. mPresenter is later
     * cast to ContractsPresenter for the upload.
     */
    protected ContractsPresenter newPresenter() {
        return new ContractsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contracts;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through ContractsActivity_ViewBinding. Every lookup is
        // required, so a missing id throws.
        ButterKnife.bind(this);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        sg = getIntent().getIntExtra("sg", 1);
        exit = getIntent().getIntExtra("exit", 0);
    }

    @Override
    protected void initView() {
        ViewGroup.LayoutParams lp = rlAll.getLayoutParams();
        // The multiplication happens before the integer division. For example, a 1920-pixel screen
        // gives 1920*9/10 = 1728.
        lp.height = DensityUtil.getScreenHeight(getContext()) * 9 / 10;
        rlAll.setLayoutParams(lp);

        //先实例化Drawable
        final Drawable drawablePersissible = getResources().getDrawable(R.drawable.window_hetong_icon_xz);
        final Drawable drawablePersisibleNo = getResources().getDrawable(R.drawable.window_hetong_icon_wx);
        //此行必须设置否则显示不出来效果
        drawablePersissible.setBounds(0, 0, drawablePersissible.getMinimumWidth(), drawablePersissible.getMinimumHeight());
        drawablePersisibleNo.setBounds(0, 0, drawablePersisibleNo.getMinimumWidth(), drawablePersisibleNo.getMinimumHeight());

        // setCompoundDrawables draws with each drawable's own bounds, which is why both icons get
        // bounds above.
        mPermissible.setOnClickListener((v) -> toggleAgreement(drawablePersisibleNo, drawablePersissible, v));


        // Pager positions are 0 terms, 1 info input, 2 signature, 3 finish and 4 choose. The flow
        // visits them in the order 0, 4, 1, 2, 3.
        fragments.add(OneStepFragment.newInstance(sg));//页面初始化
        fragments.add(YoungInputInfoFragment.newInstance(sg));
        fragments.add(WriteSignFragment.newInstance(sg));
        fragments.add(FinishContractFragment.newInstance());
        fragments.add(ChooseContractFragment.newInstance());
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), (ArrayList<MvpBaseFragment>) fragments);
        // Keeps pages within three positions of the current one. Pages 1 and 2 fall inside that
        // range from every position.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (currentPage != i) {
                    currentPage = i;
                }
                // The back arrow shows only on the signature and finish pages, the only two that
                // onPrevClicked acts on.
                if (i == 2 || i == 3) {
                    mLeft.setVisibility(View.VISIBLE);
                } else {
                    mLeft.setVisibility(View.GONE);
                }
                // Restores the label after step 3 changed it to "确认签订", for example when going
                // back from page 3 to page 2.
                if (i == 1 || i == 2) {
                    mNext.setText("下一步");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mNext.setOnClickListener(this::onNextClicked);
        mLeft.setOnClickListener(this::onPrevClicked);
    }

    /**
     * Flips agree and shows the matching left icon. The clicked view is not used.
     */
    private void toggleAgreement(Drawable drawablePersisibleNo, Drawable drawablePersissible, View v) {
        if (agree) {//不同意
            mPermissible.setCompoundDrawables(drawablePersisibleNo, null, null, null);
            agree = false;
        } else {
            mPermissible.setCompoundDrawables(drawablePersissible, null, null, null);
            agree = true;
        }
    }

    /**
     * Advances by currentPage: 0 goes to 4 once agreed, 4 goes to 1, 1 goes to 2 through the input
     * fragment's callback, 2 goes to 3 once the signature is accepted, and 3 starts the merge.
     */
    private void onNextClicked(View v) {
        switch (currentPage) {
            case 0:
                if (agree) {
                    // Hides the agreement line for the rest of the flow and jumps without
                    // animation to the choose page, not to page 1.
                    mPermissible.setVisibility(View.INVISIBLE);
                    mViewPager.setCurrentItem(4, false);
                } else {
                    showToast("请先同意条款");
                }
                break;
            case 1:
                YoungInputInfoFragment yifragment = (YoungInputInfoFragment) fragments.get(1);
                // The listener is installed before verifyInput, so the fragment can call
                // goToSignStep. The activity does not change page by itself here.
                yifragment.setBackListener(() -> goToSignStep());
                yifragment.verifyInput();
                break;
            case 2:
                WriteSignFragment sfragment = (WriteSignFragment) fragments.get(2);
                // Only a true result moves on to the finish page. On false, nothing changes here.
                if (sfragment.trySubmitSignature()) {
                    mViewPager.setCurrentItem(3);
                    mNext.setText("确认签订");
                    mTitle.setText("合同签订");
                }
                break;
            case 3:
                // Blocks repeat taps while the merge and upload run. Only showMessage re-enables
                // the button, because success finishes the activity.
                mNext.setClickable(false);
                FinishContractFragment ffragment = (FinishContractFragment) fragments.get(3);
                ffragment.mergeInBackground();
                break;
            case 4:
                mViewPager.setCurrentItem(1, false);
                mNext.setText("下一步");
                mTitle.setText("填写信息");
                break;
            default:
                break;
        }
    }

    /**
     * Scrolls to the signature page. onPageSelected then resets the label and shows the back
     * arrow.
     */
    private void goToSignStep() {
        mViewPager.setCurrentItem(2);
        mTitle.setText("手写签名");
    }

    /**
     * Only pages 2 and 3 step back. Going from 2 to 1 leaves the title unchanged.
     */
    private void onPrevClicked(View v) {
        switch (currentPage) {
            case 0:
            case 1:
                break;
            case 2:
                mViewPager.setCurrentItem(1);
                break;
            case 3:
                mViewPager.setCurrentItem(2);
                mTitle.setText("手写签名");
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        // Runs for both unsuccessful responses and request errors, so it undoes the disable from
        // step 3 and clears the loading state.
        mNext.setClickable(true);
        hideLoading();
        showToast(message);
    }

    @Override
    public void onContractLoaded(ContractsBean contractsBean) {
    }

    @Override
    public void onContractSubmitted(BaseData contractsBean) {
        hideLoading();
        // Deletes the four intermediate images under Constants.getFilePath() once the server
        // accepts the upload.
        FileUtils.deleteFile(Constants.getFilePath() + "ContractFinish.png");
        FileUtils.deleteFile(Constants.getFilePath() + "OriginalContract.png");
        FileUtils.deleteFile(Constants.getFilePath() + "BottomSign.png");
        FileUtils.deleteFile(Constants.getFilePath() + "TopInfo.png");

        // The event flag is false only when exit is 2; every other mode posts true.
        EventBus.getDefault().post(new RefreshContractsEvent(exit != 2));
        finish();
    }

    @Override
    public void onSignSaved(BaseData contractsBean) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFinishPicturePath(ContractsFinishEvent event) {
        File file = new File(event.getText());
        if (file.exists()) {
            ((ContractsPresenter) mPresenter).uploadFinishPicture(file, sg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen, and also finishes NetSchoolMainActivity when exit is 0 or
        // ClassesCourseActivity for any other value. The key is consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                if (exit == 0) {
                    MyActivityManager.getInstance().finishActivityByClass(NetSchoolMainActivity.class);
                } else {
                    MyActivityManager.getInstance().finishActivityByClass(ClassesCourseActivity.class);
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public boolean isAgreeEnabled() {
        return agreeEnable;
    }

    public void setAgreeEnabled(boolean enable) {
        this.agreeEnable = enable;
    }

}
