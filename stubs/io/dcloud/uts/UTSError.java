// Stand-in for the cloud app runtime's script Error (io.dcloud.uts.UTSError, uni-app offline SDK,
// not served).
package io.dcloud.uts;

public class UTSError extends RuntimeException {

    public UTSError(String message) {
        super(message);
    }
}
