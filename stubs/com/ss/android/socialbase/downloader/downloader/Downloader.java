/*
 * Stand-in for the socialbase downloader's entry point: tasks run on worker threads and fetch
 * through the host's GET connection (HttpURLConnection when none is configured) into their path.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.network.ConnectionOpener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Downloader {
    private static volatile Downloader instance;
    private static volatile DownloaderBuilder config;

    private final Map<Integer, DownloadTask> running = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "socialbase-download");
        thread.setDaemon(true);
        return thread;
    });

    public static void init(DownloaderBuilder builder) {
        config = builder;
    }

    public static Downloader getInstance(Context context) {
        if (instance == null) {
            synchronized (Downloader.class) {
                if (instance == null) {
                    instance = new Downloader();
                }
            }
        }
        return instance;
    }

    public static DownloadTask with(Context context) {
        return new DownloadTask(getInstance(context));
    }

    /** The host's GET connection, or null for plain HttpURLConnection. */
    public ConnectionOpener getConnectionOpener() {
        DownloaderBuilder builder = config;
        return builder == null ? null : builder.getPrimaryGetService();
    }

    /** One id per url and folder, so a task can be found again by the two. */
    public int getDownloadId(String url, String savePath) {
        return (String.valueOf(url) + "|" + String.valueOf(savePath)).hashCode();
    }

    /** Starts the task unless one with its id is running; returns the id. */
    public int submit(DownloadTask task) {
        int id = task.getDownloadId();
        if (running.putIfAbsent(id, task) == null) {
            executor.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.remove(id, task);
                }
            });
        }
        return id;
    }

    public void cancel(int id, boolean deleteFile) {
        DownloadTask task = running.get(id);
        if (task != null) {
            task.cancel(deleteFile);
        }
    }
}
