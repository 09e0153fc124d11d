package com.client.ytkorean.user_welfare.ui.base;

/**
 * The plain fragment's contract (the login module's, under this module's name).
 */
public class DConstract extends com.client.ytkorean.foreignlogin.ui.base.DConstract {
}
