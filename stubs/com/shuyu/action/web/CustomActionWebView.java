/*
 * Stand-in for CustomActionWebView (com.shuyu.action.web, not served): a WebView whose text
 * selection menu lists the caller's actions instead of the system's. Picking one reads the
 * selected text from the page and hands both to the ActionSelectListener. a() is the short name
 * its users call to link the page back to the view (it enables JavaScript for that).
 */
package com.shuyu.action.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class CustomActionWebView extends WebView {

    private static final String JS_INTERFACE = "CustomActionWebViewSelection";

    private List<String> actionList = new ArrayList<>();
    private ActionSelectListener actionSelectListener;
    private ActionMode actionMode;

    public CustomActionWebView(Context context) {
        super(context);
    }

    public CustomActionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Titles of the actions offered for selected text. */
    public void setActionList(List<String> actionList) {
        this.actionList = actionList == null ? new ArrayList<String>() : actionList;
    }

    public void setActionSelectListener(ActionSelectListener actionSelectListener) {
        this.actionSelectListener = actionSelectListener;
    }

    /** Lets the page report its selected text back to this view. */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void a() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new SelectionInterface(), JS_INTERFACE);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return resolveActionMode(super.startActionMode(callback));
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return resolveActionMode(super.startActionMode(callback, type));
    }

    /** Replaces the system's selection actions with the caller's. */
    private ActionMode resolveActionMode(ActionMode mode) {
        if (mode == null || actionList.isEmpty()) {
            return mode;
        }
        Menu menu = mode.getMenu();
        menu.clear();
        for (int i = 0; i < actionList.size(); i++) {
            menu.add(Menu.NONE, i, i, actionList.get(i));
        }
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    requestSelection(item.getTitle().toString());
                    releaseAction();
                    return true;
                }
            });
        }
        actionMode = mode;
        return mode;
    }

    /** Asks the page for its selected text; the answer comes back through SelectionInterface. */
    private void requestSelection(String title) {
        String quotedTitle = "'" + title.replace("\\", "\\\\").replace("'", "\\'") + "'";
        evaluateJavascript("(function(){" + JS_INTERFACE + ".callback(window.getSelection().toString(), "
                + quotedTitle + ");})()", null);
    }

    private void releaseAction() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
        clearFocus();
    }

    /** Receives the page's selected text, on a background thread, and hands it on the main one. */
    private class SelectionInterface {
        @JavascriptInterface
        public void callback(final String selectText, final String title) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (actionSelectListener != null) {
                        actionSelectListener.a(title, selectText);
                    }
                }
            });
        }
    }
}
