/*
 * Pairs an id with a lastClick value; both are plain ints, set by the constructor and changeable
 * through setters, with no other logic attached.
 */
package com.lormetix.client.entity.oral;

public class SaveLastData {
    int id;
    int lastClick;

    public SaveLastData(int id, int lastClick) {
        this.id = id;
        this.lastClick = lastClick;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLastClick() {
        return lastClick;
    }

    public void setLastClick(int lastClick) {
        this.lastClick = lastClick;
    }
}
