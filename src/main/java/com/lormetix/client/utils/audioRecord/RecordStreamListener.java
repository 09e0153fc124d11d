package com.lormetix.client.utils.audioRecord;

/**
 * Receives the recorder's PCM bytes while it records, chunk by chunk.
 */
public interface RecordStreamListener {
    void recordOfByte(byte[] data, int begin, int end);
}
