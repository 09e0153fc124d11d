/*
 * Wraps one parsed answer as four nested list levels: data is a list of groups, each group's list
 * holds countries, each country's list holds cities, and each city's list holds centres with an id
 * and a place. The class suffixes shrink with depth, ListBeanXX outermost and ListBean innermost.
 * For example, the first centre of the first city of the first country in group index 1 is
 * getData().get(1).getList().get(0).getList().get(0).getList().get(0).
 */
package com.lormetix.client.entity.social;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The test centres: groups of countries, each with its cities and their centres (the post screens
 * read the second group).
 */
public class SocialAdressData extends BaseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each level's list is null until set and no level checks sizes, so every get(i) along a path
     * needs its own null and bounds check.
     */
    public static class DataBean {
        private List<ListBeanXX> list;

        public List<ListBeanXX> getList() {
            return list;
        }

        public void setList(List<ListBeanXX> list) {
            this.list = list;
        }

        /**
         * A country.
         */
        public static class ListBeanXX {
            private String countries;
            private List<ListBeanX> list;

            public String getCountries() {
                return countries;
            }

            public void setCountries(String countries) {
                this.countries = countries;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            /**
             * A city.
             */
            public static class ListBeanX {
                /**
                 * city holds one string and list the centres below it; both are null until set.
                 */
                private String city;
                private List<ListBean> list;

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public List<ListBean> getList() {
                    return list;
                }

                public void setList(List<ListBean> list) {
                    this.list = list;
                }

                /**
                 * A test centre.
                 */
                public static class ListBean {
                    private int id;
                    private String place;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getPlace() {
                        return place;
                    }

                    public void setPlace(String place) {
                        this.place = place;
                    }
                }
            }
        }
    }
}
