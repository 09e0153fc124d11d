/*
 * Holds one comment as plain fields with a getter and setter each: the values from the server
 * (author, content, times, like state, membership flags) sit beside display state (dataType and
 * three booleans). Every setter only stores its argument, so no rule links one field to another
 * and no call order is needed. An unset int, long or boolean reads 0 or false, and an unset String
 * reads null. The same class is the element type of the comment lists in CommentData,
 * CommentData0, NewestCommentData, HandpickCommentData and ReviseCommentData, and the payload of
 * CommentAddData.
 */
package com.lormetix.client.entity.experience;

/**
 * A comment (or reply) under a post or a practice question. dataType and the head/foot/read-more
 * flags are set by the lists that show it.
 */
public class CommentBean {

    private long id;
    private String authorName;
    private String authorUrl;
    private String content;
    /**
     * date and createTime are two separate longs; neither is set from the other, so code showing a
     * time must pick one and handle 0 for the unset case.
     */
    private long date;
    /**
     * like and likeCount are independent ints: changing one through its setter leaves the other as
     * it was, so a caller that toggles a like must update both.
     */
    private int like;
    private int likeCount;
    /**
     * parentName and parentContent stay null for a comment whose parent fields were never set.
     */
    private String parentName;
    private String parentContent;
    /**
     * members and the three is-prefixed flags are ints, not booleans, so tests compare numbers,
     * and each reads 0 when unset.
     */
    private int members;
    private int isCourseMember;
    private int isOldCourseMember;
    private int isOldMembers;
    private String image;
    private long createTime;
    private String type;
    /**
     * An int that reads 0 until setDataType runs, so a list that branches on it must set it before
     * the row is used.
     */
    private int dataType;
    private boolean showHeadView;
    private boolean showFootView;
    private boolean readMore;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public void setAuthorUrl(String authorUrl) {
        this.authorUrl = authorUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentContent() {
        return parentContent;
    }

    public void setParentContent(String parentContent) {
        this.parentContent = parentContent;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public boolean isShowHeadView() {
        return showHeadView;
    }

    public void setShowHeadView(boolean showHeadView) {
        this.showHeadView = showHeadView;
    }

    public boolean isShowFootView() {
        return showFootView;
    }

    public void setShowFootView(boolean showFootView) {
        this.showFootView = showFootView;
    }

    public boolean isReadMore() {
        return readMore;
    }

    public void setReadMore(boolean readMore) {
        this.readMore = readMore;
    }
}
