// Stand-in for the cloud app runtime's base of untyped option objects handed in from script pages
// (io.dcloud.uts.UTSJSONObject, uni-app offline SDK, not served). Plain: the modules' *JSONObject
// option classes extend it and hold their fields themselves.
package io.dcloud.uts;

public class UTSJSONObject {
}
