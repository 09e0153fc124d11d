package com.lormetix.client.widgets;

import android.content.Context;

/**
 * The app's pull-to-refresh header; the same header as the experience module's.
 */
public class MyCustomRefHeadView extends com.client.ytkorean.module_experience.widgets.MyCustomRefHeadView {

    public MyCustomRefHeadView(Context context) {
        super(context);
    }
}
