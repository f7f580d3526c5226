/*
 * Saves a picture named by the web page to device storage and shows a toast with the result.
 * loadShareData parses fileName from JSON, and execute either downloads it through
 * GlideImageLoader when it starts with "http" or decodes it as base64 on a background AsyncTask.
 * Both paths write a JPEG, add metadata, copy it into the album on Android 11 or above and scan it
 * into the media store. Each save that runs ends in end(), which informs the callback and, unless
 * cancelled, posts the toast on the main thread. loadShareData must run before execute, or execute
 * reports failure.
 */
package com.draletro.beauty.webjs.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.lemon.faceu.common.utils.metadata.MetaDataUtil;
import com.lemon.faceu.common.utils.util.MediaFileUtil;
import com.lemon.faceu.plugin.vecamera.utils.BitmapSaver;
import com.draletro.beauty.uiwidget.widget.CustomToast;
import com.lm.components.log.Logger;
import com.lm.components.utils.BitmapUtils;
import com.lm.components.utils.MiscUtils;
import com.mimenix.image.GlideImageLoader;
import com.mimenix.image.ImageLoadCallback;

import java.io.File;

import org.json.JSONObject;

public class SavePicTask extends ShareTask {

    /**
     * Set by cancelTask. It suppresses the toast in end but not the callback.
     */
    private boolean cancelled;
    /**
     * Null until loadShareData runs, and set back to null when parsing fails.
     */
    private SaveParams saveParams;
    /**
     * Created only on the base64 path, so on the download path cancelTask has nothing to detach.
     */
    private SaveBitmapTask saveAsyncTask;

    public SavePicTask(Activity activity, ShareTask.Callback callback) {
        super(activity, callback);
    }

    @Override
    public void loadShareData(String shareDetailInfo) {
        saveParams = new SaveParams();
        try {
            JSONObject json = new JSONObject(shareDetailInfo);
            // getString throws if fileName is missing, so a body without it leaves saveParams
            // null.
            saveParams.fileName = json.getString("fileName");
        } catch (Exception ex) {
            Logger.e("SavePicTask", "parse SaveParams exception", ex);
            saveParams = null;
        }
    }

    @Override
    public void cancelTask() {
        cancelled = true;
        // Detaching the owner stops the background result from reaching end. The AsyncTask itself
        // keeps running and may still write the file.
        if (saveAsyncTask != null) {
            saveAsyncTask.finish();
        }
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isDuplicate(ShareTask task) {
        // Two save tasks match only when both have parsed parameters with an equal fileName, so a
        // failed parse never counts as a duplicate.
        return task instanceof SavePicTask
                && saveParams != null && ((SavePicTask) task).saveParams != null
                && saveParams.fileName.equals(((SavePicTask) task).saveParams.fileName);
    }

    /**
     * The callback is told first, even after cancellation. The toast is posted to the main looper
     * so it runs on the main thread whichever callback calls end, and it is skipped when the
     * activity is null or finishing.
     */
    public void end(boolean success) {
        if (callback != null) {
            callback.onShareFinished(success, this);
        }
        if (cancelled) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mActivity != null && !mActivity.isFinishing()) {
                    String msg = success ? mActivity.getString(R.string.str_save_file_success)
                            : mActivity.getString(R.string.str_save_failed);
                    CustomToast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void execute() {
        if (saveParams == null || MiscUtils.isEmptyString(saveParams.fileName)) {
            if (callback != null) {
                callback.onShareFinished(false, this);
            }
            return;
        }
        // The stored name is the DebugSwitch.md5 form of the URL or base64 text, so the same
        // source text always maps to the same file name.
        final String fileName = DebugSwitch.md5(saveParams.fileName);
        String savePath = buildSavePath(fileName);
        String saveDir = IoUtil.getStorageDirectory(false);
        MiscUtils.createDirectory(saveDir);
        String path = saveDir + '/' + fileName + ".jpg";
        // An existing file in the storage directory counts as already saved, so success is
        // reported without loading anything.
        if (new File(path).exists()) {
            end(true);
            return;
        }
        // Any string starting with "http" is fetched. Every other string is treated as base64
        // image data.
        if (saveParams.fileName.startsWith("http")) {
            GlideImageLoader.INSTANCE.loadBitmap(mActivity, saveParams.fileName, 0, 0, new ImageLoadCallback() {
                @Override
                public void onFailed() {
                    end(false);
                }

                public void onBitmapLoaded(String url, Bitmap resource) {
                    // The bitmap is written as JPEG to savePath, which on Android 11 or above lies
                    // in the temp directory and is then copied to the album. The media scan uses
                    // whichever path results.
                    boolean success = BitmapSaver.saveBitmap(resource, new File(savePath), Bitmap.CompressFormat.JPEG);
                    if (success) {
                        MetaDataUtil.INSTANCE.addPictureMetaData(savePath, 3);

                        String newPath = savePath;
                        if (MediaFileUtil.INSTANCE.isAndroid11OrAbove()) {
                            String saveDir = IoUtil.getStorageDirectory(false);
                            newPath = MediaFileUtil.INSTANCE.saveToAlbumWithDefaults(savePath, saveDir, true);
                        }
                        IoUtil.scanFileToMediaStore(FuCore.getInstance().getContext(), newPath);
                    }
                    end(success);
                }

                @Override
                public void onResourceReady(String url, Object resource) {
                    onBitmapLoaded(url, (Bitmap) resource);
                }
            });
        } else {
            saveAsyncTask = new SaveBitmapTask(this);
            // Arguments are passed in the order doInBackground reads them: the base64 data first,
            // then the target path.
            saveAsyncTask.execute(saveParams.fileName, buildSavePath(fileName));
        }
    }

    /**
     * Static, so it holds its owner only through a field that finish() can clear.
     */
    private static class SaveBitmapTask extends AsyncTask<String, Integer, Boolean> {

        private SavePicTask owner;

        SaveBitmapTask(SavePicTask owner) {
            this.owner = owner;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String bm = params[0];
            String savePath = params[1];
            // Decoding and saving run off the main thread. The album copy here passes false as the
            // last flag, where the download path passes true.
            boolean success = BitmapSaver.saveBitmap(BitmapUtils.decodeBase64Bitmap(bm),
                    new File(savePath), Bitmap.CompressFormat.JPEG);
            if (success) {
                MetaDataUtil.INSTANCE.addPictureMetaData(savePath, 3);

                String newPath = savePath;
                if (MediaFileUtil.INSTANCE.isAndroid11OrAbove()) {
                    String saveDir = IoUtil.getStorageDirectory(false);
                    newPath = MediaFileUtil.INSTANCE.saveToAlbumWithDefaults(savePath, saveDir, false);
                }
                IoUtil.scanFileToMediaStore(FuCore.getInstance().getContext(), newPath);
            }
            return success;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // onPostExecute runs on the main thread, so end is reached there on this path.
            onSaveResult(result);
        }

        protected void onSaveResult(Boolean result) {
            if (owner != null) {
                owner.end(result);
            }
        }

        public void finish() {
            this.owner = null;
        }
    }

    static class SaveParams {
        String fileName;
    }

    /**
     * On Android 11 or above the file is first written into MediaFileUtil's temp directory, and on
     * older versions straight into the storage directory. Either directory is created if needed.
     */
    private String buildSavePath(String fileName) {
        String saveDir = IoUtil.getStorageDirectory(false);
        if (MediaFileUtil.INSTANCE.isAndroid11OrAbove()) {
            saveDir = MediaFileUtil.INSTANCE.getTempDir();
        }
        MiscUtils.createDirectory(saveDir);
        return saveDir + '/' + fileName + ".jpg";
    }
}
