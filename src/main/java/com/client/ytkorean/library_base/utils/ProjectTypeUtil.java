package com.client.ytkorean.library_base.utils;

/**
 * The net school's project (exam) this app sells courses of; a course's domain defaults to 1.
 */
public class ProjectTypeUtil {

    private static final int PROJECT_TYPE = 1;

    public static int getProjectType() {
        return PROJECT_TYPE;
    }
}
