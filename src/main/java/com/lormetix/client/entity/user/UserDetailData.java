package com.lormetix.client.entity.user;

/**
 * The signed-in user's details: the library's user detail answer under the app's name.
 */
public class UserDetailData extends com.client.ytkorean.library_base.module.UserDetailData {
}
