/*
 * Declares only a private static TAG string and no factory methods.
 */
package com.lormetix.client.ui.activity.newpractice;

public class NewPracticeApiFactory {

    private static String TAG = "NewPracticeApiFactory";

}
