/*
 * Mutable static values shared across the app: three score-area settings, each starting at 1, and
 * hex colour strings for UI text.
 */
package com.lormetix.client.net;

public class ScoreArea {

    public static int scoreAreaOne = 1;
    public static int scoreAreaTwo = 1;
    public static int scoreAreaThree = 1;

    /**
     * 红色存UI显示
     */
    public static String redColor = "#e43f3f";

    /**
     * 灰色存UI显示
     */
    public static String grayColor = "#414a4e";

    /**
     * 绿色存UI显示
     */
    public static String greenColor = "#17b017";
}
