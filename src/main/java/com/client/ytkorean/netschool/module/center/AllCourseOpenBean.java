/*
 * Carries the open class videos of one course tag as a list of DataBean under BaseDataT. Each
 * entry has a title, a video URL and a picture, and is also a MultiItemEntity for the
 * BaseRecyclerViewAdapterHelper adapters.
 */
package com.client.ytkorean.netschool.module.center;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * The open classes of a course tag (videos).
 */
public class AllCourseOpenBean extends BaseDataT<List<AllCourseOpenBean.DataBean>> implements Serializable {

    public static class DataBean implements Serializable, MultiItemEntity {

        private String title;

        private String videoUrl;

        private String videoImg;

        public String getTitle() {
            return title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoImg() {
            return videoImg;
        }

        /**
         * Every open class reports type 2, so a multi-item adapter shows all of them with the
         * layout registered for that type.
         */
        @Override
        public int getItemType() {
            return 2;
        }
    }
}
