/*
 * Holds a list of video entries under data.list, each with a title, cover title, cover URL, video
 * URL and author type. None of these classes has a setter or a constructor that takes values, so
 * callers can only read them through their getters. Every field stays at its default (null or 0)
 * unless it is filled by some means outside these classes.
 */
package com.lormetix.client.entity.experience;

import com.lormetix.client.entity.BaseData;
import java.io.Serializable;
import java.util.List;

/**
 * The open-class videos: cover, titles, video URL and author type (1 teacher, else class).
 */
public class ExpVideoData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            private String title;
            private String coverTitle;
            private String coverUrl;
            private String videoUrl;
            /**
             * An entry whose authorType was never filled reads 0 and so falls into the non-1 case.
             */
            private int authorType;

            public String getTitle() {
                return title;
            }

            public String getCoverTitle() {
                return coverTitle;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public int getAuthorType() {
                return authorType;
            }
        }
    }
}
