/*
 * Lists the 1-to-1 lesson projects. The BaseDataT payload is a list of DataBean entries, and each
 * entry pairs one EduProjectBean with its SubjectsBean list. Both inner classes carry only an int
 * id and a name, so selection code can key on the id and show the name.
 */
package com.client.ytkorean.netschool.module.exclusive;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * The projects of the 1-to-1 lessons, with their subjects.
 */
public class ProjectTypeBean extends BaseDataT<List<ProjectTypeBean.DataBean>> implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * The project and its subjects travel together in one entry, so the subjects of a chosen
         * project need no second lookup.
         */
        private EduProjectBean eduProject;

        private List<SubjectsBean> subjects;

        public EduProjectBean getEduProject() {
            return eduProject;
        }

        public List<SubjectsBean> getSubjects() {
            return subjects;
        }

        public static class EduProjectBean implements Serializable {

            private int id;

            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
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
