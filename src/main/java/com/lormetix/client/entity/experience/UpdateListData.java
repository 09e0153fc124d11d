/*
 * Holds one page of recently updated posts together with the category groups that can filter it,
 * nested as data, then the post list and the section list, then each section's categories. Every
 * class here declares only fields and getters, and no shown method assigns a field, so each field
 * keeps its Java default (null, 0, false) unless it is filled from outside these methods. Callers
 * must check data and both lists for null before walking them.
 */
package com.lormetix.client.entity.experience;

import com.lormetix.client.entity.BaseData;
import java.util.List;

/**
 * Newly updated recall posts of a list, with the category groups (speaking, listening...) to filter by.
 */
public class UpdateListData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Posts and sections are independent lists, and nothing here links an entry of one list to
         * an entry of the other.
         */
        private List<PostListBean> postList;
        private List<CategoriesDomainListBeanX> categoriesDomainList;

        public List<PostListBean> getPostList() {
            return postList;
        }

        public List<CategoriesDomainListBeanX> getCategoriesDomainList() {
            return categoriesDomainList;
        }

        public static class PostListBean {

            /**
             * Ids and date are held as long and counts as int; nothing here converts date into any
             * other form.
             */
            private long id;
            private String title;
            private String content;
            private String slugName;
            private long categories;
            private long termId;
            private int postNumber;
            private long date;
            private int hot;
            private int updateTopic;
            private int newTopic;
            /**
             * This is the post's only boolean; hot, updateTopic, newTopic and read are plain ints
             * whose values pass through unchanged.
             */
            private boolean highfrequencyVideo;
            private int collectColor;
            private int examCount;
            private int read;

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getSlugName() {
                return slugName;
            }

            public long getCategories() {
                return categories;
            }

            public long getTermId() {
                return termId;
            }

            public int getPostNumber() {
                return postNumber;
            }

            public long getDate() {
                return date;
            }

            public int getHot() {
                return hot;
            }

            public int getUpdateTopic() {
                return updateTopic;
            }

            public int getNewTopic() {
                return newTopic;
            }

            public boolean isHighfrequencyVideo() {
                return highfrequencyVideo;
            }

            public int getCollectColor() {
                return collectColor;
            }

            public int getExamCount() {
                return examCount;
            }

            public int getRead() {
                return read;
            }
        }

        /**
         * A section (its name, e.g. the speaking group) and its categories.
         */
        public static class CategoriesDomainListBeanX {

            private String name;
            /**
             * This field has the same name as the outer DataBean's list but a different element
             * type: the outer list holds sections, while this one holds the categories of one
             * section.
             */
            private List<CategoriesDomainListBean> categoriesDomainList;

            public String getName() {
                return name;
            }

            public List<CategoriesDomainListBean> getCategoriesDomainList() {
                return categoriesDomainList;
            }

            public static class CategoriesDomainListBean {

                private int id;
                private String slug;
                /**
                 * slugCount is an int kept apart from the slug; nothing here counts anything, so
                 * it is whatever value was supplied.
                 */
                private int slugCount;

                public int getId() {
                    return id;
                }

                public String getSlug() {
                    return slug;
                }

                public int getSlugCount() {
                    return slugCount;
                }
            }
        }
    }
}
