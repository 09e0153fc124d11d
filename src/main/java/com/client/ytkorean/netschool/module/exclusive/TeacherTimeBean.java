/*
 * Holds a teacher's slots as a list payload of BaseDataT. Each slot has an int id, long start and
 * end times, and a status.
 */
package com.client.ytkorean.netschool.module.exclusive;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * A teacher's half-hour slots (status 1 free, 2 not bookable).
 */
public class TeacherTimeBean extends BaseDataT<List<TeacherTimeBean.DataBean>> implements Serializable {

    public static class DataBean implements Serializable {

        private int id;

        /**
         * Start and end are longs, and nothing here checks that end comes after start.
         */
        private long startTime;

        private long endTime;

        private int status;

        public int getId() {
            return id;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getStatus() {
            return status;
        }

        /**
         * This is the one setter in the file, so status is the only slot field that client code
         * can change after the list is loaded.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
