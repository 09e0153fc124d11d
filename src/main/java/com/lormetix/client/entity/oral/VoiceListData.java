/*
 * Holds one reply that lists recordings: the common BaseData fields plus a DataBean with a count,
 * a user image and a list of VoiceDomainListBean entries. Each entry gives a recording's id, audio
 * path and AudioData, its int overall score, four int membership flags, the poster's image,
 * nickname and id, and its like state and like count. Every getter returns the stored value or
 * reference unchanged.
 */
package com.lormetix.client.entity.oral;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * A page of voice messages (recordings) of a question.
 */
public class VoiceListData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored apart from the list, so it may differ from voiceDomainList.size(); nothing here
         * keeps the two in step.
         */
        private int count;
        /**
         * A single image for the whole page, separate from each entry's own userImage.
         */
        private String userImg;
        private List<VoiceDomainListBean> voiceDomainList;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public List<VoiceDomainListBean> getVoiceDomainList() {
            return voiceDomainList;
        }

        public void setVoiceDomainList(List<VoiceDomainListBean> voiceDomainList) {
            this.voiceDomainList = voiceDomainList;
        }

        /**
         * The reference fields (audioPath, audioData, userImage, nickName, userId) are null until
         * set, while every int field reads 0. An absent flag and a flag set to 0 therefore look
         * the same.
         */
        public static class VoiceDomainListBean {
            private int id;
            private String audioPath;
            private AudioData audioData;
            /**
             * An int here, whereas RsRecordDataNew stores overall as a double. Moving a value from
             * there to here needs a cast that drops the fraction, so 72.6 becomes 72.
             */
            private int overall;
            /**
             * Four separate int membership flags. This class doesn't combine them or define which
             * value counts as set.
             */
            private int members;
            private int isCourseMember;
            private int isOldCourseMember;
            private int isOldMembers;
            private String userImage;
            private String nickName;
            /**
             * isLike and likeCount are independent fields: changing one through its setter doesn't
             * adjust the other, so both must be set together to stay consistent.
             */
            private int isLike;
            private int likeCount;
            /**
             * A String, unlike the int id of the recording itself.
             */
            private String userId;
            private int isShow;

            public String getAudioPath() {
                return audioPath;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public AudioData getAudioData() {
                return audioData;
            }

            public void setAudioData(AudioData audioData) {
                this.audioData = audioData;
            }

            public int getOverall() {
                return overall;
            }

            public void setOverall(int overall) {
                this.overall = overall;
            }

            public int getMembers() {
                return members;
            }

            public void setMembers(int members) {
                this.members = members;
            }

            public int getIsCourseMember() {
                return isCourseMember;
            }

            public void setIsCourseMember(int isCourseMember) {
                this.isCourseMember = isCourseMember;
            }

            public int getIsOldCourseMember() {
                return isOldCourseMember;
            }

            public void setIsOldCourseMember(int isOldCourseMember) {
                this.isOldCourseMember = isOldCourseMember;
            }

            public int getIsOldMembers() {
                return isOldMembers;
            }

            public void setIsOldMembers(int isOldMembers) {
                this.isOldMembers = isOldMembers;
            }

            public String getUserImage() {
                return userImage;
            }

            public void setUserImage(String userImage) {
                this.userImage = userImage;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getIsLike() {
                return isLike;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public int getIsShow() {
                return isShow;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }
        }
    }
}
