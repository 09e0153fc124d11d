package com.lormetix.client.entity.ra;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The user's own recordings of a split Read Aloud question; DataBean is also the body of a
 * submitted recording.
 */
public class RaVoiceRecordListBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /** The recording's id in a list; the sentence's id when submitted. */
        private long id;
        /** The split question the recording belongs to. */
        private long classId;
        /** The recording's length in ms when submitted. */
        private long type;
        /** The uploaded recording's address when submitted. */
        private String showUrl;
        private String typeName;
        private String audioUrl;
        /** When it was recorded, in ms. */
        private long date;
        /** The recording's length in ms. */
        private long time;
        /** 1 picked for deleting, 0 not (local only). */
        private transient int isSelect;

        public DataBean() {
        }

        public DataBean(long id, long classId, long type, String showUrl) {
            this.id = id;
            this.classId = classId;
            this.type = type;
            this.showUrl = showUrl;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }
    }
}
