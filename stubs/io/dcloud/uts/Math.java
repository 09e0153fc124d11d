// Stand-in for the cloud app runtime's script Math (io.dcloud.uts.Math, uni-app offline SDK, not
// served); only max is used.
package io.dcloud.uts;

public class Math {

    public static Number max(Number... values) {
        double max = Double.NEGATIVE_INFINITY;
        for (Number value : values) {
            max = java.lang.Math.max(max, value.doubleValue());
        }
        return max;
    }
}
