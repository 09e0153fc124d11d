package com.lormetix.client.ui.base;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.module.WxConfigBean;
import com.client.ytkorean.library_base.utils.NetworkStateUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.R;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.WxUtil;

/**
 * Base for the MVC fragments, the twin of BaseMvcActivity: binds the views, keeps a loading
 * dialog, cancels the fragment's requests (tagged with uuid) when it is destroyed, and shares the
 * collect icons and the WeChat jump with the screens.
 */
public abstract class BaseMvcFragment extends BaseCompatFragment {

    public LoadingDialog loadingDialog;
    /** Tag of this fragment's requests, cancelled with it; the same object under both names. */
    public final Object tag = uuid;
    public final Object requestTag = tag;
    /** Log tag and request tag of the screens that use their class name. */
    public final String logTag = getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Made before initView/initData run, so they may show it.
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Screens that load in initView need no initData of their own.
     */
    @Override
    protected void initData(View view) {
    }

    public void openActivity(Class<?> cls) {
        navigateTo(cls);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        navigateToWithBundle(cls, bundle);
    }

    public void showLoadingDialog() {
        if (loadingDialog != null && isAdded()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Ends a load: the loading dialog goes. Screens with their own loading state override it.
     */
    public void refreshData() {
        dismissLoadingDialog();
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        handleMessage(msg);
    }

    /**
     * The handler's messages, for screens that handle them under this name.
     */
    protected void handleMessage(Message msg) {
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(uuid);
        dismissLoadingDialog();
        super.onDestroy();
    }

    /**
     * Colour 1 to 4 picks a coloured collect icon, anything else the default one.
     */
    public void setCollectIcon(int favoriteType, ImageView ivCollectIcon) {
        if (ivCollectIcon == null) {
            return;
        }
        switch (favoriteType) {
            case 1:
                ivCollectIcon.setImageResource(R.drawable.leftbar_collect_red);
                break;
            case 2:
                ivCollectIcon.setImageResource(R.drawable.leftbar_collect_yellow);
                break;
            case 3:
                ivCollectIcon.setImageResource(R.drawable.leftbar_collect_green);
                break;
            case 4:
                ivCollectIcon.setImageResource(R.drawable.leftbar_collect_blue);
                break;
            default:
                ivCollectIcon.setImageResource(R.drawable.bottomnav_icon_collect);
                break;
        }
    }

    public void setCollectColorIcon(int favoriteType, ImageView ivCollectIcon) {
        setCollectIcon(favoriteType, ivCollectIcon);
    }

    /**
     * Same mapping as setCollectIcon, with the tag drawables.
     */
    public void setTagIcon(int favoriteType, ImageView ivCollectIcon) {
        if (ivCollectIcon == null) {
            return;
        }
        switch (favoriteType) {
            case 1:
                ivCollectIcon.setImageResource(R.drawable.tag_collect_red);
                break;
            case 2:
                ivCollectIcon.setImageResource(R.drawable.tag_collect_yellow);
                break;
            case 3:
                ivCollectIcon.setImageResource(R.drawable.tag_collect_green);
                break;
            case 4:
                ivCollectIcon.setImageResource(R.drawable.tag_collect_blue);
                break;
            default:
                ivCollectIcon.setImageResource(R.drawable.mark_grey190416);
                break;
        }
    }

    /**
     * The WeChat jump for the given place, as BaseMvcActivity.handleWxJump does it: a cached
     * config is used at once; otherwise it is fetched when online, and offline the default mini
     * program (or the copied account) is opened.
     */
    public void loadWxConfig(String location) {
        if (WxConfigUtils.wxConfigBean != null) {
            WxConfigUtils.dealWxJumpStep();
        } else {
            NetworkStateUtil.ping(have -> onWxConfigNetwork(location, have));
        }
    }

    private void onWxConfigNetwork(String location, boolean have) {
        if (have) {
            OkGo.<String>get(HttpUrl.weixinJumpConfig).tag(uuid).params("location", location).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    WxConfigBean wxConfigBean = GsonUtil.fromJson(response.body(), WxConfigBean.class);
                    if (wxConfigBean != null) {
                        WxConfigUtils.saveWxConfigAutoJump(wxConfigBean);
                    }
                }
            });
        } else if (activity != null) {
            if (HttpUrl.miniProgramConfig != null && !TextUtils.isEmpty(HttpUrl.miniProgramConfig.getDefaultX())) {
                WxShareUtil.openMiniProgram(activity, HttpUrl.miniProgramConfig.getDefaultX());
            } else {
                WxUtil.copyWxAndOpen(activity, HttpUrl.wxAccount);
            }
        }
    }
}
