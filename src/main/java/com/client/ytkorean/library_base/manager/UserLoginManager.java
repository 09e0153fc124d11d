/*
 * Singleton through a holder class whose INSTANCE is built on first access, starting with isLogin
 * false.
 */
package com.client.ytkorean.library_base.manager;

/**
 * 用户登录管理
 */
public class UserLoginManager {
    private boolean isLogin = false;//标识用户是否已经登录

    private UserLoginManager() {
    }

    public static class UserLoginManagerHolder {
        private static final UserLoginManager INSTANCE = new UserLoginManager();
    }
}
