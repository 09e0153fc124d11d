package com.client.ytkorean.library_base.widgets.avatarview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * The app's row of overlapping avatars, under the library's name.
 */
public class DiscussionAvatarView extends com.lormetix.client.widgets.avatarview.DiscussionAvatarView {

    public DiscussionAvatarView(Context context) {
        super(context);
    }

    public DiscussionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscussionAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows these avatars in place of the ones shown. */
    public void setAvatars(ArrayList<String> urls) {
        removeAllViews();
        for (String url : urls) {
            addAvatar(url);
        }
    }
}
