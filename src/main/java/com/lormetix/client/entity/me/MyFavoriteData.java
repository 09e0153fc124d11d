/*
 * Models the user's favourites grouped by genre. Each DataBean holds a genre, its total and its
 * list of folders. DataBean and UserCollectTypesBean both implement Parcelable, so a genre with
 * its folders can be handed to another page in one parcel. Each constructor taking a Parcel must
 * read fields in exactly the order its writeToParcel writes them. The compile flag is outside the
 * parcel, so it does not travel.
 */
package com.lormetix.client.entity.me;

import android.os.Parcel;
import android.os.Parcelable;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The user's favourites by genre: each genre holds its folders (collect types) with their counts.
 */
public class MyFavoriteData extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One genre and its folders; handed to its page as a Parcelable. */
    public static class DataBean implements Parcelable {
        private String genreName;
        private String newImageUrl;
        /**
         * Kept apart from the folders' collectCount values; nothing here keeps it equal to their
         * sum.
         */
        private int total;
        private List<UserCollectTypesBean> userCollectTypes;

        public DataBean() {
        }

        /**
         * Reads in the same order writeToParcel writes: two strings, an int, then the folder list.
         * Swapping any two steps would misread every field after them.
         */
        protected DataBean(Parcel in) {
            genreName = in.readString();
            newImageUrl = in.readString();
            total = in.readInt();
            // Rebuilds each folder through UserCollectTypesBean.CREATOR; a list written as null
            // comes back as null, not empty.
            userCollectTypes = in.createTypedArrayList(UserCollectTypesBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(genreName);
            dest.writeString(newImageUrl);
            dest.writeInt(total);
            // Writes the folders by their own writeToParcel, so the nested order rules apply
            // inside this step too.
            dest.writeTypedList(userCollectTypes);
        }

        @Override
        public int describeContents() {
            // 0 because the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Parcelable requires this static CREATOR; the framework looks it up by name to rebuild a
         * DataBean.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, which the framework then fills.
                return new DataBean[size];
            }
        };

        public String getGenreName() {
            return genreName;
        }

        public void setGenreName(String genreName) {
            this.genreName = genreName;
        }

        public String getNewImageUrl() {
            return newImageUrl;
        }

        public void setNewImageUrl(String newImageUrl) {
            this.newImageUrl = newImageUrl;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<UserCollectTypesBean> getUserCollectTypes() {
            return userCollectTypes;
        }

        public void setUserCollectTypes(List<UserCollectTypesBean> userCollectTypes) {
            this.userCollectTypes = userCollectTypes;
        }

        /** One favourite folder: type 1 is the default folder; label names the kind of content. */
        public static class UserCollectTypesBean implements Parcelable {
            /**
             * An int id, written and read with writeInt and readInt.
             */
            private int id;
            private String name;
            private String label;
            private int type;
            private int collectCount;
            private String appImgurl;
            /** The folder's name is being edited (manage list only). */
            private transient boolean compile;

            public UserCollectTypesBean() {
            }

            /**
             * Read order must match writeToParcel: int, two strings, two ints, then a string.
             */
            protected UserCollectTypesBean(Parcel in) {
                id = in.readInt();
                name = in.readString();
                label = in.readString();
                type = in.readInt();
                collectCount = in.readInt();
                appImgurl = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Any new field must be added here and in the Parcel constructor at the same
                // position, or later fields shift.
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeString(label);
                dest.writeInt(type);
                dest.writeInt(collectCount);
                dest.writeString(appImgurl);
            }

            @Override
            public int describeContents() {
                // 0 because no file descriptors are written.
                return 0;
            }

            /**
             * Required by Parcelable and used by createTypedArrayList in the enclosing DataBean to
             * rebuild each folder.
             */
            public static final Creator<UserCollectTypesBean> CREATOR = new Creator<UserCollectTypesBean>() {
                @Override
                public UserCollectTypesBean createFromParcel(Parcel in) {
                    return new UserCollectTypesBean(in);
                }

                @Override
                public UserCollectTypesBean[] newArray(int size) {
                    return new UserCollectTypesBean[size];
                }
            };

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getCollectCount() {
                return collectCount;
            }

            public void setCollectCount(int collectCount) {
                this.collectCount = collectCount;
            }

            public String getAppImgurl() {
                return appImgurl;
            }

            public void setAppImgurl(String appImgurl) {
                this.appImgurl = appImgurl;
            }

            public boolean isCompile() {
                return compile;
            }

            public void setCompile(boolean compile) {
                this.compile = compile;
            }
        }
    }
}
