/*
 * Describes the listening catalogue as three nested levels under data. domainList holds one entry
 * per book number, each book holds its tests in categoryTestDomains, and each test holds its
 * sections in sectionNumDomainList. Reaching one section means walking data, then domainList, then
 * categoryTestDomains, then sectionNumDomainList. Any list along the way stays null until its
 * setter is called.
 */
package com.lormetix.client.entity.section;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The listening catalogue by book: each book (camNum) holds its tests, each test its sections.
 */
public class SectionListDataNew extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Books come in the order of this list; nothing here sorts them by camNum or rejects
         * duplicates.
         */
        private List<DomainListBean> domainList;

        public List<DomainListBean> getDomainList() {
            return domainList;
        }

        public void setDomainList(List<DomainListBean> domainList) {
            this.domainList = domainList;
        }

        /**
         * One book's group; camNum and categoryTestDomains are set separately, so a book with a
         * null or empty list of tests is possible.
         */
        public static class DomainListBean {
            /**
             * An int, so it reads as 0 until it is set.
             */
            private int camNum;
            private List<CategoryTestDomainsBean> categoryTestDomains;

            public int getCamNum() {
                return camNum;
            }

            public void setCamNum(int camNum) {
                this.camNum = camNum;
            }

            public List<CategoryTestDomainsBean> getCategoryTestDomains() {
                return categoryTestDomains;
            }

            public void setCategoryTestDomains(List<CategoryTestDomainsBean> categoryTestDomains) {
                this.categoryTestDomains = categoryTestDomains;
            }

            public static class CategoryTestDomainsBean {
                /**
                 * The test number within the book is 0 until set and, like camNum, is not checked
                 * for uniqueness.
                 */
                private int testNum;
                private List<SectionNumDomainListBean> sectionNumDomainList;

                public int getTestNum() {
                    return testNum;
                }

                public void setTestNum(int testNum) {
                    this.testNum = testNum;
                }

                public List<SectionNumDomainListBean> getSectionNumDomainList() {
                    return sectionNumDomainList;
                }

                public void setSectionNumDomainList(List<SectionNumDomainListBean> sectionNumDomainList) {
                    this.sectionNumDomainList = sectionNumDomainList;
                }

                public static class SectionNumDomainListBean {
                    /**
                     * Each section carries both id and sectionNum; they are independent ints, and
                     * nothing here derives one from the other.
                     */
                    private int id;
                    private int sectionNum;
                    private String sectionTitle;
                    /** Number of sentences of the section. */
                    private int listenCount;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public int getSectionNum() {
                        return sectionNum;
                    }

                    public void setSectionNum(int sectionNum) {
                        this.sectionNum = sectionNum;
                    }

                    public String getSectionTitle() {
                        return sectionTitle;
                    }

                    public void setSectionTitle(String sectionTitle) {
                        this.sectionTitle = sectionTitle;
                    }

                    public int getListenCount() {
                        return listenCount;
                    }

                    public void setListenCount(int listenCount) {
                        this.listenCount = listenCount;
                    }
                }
            }
        }
    }
}
