/*
 * Strips HTML markup from a string and returns plain text; a null input gives an empty string.
 */
package com.welrinia.make.money.util;

/**
 * 去掉 HTML 标签
 */
public class HtmlUtil {

    /**
     * keepLines 为 true 时 &lt;br&gt;、&lt;/p&gt;、&lt;/div&gt; 换成换行, 其余标签删除; 结果去掉首尾空白
     */
    public static String delHTMLTag(String htmlStr, boolean keepLines) {
        if (htmlStr == null) {
            return "";
        }
        // Removes script and style blocks along with their content; (?is) makes the match
        // case-insensitive and lets the dot span newlines, and \1 makes the closing tag match the
        // opening one.
        String text = htmlStr.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "");
        if (keepLines) {
            // This runs before the general tag removal, or those tags would be deleted first; e.g.
            // "<p>a</p><br/>b" becomes "a\n\nb".
            text = text.replaceAll("(?i)<br\\s*/?>|</p>|</div>", "\n");
        }
        // Only &nbsp; is turned back into a space; other entities are left as they are.
        text = text.replaceAll("<[^>]+>", "").replace("&nbsp;", " ");
        return text.trim();
    }
}
