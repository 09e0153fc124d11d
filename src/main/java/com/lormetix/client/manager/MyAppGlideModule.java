/*
 * Annotated so Glide's annotation processor generates the app's Glide API.
 */
package com.lormetix.client.manager;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {

}
