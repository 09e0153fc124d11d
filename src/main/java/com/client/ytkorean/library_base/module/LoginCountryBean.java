package com.client.ytkorean.library_base.module;

/**
 * The dialling codes of the countries, as the login screens read them (the area picker's bean
 * under the library's name).
 */
public class LoginCountryBean extends com.lormetix.client.ui.activity.usermanager.phonearea.LoginCountryBean {
}
