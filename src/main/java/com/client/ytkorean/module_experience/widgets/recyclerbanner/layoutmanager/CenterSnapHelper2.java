package com.client.ytkorean.module_experience.widgets.recyclerbanner.layoutmanager;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Lets a banner come to rest with one page in the middle.
 */
public class CenterSnapHelper2 extends LinearSnapHelper {
}
