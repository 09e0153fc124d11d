// Stand-in for the cloud app runtime's base of typed plug-in objects (io.dcloud.uts.UTSObject,
// uni-app offline SDK, not served). Plain: the modules' option and result classes extend it.
package io.dcloud.uts;

public class UTSObject {
}
