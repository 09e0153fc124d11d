/*
 * Keeps the signed-in user's detail record in a lazily created shared instance. Setting a record
 * also copies its fields into static fields on HttpUrl, where other code reads them. String fields
 * that are null become empty strings there, and two millisecond timestamps are stored as
 * yyyy-MM-dd text. The whole record is then saved as JSON under "user_detail_data" in the "data"
 * shared preferences. getUserDetailData returns the same object until the next set.
 */
package com.lormetix.client.entity.temp;

import android.content.Context;
import android.text.TextUtils;

import com.lormetix.client.AppContext;
import com.lormetix.client.entity.user.UserDetailData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.utils.GsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TempBean {

    /**
     * volatile makes a thread that sees a non-null INSTANCE also see a fully built object, which
     * the double-checked locking below depends on.
     */
    private static volatile TempBean INSTANCE = null;

    /**
     * The unlocked check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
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
     * Overwrites each listed HttpUrl field on every call, so those fields take their values from
     * the newest record. getData() and getMembersInvitation() are dereferenced directly and must
     * be non-null.
     */
    public void setUserDetailData(UserDetailData userDetailData) {
        mUserDetailData = userDetailData;
        HttpUrl.userId = defaultValue(userDetailData.getData().getUid(), "");
        HttpUrl.userName = defaultValue(userDetailData.getData().getNickName(), "");
        HttpUrl.replacePhone = defaultValue(userDetailData.getData().getReplacePhone(), "");
        HttpUrl.avatarUrl = defaultValue(userDetailData.getData().getIcon(), "");
        HttpUrl.clockDay = userDetailData.getData().getClockDay();
        HttpUrl.energy = userDetailData.getData().getEnergy();
        HttpUrl.isOldMembers = userDetailData.getData().getIsOldMembers();
        HttpUrl.isMembers = userDetailData.getData().getIsMembers();
        HttpUrl.vipBuyUrl = defaultValue(userDetailData.getData().getVipBuyUrl(), "");
        HttpUrl.tuoAge = userDetailData.getData().getTuoAge();
        HttpUrl.inviteUserId = defaultValue(userDetailData.getData().getMembersInvitation().getInviteUserId(), "");
        HttpUrl.inviteCode = defaultValue(userDetailData.getData().getMembersInvitation().getInviteCode(), "");
        HttpUrl.remainingCount = userDetailData.getData().getMembersInvitation().getRemainingCount();
        HttpUrl.isHCadets = userDetailData.getData().ishCadets();
        // The pattern is applied in the device's default time zone, so the day shown for a
        // timestamp depends on that zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        // getEndTime is read as milliseconds since the epoch. For example, 86400000 formats as
        // 1970-01-02 in a UTC zone.
        HttpUrl.endTime = defaultValue(format.format(new Date(userDetailData.getData().getEndTime())), "");
        HttpUrl.isCourseMember = userDetailData.getData().getIsCourseMember();
        HttpUrl.courseDate = defaultValue(format.format(new Date(userDetailData.getData().getCourseDate())), "");
        HttpUrl.courseType = userDetailData.getData().getCourseType();
        HttpUrl.isOldCourseMember = userDetailData.getData().getIsOldCourseMember();
        HttpUrl.onlineCourseMember = userDetailData.getData().getOnlineCourseMember();

        HttpUrl.isCourseRefuel = userDetailData.getData().getIsCourseRefuel();
        HttpUrl.isTrialFree = userDetailData.getData().getIsTrialFree();

        // Writes only when serialization produced non-empty text. apply() writes in the
        // background, so the HttpUrl fields are already updated while the disk write may still be
        // pending.
        String json = GsonUtil.toJson(userDetailData);
        if (!TextUtils.isEmpty(json))
            AppContext.getContext().getSharedPreferences("data", Context.MODE_PRIVATE)
                    .edit().putString("user_detail_data", json).apply();
    }

    /**
     * Returns value only when s is null, so an empty s is kept as it is.
     */
    private String defaultValue(String s, String value) {
        if (s == null) {
            return value;
        }
        return s;
    }

}
