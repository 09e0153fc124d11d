package com.lormetix.client.eventbus;

/**
 * Posted when a new word-book folder was created from a read-aloud or repeat-sentence page.
 */
public class AddWordFavoriteSuccesEvent {

    public String favoriteName;
    public String favoriteType;
    public int id;
    public String qid;

    public AddWordFavoriteSuccesEvent(String favoriteName, String favoriteType, int id) {
        this.favoriteName = favoriteName;
        this.favoriteType = favoriteType;
        this.id = id;
    }

    public AddWordFavoriteSuccesEvent(String favoriteName, String favoriteType, int id, String qid) {
        this(favoriteName, favoriteType, id);
        this.qid = qid;
    }

    public String getFavoriteName() {
        return favoriteName;
    }
}
