/*
 * AsyncTask with String inputs, Integer progress and an Integer result. Each framework callback is
 * forwarded to a hook that subclasses override: runInBackground on the worker thread,
 * updateProgress and handleResult on the main thread. The default background step returns 0.
 */
package com.lormetix.client.ui.base;

import android.os.AsyncTask;

public class BaseAsyncTask extends AsyncTask<String, Integer, Integer> {

    @Override
    protected Integer doInBackground(String... params) {
        // Runs on the background thread. Whatever runInBackground returns is later handed to
        // handleResult on the main thread.
        return this.runInBackground(params);
    }

    /**
     * 后台执行时调用
     */
    protected Integer runInBackground(String... params) {
        int status = 0;
        return status;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        this.updateProgress(values);
    }

    /**
     * 进度更新时调用
     */
    protected void updateProgress(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Integer result) {
        // The framework calls this on the main thread after doInBackground finishes, unless the
        // task was cancelled.
        this.handleResult(result);
    }

    /**
     * runing了doInBackground(String... params)后执行本方法
     */
    protected void handleResult(Integer result) {
        super.onPostExecute(result);
        // Unboxing here means that a subclass returning null from runInBackground makes this line
        // throw a NullPointerException.
        switch (result.intValue()) {
            case 0:

                break;
            default:

                break;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
