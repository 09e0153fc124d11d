/*
 * Holds a response made of an int code, a String msg and one nested DataBean record with a user's
 * profile, study goals and recent scores, all kept as plain fields behind getter and setter pairs.
 * Nothing is computed: each getter returns exactly what its matching setter last stored, or the
 * Java default if it was never set (0 for int, null for String and DataBean). The outer object and
 * DataBean both implement Serializable, so the whole object graph can be written with Java
 * serialization. Callers read getData() first and then DataBean's getters.
 */
package com.lormetix.client.entity.me;

import java.io.Serializable;

public class UserCollectInfoData implements Serializable {

    /**
     * Because code is a primitive int, an unset code reads as 0 and cannot be told apart from a
     * code that really is 0.
     */
    private int code;
    private String msg;
    /**
     * This is a single nested record, not a list. It stays null until setData is called, so
     * callers must check it before reading profile fields.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is a static nested class, so it holds no reference to an enclosing
     * UserCollectInfoData and can be built on its own. It must implement Serializable itself,
     * because Java serialization of the outer object also writes this field and would throw
     * NotSerializableException otherwise.
     */
    public static class DataBean implements Serializable {

        private String address;
        private String advantage;
        /**
         * Dates and times such as bornDate, createTime, membersDate and updateTime are held as raw
         * Strings. No format is checked or parsed here, so comparing or sorting them needs parsing
         * by the caller.
         */
        private String bornDate;
        private String createTime;
        /**
         * dailyLearningHours is text, not a number, so any arithmetic on it needs parsing first.
         */
        private String dailyLearningHours;
        private String englishLevel;
        /**
         * The five goal fields are independent ints, and goalTotal is stored rather than derived.
         * For example, setting goalListening to 7 leaves goalTotal unchanged, so whoever sets the
         * parts must also keep the total consistent.
         */
        private int goalListening;
        private int goalReading;
        private int goalSpeaking;
        private int goalTotal;
        private int goalWriting;
        private String icon;
        /**
         * The int id and the String userId below are separate fields, and neither setter updates
         * the other.
         */
        private int id;
        private String inviteCode;
        private String ip;
        private String learningGoals;
        private String learningTime;
        private String membersDate;
        /**
         * nickName and nikeName are two distinct fields with their own accessors. Writing one
         * leaves the other as it was, so code that reads a name must use the same accessor the
         * value was stored through.
         */
        private String nickName;
        private String nikeName;
        private String phone;
        private String planTestDates;
        private String recentTest;
        /**
         * The recent-score fields mirror the goal fields: five independent ints, with
         * recentlyTotal stored rather than summed, and 0 for any value never set.
         */
        private int recentlyListening;
        private int recentlyReading;
        private int recentlySpeaking;
        private int recentlyTotal;
        private int recentlyWriting;
        /**
         * sex is an int, and its setter accepts any int value without a range check.
         */
        private int sex;
        private String targetCountries;
        private String targetSchools;
        private String training;
        private int tuoAge;
        private String updateTime;
        private String userId;
        private String weaknesses;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAdvantage() {
            return advantage;
        }

        public void setAdvantage(String advantage) {
            this.advantage = advantage;
        }

        public String getBornDate() {
            return bornDate;
        }

        public void setBornDate(String bornDate) {
            this.bornDate = bornDate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDailyLearningHours() {
            return dailyLearningHours;
        }

        public void setDailyLearningHours(String dailyLearningHours) {
            this.dailyLearningHours = dailyLearningHours;
        }

        public String getEnglishLevel() {
            return englishLevel;
        }

        public void setEnglishLevel(String englishLevel) {
            this.englishLevel = englishLevel;
        }

        public int getGoalListening() {
            return goalListening;
        }

        public void setGoalListening(int goalListening) {
            this.goalListening = goalListening;
        }

        public int getGoalReading() {
            return goalReading;
        }

        public void setGoalReading(int goalReading) {
            this.goalReading = goalReading;
        }

        public int getGoalSpeaking() {
            return goalSpeaking;
        }

        public void setGoalSpeaking(int goalSpeaking) {
            this.goalSpeaking = goalSpeaking;
        }

        /**
         * Returns the stored goalTotal as it is; it is not the sum of the four goal parts.
         */
        public int getGoalTotal() {
            return goalTotal;
        }

        public void setGoalTotal(int goalTotal) {
            this.goalTotal = goalTotal;
        }

        public int getGoalWriting() {
            return goalWriting;
        }

        public void setGoalWriting(int goalWriting) {
            this.goalWriting = goalWriting;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getLearningGoals() {
            return learningGoals;
        }

        public void setLearningGoals(String learningGoals) {
            this.learningGoals = learningGoals;
        }

        public String getLearningTime() {
            return learningTime;
        }

        public void setLearningTime(String learningTime) {
            this.learningTime = learningTime;
        }

        public String getMembersDate() {
            return membersDate;
        }

        public void setMembersDate(String membersDate) {
            this.membersDate = membersDate;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getNikeName() {
            return nikeName;
        }

        public void setNikeName(String nikeName) {
            this.nikeName = nikeName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPlanTestDates() {
            return planTestDates;
        }

        public void setPlanTestDates(String planTestDates) {
            this.planTestDates = planTestDates;
        }

        public String getRecentTest() {
            return recentTest;
        }

        public void setRecentTest(String recentTest) {
            this.recentTest = recentTest;
        }

        public int getRecentlyListening() {
            return recentlyListening;
        }

        public void setRecentlyListening(int recentlyListening) {
            this.recentlyListening = recentlyListening;
        }

        public int getRecentlyReading() {
            return recentlyReading;
        }

        public void setRecentlyReading(int recentlyReading) {
            this.recentlyReading = recentlyReading;
        }

        public int getRecentlySpeaking() {
            return recentlySpeaking;
        }

        public void setRecentlySpeaking(int recentlySpeaking) {
            this.recentlySpeaking = recentlySpeaking;
        }

        /**
         * Like getGoalTotal, this returns the stored value. For example, it still returns 0 when
         * the four recent parts were set to 6, 7, 6 and 7 but setRecentlyTotal was never called.
         */
        public int getRecentlyTotal() {
            return recentlyTotal;
        }

        public void setRecentlyTotal(int recentlyTotal) {
            this.recentlyTotal = recentlyTotal;
        }

        public int getRecentlyWriting() {
            return recentlyWriting;
        }

        public void setRecentlyWriting(int recentlyWriting) {
            this.recentlyWriting = recentlyWriting;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getTargetCountries() {
            return targetCountries;
        }

        public void setTargetCountries(String targetCountries) {
            this.targetCountries = targetCountries;
        }

        public String getTargetSchools() {
            return targetSchools;
        }

        public void setTargetSchools(String targetSchools) {
            this.targetSchools = targetSchools;
        }

        public String getTraining() {
            return training;
        }

        public void setTraining(String training) {
            this.training = training;
        }

        public int getTuoAge() {
            return tuoAge;
        }

        public void setTuoAge(int tuoAge) {
            this.tuoAge = tuoAge;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getWeaknesses() {
            return weaknesses;
        }

        /**
         * Every setter in DataBean is a plain assignment, so null or empty strings are stored
         * unchanged and later returned by the matching getter.
         */
        public void setWeaknesses(String weaknesses) {
            this.weaknesses = weaknesses;
        }
    }
}
