package uts.sdk.modules;

import io.dcloud.uts.UTSBridge;
import io.dcloud.uts.UTSCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** What the runtime does for a script page: reaches registered instances and hands in its callbacks. */
public final class ScriptPage {

    private ScriptPage() {
    }

    /** The instance a module registered under the handle its *ByJs function returned. */
    @SuppressWarnings("unchecked")
    public static <T> T instance(int handle) {
        return (T) UTSBridge.getJavaScriptClassInstance(handle);
    }

    /** A script function: keeps the arguments of each call. */
    public static final class Fn extends UTSCallback {
        public final List<Object[]> calls = new CopyOnWriteArrayList<>();

        @Override
        public Object invoke(Object... args) {
            calls.add(args);
            return null;
        }

        /** The first argument of the last call. */
        @SuppressWarnings("unchecked")
        public <T> T last() {
            return calls.isEmpty() ? null : (T) calls.get(calls.size() - 1)[0];
        }

        public boolean called() {
            return !calls.isEmpty();
        }
    }
}
