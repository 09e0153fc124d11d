/*
 * Builds request URLs by adding two path segments to one of three HttpUrl bases; segments "a" and
 * "b" give base + "/a/b".
 */
package com.lormetix.client.net;

public class ParamsCodeConfig {
    public static String buildUrlWithBaseI(String firstSegment, String secondSegment) {
        return HttpUrl.questionsUrl2 + "/" + firstSegment + "/" + secondSegment;
    }

    public static String buildUrlWithBaseJ(String firstSegment, String secondSegment) {
        return HttpUrl.questionTitlesUrl + "/" + firstSegment + "/" + secondSegment;
    }

    public static String buildUrlWithBaseK(String firstSegment, String secondSegment) {
        return HttpUrl.postsV2Url + "/" + firstSegment + "/" + secondSegment;
    }
}
