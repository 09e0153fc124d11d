/*
 * Wraps one DataBean in the BaseData envelope; getData() is null until data is set. onlineStatus
 * is written by the app after the bean exists, so a bean read before that step reports 0, not
 * started, whatever its times say.
 */
package com.client.ytkorean.library_base.module;

/**
 * The user's next live online class: its times, whether it is booked and how many have booked;
 * onlineStatus is worked out by the app from the times (0 not started, 1 live, 2 over).
 */
public class OnlineStatusBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * title and jumpLink are null when unset, so a screen showing them has to allow for a
         * missing value.
         */
        private String title;
        private String jumpLink;
        private long startTime;
        private long endTime;
        private int onlineStatus;
        /**
         * A false isAppointment with a non-zero appointment is a valid pair: the flag and the
         * count are stored independently and nothing here keeps them consistent.
         */
        private boolean isAppointment;
        private int appointment;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public boolean isIsAppointment() {
            return isAppointment;
        }

        public void setIsAppointment(boolean isAppointment) {
            this.isAppointment = isAppointment;
        }

        public int getAppointment() {
            return appointment;
        }

        public void setAppointment(int appointment) {
            this.appointment = appointment;
        }
    }
}
