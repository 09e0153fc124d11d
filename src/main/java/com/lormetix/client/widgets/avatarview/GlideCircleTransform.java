package com.lormetix.client.widgets.avatarview;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops avatars to a circle (Glide's own circle crop).
 */
class GlideCircleTransform extends CircleCrop {
}
