/*
 * Wraps the profile in a DataBean inside the BaseData envelope, with the invitation state nested
 * one level deeper in MembersInvitationBean. Every field has a plain getter and setter; nothing is
 * computed or checked, so unset numbers read 0, booleans false, and Strings and membersInvitation
 * null. Many fields share a name with a static field of HttpUrl (clockDay, energy, isMembers,
 * tuoAge, vipBuyUrl and others); the two are separate, and setting one never changes the other.
 */
package com.client.ytkorean.library_base.module;

/**
 * The signed-in user's profile, membership and invitation state (the user detail answer).
 */
public class UserDetailData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String uid;
        private String nickName;
        private String icon;
        /**
         * replacePhone has a same-named String in HttpUrl that starts as an empty string, while
         * this one is null when unset.
         */
        private String replacePhone;
        private int clockDay;
        private int energy;
        /**
         * isMembers, isOldMembers and isTrialFree are int flags, not booleans, so they are
         * compared with a number; a missing value reads 0.
         */
        private int isMembers;
        private int isOldMembers;
        private int isTrialFree;
        private String vipBuyUrl;
        private int tuoAge;
        /**
         * endTime is a long here, but HttpUrl.endTime is a String, so copying it there takes a
         * conversion such as String.valueOf; courseDate below has the same split.
         */
        private long endTime;
        /**
         * isCourseMember, isOldCourseMember, onlineCourseMember and isCourseRefuel are ints like
         * their same-named HttpUrl fields; HttpUrl also has isCourseMembers, with an s, which is a
         * different field.
         */
        private int isCourseMember;
        private int isOldCourseMember;
        private long courseDate;
        private int courseType;
        private int onlineCourseMember;
        private int isCourseRefuel;
        private long createTime;
        /**
         * membersInvitation stays null when the answer lacks it, so check getMembersInvitation()
         * before reading inviteCode or remainingCount, or the read throws NullPointerException.
         */
        private MembersInvitationBean membersInvitation;
        /**
         * The getter is ishCadets and the setter setHCadets, so the two names differ in the case
         * of the h; HttpUrl has a boolean of its own named isHCadets.
         */
        private boolean hCadets;
        private boolean collectInformation;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getReplacePhone() {
            return replacePhone;
        }

        public void setReplacePhone(String replacePhone) {
            this.replacePhone = replacePhone;
        }

        public int getClockDay() {
            return clockDay;
        }

        public void setClockDay(int clockDay) {
            this.clockDay = clockDay;
        }

        public int getEnergy() {
            return energy;
        }

        public void setEnergy(int energy) {
            this.energy = energy;
        }

        public int getIsMembers() {
            return isMembers;
        }

        public void setIsMembers(int isMembers) {
            this.isMembers = isMembers;
        }

        public int getIsOldMembers() {
            return isOldMembers;
        }

        public void setIsOldMembers(int isOldMembers) {
            this.isOldMembers = isOldMembers;
        }

        public int getIsTrialFree() {
            return isTrialFree;
        }

        public void setIsTrialFree(int isTrialFree) {
            this.isTrialFree = isTrialFree;
        }

        public String getVipBuyUrl() {
            return vipBuyUrl;
        }

        public void setVipBuyUrl(String vipBuyUrl) {
            this.vipBuyUrl = vipBuyUrl;
        }

        public int getTuoAge() {
            return tuoAge;
        }

        public void setTuoAge(int tuoAge) {
            this.tuoAge = tuoAge;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getIsCourseMember() {
            return isCourseMember;
        }

        public void setIsCourseMember(int isCourseMember) {
            this.isCourseMember = isCourseMember;
        }

        public int getIsOldCourseMember() {
            return isOldCourseMember;
        }

        public void setIsOldCourseMember(int isOldCourseMember) {
            this.isOldCourseMember = isOldCourseMember;
        }

        public long getCourseDate() {
            return courseDate;
        }

        public void setCourseDate(long courseDate) {
            this.courseDate = courseDate;
        }

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public int getOnlineCourseMember() {
            return onlineCourseMember;
        }

        public void setOnlineCourseMember(int onlineCourseMember) {
            this.onlineCourseMember = onlineCourseMember;
        }

        public int getIsCourseRefuel() {
            return isCourseRefuel;
        }

        public void setIsCourseRefuel(int isCourseRefuel) {
            this.isCourseRefuel = isCourseRefuel;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public MembersInvitationBean getMembersInvitation() {
            return membersInvitation;
        }

        public void setMembersInvitation(MembersInvitationBean membersInvitation) {
            this.membersInvitation = membersInvitation;
        }

        public boolean ishCadets() {
            return hCadets;
        }

        public void setHCadets(boolean hCadets) {
            this.hCadets = hCadets;
        }

        public boolean isCollectInformation() {
            return collectInformation;
        }

        public void setCollectInformation(boolean collectInformation) {
            this.collectInformation = collectInformation;
        }

        public static class MembersInvitationBean {
            /**
             * inviteUserId and inviteCode are Strings, null when unset, matching
             * HttpUrl.inviteUserId and HttpUrl.inviteCode, which also start null; remainingCount
             * reads 0 when unset.
             */
            private String inviteUserId;
            private String inviteCode;
            private int remainingCount;

            public String getInviteUserId() {
                return inviteUserId;
            }

            public void setInviteUserId(String inviteUserId) {
                this.inviteUserId = inviteUserId;
            }

            public String getInviteCode() {
                return inviteCode;
            }

            public void setInviteCode(String inviteCode) {
                this.inviteCode = inviteCode;
            }

            public int getRemainingCount() {
                return remainingCount;
            }

            public void setRemainingCount(int remainingCount) {
                this.remainingCount = remainingCount;
            }
        }
    }
}
