/*
 * Declares an empty package-private listener type that DiscussionAvatarView keeps as a field.
 */
package com.lormetix.client.widgets.avatarview;

interface DiscussionAvatarListener {

}
