// Stand-in for Chivox's recorded audio file (com.chivox.cube.output.RecordFile, proprietary SDK, not
// served).
package com.chivox.cube.output;

import java.io.File;

public class RecordFile {

    private final File recordFile;

    public RecordFile(File recordFile) {
        this.recordFile = recordFile;
    }

    public File getRecordFile() {
        return recordFile;
    }
}
