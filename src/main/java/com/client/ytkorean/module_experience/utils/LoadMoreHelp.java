package com.client.ytkorean.module_experience.utils;

/**
 * Page-by-page loading of a list: the base library's helper under the module's name.
 */
public class LoadMoreHelp extends com.andjdk.library_base.utils.LoadMoreHelp {
}
