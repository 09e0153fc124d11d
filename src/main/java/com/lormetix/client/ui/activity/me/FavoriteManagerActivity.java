/*
 * Shows the user's favorite folders for editing: it loads them from the server, lets each row be
 * deleted, renamed or moved up, and saves the new order. loadData starts two independent requests.
 * One fills typeNameList, which the new-folder popup receives. The other flattens the server's
 * groups into managerList, skipping entries of type 1, and hands it to the adapter. Row clicks are
 * routed by the clicked child view's id. A rename is sent only when a FavoriteNameChangeEvent has
 * stored a name for that row. The title's right button posts every id in display order and, on
 * success, closes the screen.
 */
package com.lormetix.client.ui.activity.me;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.me.FavoriteTypeData;
import com.lormetix.client.entity.me.FavoriteTypeNameData;
import com.lormetix.client.entity.me.MyFavoriteData;
import com.lormetix.client.eventbus.AddFavoriteSuccesEvent;
import com.lormetix.client.eventbus.FavoriteListRefreshEvent;
import com.lormetix.client.eventbus.FavoriteNameChangeEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.me.Adapter.MyFavoriteManagerAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.MyCustomPopUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏管理
 */

public class FavoriteManagerActivity extends BaseMvcActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_newFolder)
    LinearLayout llNewFolder;
    @BindView(R.id.rv_manageList)
    RecyclerView rvManageList;
    private MyFavoriteManagerAdapter adapter;
    /**
     * Rebuilt on every list load: it is cleared first, so a reload after AddFavoriteSuccesEvent
     * does not append duplicates.
     */
    private List<MyFavoriteData.DataBean.UserCollectTypesBean> managerList = new ArrayList<>();
    private MyFavoriteData favoriteData;
    private String logTag = "FavoriteManagerActivity";
    private boolean editing = false;
    /**
     * Kept in a field so the cancel and confirm listeners, created later, can reach the popup
     * built in the same call.
     */
    private CustomPopWindow popWindow;
    /**
     * Stays null until a favorite-types response with at least one entry arrives, and is replaced
     * by a new list on each such response.
     */
    private List<FavoriteTypeNameData> typeNameList;
    /**
     * Set together with selectedPosition by updateFavoriteName. Only the most recent event is
     * remembered, because a later event overwrites both.
     */
    private CharSequence editedName;
    private LoadingDialog loadingDialog;
    /**
     * Defaults to 0 until a FavoriteNameChangeEvent arrives, so the first row can match before any
     * edit event has been received.
     */
    private int selectedPosition;
    private String deleteSuccessText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorite_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tvTitle.setText(R.string.manage);
        tvRight.setText(R.string.finish);
        deleteSuccessText = getResources().getString(R.string.deleted_successfully);
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        rvManageList.setLayoutManager(new LinearLayoutManager(this));
        rvManageList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(Color.parseColor("#f2f2f2")).build());
        // 初始化adapter
        adapter = new MyFavoriteManagerAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The id is read before the switch because both the delete branch and the finish
                // branch need it.
                int currentId = adapter.g(position).getId();
                switch (v.getId()) {
                    case R.id.iv_right://删除
                        showDeletePop(currentId, position);
                        break;
                    case R.id.iv_compile://编辑
                        adapter.g(position).setCompile(true);
                        adapter.c(position);
                        break;
                    case R.id.iv_changeImg://排序
                        // The first row has no row above it, so a move-up at position 0 does
                        // nothing.
                        if (position == 0)break;
                        // A row moves only next to a neighbour with the same label. For example,
                        // the row at position 3 moves only if the row at 2 has an equal label, so
                        // rows never cross into another label's block.
                        if (adapter.g(position).getLabel().equals(adapter.g(position-1).getLabel())){
                            //交换
                            MyFavoriteData.DataBean.UserCollectTypesBean userCollectTypesBean = adapter.h().get(position);
                            adapter.a(userCollectTypesBean, position-1);
                            adapter.f(position+1);
                            adapter.d();
                        }
                        break;
                    case R.id.tv_finish:
                        adapter.g(position).setCompile(false);
                        adapter.c(position);
                        // The rename goes out only when the row being finished is the one the last
                        // FavoriteNameChangeEvent named, and the stored text is not empty. For
                        // example, after an event for position 2 with "Words", finishing row 2
                        // sends "Words", while finishing row 1 only leaves edit mode.
                        if (position == selectedPosition && editedName != null && editedName.toString() != null && !editedName.toString().isEmpty()) {
                            renameFavorite(currentId, editedName.toString(), position);
                        }
                        break;
                }
            }
        });

        rvManageList.setAdapter(adapter);
        loadData();
    }

    /**
     * The two requests run in parallel and may complete in either order; neither callback depends
     * on the other.
     */
    private void loadData() {
        loadFavoriteTypes();
        loadFavoriteList();
    }

//    从接口获取favoriteList
    private void loadFavoriteList() {
        // Shown here and dismissed at the end of onSuccess, whether or not the response held any
        // data, or in onError when the request fails.
        loadingDialog.show();
        OkGo.<String>get(HttpUrl.userCollectTypeUrl2)
                .tag(requestTag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "response = " + response.body());
                        favoriteData = GsonUtil.fromJson(response.body(), MyFavoriteData.class);
                        if (managerList.size() > 0) {
                            managerList.clear();
                        }
                        // The adapter receives the list only when the response holds at least one
                        // group. Otherwise managerList is emptied, but the adapter is not called.
                        if (favoriteData != null && favoriteData.getData() != null && favoriteData.getData().size() > 0) {
                            for (MyFavoriteData.DataBean dataBean : favoriteData.getData()) {
                                //对数据预处理
                                if (ValidateUtil.isCollectionNotEmpty(dataBean.getUserCollectTypes())) {
                                    for(MyFavoriteData.DataBean.UserCollectTypesBean userCollectTypesBean : dataBean.getUserCollectTypes()){
                                        // Groups are flattened into one list in server order, and
                                        // every entry whose type is 1 is left out of the
                                        // manageable rows.
                                        if (userCollectTypesBean.getType() != 1)managerList.add(userCollectTypesBean);
                                    }
                                }
                            }
                            Log.i(logTag, "managerList = " + managerList.size());
                            adapter.a(managerList);
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });

    }

    private void loadFavoriteTypes() {
        OkGo.<String>get(HttpUrl.favoriteListUrl2)
                .tag(requestTag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "favoriteTypeList = " + response.body().toString());
                        FavoriteTypeData datas = GsonUtil.fromJson(response.body(), FavoriteTypeData.class);
                        // Each type string from the response is wrapped in its own
                        // FavoriteTypeNameData, so typeNameList keeps the server's order and
                        // length.
                        if (datas != null && datas.getData() != null && datas.getData().size() > 0) {
                            typeNameList = new ArrayList<>();
                            for (int i = 0; i < datas.getData().size(); i++) {
                                FavoriteTypeNameData data = new FavoriteTypeNameData();
                                data.setTypeName(datas.getData().get(i));
                                typeNameList.add(data);
                            }
                        }
                    }
                });
    }

//    修改名称
    private void renameFavorite(int id, final String name, final int position) {
        // The id and the new name go as query parameters of a GET. On code 0 only the local bean
        // at the captured position takes the name, and no reload follows.
        OkGo.<String>get(HttpUrl.namedUserFavoriteUrl)
                .tag(requestTag)
                .params("id", id)
                .params("name", name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "updateName = " + response.body().toString());
                        BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                        if (baseData.getCode() == 0) {
                            adapter.h().get(position).setName(name);
                            adapter.c(position);
                        } else {
                            showToast(baseData.getMsg());
                        }

                    }
                });
    }

//    删除收藏夹
    private void showDeletePop(int id, int position) {
        // Inflated with no parent because the popup window, not a view tree, holds this content.
        View popContent = LayoutInflater.from(this).inflate(R.layout.pop_delfavorite, null);
        TextView cancel = (TextView) popContent.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) popContent.findViewById(R.id.tv_confirm);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .a(popContent)
                .a(true)
                .a(0.7f)
                .a(DensityUtil.dip2px(this, 280F), DensityUtil.dip2px(this, 180F))
                .b(false)
                .a()
                .a(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        popWindow.b().setTouchable(false);
        popWindow.b().setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.a();
            }
        });

        // Only confirm sends the delete request; cancel sends nothing, and the row stays.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.a();
                removeFavorite(id, position);
            }
        });

    }

//    删除收藏夹
    private void removeFavorite(int id, int position) {
        // The row is removed locally only when the server answers code 0. Any other code shows
        // the server message, and the row stays.
        OkGo.<String>get(HttpUrl.delUserFavoriteUrl)
                .tag(requestTag)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "addData = " + response.body().toString());
                        BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                        if (baseData.getCode() == 0) {
                            //删除成功
                            adapter.f(position);
                            showToast(deleteSuccessText);
                        } else {
                            showToast(baseData.getMsg());
                        }
                    }
                });
    }

    /**
     * The ids are posted as a JSON array body in display order, for example [12, 7, 30]. On code 0
     * the refresh event is posted and the screen finishes, so onStop posts it once more. Any other
     * code shows the server message and keeps the screen open.
     */
    private void sortFavorites(List<Integer> list) {
        OkGo.<String>post(HttpUrl.updateUserSortUrl)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(list))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "sortData = " + response.body().toString());
                        BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                        if (baseData.getCode() == 0) {
                            EventBus.getDefault().post(new FavoriteListRefreshEvent());
                            finish();
                        } else {
                            showToast(baseData.getMsg());
                        }
                    }
                });
    }

    @OnClick({
            R.id.iv_left,
            R.id.ll_newFolder,
            R.id.tv_right
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.ll_newFolder:
                // typeNameList is passed as it is, so it is null if the types request has not yet
                // returned data.
                MyCustomPopUtil.showAddFavoritePop(this, typeNameList);
                break;

            case R.id.tv_right:
                // The ids are collected in the adapter's current order, so a row moved up is sent
                // in its new place. An empty list sends no request, and the screen stays open.
                List<Integer> idList = new ArrayList<>();
                for (int i=0; i<adapter.h().size(); i++){
                    idList.add(adapter.h().get(i).getId());
                }
                if (idList.size()>0) sortFavorites(idList);
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // isFinishing tells leaving apart from going to the background. The refresh event is
        // posted only when the screen is closing, including through iv_left.
        if (isFinishing()) {
            EventBus.getDefault().post(new FavoriteListRefreshEvent());
        }
    }

    /**
     * Delivered on the main thread because loadFavoriteList shows the loading dialog and updates
     * the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddFavoriteSucces(AddFavoriteSuccesEvent event) {
        loadFavoriteList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFavoriteName(FavoriteNameChangeEvent nameChangeEvent) {
        selectedPosition = nameChangeEvent.position;
        editedName = nameChangeEvent.charSequence;
    }
}
