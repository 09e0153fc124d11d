/*
 * Holds the label groups a memory can take as three levels of nested beans: the BaseData envelope
 * holds a list of DataBean, each DataBean holds a list of task groups (ListBean), and each group
 * holds a colour and a list of question types (ChildBean). Every setter stores the given reference
 * as it is and every getter returns it, so any field never set reads as null.
 */
package com.lormetix.client.entity.social;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The labels a memory can take: task groups (speaking, writing, reading, listening), each with its
 * colour and its question types.
 */
public class SocialQuestsionData extends BaseData {
    /**
     * The outer list; reaching one question type takes three steps, data, then list, then list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A task group.
         */
        public static class ListBean {
            private String color;
            /**
             * Shares the name list with the outer DataBean's field but holds ChildBean, one level
             * further down.
             */
            private List<ChildBean> list;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public List<ChildBean> getList() {
                return list;
            }

            public void setList(List<ChildBean> list) {
                this.list = list;
            }

            /**
             * A question type (a label).
             */
            public static class ChildBean {
                /**
                 * A long, unlike the int ids used by the other beans in this package.
                 */
                private long childId;
                private String childType;

                public long getChildId() {
                    return childId;
                }

                public void setChildId(long childId) {
                    this.childId = childId;
                }

                public String getChildType() {
                    return childType;
                }

                public void setChildType(String childType) {
                    this.childType = childType;
                }
            }
        }
    }
}
