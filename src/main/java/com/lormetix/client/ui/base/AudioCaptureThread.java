/*
 * Reads 16-bit PCM from the recorder's AudioRecord in a loop while its recording flag stays true,
 * multiplies each sample by four with clipping, queues the block on the encode thread and updates
 * the recorder's volume. The recorder field must be set before start(); run() sets the flag
 * itself, and stopRecording() ends the loop by clearing it.
 */
package com.lormetix.client.ui.base;

class AudioCaptureThread extends Thread {
    Mp3Record0 recorder;

    @Override
    public void run() {
        //Set the thread priority
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        recorder.recording = true;
        try {
            while (recorder.recording) {
                int readSize = recorder.audioRecord.read(recorder.buffer, 0, recorder.bufferSize);
                if (readSize > 0) {
                    //非常重要的参数，可以改变音量大小！
                    int amplifyTimes = 4;
                    for (int i = 0; i < readSize; i++) {
                        // Clip to the 16-bit range, e.g. 10000 * 4 = 40000 becomes 32767.
                        int amplified = recorder.buffer[i] * amplifyTimes;
                        recorder.buffer[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, amplified));
                    }
                    // The task copies the samples, so the next read can reuse the same buffer.
                    recorder.encodeThread.addTask(recorder.buffer,readSize);
                    computeVolume(recorder.buffer, readSize);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            recorder.recording = false;
            recorder.stopRecording();
        }
    }

    private void computeVolume(short[] data, int readSize) {
        double sum = 0;
        for (int i = 0; i < readSize; i++) {
            sum += data[i] * data[i];
        }
        if (readSize > 0) {
            // Root mean square of the amplified block, e.g. samples 3 and -4 give sqrt((9 + 16) /
            // 2) ≈ 3.54, stored as 3.
            recorder.volume = (int) Math.sqrt(sum / readSize);
        }
    }
}
