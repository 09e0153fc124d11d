// Stand-in for the cloud app runtime's handle of a script function (io.dcloud.uts.UTSCallback, uni-app
// offline SDK, not served). The host implements invoke; fnJS is where a module caches the Kotlin
// wrapper it made for this function.
package io.dcloud.uts;

public abstract class UTSCallback {

    public Object fnJS;

    public abstract Object invoke(Object... args);
}
