// Stand-in for the maker's frame library (com.rallavel.lib.frame.util), not published: the same
// time helpers as library_base's widgets.frame.util.TimeUtil.
package com.rallavel.lib.frame.util;

public class TimeUtil extends com.client.ytkorean.library_base.widgets.frame.util.TimeUtil {
}
