package com.client.ytkorean.module_experience.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.module_experience.ui.web.MvpWebViewActivity;

/**
 * The live class's notices: it has started (with the way into its live room), or it is booked.
 */
public class ShowFlowDialogUtils {

    public static void showFlowDialog(Fragment fragment, boolean isLive, String tip) {
        showFlowDialog(fragment.getActivity(), isLive, tip);
    }

    /**
     * isLive: the class has started; tip (its title) is shown with a button to its live room.
     * Otherwise the class is booked and the user will be told when it starts.
     */
    public static void showFlowDialog(Context context, boolean isLive, String tip) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        Activity activity = (Activity) context;
        if (isLive) {
            com.client.ytkorean.library_base.utils.ShowFlowDialogUtils.showOrderDialog(activity, true, tip,
                    v -> openLiveRoom(activity));
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle("预约成功")
                    .setMessage("直播开始时会提醒你")
                    .setPositiveButton("我知道了", null)
                    .show();
        }
    }

    /** The live room of the next live class (Constants.User.onlineStatus) in the web page screen. */
    private static void openLiveRoom(Activity activity) {
        OnlineStatusBean status = Constants.User.onlineStatus;
        if (status == null || status.getData() == null || TextUtils.isEmpty(status.getData().getJumpLink())) {
            Toast.makeText(activity, "未获得直播间地址", Toast.LENGTH_SHORT).show();
            return;
        }
        MvpWebViewActivity.start(activity, status.getData().getJumpLink(), status.getData().getTitle(),
                true, true, "", "");
    }
}
