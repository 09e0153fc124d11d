/*
 * Lists the categories for one skill slug fetched from the server, with a screen title derived
 * from that slug. Tapping a category records its position and opens CateListNewActivity for it.
 * Later read-count events update the stored count of the row at that recorded position and ask the
 * adapter about that row. A loading dialog is shown while the request runs and hidden in onFinish
 * whether it succeeds or fails. The header buttons lead back, to the help screen, or to the
 * information circle, with a login prompt first for users who are not logged in.
 */
package com.lormetix.client.ui.activity.experience;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CategoriesData;
import com.lormetix.client.eventbus.ClearReadAllEvent;
import com.lormetix.client.eventbus.ReadCountChangeEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.clock.ClockHelpActivity;
import com.lormetix.client.ui.activity.experience.adapter.CategoryAdapter;
import com.lormetix.client.ui.activity.experience.catelist.CateListNewActivity;
import com.lormetix.client.ui.activity.social.InformationCircleActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoriesActivity extends BaseMvcActivity implements ItemClickListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_headback)
    TextView tvBack;
    @BindView(R.id.optimum_rv)
    OptimumRecyclerView mOptimumRecyclerView;
    @BindView(R.id.iv_informationCircle)
    ImageView ivInformationCircle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    /**
     * Sent as the "slug" request parameter and used to pick the title; "" when the launch carried
     * none.
     */
    private String slug;
    private CategoriesData categoriesData;
    private List<CategoriesData.CategoryBean> categories;
    private CategoryAdapter adapter;
    /**
     * Index of the most recently tapped row. The event handlers change this row; before any tap it
     * is 0, so events then act on the first row.
     */
    private int selectedPosition;
    private LoadingDialog loadingDialog8;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expericence_categories;
    }

    /**
     * Opens this screen with the given slug (read back from the launch bundle).
     */
    public static void start(Context context, String slug) {
        Intent intent = new Intent(context, CategoriesActivity.class);
        intent.putExtra("slug", slug);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // getString with a default returns "" when the key is absent. A null slug here would make
        // the switch in titleForSlug throw.
        slug = bundle.getString("slug", "");
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        tvBack.setText(R.string.Return);

        // The dialog must exist before loadCategories, which shows it at once.
        loadingDialog8= ShowPopWinowUtil.initDialog(this);
        tvTitle.setText(titleForSlug(slug));
        ivRight.setVisibility(View.VISIBLE);
        ivInformationCircle.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.guide_icon);
        categories = new ArrayList<>();
        adapter = new CategoryAdapter(this);
        mOptimumRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOptimumRecyclerView.setAdapter(adapter);
        loadCategories();
    }

    /**
     * Maps the four exp* slugs to their skill names; any other slug, including "", gives an empty
     * title.
     */
    private String titleForSlug(String slug) {
        String title = "";
        switch (slug) {
            case "explistening":
                title = getResources().getString(R.string.hearing);
                break;
            case "expreading":
                title = getResources().getString(R.string.read);
                break;
            case "expwriting":
                title = getResources().getString(R.string.written);
                break;
            case "expspeaking":
                title = getResources().getString(R.string.oral);
                break;
        }
        return title;
    }

    @OnClick({R.id.ll_left, R.id.iv_right,R.id.iv_informationCircle})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.iv_right:
                bundle = new Bundle();
                // Opens the help screen with type "memary".
                bundle.putString("type", "memary");
                startActivity(ClockHelpActivity.class, bundle);
                break;
            case R.id.iv_informationCircle:
                // Only logged-in users reach the information circle; others are sent to the login
                // screen instead.
                if(AppContext.isLogin){
                    MobclickAgent.onEvent(this, "Machineby_information_circle");
                    startActivity(InformationCircleActivity.class);
                }else{
                    LoginActivity.openLogin(this,true);
                }
                break;
        }
    }

    private void loadCategories() {
        loadingDialog8.show();
        OkGo.<String>get(HttpUrl.categoriesGetUrl2)
                .tag(requestTag)
                .params("slug", slug)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Parses the raw body with Gson. Rows are added only when the result is
                        // non-null and its data list is non-empty.
                        categoriesData = GsonUtil.fromJson(response.body(), CategoriesData.class);
                        if (ValidateUtil.isNotNull(categoriesData) && ValidateUtil.isCollectionNotEmpty(categoriesData.getData())) {
                            // Rows are appended to categories rather than replacing them;
                            // loadCategories is called once, from initView.
                            categories.addAll(categoriesData.getData());
                            adapter.a(categories);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after both success and error, so the dialog is always
                        // dismissed here.
                        hideLoading();
                        mOptimumRecyclerView.a();
                    }

                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }

    @Override
    public void onItemClick(View view, int i) {
        // Stored before leaving the screen, so events raised from the opened list can find the row
        // that was tapped.
        selectedPosition = i;
        CateListNewActivity.start(this, slug, (CategoriesData.CategoryBean) adapter.g(i),titleForSlug(slug));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readCountChange(ReadCountChangeEvent event) {
        // Example: with a stored count of 5, an add event sets it to 6 and any other event sets it
        // to 4.
        int myCount = ((CategoriesData.CategoryBean) adapter.g(selectedPosition)).getMyCount();
        if (event.isAdd()) {
            myCount++;
        } else {
            myCount--;
        }
        ((CategoriesData.CategoryBean) adapter.g(selectedPosition)).setMyCount(myCount);
        adapter.c(selectedPosition);
    }

    /**
     * Resets the tapped row's count to 0 regardless of its previous value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearAllRead(ClearReadAllEvent event) {
        ((CategoriesData.CategoryBean) adapter.g(selectedPosition)).setMyCount(0);
        adapter.c(selectedPosition);
    }

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that exists and is showing, so repeated calls do nothing.
        if (loadingDialog8!=null&&loadingDialog8.isShowing()){
            loadingDialog8.dismiss();
        }
    }
}
