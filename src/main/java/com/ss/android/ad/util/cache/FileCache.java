package com.ss.android.ad.util.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files kept under the app's cache folder, one sub-folder a group, one file a key.
 */
public final class FileCache {
    private static volatile FileCache sInstance;
    private final File mRoot;

    private FileCache(Context context) {
        mRoot = new File(context.getApplicationContext().getCacheDir(), "ad_file_cache");
    }

    public static FileCache getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FileCache.class) {
                if (sInstance == null) {
                    sInstance = new FileCache(context);
                }
            }
        }
        return sInstance;
    }

    private File file(String group, String key) {
        return new File(new File(mRoot, group), key);
    }

    /**
     * Stores the stream's bytes under the key, replacing an earlier file.
     */
    public void put(String group, String key, InputStream stream) throws IOException {
        File target = file(group, key);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Null when nothing is stored under the key.
     */
    public InputStream openStream(String group, String key) throws IOException {
        File target = file(group, key);
        return target.exists() ? new FileInputStream(target) : null;
    }

    /**
     * The stored file's path; with mustExist, null when nothing is stored under the key.
     */
    public String putFile(String group, String key, boolean mustExist) {
        File target = file(group, key);
        return !mustExist || target.exists() ? target.getAbsolutePath() : null;
    }
}
