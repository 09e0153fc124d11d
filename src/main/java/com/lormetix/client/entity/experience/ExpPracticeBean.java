/*
 * Carries a list of question-type entries together with six explanation texts for one response.
 * data holds a DataBean with categoriesDomainList and the strings explain, exerciseExplain,
 * eexplain, eexerciseExplain, describe and edescribe, and each list entry is a
 * CategoriesDomainListBean with an id, codes, colours, counts and an accuracy figure. All methods
 * are plain getters and setters, so no state is shared beyond the fields and no call order is
 * required. Unset strings read null and unset numbers read 0.
 */
package com.lormetix.client.entity.experience;

import com.lormetix.client.entity.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The question types of the practice and recall lists, with their progress.
 */
public class ExpPracticeBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Does not implement Serializable while its list entries do, so only single entries can be
     * passed on through Java serialization.
     */
    public static class DataBean {
        private List<CategoriesDomainListBean> categoriesDomainList;
        /**
         * The six strings come in pairs whose names differ only by a leading e; each has its own
         * field and setter, so setting one never fills its partner.
         */
        private String explain;
        private String exerciseExplain;
        private String eexplain;
        private String eexerciseExplain;
        private String describe;
        private String edescribe;

        public List<CategoriesDomainListBean> getCategoriesDomainList() {
            return categoriesDomainList;
        }

        public void setCategoriesDomainList(List<CategoriesDomainListBean> categoriesDomainList) {
            this.categoriesDomainList = categoriesDomainList;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getExerciseExplain() {
            return exerciseExplain;
        }

        public void setExerciseExplain(String exerciseExplain) {
            this.exerciseExplain = exerciseExplain;
        }

        public String getEexplain() {
            return eexplain;
        }

        public void setEexplain(String eexplain) {
            this.eexplain = eexplain;
        }

        public String getEexerciseExplain() {
            return eexerciseExplain;
        }

        public void setEexerciseExplain(String eexerciseExplain) {
            this.eexerciseExplain = eexerciseExplain;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getEdescribe() {
            return edescribe;
        }

        public void setEdescribe(String edescribe) {
            this.edescribe = edescribe;
        }

        /**
         * Implements Serializable, so one entry can be handed on by itself through Java
         * serialization.
         */
        public static class CategoriesDomainListBean implements Serializable {
            /**
             * id is an int here, as in CategoriesData.CategoryBean, while the posts in
             * CateListData use long ids.
             */
            private int id;
            private String name;
            private String slug;
            /**
             * parentCode and questionCode are strings stored as given; this class does not check
             * their format.
             */
            private String parentCode;
            private String questionCode;
            /**
             * listColour, postsColour and questionColour are plain strings, not parsed colour
             * values; this class does not check them, and an unset one reads null.
             */
            private String listColour;
            /**
             * An int with no range check; an entry whose accuracy was never set reads 0, which
             * cannot be told apart from a real 0.
             */
            private int accuracy;
            private String description;
            private long newestDate;
            /**
             * The entry has its own explain and eexplain fields, apart from those of DataBean;
             * setting one level leaves the other unchanged.
             */
            private String explain;
            private String eexplain;
            /**
             * myCount and count are separate ints; nothing keeps myCount at or below count.
             */
            private int myCount;
            private int count;
            private String postsColour;
            private String questionColour;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSlug() {
                return slug;
            }

            public void setSlug(String slug) {
                this.slug = slug;
            }

            public String getParentCode() {
                return parentCode;
            }

            public void setParentCode(String parentCode) {
                this.parentCode = parentCode;
            }

            public String getQuestionCode() {
                return questionCode;
            }

            public void setQuestionCode(String questionCode) {
                this.questionCode = questionCode;
            }

            public String getListColour() {
                return listColour;
            }

            public void setListColour(String listColour) {
                this.listColour = listColour;
            }

            public int getAccuracy() {
                return accuracy;
            }

            public void setAccuracy(int accuracy) {
                this.accuracy = accuracy;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public long getNewestDate() {
                return newestDate;
            }

            public void setNewestDate(long newestDate) {
                this.newestDate = newestDate;
            }

            public String getExplain() {
                return explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            public String getEexplain() {
                return eexplain;
            }

            public void setEexplain(String eexplain) {
                this.eexplain = eexplain;
            }

            public int getMyCount() {
                return myCount;
            }

            public void setMyCount(int myCount) {
                this.myCount = myCount;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getPostsColour() {
                return postsColour;
            }

            public void setPostsColour(String postsColour) {
                this.postsColour = postsColour;
            }

            public String getQuestionColour() {
                return questionColour;
            }

            public void setQuestionColour(String questionColour) {
                this.questionColour = questionColour;
            }
        }
    }
}
