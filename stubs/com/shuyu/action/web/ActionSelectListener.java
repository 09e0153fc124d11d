/*
 * Stand-in for CustomActionWebView (com.shuyu.action.web, not served): told which custom action
 * was picked for the text selected in the page, and that text.
 */
package com.shuyu.action.web;

public interface ActionSelectListener {

    void a(String title, String selectText);
}
