/*
 * Runs a Looper thread that turns queued PCM blocks into MP3 frames appended to one file. addTask
 * copies each block into a synchronized list, and encodeNextTask takes the oldest block, encodes
 * it through LameUtil into the shared mp3buffer and writes the bytes. Blocks are encoded from
 * onPeriodicNotification and, at the end, by the stop handler, which drains the queue, flushes the
 * encoder, closes the file and quits the Looper. getHandler waits until run() has built that
 * handler, so the thread must be started first.
 */
package com.lormetix.client.ui.base;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rallavel.lib.lame.LameUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 编码PCM数据并输出至mp3文件
 */

public class DataEncodeThread0 extends Thread implements AudioRecord.OnRecordPositionUpdateListener {
    //读写线程同步工具
    private CountDownLatch handlerInitLatch;
    //需要处理的任务队列
    private List<Task> tasks;
    private FileOutputStream outputStream;
    //编码帧缓存
    private byte[] mp3buffer;

    /**
     * Encodes into file. bufferSize is the most samples that one addTask hands over.
     */
    public DataEncodeThread0(File file, int bufferSize) throws FileNotFoundException {
        // run() releases the latch once the handler exists; mp3buffer below holds, e.g. for
        // bufferSize 1024, 7200 + 1024 * 2 * 1.25 = 9760 bytes.
        handlerInitLatch = new CountDownLatch(1);
        // The capture thread adds while this thread removes.
        tasks = Collections.synchronizedList(new ArrayList<Task>());
        outputStream = new FileOutputStream(file);
        // Room for one task's output: MP3 needs at most 1.25 bytes a sample plus 7200, and the
        // two bytes of each sample fit as well.
        mp3buffer = new byte[(int) (7200 + bufferSize * 2 * 1.25)];
    }

    public void run() {
        Looper.prepare();
        // The handler is created on this thread after Looper.prepare(), so its messages are
        // handled here; the countdown then frees callers waiting in getHandler.
        mHandler = new StopHandler(this);
        handlerInitLatch.countDown();
        Looper.loop();
    }

    Handler getHandler() {
        try {
            // If interrupted, the wait ends early and the handler may still be null.
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return mHandler;
    }

    private StopHandler mHandler;

    private static class StopHandler extends Handler {
        WeakReference<DataEncodeThread0> encodeThreadWeakReference;

        StopHandler(DataEncodeThread0 dataEncodeThread) {
            encodeThreadWeakReference = new WeakReference<DataEncodeThread0>(dataEncodeThread);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Mp3Record0.PROCESS_STOP) {
                DataEncodeThread0 dataEncodeThread = encodeThreadWeakReference.get();
                //处理缓冲区中的数据
                while (dataEncodeThread.encodeNextTask() > 0) ;
                // Cancel any event left in the queue
                removeCallbacksAndMessages(null);
                //清理并释放资源
                dataEncodeThread.flushEncoder();
                // Quitting ends Looper.loop(), so run() returns and the thread finishes.
                getLooper().quit();
                // Mp3Record0.stopRecording sends this message without an obj, so the callback only
                // fires for senders that attach a RecordEndBean0.
                if (msg.obj != null) {
                    RecordEndBean0 bean = (RecordEndBean0) msg.obj;
                    bean.getListener()
                            .b(bean.getDuration(), bean.getFilePath());
                }
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {
        //未使用
    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        encodeNextTask();
    }

    /**
     * Returns the sample count of the block it encoded, or 0 on an empty queue; the capture thread
     * only queues blocks of at least one sample, so the drain loop stops exactly when the queue is
     * empty.
     */
    private int encodeNextTask() {
        if (tasks.size() > 0) {
            Task task = tasks.remove(0);
            int size = task.getSampleCount();
            short[] audioData = task.getSamples();
            // The same array is passed as both of the first two arguments; the result is the
            // number of MP3 bytes ready in mp3buffer, and 0 or less writes nothing.
            int bytesRead = LameUtil.encode(audioData, audioData, size, mp3buffer);
            if (bytesRead > 0) {
                try {
                    outputStream.write(mp3buffer, 0, bytesRead);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return size;
        }
        return 0;
    }

    /**
     * Called once by the stop handler after the queue is drained, so the flushed frames are the
     * last bytes of the file.
     */
    private void flushEncoder() {
        //清空编码缓冲区中的数据
        int outputBytes = LameUtil.flush(mp3buffer);
        if (outputBytes > 0) {
            try {
                outputStream.write(mp3buffer, 0, outputBytes);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null)
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                LameUtil.close();
            }
        }
    }

    /**
     * Called from the capture thread; Task clones the array, so the caller may refill rawData
     * right away.
     */
    public void addTask(short[] rawData, int size) {
        tasks.add(new Task(rawData, size));
    }

    /**
     * 编码任务模型
     */
    private class Task {
        private short[] samples;
        private int sampleCount;

        public Task(short[] samples, int sampleCount) {
            this.samples = samples.clone();
            this.sampleCount = sampleCount;
        }

        public short[] getSamples() {
            return samples;
        }

        public int getSampleCount() {
            return sampleCount;
        }
    }

}
