/*
 * Wraps one parsed feed answer: data holds dynamicDomain, a list of DynamicDomainBean posts, and
 * each post carries its author, text, counters, membership flags, an optional linked question,
 * pictures, comments, topics and a recall block. DynamicDomainBean is also the payload type of
 * SocialExpDetailData, and through it of DyDetailBean, so the feed and the detail answers share
 * one post shape. DataBean does not implement Serializable, while DynamicDomainBean and all of its
 * nested types do, so a single post can be serialized together with its pictures, comments, topics
 * and recall. Accessors only read or replace fields.
 */
package com.lormetix.client.entity.social;

import com.lormetix.client.entity.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The social feed: a page of posts (dynamics) of every kind.
 */
public class SocialExperienceData1 extends BaseData {
    /**
     * Null until set; readers go through getData().getDynamicDomain() and check each step.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored and returned as the same list object and null until set; an empty list is a page
         * with no posts, a case callers handle apart from null.
         */
        private List<DynamicDomainBean> dynamicDomain;

        public List<DynamicDomainBean> getDynamicDomain() {
            return dynamicDomain;
        }

        public void setDynamicDomain(List<DynamicDomainBean> dynamicDomain) {
            this.dynamicDomain = dynamicDomain;
        }

        /**
         * One post of the feed: parent 1 is a test-centre recall (with cardId 10 a message left on
         * a question's page), parent 5 a confirmation of having been examined on a question, parent
         * 2 a plain dynamic.
         */
        public static class DynamicDomainBean implements Serializable {
            /**
             * dynamicId is the int type also used by SocialDyData, AddSocialComments and
             * SocialCommentLike, so a post's id can go straight into a comment or like request.
             */
            private int dynamicId;
            /**
             * parent and cardId are plain ints with no enum or range check; a value outside the
             * kinds listed on the class is kept and returned unchanged, so any code choosing a
             * layout from them needs a default branch.
             */
            private int parent;
            private int cardId;
            /**
             * userId is a String here, while the post and comment ids are numbers, so comparisons
             * against it use string equality.
             */
            private String userId;
            private String userName;
            private String userUrl;
            private String content;
            /**
             * like and likeCount are independent ints: neither setter touches the other, so the
             * two stay in step only if a caller updates both.
             */
            private int like;
            private int likeCount;
            private int shareCount;
            private int commentsCount;
            /**
             * virtualBrowse, like the other counters, is an int taken as set with no lower bound;
             * counters that are never set read 0.
             */
            private int virtualBrowse;
            /**
             * members and the three is* flags are four separate ints with no combined check, the
             * same set as FeedbackData's entries except that isMembers is named members here.
             */
            private int members;
            private int isCourseMember;
            private int isOldCourseMember;
            private int isOldMembers;
            /**
             * postId is a long while qid is an int; each is 0 when never set, and postTitle,
             * navigation and qCode are then null.
             */
            private long postId;
            private String postTitle;
            private String navigation;
            private int qid;
            /**
             * The accessors for qCode are named getqCode and setqCode, keeping the field's
             * lowercase q.
             */
            private String qCode;
            /**
             * likeList and likeIconList are two separate string lists; nothing here keeps their
             * lengths or order aligned, so code pairing entry i of one with entry i of the other
             * checks both sizes.
             */
            private List<String> likeList;
            private List<String> likeIconList;
            /**
             * list holds the post's pictures as ListBeanX entries; both null and empty leave no
             * pictures to show.
             */
            private List<ListBeanX> list;
            /**
             * Nothing here ties the size of commentsDomainList to commentsCount, which is a
             * separate int, and neither value is derived from the other.
             */
            private List<CommentsDomain> commentsDomainList;
            /**
             * gambitCards lists the post's topics and is null until set.
             */
            private List<GambitCardsBean> gambitCards;
            /**
             * communityPostDomain is a single object, null until set, so readers check it before
             * reading its fields or its list.
             */
            private CommunityPostDomainBean communityPostDomain;

            public int getDynamicId() {
                return dynamicId;
            }

            public void setDynamicId(int dynamicId) {
                this.dynamicId = dynamicId;
            }

            public int getParent() {
                return parent;
            }

            public void setParent(int parent) {
                this.parent = parent;
            }

            public int getCardId() {
                return cardId;
            }

            public void setCardId(int cardId) {
                this.cardId = cardId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserUrl() {
                return userUrl;
            }

            public void setUserUrl(String userUrl) {
                this.userUrl = userUrl;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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

            public int getShareCount() {
                return shareCount;
            }

            public void setShareCount(int shareCount) {
                this.shareCount = shareCount;
            }

            public int getCommentsCount() {
                return commentsCount;
            }

            public void setCommentsCount(int commentsCount) {
                this.commentsCount = commentsCount;
            }

            public int getVirtualBrowse() {
                return virtualBrowse;
            }

            public void setVirtualBrowse(int virtualBrowse) {
                this.virtualBrowse = virtualBrowse;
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

            public long getPostId() {
                return postId;
            }

            public void setPostId(long postId) {
                this.postId = postId;
            }

            public String getPostTitle() {
                return postTitle;
            }

            public void setPostTitle(String postTitle) {
                this.postTitle = postTitle;
            }

            public String getNavigation() {
                return navigation;
            }

            public void setNavigation(String navigation) {
                this.navigation = navigation;
            }

            public int getQid() {
                return qid;
            }

            public void setQid(int qid) {
                this.qid = qid;
            }

            public String getqCode() {
                return qCode;
            }

            public void setqCode(String qCode) {
                this.qCode = qCode;
            }

            public List<String> getLikeList() {
                return likeList;
            }

            public void setLikeList(List<String> likeList) {
                this.likeList = likeList;
            }

            public List<String> getLikeIconList() {
                return likeIconList;
            }

            public void setLikeIconList(List<String> likeIconList) {
                this.likeIconList = likeIconList;
            }

            /**
             * Returns the stored list itself, so changes made to it affect this post.
             */
            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            public List<CommentsDomain> getCommentsDomainList() {
                return commentsDomainList;
            }

            public void setCommentsDomainList(List<CommentsDomain> commentsDomainList) {
                this.commentsDomainList = commentsDomainList;
            }

            public List<GambitCardsBean> getGambitCards() {
                return gambitCards;
            }

            public void setGambitCards(List<GambitCardsBean> gambitCards) {
                this.gambitCards = gambitCards;
            }

            public CommunityPostDomainBean getCommunityPostDomain() {
                return communityPostDomain;
            }

            public void setCommunityPostDomain(CommunityPostDomainBean communityPostDomain) {
                this.communityPostDomain = communityPostDomain;
            }

            /**
             * A comment shown under a post in the feed.
             */
            public static class CommentsDomain implements Serializable {
                /**
                 * CommentsDomain keeps only the author name and the text; it carries no comment
                 * id, so it cannot supply the commentId that a SocialCommentLike needs.
                 */
                private String authorName;
                private String content;

                public String getAuthorName() {
                    return authorName;
                }

                public void setAuthorName(String authorName) {
                    this.authorName = authorName;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }

            /**
             * The recall of a test centre: when and where, and the memories per label.
             */
            public static class CommunityPostDomainBean implements Serializable {
                /**
                 * postDate is a String, not a date type, so it is shown or compared as text and is
                 * not parsed here.
                 */
                private String postDate;
                /**
                 * countries, city and place name the same levels as SocialAdressData's country,
                 * city and centre entries, but only the text is kept here, not the centre's id.
                 */
                private String countries;
                private String city;
                private String place;
                /**
                 * userName and userImage belong to the recall block and are separate from the
                 * post-level userName and userUrl.
                 */
                private String userName;
                private String userImage;
                /**
                 * list groups the memories by label and is null until set.
                 */
                private List<ListBean> list;

                public String getPostDate() {
                    return postDate;
                }

                public void setPostDate(String postDate) {
                    this.postDate = postDate;
                }

                public String getCountries() {
                    return countries;
                }

                public void setCountries(String countries) {
                    this.countries = countries;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getPlace() {
                    return place;
                }

                public void setPlace(String place) {
                    this.place = place;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getUserImage() {
                    return userImage;
                }

                public void setUserImage(String userImage) {
                    this.userImage = userImage;
                }

                public List<ListBean> getList() {
                    return list;
                }

                public void setList(List<ListBean> list) {
                    this.list = list;
                }

                /**
                 * The memories of one label (task type), with the questions they were linked to.
                 */
                public static class ListBean implements Serializable {
                    /**
                     * label and content are strings and postsDomains lists the questions linked to
                     * this label's memory; all three are null until set.
                     */
                    private String label;
                    private String content;
                    private List<PostsDomainsBean> postsDomains;

                    public String getLabel() {
                        return label;
                    }

                    public void setLabel(String label) {
                        this.label = label;
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public List<PostsDomainsBean> getPostsDomains() {
                        return postsDomains;
                    }

                    public void setPostsDomains(List<PostsDomainsBean> postsDomains) {
                        this.postsDomains = postsDomains;
                    }

                    /**
                     * A question linked to a memory.
                     */
                    public static class PostsDomainsBean implements Serializable {
                        /**
                         * id is a long, like postId on the post and labelId in the item beans,
                         * while pageViews is an int.
                         */
                        private long id;
                        private String postTitle;
                        private int pageViews;

                        public long getId() {
                            return id;
                        }

                        public void setId(long id) {
                            this.id = id;
                        }

                        public String getPostTitle() {
                            return postTitle;
                        }

                        public void setPostTitle(String postTitle) {
                            this.postTitle = postTitle;
                        }

                        public int getPageViews() {
                            return pageViews;
                        }

                        public void setPageViews(int pageViews) {
                            this.pageViews = pageViews;
                        }
                    }
                }
            }

            /**
             * A topic the post belongs to.
             */
            public static class GambitCardsBean implements Serializable {
                /**
                 * id is an int; gambit and gambitEn are two separate strings for the same topic,
                 * and either reads null when never set.
                 */
                private int id;
                private String gambit;
                private String gambitEn;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getGambit() {
                    return gambit;
                }

                public void setGambit(String gambit) {
                    this.gambit = gambit;
                }

                public String getGambitEn() {
                    return gambitEn;
                }

                public void setGambitEn(String gambitEn) {
                    this.gambitEn = gambitEn;
                }
            }

            /**
             * A picture of the post with its size.
             */
            public static class ListBeanX implements Serializable {
                /**
                 * high and wide are the picture's size as ints and read 0 when never set, so any
                 * ratio computed from them must guard the 0 case, because int division by 0 throws
                 * ArithmeticException. Cast to float before dividing: for example, high 600 and
                 * wide 400 give 1 in int division but 1.5 as a float.
                 */
                private String imageUrl;
                private int high;
                private int wide;

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public int getHigh() {
                    return high;
                }

                public void setHigh(int high) {
                    this.high = high;
                }

                public int getWide() {
                    return wide;
                }

                public void setWide(int wide) {
                    this.wide = wide;
                }
            }
        }
    }
}
