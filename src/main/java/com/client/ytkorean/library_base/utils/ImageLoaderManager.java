package com.client.ytkorean.library_base.utils;

/**
 * The app's Glide image loader, under the library's name.
 */
public class ImageLoaderManager extends com.lormetix.client.utils.ImageLoaderManager {
}
