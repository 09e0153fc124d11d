// Stand-in for the cloud app runtime's registry of objects handed to script pages
// (io.dcloud.uts.UTSBridge, uni-app offline SDK, not served): an instance gets an id, by which the
// page reaches it again.
package io.dcloud.uts;

import java.util.ArrayList;
import java.util.List;

public class UTSBridge {

    private static final List<Object> instances = new ArrayList<>();

    public static synchronized int registerJavaScriptClassInstance(Object instance) {
        instances.add(instance);
        return instances.size() - 1;
    }

    public static synchronized Object getJavaScriptClassInstance(int id) {
        return id >= 0 && id < instances.size() ? instances.get(id) : null;
    }
}
