/*
 * Models one page of messages sent to the user. The outer class wraps a DataBean, which wraps the
 * list of PushMessageDomainBean entries. Each entry pairs what happened, through type and status,
 * with what it concerns, through ftype, fid and questionsCode. It also holds the sender's name and
 * image and the creation time. Callers read ftype first to know how to interpret fid, and read
 * questionsCode only for ftype 7.
 */
package com.lormetix.client.entity.me;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * A page of the messages sent to the user: replies, comments and likes on their content.
 */
public class HistoryMessage extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the response omits it; an empty page and a missing list are different cases to
         * a caller.
         */
        private List<PushMessageDomainBean> pushMessageDomain;

        public List<PushMessageDomainBean> getPushMessageDomain() {
            return pushMessageDomain;
        }

        public void setPushMessageDomain(List<PushMessageDomainBean> pushMessageDomain) {
            this.pushMessageDomain = pushMessageDomain;
        }

        /**
         * One message. ftype names what it is about (1 practice, 2 article, 3..6 community posts,
         * 7 a question of questionsCode) and fid its id; type 3 is a like; status 0 is unread.
         */
        public static class PushMessageDomainBean {
            /**
             * The message's own id, a long; separate from fid, which names the target.
             */
            private long id;
            private int type;
            /**
             * Checked together with fid, since fid alone does not say which kind of item it refers
             * to.
             */
            private int ftype;
            /**
             * An int, unlike id; target ids are limited to the int range here.
             */
            private int fid;
            private int parent;
            /**
             * Only meaningful when ftype is 7; for other ftype values it may be null.
             */
            private String questionsCode;
            private String fcontent;
            private String content;
            private String senderName;
            private String senderImage;
            /**
             * A long, so a millisecond timestamp fits.
             */
            private long createTime;
            /**
             * A missing status stays at the int default 0, which the class comment reads as
             * unread.
             */
            private int status;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            /**
             * Distinguishes the message kind from ftype; only type 3 is named here, so other
             * values carry no stated meaning in this class.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getFtype() {
                return ftype;
            }

            public void setFtype(int ftype) {
                this.ftype = ftype;
            }

            public int getFid() {
                return fid;
            }

            public void setFid(int fid) {
                this.fid = fid;
            }

            public int getParent() {
                return parent;
            }

            public void setParent(int parent) {
                this.parent = parent;
            }

            public String getQuestionsCode() {
                return questionsCode;
            }

            public void setQuestionsCode(String questionsCode) {
                this.questionsCode = questionsCode;
            }

            public String getFcontent() {
                return fcontent;
            }

            public void setFcontent(String fcontent) {
                this.fcontent = fcontent;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSenderName() {
                return senderName;
            }

            public void setSenderName(String senderName) {
                this.senderName = senderName;
            }

            public String getSenderImage() {
                return senderImage;
            }

            public void setSenderImage(String senderImage) {
                this.senderImage = senderImage;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Changes only this object; any report of the new status to the server is not made
             * here.
             */
            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
