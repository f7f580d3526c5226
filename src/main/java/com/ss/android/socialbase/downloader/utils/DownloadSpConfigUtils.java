/*
 * Runs an IDownloadSpConfig's save or load on an AsyncTask against a SharedPreferences file whose
 * name is set through setSpName. Both operations do nothing until DownloadComponentManager has an
 * app context and a non-empty name has been set. One save task and one load task are tracked, and
 * starting a new one cancels an unfinished one of the same kind. The background bodies lock on the
 * name string, so a save and a load on the same file do not overlap.
 */
package com.ss.android.socialbase.downloader.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.notification.IDownloadSpConfig;

public class DownloadSpConfigUtils {
    /**
     * Null until setSpName receives a non-empty value; it also serves as the lock object for both
     * tasks.
     */
    private static String spName;
    private static AsyncTask<Void, Integer, Void> saveTask ;
    private static AsyncTask<Void, Integer, Void> loadTask ;

    /**
     * Empty or null names are ignored, so an earlier valid name stays in effect.
     */
    public static void setSpName(String name) {
        if (!TextUtils.isEmpty(name)) {
            spName = name;
        }
    }

    public static void saveDownloadSpConfig(IDownloadSpConfig iDownloadSpConfig) {
        Context appContext = DownloadComponentManager.getAppContext();
        if (appContext != null) {
            if (!TextUtils.isEmpty(spName)) {
                // Cancelling a predecessor that has not started keeps it from running, so rapid
                // calls collapse toward the latest config; one already running may still finish.
                if (saveTask != null && saveTask.getStatus() != AsyncTask.Status.FINISHED) {
                    saveTask.cancel(true);
                }
                // Failures while starting the task are swallowed, and the caller gets no signal.
                try {
                    saveTask = new SaveAsyncTask(appContext, iDownloadSpConfig);
                    saveTask.execute(new Void[0]);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public static void loadDownloadSpConfig(IDownloadSpConfig iDownloadSpConfig) {
        Context appContext = DownloadComponentManager.getAppContext();
        if (appContext != null && !TextUtils.isEmpty(spName)) {
            if (!TextUtils.isEmpty(spName)) {
                if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                    loadTask.cancel(true);
                }
                try {
                    loadTask = new LoadAsyncTask(appContext, iDownloadSpConfig);
                    loadTask.execute(new Void[0]);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    private static class SaveAsyncTask extends AsyncTask<Void, Integer, Void> {
        private Context context;
        private IDownloadSpConfig downloadSpConfig;

        public SaveAsyncTask(Context context, IDownloadSpConfig iDownloadSpConfig) {
            this.context = context;
            this.downloadSpConfig = iDownloadSpConfig;
        }

        protected Void doInBackground(Void... voidArr) {
            try {
                // Locking on the current name object serializes this save with a load that holds
                // the same string instance.
                synchronized (spName) {
                    SharedPreferences.Editor edit = this.context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
                    if (this.downloadSpConfig != null) {
                        this.downloadSpConfig.save(edit);
                    }
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so this task can end before the file is written.
                    edit.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    private static class LoadAsyncTask extends AsyncTask<Void, Integer, Void> {
        private Context context;
        private IDownloadSpConfig downloadSpConfig;

        public LoadAsyncTask(Context context, IDownloadSpConfig iDownloadSpConfig) {
            this.context = context;
            this.downloadSpConfig = iDownloadSpConfig;
        }

        protected Void doInBackground(Void... voidArr) {
            try {
                // Uses the same lock as the save task, so a load waits until an in-progress save
                // body has reached apply.
                synchronized (spName) {
                    SharedPreferences sharedPreferences = this.context.getSharedPreferences(spName, Context.MODE_PRIVATE);
                    if (this.downloadSpConfig != null) {
                        this.downloadSpConfig.load(sharedPreferences);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
