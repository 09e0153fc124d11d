// Stand-in for the cloud app runtime's script-style array (io.dcloud.uts.UTSArray, uni-app offline
// SDK, not served): a list with push, join and a settable length.
package io.dcloud.uts;

import java.util.ArrayList;

public class UTSArray<E> extends ArrayList<E> {

    @SafeVarargs
    public final Number push(E... items) {
        for (E item : items) {
            add(item);
        }
        return size();
    }

    public String join(String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(get(i));
        }
        return sb.toString();
    }

    public Number getLength() {
        return size();
    }

    /** Setting a shorter length drops the items past it, as in script. */
    public void setLength(Number length) {
        int n = length.intValue();
        while (size() > n) {
            remove(size() - 1);
        }
    }
}
