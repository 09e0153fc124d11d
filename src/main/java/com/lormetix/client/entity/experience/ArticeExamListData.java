/*
 * Holds a page of exam confirmations as DataBean rows in data. ArticeExamBackData uses the same
 * DataBean as its payload, so a field added or renamed here changes that class's content too. Each
 * row is flat: the author's name and picture link, the experience text, a test time and three
 * place strings.
 */
package com.lormetix.client.entity.experience;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * A page of the users' confirmations that they were examined on a question.
 */
public class ArticeExamListData extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One confirmation; isShow 1 marks the list's title row instead.
     */
    public static class DataBean {
        /**
         * Fields that are never set stay 0 or null. Code that draws the title row or a
         * confirmation row has to allow for this.
         */
        private long id;
        private int isShow;
        private String userName;
        private String userUrl;
        private String experience;
        /**
         * testTime is a long with no unit given here; nothing in this class converts or formats
         * it.
         */
        private long testTime;
        /**
         * countries, city and place are three independent strings; none of them is built from
         * another.
         */
        private String countries;
        private String city;
        private String place;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserUrl() {
            return userUrl;
        }

        public void setUserUrl(String userUrl) {
            this.userUrl = userUrl;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public long getTestTime() {
            return testTime;
        }

        public void setTestTime(long testTime) {
            this.testTime = testTime;
        }

        public String getCountries() {
            return countries;
        }

        public void setCountries(String countries) {
            this.countries = countries;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }
    }
}
