package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.net.HttpUrl;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds the signed-in user's detail for the whole process. setUserDetailData copies its fields
 * into HttpUrl statics and saves the object to preferences.
 */
public class TempBean {

    private static volatile TempBean INSTANCE = null;

    public static TempBean getInstance() {
        if (INSTANCE == null) {
            synchronized (TempBean.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TempBean();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 个人详情
     */
    private UserDetailData mUserDetailData;

    public UserDetailData getUserDetailData() {
        return mUserDetailData;
    }

    /**
     * A detail without data (e.g. the empty one set on logout) is only kept, not copied.
     */
    public void setUserDetailData(UserDetailData userDetailData) {
        mUserDetailData = userDetailData;
        if (userDetailData == null || userDetailData.getData() == null) {
            return;
        }
        UserDetailData.DataBean data = userDetailData.getData();
        HttpUrl.userId = defaultValue(data.getUid(), "");
        HttpUrl.userName = defaultValue(data.getNickName(), "");
        HttpUrl.replacePhone = defaultValue(data.getReplacePhone(), "");
        HttpUrl.avatarUrl = defaultValue(data.getIcon(), "");
        HttpUrl.clockDay = data.getClockDay();
        HttpUrl.energy = data.getEnergy();
        HttpUrl.isOldMembers = data.getIsOldMembers();
        HttpUrl.isMembers = data.getIsMembers();
        // the speaking screens' gates read membership under these names
        HttpUrl.vipState = HttpUrl.isVip = HttpUrl.userType = data.getIsMembers();
        HttpUrl.vipBuyUrl = defaultValue(data.getVipBuyUrl(), "");
        HttpUrl.tuoAge = HttpUrl.sortType = data.getTuoAge();
        if (data.getMembersInvitation() != null) {
            HttpUrl.inviteUserId = HttpUrl.wxAppId = defaultValue(data.getMembersInvitation().getInviteUserId(), "");
            HttpUrl.inviteCode = HttpUrl.wxCode = defaultValue(data.getMembersInvitation().getInviteCode(), "");
            HttpUrl.remainingCount = HttpUrl.pageIndex = data.getMembersInvitation().getRemainingCount();
        }
        HttpUrl.isHCadets = data.ishCadets();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        HttpUrl.endTime = format.format(new Date(data.getEndTime()));
        HttpUrl.isCourseMember = data.getIsCourseMember();
        HttpUrl.courseDate = format.format(new Date(data.getCourseDate()));
        HttpUrl.courseType = data.getCourseType();
        HttpUrl.isOldCourseMember = data.getIsOldCourseMember();
        HttpUrl.onlineCourseMember = data.getOnlineCourseMember();
        HttpUrl.isCourseRefuel = data.getIsCourseRefuel();
        HttpUrl.isTrialFree = data.getIsTrialFree();

        // The whole object is saved as JSON under "user_detail_data" in the private "data" file.
        String json = GsonUtil.toJson(userDetailData);
        if (!TextUtils.isEmpty(json))
            BaseApplication.getContext().getSharedPreferences("data", Context.MODE_PRIVATE)
                    .edit().putString("user_detail_data", json).apply();
    }

    /**
     * Only null is replaced; an empty s is returned unchanged.
     */
    private String defaultValue(String s, String value) {
        if (s == null) {
            return value;
        }
        return s;
    }
}
