package com.lormetix.client.utils;

/**
 * dp to pixel conversion: library_base's DensityUtil.
 */
public class DensityUtil extends com.client.ytkorean.library_base.utils.DensityUtil {
}
