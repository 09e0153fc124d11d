package com.lormetix.client.entity.me;

/**
 * The dialling codes of the countries (the area picker's bean under the name the login screens
 * use).
 */
public class CountryList extends com.lormetix.client.ui.activity.usermanager.phonearea.LoginCountryBean {
}
