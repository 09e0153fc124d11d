package com.lormetix.client.ui.base;

/**
 * The app side's name for library_base's ActivityController: one registry of the live screens.
 */
public class ActivityController extends com.client.ytkorean.library_base.utils.ActivityController {
}
