package com.lormetix.client.eventbus;

/**
 * @Description: 收藏夹名称编辑中 (行位置与当前文字)
 */
public class FavoriteNameChangeEvent {

    /**
     * Public; the receiver reads the fields directly.
     */
    public int position;
    public CharSequence charSequence;

    public FavoriteNameChangeEvent(int position, CharSequence charSequence) {
        this.position = position;
        this.charSequence = charSequence;
    }
}
