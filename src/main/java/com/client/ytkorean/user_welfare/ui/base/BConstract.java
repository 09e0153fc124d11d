package com.client.ytkorean.user_welfare.ui.base;

/**
 * The plain activity's contract (the login module's, under this module's name).
 */
public class BConstract extends com.client.ytkorean.foreignlogin.ui.base.BConstract {
}
