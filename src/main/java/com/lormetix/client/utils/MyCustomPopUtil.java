/*
 * Builds and shows the bottom dialogs and popups for filing a question into a favorites folder,
 * choosing or changing its color mark, creating a folder, and showing a speech-recognition result.
 * A user goes from the folder list in showCollectPop to either the color picker in
 * showCollectColorPop or the name entry in showAddFavoritePop, and a confirmed name is posted by
 * addUserFavorite. A successful post is announced on the default EventBus. Most of these dialogs
 * share the static alertDialog field, and each new one replaces the previous one. Every click
 * listener reads that field only when clicked.
 */
package com.lormetix.client.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.utils.ToastUtils;
import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData2;
import com.lormetix.client.entity.me.FavoriteTypeJsonData;
import com.lormetix.client.entity.me.FavoriteTypeNameData;
import com.lormetix.client.entity.me.QueryUserFavoriteData;
import com.lormetix.client.eventbus.AddFavoriteSuccesEvent;
import com.lormetix.client.eventbus.AddWordFavoriteSuccesEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.me.Adapter.FavoriteTypeAdapter;
import com.lormetix.client.ui.activity.me.Adapter.QueryFavoriteAdapter;
import com.lormetix.client.ui.activity.oral.RAAAActivity;
import com.lormetix.client.ui.activity.oral.RSSActivity;
import com.lormetix.client.ui.activity.oral.clockfragment.RAAFragment;
import com.lormetix.client.ui.activity.oral.clockfragment.RSSFragment;

import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class MyCustomPopUtil {

    private static final String TAG = MyCustomPopUtil.class.getName();

    /**
     * Holds the popup created by the activity overload of showAddFavoritePop. Its cancel and
     * confirm listeners read this static at click time, so they dismiss whichever popup was stored
     * last.
     */
    private static CustomPopWindow mCustomPopWindow;
    private QueryFavoriteAdapter queryFavoriteAdapter;
    /**
     * Shared by showCollectPop, showCollectColorPop, showCancleCollectColorPop and the Context
     * overload of showAddFavoritePop. Each of them overwrites it, and their dismiss listeners act
     * on whatever dialog it holds when tapped.
     */
    private static Dialog alertDialog;
    /**
     * Set to the selected folder's id when a row is tapped in showCollectPop, then passed on as a
     * string to the color picker.
     */
    int id = 0;

    /**
     * Lists the user's folders of one collect type. A non-null qid selects single-question mode,
     * and otherwise a non-null questionList selects batch mode. Tapping a folder opens the color
     * picker, and the add button opens folder creation for item's type.
     */
    public void showCollectPop(Context mContext, QueryUserFavoriteData.DataBean.UserCollectTypesBean item, String qid, List<QueryUserFavoriteData.DataBean.UserCollectTypesBean> list,List<String> questionList, String PageName) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_collect_topics, null);
        TextView tvAddFavorite = contentView.findViewById(R.id.tv_newFavorites);
        TextView tvCollect = contentView.findViewById(R.id.tv_collect_title);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // A non-empty label becomes the title with a fixed suffix appended. With a null or empty
        // label the title is made INVISIBLE rather than GONE, so it still takes its place in the
        // layout.
        if (!TextUtils.isEmpty(item.getLabel())) {
            tvCollect.setText(item.getLabel() + "收藏");
            tvCollect.setVisibility(View.VISIBLE);
        } else {
            tvCollect.setVisibility(View.INVISIBLE);
        }


        queryFavoriteAdapter = new QueryFavoriteAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The position indexes the caller's list, which is the same list handed to update
                // below, so the adapter rows and this list must stay in the same order.
                QueryUserFavoriteData.DataBean.UserCollectTypesBean selected = list.get(position);
                alertDialog.dismiss();
                id = selected.getId();
                // qid wins when both are given. If qid and questionList are both null, the dialog
                // just closes and nothing opens.
                if (qid != null) {
                    // A fresh instance is used, since showCollectColorPop only touches the static
                    // dialog and its own arguments. An id of 12 is passed as "12".
                    new MyCustomPopUtil().showCollectColorPop(mContext, id + "", item.getLabel(), selected.getName(), qid,null,PageName);
                } else if (questionList != null){
                    new MyCustomPopUtil().showCollectColorPop(mContext, id + "", item.getLabel(), selected.getName(), null, questionList,PageName);
                }
            }
        });
        recyclerView.setAdapter(queryFavoriteAdapter);
        queryFavoriteAdapter.update(list);

        // The previous dialog is dismissed only when a current activity is tracked and not
        // finishing. Otherwise its reference is simply overwritten below.
        if (MyActivityManager.getInstance().getCurrentActivity() != null) {
            if (!MyActivityManager.getInstance().getCurrentActivity().isFinishing()) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            }
        }
        alertDialog = new Dialog(mContext);
        alertDialog.setContentView(contentView);
        alertDialog.setCanceledOnTouchOutside(true);

        // Clears the decor padding and makes the window background transparent so the layout's own
        // background shows. After show, the attributes are read back, widened to full width with
        // wrap-content height, and reapplied with bottom gravity.
        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        // Only qid is forwarded here, so a folder created from batch mode carries no questionList
        // in its success event.
        tvAddFavorite.setOnClickListener(v -> {
            alertDialog.dismiss();
            showAddFavoritePop(mContext, item, qid, PageName);
        });

        ivClose.setOnClickListener(v -> alertDialog.dismiss());
    }

    /**
     * Shows four color marks for the chosen folder. Tapping one collects the question or questions
     * into folder id with that color and closes the dialog.
     */
    public void showCollectColorPop(Context mContext, String id, String label, String typeName, String qid,List<String> questionList, String PageName) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_collect_topics_color, null);
        TextView tvCollect = contentView.findViewById(R.id.tv_collect_title);
        ImageView cb_collect1 = contentView.findViewById(R.id.iv_collect_red);
        ImageView cb_collect2 = contentView.findViewById(R.id.iv_collect_yellow);
        ImageView cb_collect3 = contentView.findViewById(R.id.iv_collect_blue);
        ImageView cb_collect4 = contentView.findViewById(R.id.iv_collect_green);
        FrameLayout rl_red = contentView.findViewById(R.id.rl_red);
        FrameLayout rl_yellow = contentView.findViewById(R.id.rl_yellow);
        FrameLayout rl_blue = contentView.findViewById(R.id.rl_blue);
        FrameLayout rl_green = contentView.findViewById(R.id.rl_green);
        ImageView iv_back = contentView.findViewById(R.id.iv_back);
        // Back only dismisses this dialog. It does not reopen the folder list.
        iv_back.setOnClickListener(v -> alertDialog.dismiss());

        tvCollect.setText(typeName);
        // The color code is red 1, yellow 2, green 3, blue 4, so the third image view (blue) gives
        // 4. An unmatched view id leaves 0. The tapped color's frame is highlighted just before
        // the dialog closes.
        View.OnClickListener onClickListener = v -> {
            int color_id = 0;
            switch (v.getId()) {
                case R.id.iv_collect_red:
                    color_id = 1;
                    rl_red.setBackgroundResource(R.mipmap.biaoqian);
                    break;
                case R.id.iv_collect_yellow:
                    color_id = 2;
                    rl_yellow.setBackgroundResource(R.mipmap.biaoqian);
                    break;
                case R.id.iv_collect_green:
                    color_id = 3;
                    rl_green.setBackgroundResource(R.mipmap.biaoqian);
                    break;
                case R.id.iv_collect_blue:
                    color_id = 4;
                    rl_blue.setBackgroundResource(R.mipmap.biaoqian);
                    break;
            }
            // Only null is checked here, so an empty qid still goes the single-question way. The
            // final argument tells CollectUtils whether the context is an Activity.
            if (qid != null){
                CollectUtils.userCollect(id + "", label, qid,null, color_id, PageName, mContext instanceof Activity);
            } else if (questionList != null){
                CollectUtils.userCollect(id + "", label, null,questionList, color_id, PageName, mContext instanceof Activity);
            }

            alertDialog.dismiss();
        };
        cb_collect1.setOnClickListener(onClickListener);
        cb_collect2.setOnClickListener(onClickListener);
        cb_collect3.setOnClickListener(onClickListener);
        cb_collect4.setOnClickListener(onClickListener);

        // Any showing dialog is replaced without the current-activity check used in
        // showCollectPop.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        // Uses ExpandBottomSheetDialog instead of a plain Dialog, then applies the same bottom,
        // full-width window setup.
        alertDialog = new ExpandBottomSheetDialog(mContext);
        alertDialog.setContentView(contentView);
        alertDialog.setCanceledOnTouchOutside(true);

        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Static variant for a question that is already collected. It preselects the stored color,
     * lets the user pick a new one, or removes the collection through the cancel text.
     */
    public static void showCancleCollectColorPop(Context mContext, String id, String qid,List<String> questionList,  int colorPosition, String PageName) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_collect_topics_color, null);
        LogUtil.d(TAG, "是否是Activity：" + (mContext instanceof Activity));
        TextView tvCollect = contentView.findViewById(R.id.tv_collect_title);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_cancel_collect = contentView.findViewById(R.id.tv_cancel_collect);
        ImageView cb_collect1 = contentView.findViewById(R.id.iv_collect_red);
        ImageView cb_collect2 = contentView.findViewById(R.id.iv_collect_yellow);
        ImageView cb_collect3 = contentView.findViewById(R.id.iv_collect_blue);
        ImageView cb_collect4 = contentView.findViewById(R.id.iv_collect_green);
        FrameLayout rl_red = contentView.findViewById(R.id.rl_red);
        FrameLayout rl_yellow = contentView.findViewById(R.id.rl_yellow);
        FrameLayout rl_blue = contentView.findViewById(R.id.rl_blue);
        FrameLayout rl_green = contentView.findViewById(R.id.rl_green);
        ImageView iv_back = contentView.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(v -> alertDialog.dismiss());

        // The same color layout is reused here: the folder title and back arrow are hidden, the
        // header shows the modify-color string, and the cancel-collect action is shown. The back
        // arrow's listener stays attached but the arrow is invisible.
        tvCollect.setVisibility(View.INVISIBLE);
        tv_title.setText(mContext.getResources().getString(R.string.modify_color));
        iv_back.setVisibility(View.INVISIBLE);
        tv_cancel_collect.setVisibility(View.VISIBLE);
        // Removal calls the userCollect overload that takes no folder label or color, then closes
        // the dialog.
        tv_cancel_collect.setOnClickListener(v -> {
            CollectUtils.userCollect(id, qid, questionList, PageName, mContext instanceof Activity);
            alertDialog.dismiss();
        });

        // Uses the same code mapping as the picker. A colorPosition outside 1 to 4, such as 0,
        // leaves no frame highlighted.
        switch (colorPosition){
            case 1:
                rl_red.setBackgroundResource(R.mipmap.biaoqian);
                break;
            case 2:
                rl_yellow.setBackgroundResource(R.mipmap.biaoqian);
                break;
            case 3:
                rl_green.setBackgroundResource(R.mipmap.biaoqian);
                break;
            case 4:
                rl_blue.setBackgroundResource(R.mipmap.biaoqian);
                break;
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int color_id = 0;
                switch (v.getId()) {
                    case R.id.iv_collect_red:
                        color_id = 1;
                        rl_red.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.iv_collect_yellow:
                        color_id = 2;
                        rl_yellow.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.iv_collect_green:
                        color_id = 3;
                        rl_green.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                    case R.id.iv_collect_blue:
                        color_id = 4;
                        rl_blue.setBackgroundResource(R.mipmap.biaoqian);
                        break;
                }

                // A non-empty qid edits one question. A null or empty qid falls back to
                // questionList with "" as qid. If neither is present, nothing is sent, but the
                // dialog still closes.
                if (qid != null && !TextUtils.isEmpty(qid)){
                    CollectUtils.editUserCollect(qid, null, color_id, PageName, mContext instanceof Activity);
                } else if (questionList != null){
                    CollectUtils.editUserCollect("", questionList, color_id, PageName, mContext instanceof Activity);
                }
                alertDialog.dismiss();
            }
        };
        cb_collect1.setOnClickListener(onClickListener);
        cb_collect2.setOnClickListener(onClickListener);
        cb_collect3.setOnClickListener(onClickListener);
        cb_collect4.setOnClickListener(onClickListener);

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        alertDialog = new ExpandBottomSheetDialog(mContext);
        alertDialog.setContentView(contentView);
        alertDialog.setCanceledOnTouchOutside(true);

        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Asks for a new folder name under item's label, showing item's image. The name is then posted
     * with qid by the PageName overload of addUserFavorite.
     */
    public static void showAddFavoritePop(Context mContext, QueryUserFavoriteData.DataBean.UserCollectTypesBean item, String qid, String pageName) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_addfavorite2, null);
        EditText et_favoriteName = contentView.findViewById(R.id.et_favoriteName);
        ImageView favoriteImage = contentView.findViewById(R.id.favoriteImg);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        ImageLoaderManager.loadImage(mContext, item.getAppImgurl(), favoriteImage);
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        alertDialog = new Dialog(mContext);
        alertDialog.setContentView(contentView);
        alertDialog.setCanceledOnTouchOutside(true);

        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        tv_cancel.setOnClickListener(v -> alertDialog.dismiss());

        // The dialog closes before validation, so an empty name shows a toast after the dialog is
        // gone. The user must reopen it to retry. The name is trimmed first, so "  " counts as
        // empty.
        tv_confirm.setOnClickListener(v -> {
            alertDialog.dismiss();
            String name = et_favoriteName.getText().toString().trim();
            String type = item.getLabel();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showLong("收藏夹名不能为空！");
            } else {
                addUserFavorite(pageName, type, name, qid);
            }
        });
    }

    /**
     * Overload for an activity: shows a centered popup with a dimmed background (alpha 0.7). The
     * folder type is picked from list, and the name is posted with the activity's request tag.
     */
    public static void showAddFavoritePop(BaseCompatActivity baseCompatActivity, List<FavoriteTypeNameData> list) {
        View contentView = LayoutInflater.from(baseCompatActivity).inflate(R.layout.pop_addfavorite, null);
        EditText et_favoriteName = contentView.findViewById(R.id.et_favoriteName);
        LinearLayout ll_selectFavoriteName = contentView.findViewById(R.id.ll_selectFavoriteName);
        TextView tv_favoriteType = contentView.findViewById(R.id.tv_favoriteType);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseCompatActivity));
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(baseCompatActivity)
                .color(Color.parseColor("#f2f2f2")).build();
        recyclerView.addItemDecoration(decoration);

        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(baseCompatActivity)
                .setView(contentView)
                .a(true)
                .setBgDarkAlpha(0.7f)
                .b(false)
                .create()
                .showAtLocation(baseCompatActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The popup window is set not touchable, and its touch interceptor returns false for every
        // event, so the interceptor itself consumes none.
        mCustomPopWindow.getPopupWindow().setTouchable(false);
        mCustomPopWindow.getPopupWindow().setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });

        // Picking a row copies that entry's typeName into the type label and hides the list.
        // Tapping the selector row shows the list again.
        FavoriteTypeAdapter favoriteTypeAdapter = new FavoriteTypeAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String favoriteType = list.get(position).getTypeName();
                tv_favoriteType.setText(favoriteType);
                recyclerView.setVisibility(View.GONE);
            }
        });
        recyclerView.setAdapter(favoriteTypeAdapter);
        favoriteTypeAdapter.update(list);

        ll_selectFavoriteName.setOnClickListener(v -> {
            recyclerView.setVisibility(View.VISIBLE);
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
            }
        });

        // Unlike the Context overload, the name is not trimmed, so a whitespace-only name is
        // posted. The type is whatever text the label holds, which is the layout's initial text if
        // no row was picked.
        tv_confirm.setOnClickListener(v -> {
            mCustomPopWindow.dissmiss();
            String name = et_favoriteName.getText().toString();
            String type = tv_favoriteType.getText().toString();
            if (TextUtils.isEmpty(name)) {
                baseCompatActivity.showToast("收藏夹名不能为空！");
            } else {
                addUserFavorite(baseCompatActivity, type, name);
            }
        });
    }

    /**
     * Posts FavoriteTypeJsonData as JSON, tagged with the activity's requestTag. Only onSuccess is
     * overridden here. A body code of 0 means success: a new-word type from RAAAActivity or
     * RSSActivity posts AddWordFavoriteSuccesEvent, and anything else posts
     * AddFavoriteSuccesEvent. Any other code shows the server's message.
     */
    private static void addUserFavorite(BaseCompatActivity baseCompatActivity, String type, String name) {

        OkGo.<String>post(HttpUrl.addUserFavoriteUrl)
                .tag(baseCompatActivity.requestTag)
                .upJson(GsonUtil.toJson(new FavoriteTypeJsonData(type, name)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, "addData = " + response.body());
                        BaseData2 data = GsonUtil.fromJson(response.body(), BaseData2.class);
                        if (data.getCode() == 0) {
                            if (CollectUtils.COLLECT_TYPE_NEWWORD.equals(type) &&
                                    (baseCompatActivity instanceof RAAAActivity || baseCompatActivity instanceof RSSActivity)) {
                                EventBus.getDefault().post(new AddWordFavoriteSuccesEvent(name, type, data.getData()));
                            } else {
                                EventBus.getDefault().post(new AddFavoriteSuccesEvent(name, type, data.getData()));
                            }
                        } else {
                            baseCompatActivity.showToast(data.getMsg());
                        }
                    }
                });
    }

    /**
     * Same request, but tagged with a fresh random UUID, so it shares a tag with no other request.
     * The word event is chosen when PageName equals the simple class name of one of the four
     * pages, such as "RSSFragment". qid travels with either event. Failures are toasted through
     * the application instance because no activity is at hand.
     */
    private static void addUserFavorite(String PageName, String type, String name, String qid) {

        OkGo.<String>post(HttpUrl.addUserFavoriteUrl)
                .tag(UUID.randomUUID())
                .upJson(GsonUtil.toJson(new FavoriteTypeJsonData(type, name)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseData2 data = GsonUtil.fromJson(response.body(), BaseData2.class);
                        if (data.getCode() == 0) {
                            if (CollectUtils.COLLECT_TYPE_NEWWORD.equals(type) &&
                                    (RAAFragment.class.getSimpleName().equals(PageName)
                                            || RSSFragment.class.getSimpleName().equals(PageName)
                                            || RAAAActivity.class.getSimpleName().equals(PageName)
                                            || RSSActivity.class.getSimpleName().equals(PageName))) {
                                EventBus.getDefault().post(new AddWordFavoriteSuccesEvent(name, type, data.getData(), qid));
                            } else {
                                EventBus.getDefault().post(new AddFavoriteSuccesEvent(name, type, data.getData(), qid));
                            }
                        } else {
                            ToastUtil.showToastShort(BaseApplication.getInstance(), data.getMsg());
                        }
                    }
                });
    }

    /**
     * Shows a bottom dialog with the score text, or the layout's own text when score is null, and
     * diff and correctNum as decimal strings. It uses a local dialog rather than the shared field,
     * so opening it does not close any collect dialog.
     */
    public static void speechRecogDialog(Context mContext,  String score ,int diff, int correctNum){
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_voice_discern, null);
       TextView tvNecessary = v.findViewById(R.id.tv_necessary);
       TextView tvUnNecessary = v.findViewById(R.id.tv_unNecessary);
       TextView tvContent = v.findViewById(R.id.tv_content);
       ImageView ivClose = v.findViewById(R.id.iv_close);
       if (score != null){
           tvContent.setText(score);
       }
        tvNecessary.setText(String.valueOf(diff));
        tvUnNecessary.setText(String.valueOf(correctNum));

        Dialog dialog = new Dialog(mContext);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        ivClose.setOnClickListener(v1 -> {
            dialog.dismiss();
        });
    }
}
