package com.lormetix.client.eventbus;

/**
 * Posted when a new favourite folder was created: its name, its collect type, its id, and the
 * question it was made for (may be null).
 */
public class AddFavoriteSuccesEvent {

    public String favoriteName;
    public String favoriteType;
    public int id;
    public String qid;

    public AddFavoriteSuccesEvent(String favoriteName, String favoriteType, int id) {
        this.favoriteName = favoriteName;
        this.favoriteType = favoriteType;
        this.id = id;
    }

    public AddFavoriteSuccesEvent(String favoriteName, String favoriteType, int id, String qid) {
        this(favoriteName, favoriteType, id);
        this.qid = qid;
    }

    public String getFavoriteName() {
        return favoriteName;
    }
}
