/*
 * Builds horizontal RecyclerView item dividers with the flexible-divider library's Builder. The
 * color is either the fixed "#efeef3" or one passed in by the caller, and the thickness is given
 * in dp and converted with PixelUtil.dpToPx. Each method creates a new builder, and the two short
 * overloads delegate to the three-argument getDefaultDivider.
 */
package com.lormetix.client.utils;

import android.content.Context;
import android.graphics.Color;

import com.client.ytkorean.library_base.widgets.frame.util.PixelUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class DividerUtil {

    /**
     * Defaults to showLastLine true and a thickness of 1 dp.
     */
    public static HorizontalDividerItemDecoration getDefaultDivider(Context context) {
        return getDefaultDivider(context, true, 1);
    }


    public static HorizontalDividerItemDecoration getDefaultDivider(Context context, boolean showLastLine) {
        return getDefaultDivider(context, showLastLine, 1);
    }

    public static HorizontalDividerItemDecoration getDefaultDivider(Context context, boolean showLastLine, int dp) {
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(context)
                .a(Color.parseColor("#efeef3"))
                .b(PixelUtil.dpToPx(dp));
        // The no-argument a() is called only when showLastLine is true; otherwise the builder goes
        // straight to c().
        if (showLastLine) {
            builder.a();
        }
        return builder.c();
    }

    /**
     * Takes the same steps as getDefaultDivider, except that the caller's color int is passed
     * where the fixed color would go.
     */
    public static HorizontalDividerItemDecoration getDivider(Context context, boolean showLastLine, int dp, int color) {
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(context)
                .a(color)
                .b(PixelUtil.dpToPx(dp));
        if (showLastLine) {
            builder.a();
        }
        return builder.c();
    }

    /**
     * Gives the same builder calls, with the same arguments, as getDefaultDivider(context,
     * showLastLine, dp).
     */
    public static HorizontalDividerItemDecoration getRightDefaultDivider(Context context, boolean showLastLine, int dp) {
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(context)
                .a(Color.parseColor("#efeef3"))
                .b(PixelUtil.dpToPx(dp));
        if (showLastLine) {
            builder.a();
        }
        return builder.c();
    }

    /**
     * Gives the same builder calls, with the same arguments, as getDivider.
     */
    public static HorizontalDividerItemDecoration getRightDefaultDivider(Context context, boolean showLastLine, int dp, int color) {
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(context)
                .a(color)
                .b(PixelUtil.dpToPx(dp));
        if (showLastLine) {
            builder.a();
        }
        return builder.c();
    }
}
