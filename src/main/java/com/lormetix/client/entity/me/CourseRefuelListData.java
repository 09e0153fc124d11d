/*
 * Models the response that lists the user's course bookings. DataBean carries the booking window,
 * the appointment time, the mode and the booked courses. Title, Empty and CourseRefuelsBean each
 * implement MultiItemEntity with distinct item types. That lets them be mixed in one list, where a
 * multi-type adapter picks each row's layout from getItemType. Only CourseRefuelsBean comes from
 * the response list. Title and Empty have no setters and no fields to fill from it.
 */
package com.lormetix.client.entity.me;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The user's course bookings ("course refuel") and the booking window they fall in.
 */
public class CourseRefuelListData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** Times are epoch milliseconds; type is the booking mode. */
    public static class DataBean {
        private long startTime;
        private long endTime;
        /**
         * A separate timestamp from the window bounds above; nothing here checks that it lies
         * between startTime and endTime.
         */
        private long appointmentTime;
        private int type;
        /**
         * Holds only course rows; title and empty rows are separate objects that a caller must add
         * around these when building the mixed list.
         */
        private List<CourseRefuelsBean> courseRefuels;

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

        public long getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(long appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<CourseRefuelsBean> getCourseRefuels() {
            return courseRefuels;
        }

        public void setCourseRefuels(List<CourseRefuelsBean> courseRefuels) {
            this.courseRefuels = courseRefuels;
        }

        /** A section title row of the list (item type 0). */
        public static class Title implements MultiItemEntity {
            private String title;

            /**
             * Title has no setter, so its text is fixed once this constructor runs.
             */
            public Title(String title) {
                this.title = title;
            }

            public String getTitle() {
                return title;
            }

            @Override
            public int getItemType() {
                // Must differ from Empty's 2 and CourseRefuelsBean's 1, or the adapter would
                // inflate the wrong layout for these rows.
                return 0;
            }
        }

        /** The "no booking" row of the list (item type 2). */
        public static class Empty implements MultiItemEntity {
            @Override
            public int getItemType() {
                // Empty holds no state, so any number of rows of this type look alike and one
                // instance can be reused.
                return 2;
            }
        }

        /** One booked course (item type 1); type 1 lesson, 2 question, 3 teacher, 4 consultation. */
        public static class CourseRefuelsBean implements MultiItemEntity {
            /**
             * A plain int with no range check; a value outside 1..4 is stored as is, and a missing
             * one stays 0.
             */
            private int type;
            private String title;
            private String teacherName;
            private String teacherImg;
            private String introduce;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getTeacherImg() {
                return teacherImg;
            }

            public void setTeacherImg(String teacherImg) {
                this.teacherImg = teacherImg;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            @Override
            public int getItemType() {
                // The item type is fixed by class, not by the course type field, so all four
                // course types share one row layout type.
                return 1;
            }
        }
    }
}
