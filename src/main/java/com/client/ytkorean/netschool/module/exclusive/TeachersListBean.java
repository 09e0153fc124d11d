/*
 * Carries the teachers offered for booking as a list payload of DataBean. Each entry has a user
 * id, a name, a status int, a TeacherExtBean profile and the subjects taught. getPriceDouble is
 * the only method with logic: it turns the String price into a number for sums or comparisons.
 */
package com.client.ytkorean.netschool.module.exclusive;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * The teachers of a project who are free in the time asked.
 */
public class TeachersListBean extends BaseDataT<List<TeachersListBean.DataBean>> implements Serializable {

    public static class DataBean implements Serializable {

        private int userId;

        private String username;

        /**
         * A status int taken as given. This class fixes no meaning for its values, and it reads 0
         * when unset.
         */
        private int makeStatus;

        private TeacherExtBean teacherExt;

        private List<SubjectsBean> subjects;

        public int getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public int getMakeStatus() {
            return makeStatus;
        }

        public TeacherExtBean getTeacherExt() {
            return teacherExt;
        }

        public List<SubjectsBean> getSubjects() {
            return subjects;
        }

        /**
         * The teacher's profile; price is in course points per half hour.
         */
        public static class TeacherExtBean implements Serializable {

            /**
             * The price is kept as text; read it through getPriceDouble when a number is needed.
             */
            private String price;

            private String icon;

            private String describe;

            /**
             * A flag kept as an int rather than a boolean. Its values are not checked here.
             */
            private int isGold;

            private String videoUrl;

            public String getPrice() {
                return price;
            }

            public String getIcon() {
                return icon;
            }

            public String getDescribe() {
                return describe;
            }

            public int getIsGold() {
                return isGold;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            /** The price as a number, 0 when it is empty. */
            public double getPriceDouble() {
                // Null, empty and whitespace-only text all yield 0, so "" and "   " both return 0
                // rather than throwing.
                if (price == null || price.trim().isEmpty()) {
                    return 0;
                }
                // Any other text goes to Double.parseDouble. So "12.5" gives 12.5, while text such
                // as "abc" throws NumberFormatException to the caller.
                return Double.parseDouble(price);
            }
        }

        public static class SubjectsBean implements Serializable {

            private int id;

            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
