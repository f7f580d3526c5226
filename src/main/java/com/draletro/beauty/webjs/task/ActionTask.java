/*
 * Uploads recent logs through LogUploader when executed and does nothing else. It loads no data,
 * ignores cancellation, reports type 0 and never counts as a duplicate.
 */
package com.draletro.beauty.webjs.task;

import android.app.Activity;

import com.draletro.beauty.webjs.upload.LogUploader;

public class ActionTask extends ShareTask {

    public ActionTask(Activity activity, ShareTask.Callback callback) {
        super(activity, callback);
    }

    @Override
    public void loadShareData(String shareDetailInfo) {
    }

    @Override
    public void cancelTask() {
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean isDuplicate(ShareTask task) {
        return false;
    }

    @Override
    public void execute() {
        // A new uploader is made on each run, so no upload state is kept between runs.
        LogUploader logUploader = new LogUploader();
        logUploader.uploadRecentLogs();
    }
}
