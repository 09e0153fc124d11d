/*
 * Screen that lists country calling codes and returns the one picked. initView sets the title,
 * creates the adapter and asks LoginPresenter to load; the presenter then calls showCountryList,
 * which keeps the response and passes its data to the adapter. A row click reads the code from
 * that kept response by position, stores it in Constants.areaCode, posts a ChangePhoneAreaEvent
 * and finishes shortly after, so the row order on screen must match the order of the kept list.
 */
package com.lormetix.client.ui.activity.usermanager.phonearea;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ChangePhoneAreaEvent;
import com.client.ytkorean.library_base.module.LoginCountryBean;
import com.client.ytkorean.library_base.utils.ChangeLanguageHelper;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lormetix.client.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened through the "/main/Area" route. Picking a row stores the code in Constants.areaCode,
 * hands a ChangePhoneAreaEvent to EventBus and closes the page.
 */
@Route(path = "/main/Area")
public class PhoneAreaActivity extends BaseActivity implements ItemClickListener, LoginConstract.View {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.rv_area)
    RecyclerView rvArea;
    private NumAreaAdapter adapter;
    private LoadingDialog loadingDialog;

    /**
     * Holds the last response passed to showCountryList; onItemClick indexes its data, so it stays
     * null until a load succeeds.
     */
    private LoginCountryBean countryBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_area;
    }

    @Override
    protected MvpPresenter createPresenter() {
        // Returns a LoginPresenter, which is what the cast in initView relies on.
        return newPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // The default language uses the Select_country1 string resource; any other setting gets
        // the literal English title.
        if (ChangeLanguageHelper.getDefaultLanguage()) {
            tvTitle.setText(getResources().getString(R.string.Select_country1));
        } else {
            tvTitle.setText("Country/Area");
        }

        loadingDialog = createLoadingDialog();
        // The adapter is set up before loadCountries starts the request, so it already exists by
        // the time the presenter reports back.
        initRecyclerView();
        ((LoginPresenter) presenter).loadCountries();

    }

    private void initRecyclerView() {
        rvArea.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NumAreaAdapter(this);
        rvArea.setAdapter(adapter);
    }

    protected LoginPresenter newPresenter() {
        return new LoginPresenter(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    /**
     * 创建dialog
     */
    private LoadingDialog createLoadingDialog() {
        return new LoadingDialog.Builder(this)
                .a("Loading...")
                .a(true)
                .b(true)
                .a();
    }

    @Override
    public void showCountryList(LoginCountryBean countryBean) {
        this.countryBean = countryBean;
        adapter.a(this.countryBean.getData());
    }

    @Override
    public void showError(String errorMsg) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // PhoneAreaActivity_ViewBinding; the returned Unbinder is not kept.
        ButterKnife.bind(this);

    }

    /**
     * 选中区号后发送事件并关闭页面
     */
    @Override
    public void onItemClick(View view, int position) {
        // Constants.areaCode is set before the event is posted, so subscribers that read it see
        // the new code.
        Constants.areaCode = countryBean.getData().get(position).getPhonecode();
        EventBus.getDefault().post(new ChangePhoneAreaEvent(countryBean.getData().get(position).getPhonecode()));
        // The finish call is posted 100 ms later on the main thread through ivLeft, so the click
        // handler returns before the activity closes.
        ivLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 100);
    }

    /**
     * The back arrow closes the screen without choosing a code, so neither Constants.areaCode nor
     * any event changes.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }



}
