/*
 * Lists clock-in plans: data holds DataBean rows, each a MultiItemEntity so that the adapter
 * library can place it in a multi-type list. Each row reports item type 1 whatever its fields
 * hold. Any other row type in such a list therefore has to come from a different class.
 */
package com.lormetix.client.entity.clock;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The clock-in plans.
 */
public class ClockListData extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One plan; in the home clock list it is a row of type 1 (the title row is type 0). */
    public static class DataBean implements MultiItemEntity {
        /**
         * type and ftype are stored ints only. Neither one feeds getItemType, so changing them
         * does not change the row's layout type.
         */
        private int type;
        private int ftype;
        private String imageUrl;
        /**
         * day and sumDay are separate ints; neither is computed from the other here.
         */
        private int day;
        private String content;
        private String clockName;
        private int sumDay;
        private int clock;
        /**
         * Icons are kept as strings in list order. The list is returned as stored and is null if
         * never set.
         */
        private List<String> icons;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getClockName() {
            return clockName;
        }

        public void setClockName(String clockName) {
            this.clockName = clockName;
        }

        public int getSumDay() {
            return sumDay;
        }

        public void setSumDay(int sumDay) {
            this.sumDay = sumDay;
        }

        public int getClock() {
            return clock;
        }

        public void setClock(int clock) {
            this.clock = clock;
        }

        public List<String> getIcons() {
            return icons;
        }

        public void setIcons(List<String> icons) {
            this.icons = icons;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getFtype() {
            return ftype;
        }

        public void setFtype(int ftype) {
            this.ftype = ftype;
        }

        /**
         * Returns the constant 1 for every instance, so a row cannot switch its type through this
         * class.
         */
        @Override
        public int getItemType() {
            return 1;
        }
    }
}
