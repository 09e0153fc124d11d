package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.graphics.Color;

import com.client.ytkorean.library_base.widgets.frame.util.PixelUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * @类功能说明：分割线
 */
public class DividerUtil {

    /**
     * 获取默认的分隔线
     *
     * @param context 控件上下文
     * @return HorizontalDividerItemDecoration
     */
    public static HorizontalDividerItemDecoration getDefaultDivider(Context context) {
        // Defaults to a 1 dp divider that is also drawn after the last item.
        return getDefaultDivider(context, true, 1);
    }

    /**
     * 获取默认的分割线
     *
     * @param context          控件上下文
     * @param showLastDividers true 最后一条分隔线显示
     * @return HorizontalDividerItemDecoration
     */
    public static HorizontalDividerItemDecoration getDefaultDivider(Context context, boolean showLastDividers) {
        // Width stays at 1 dp; only the last-divider flag is chosen by the caller.
        return getDefaultDivider(context, showLastDividers, 1);
    }

    /**
     * 获取默认的分割线
     *
     * @param context           控件上下文
     * @param showLastDividers  true 最后一条分隔线显示
     * @param dpWidthOfDividers 分隔线宽度
     * @return HorizontalDividerItemDecoration
     */
    public static HorizontalDividerItemDecoration getDefaultDivider(Context context, boolean showLastDividers,
                                                                    int dpWidthOfDividers) {
        // Width is given in dp and converted to pixels here, so 1 means one dp on every screen
        // density. The colour is fixed.
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(context)
                .color(Color.parseColor("#efeef3"))
                .size(PixelUtil.dpToPx(dpWidthOfDividers));
        // The builder is only changed when true; otherwise the library's default for the last item
        // applies.
        if (showLastDividers) {
            builder.showLastDivider();
        }
        return builder.build();
    }

    /**
     * 获取分割线
     *
     * @param context           控件上下文
     * @param showLastDividers  true 最后一条分隔线显示
     * @param dpWidthOfDividers 分隔线宽度
     * @param backgroundColor   分隔线颜色
     * @return HorizontalDividerItemDecoration
     */
    public static HorizontalDividerItemDecoration getDivider(Context context, boolean showLastDividers,
                                                             int dpWidthOfDividers, int backgroundColor) {
        // Takes a packed ARGB colour int such as Color.RED, not a colour resource id.
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(context)
                .color(backgroundColor)
                .size(PixelUtil.dpToPx(dpWidthOfDividers));
        if (showLastDividers) {
            builder.showLastDivider();
        }
        return builder.build();
    }


    /**
     * 获取默认的分隔线
     *
     * @param context                控件上下文
     * @param showLastDividers       true 最后一条分隔线显示
     * @param dpWidthOfDividers      分隔线宽度
     * @return HorizontalDividerItemDecoration
     */
    public static HorizontalDividerItemDecoration getRightDefaultDivider(Context context, boolean showLastDividers,
                                                                    int dpWidthOfDividers) {
        // Builds the same decoration as the three-argument getDefaultDivider.
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(context)
                .color(Color.parseColor("#efeef3"))
                .size(PixelUtil.dpToPx(dpWidthOfDividers));
        if (showLastDividers) {
            builder.showLastDivider();
        }
        return builder.build();
    }


    /**
     * 获取分隔线
     *
     * @param context                控件上下文
     * @param showLastDividers       true 最后一条分隔线显示
     * @param dpWidthOfDividers      分隔线宽度
     * @param backgroundColor        分隔线颜色
     * @return HorizontalDividerItemDecoration
     */
    public static HorizontalDividerItemDecoration getRightDefaultDivider(Context context, boolean showLastDividers,
                                                                    int dpWidthOfDividers, int backgroundColor) {
        // Builds the same decoration as getDivider. Each call returns a new instance, so adding it
        // to a RecyclerView more than once stacks dividers.
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(context)
                .color(backgroundColor)
                .size(PixelUtil.dpToPx(dpWidthOfDividers));
        if (showLastDividers) {
            builder.showLastDivider();
        }
        return builder.build();
    }
}
