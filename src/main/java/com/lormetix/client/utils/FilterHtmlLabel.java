package com.lormetix.client.utils;

import java.util.regex.Pattern;

/**
 * Strips HTML from server text so it can be shown or re-marked as plain text.
 */
public class FilterHtmlLabel {

    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*?>[\\s\\S]*?</script>", Pattern.CASE_INSENSITIVE);
    private static final Pattern STYLE = Pattern.compile("<style[^>]*?>[\\s\\S]*?</style>", Pattern.CASE_INSENSITIVE);
    private static final Pattern TAG = Pattern.compile("<[^>]+>");

    /**
     * Removes script and style blocks and every tag. Surrounding spaces are kept (callers indent
     * with them).
     */
    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return "";
        }
        htmlStr = SCRIPT.matcher(htmlStr).replaceAll("");
        htmlStr = STYLE.matcher(htmlStr).replaceAll("");
        return TAG.matcher(htmlStr).replaceAll("");
    }
}
