package com.lormetix.client.entity;

/**
 * The videos of a type, with the types: the online-classes module's video list answer under the
 * app's name.
 */
public class VideoListData extends com.client.ytkorean.module_experience.module.VideoListData {
}
