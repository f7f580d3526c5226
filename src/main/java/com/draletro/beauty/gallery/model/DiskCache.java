package com.draletro.beauty.gallery.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lm.components.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Bitmaps kept as JPEG files in one folder, one file a key. Puts wait in memory until sync writes
 * them out; quit writes what is left and closes the cache.
 */
public final class DiskCache {
    private static final String TAG = "DiskCache";

    private final File folder;
    private final Map<Integer, Bitmap> pending = new HashMap<>();
    private boolean closed;

    private DiskCache(File folder) {
        this.folder = folder;
    }

    /**
     * Creates the folder when missing; null when it cannot be made.
     */
    public static DiskCache open(File folder) {
        if (!folder.isDirectory() && !folder.mkdirs()) {
            Logger.e(TAG, "can not create cache folder " + folder);
            return null;
        }
        return new DiskCache(folder);
    }

    public synchronized void put(int key, Bitmap bitmap) {
        if (closed || bitmap == null) {
            return;
        }
        pending.put(key, bitmap);
    }

    /**
     * A pending bitmap is returned before it reaches the disk; null when nothing is stored.
     */
    public synchronized Bitmap get(int key) {
        Bitmap bitmap = pending.get(key);
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        File file = fileOf(key);
        return file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    /**
     * Writes the pending bitmaps, each through a temporary file so a reader never sees half a file.
     */
    public synchronized void sync() {
        for (Map.Entry<Integer, Bitmap> entry : pending.entrySet()) {
            Bitmap bitmap = entry.getValue();
            if (bitmap.isRecycled()) {
                continue;
            }
            File target = fileOf(entry.getKey());
            File temp = new File(folder, target.getName() + ".tmp");
            try (FileOutputStream out = new FileOutputStream(temp)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                Logger.e(TAG, "write cache failed: " + e);
                temp.delete();
                continue;
            }
            if (!temp.renameTo(target)) {
                temp.delete();
            }
        }
        pending.clear();
    }

    public synchronized void quit() {
        sync();
        closed = true;
    }

    private File fileOf(int key) {
        return new File(folder, Integer.toHexString(key));
    }
}
