/*
 * Clears cached data in three stages, either directly or as one task on a background executor: an
 * in-memory cache manager, a disk cache helper when a context exists, and the entries directly
 * inside dir. Names are resolved as children of dir. Each entry is removed through a static delete
 * hook that deletes only paths the guard accepts.
 */
package com.bytedance.sdk.openadsdk.k.cache;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.openadsdk.storage.CacheManager;
import com.bytedance.sdk.openadsdk.storage.ContextHolder;
import com.bytedance.sdk.openadsdk.storage.disk.DiskCacheHelper;
import com.bytedance.sdk.openadsdk.storage.task.TaskExecutor;
import com.lm.components.log.Logger;
import com.draletro.beauty.filehook.DeletePathGuard;

import java.io.File;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class CacheCleaner extends CacheDirProvider {
    /**
     * Must be non-null before clearFiles runs, since it is dereferenced without a check.
     */
    public File dir;

    /**
     * Returns at once; callers get no signal when clearing finishes.
     */
    public void clearAsync() {
        MethodCollector.i(55010);
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(55009);
                clearFiles();
                MethodCollector.o(55009);
            }
        });
        MethodCollector.o(55010);
    }

    public void clearFiles() {
        MethodCollector.i(55011);
        CacheManager.getInstance().clear();
        Context context = ContextHolder.getContext();
        if (context != null) {
            DiskCacheHelper.getInstance(context).clear(1);
        }
        // listFiles gives null when dir is not a readable directory, skipping the loop. Only
        // top-level entries are listed, so a non-empty subdirectory fails File.delete and stays.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                try {
                    // Each failure is swallowed so one bad entry does not stop the rest.
                    deleteFile(file);
                } catch (Throwable ignored) {
                }
            }
        }
        MethodCollector.o(55011);
    }

    @Override
    public File getCacheFile(String name) {
        MethodCollector.i(55013);
        File file = resolveFile(name);
        MethodCollector.o(55013);
        return file;
    }

    @Override
    public File getFile(String name) {
        MethodCollector.i(55014);
        File file = resolveFile(name);
        MethodCollector.o(55014);
        return file;
    }

    File resolveFile(String name) {
        MethodCollector.i(55015);
        // For example dir /c and name a.tmp give /c/a.tmp.
        File file = new File(this.dir, name);
        MethodCollector.o(55015);
        return file;
    }

    // Replaces File.delete(): only deletes paths the guard allows.
    @TargetClass("java.io.File")
    @Proxy("delete")
    public static boolean deleteFile(File file) {
        MethodCollector.i(55012);
        Logger.w("FileHook", "hook_delete");
        // A null file fails instanceof, so it returns false like a rejected path.
        if ((file instanceof File) && DeletePathGuard.isDeletable(file.getAbsolutePath())) {
            boolean deleted = file.delete();
            MethodCollector.o(55012);
            return deleted;
        }
        MethodCollector.o(55012);
        return false;
    }
}
