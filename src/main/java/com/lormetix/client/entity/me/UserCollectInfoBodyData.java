/*
 * Holds a user's profile answers: recent and goal scores per skill as ints, plus free-text strings
 * for study habits, targets and self-assessment. The only constructor takes all 21 values at once;
 * setters then change single fields, and getters return them unchanged. The nested TargetScoreOnly
 * groups the five goal scores on its own. No method checks ranges, so any int, negative or zero,
 * is stored as given.
 */
package com.lormetix.client.entity.me;

import java.io.Serializable;

public class UserCollectInfoBodyData implements Serializable {

    //近期各科考试成绩
    private int recentlyListening;
    private int recentlyReading;
    private int recentlySpeaking;
    private int recentlyWriting;
    private int recentlyTotal;
    //目标的各科考试成绩
    private int goalListening;
    private int goalReading;
    private int goalSpeaking;
    private int goalWriting;
    private int goalTotal;

    /**
     * recentTest and dailyLearningHours are plain strings with no parsing, so any format is kept
     * as given.
     */
    private String recentTest;
    private String dailyLearningHours;

    /**
     * targetSchools and targetCountries are single strings rather than lists, so nothing here
     * splits multiple entries.
     */
    private String targetSchools;
    private String targetCountries;
    private String learningGoals;
    private String training;
    private String learningTime;
    /**
     * planTestDates is a single string; nothing here splits or checks it.
     */
    private String planTestDates;
    private String englishLevel;
    private String advantage;
    private String weaknesses;


    /**
     * Parameters run in alphabetical order, not field order, so goalTotal comes before goalWriting
     * and recentlyTotal before recentlyWriting. With many adjacent ints, a swapped argument
     * compiles and is stored silently. For example, passing writing 6 then total 26 in field order
     * sets goalTotal to 6 and goalWriting to 26.
     */
    public UserCollectInfoBodyData(String advantage, String dailyLearningHours, String englishLevel,
                                   int goalListening, int goalReading, int goalSpeaking, int goalTotal, int goalWriting,
                                   String learningGoals, String learningTime, String planTestDates, String recentTest,
                                   int recentlyListening, int recentlyReading, int recentlySpeaking, int recentlyTotal, int recentlyWriting,
                                   String targetCountries, String targetSchools, String training, String weaknesses) {
        // Each argument is stored as is; totals are not computed from the four skill scores, so
        // goalTotal and recentlyTotal can disagree with them.
        this.advantage = advantage;
        this.dailyLearningHours = dailyLearningHours;
        this.englishLevel = englishLevel;
        this.goalListening = goalListening;
        this.goalReading = goalReading;
        this.goalSpeaking = goalSpeaking;
        this.goalTotal = goalTotal;
        this.goalWriting = goalWriting;
        this.learningGoals = learningGoals;
        this.learningTime = learningTime;
        this.planTestDates = planTestDates;
        this.recentTest = recentTest;
        this.recentlyListening = recentlyListening;
        this.recentlyReading = recentlyReading;
        this.recentlySpeaking = recentlySpeaking;
        this.recentlyTotal = recentlyTotal;
        this.recentlyWriting = recentlyWriting;
        this.targetCountries = targetCountries;
        this.targetSchools = targetSchools;
        this.training = training;
        this.weaknesses = weaknesses;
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

    /**
     * Scores are ints, so any fractional score must be rounded or scaled before it is stored here.
     */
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

    public String getWeaknesses() {
        return weaknesses;
    }

    public void setWeaknesses(String weaknesses) {
        this.weaknesses = weaknesses;
    }


    /**
     * Its private fields have no getters or setters, so after construction only reflection-based
     * code can read or change them.
     */
    public static class TargetScoreOnly {
        /**
         * Unlike the outer constructor, this one takes writing before total. new
         * TargetScoreOnly(6, 7, 6, 5, 24) sets goalWriting to 5 and goalTotal to 24, while the
         * same five values in the outer constructor's goal slots would set goalTotal to 5 and
         * goalWriting to 24.
         */
        public TargetScoreOnly(int goalListening, int goalReading, int goalSpeaking, int goalWriting, int goalTotal) {
            this.goalListening = goalListening;
            this.goalReading = goalReading;
            this.goalSpeaking = goalSpeaking;
            this.goalTotal = goalTotal;
            this.goalWriting = goalWriting;
        }

        private int goalListening;
        private int goalReading;
        private int goalSpeaking;
        private int goalWriting;
        private int goalTotal;
    }
}
