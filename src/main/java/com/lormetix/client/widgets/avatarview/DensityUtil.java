package com.lormetix.client.widgets.avatarview;

import android.content.Context;

/**
 * dp to pixel conversion for the avatar stack.
 */
class DensityUtil {

    static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
