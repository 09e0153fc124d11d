package com.client.ytkorean.library_base.utils;

/**
 * The app's language choice, under the library's name.
 */
public class ChangeLanguageHelper extends com.lormetix.client.utils.ChangeLanguageHelper {
}
