/*
 * Builds and holds the on-disk layout for memory data, as one lazily created process-wide
 * instance. At construction it picks a base directory, adds per-process "memorywidgets" and
 * "memory" folders with "cache" and "shrink" inside the widget folder, then removes a
 * "memorywidget" folder under the base. The getters hand out these fixed paths. Festival file
 * deletion goes through deleteFile, which defers to DeletePathGuard.
 */
package com.bytedance.memory.file;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.apm.ApmConfig;
import com.bytedance.memory.config.MemoryConfig;
import com.bytedance.memory.util.SystemUtils;
import com.lm.components.log.Logger;
import com.draletro.beauty.filehook.DeletePathGuard;

import java.io.File;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public final class MemoryFileStore {
    /**
     * Volatile so the double-checked locking in getInstance never exposes a half-built instance to
     * another thread.
     */
    private static volatile MemoryFileStore instance;
    private final Context mContext;

    private final String base_dir;
    private final File widgetDir;
    private final File memoryDir;
    private final File cacheDir;
    private final File festivalFile;
    private final File festivalHeapFile;
    private final File shrinkDir;

    private MemoryFileStore(Context context) {
        mContext = context;

        // A non-empty configured path wins; null or empty falls through to the app storage
        // fallback.
        String configSavePath = MemoryConfig.getInstance().getSavePath();
        if (!TextUtils.isEmpty(configSavePath)) {
            base_dir = new File(configSavePath).getAbsolutePath();
        } else {
            // Without a configured save path, files go in the parent of the app's external files
            // dir, e.g. ".../Android/data/<package>", or of the internal files dir when external
            // storage is unavailable.
            File externalDir = mContext.getExternalFilesDir(null);
            base_dir = (externalDir != null ? externalDir : mContext.getFilesDir())
                    .getParentFile().getAbsolutePath();
        }
        // A per-process folder keeps processes apart, giving "<base>/memory/<process>"; the
        // package name is used when no process name is known.
        String process = ApmConfig.getProcessName();
        if (process != null) {
            widgetDir = new File(base_dir + "/memorywidgets", process);
            memoryDir = new File(base_dir + "/memory", process);
        } else {
            widgetDir = new File(base_dir + "/memorywidgets", mContext.getPackageName());
            memoryDir = new File(base_dir + "/memory", mContext.getPackageName());
        }

        // The result of mkdirs is ignored, so a directory can still be missing if creation fails.
        if (!widgetDir.exists()) {
            widgetDir.mkdirs();
        }

        if (!memoryDir.exists()) {
            memoryDir.mkdirs();
        }

        cacheDir = new File(widgetDir, "cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // These paths are only defined here; nothing creates the files.
        festivalFile = new File(widgetDir, "festival.jpg");
        festivalHeapFile = new File(widgetDir, "festival.jpg.heap");

        shrinkDir = new File(widgetDir, "shrink");
        if (!shrinkDir.exists()) {
            shrinkDir.mkdirs();
        }

        // Runs last, once base_dir is set; "memorywidget" differs from the live "memorywidgets"
        // folder, so current data is untouched.
        clearLegacyDir();
    }

    public static MemoryFileStore getInstance() {
        if (instance == null) {
            synchronized (MemoryFileStore.class) {
                if (instance == null) {
                    // The context comes from MemoryConfig on the first call only; later calls
                    // reuse this instance.
                    instance = new MemoryFileStore(MemoryConfig.getInstance().getContext());
                }
            }
        }
        return instance;
    }

    private void clearLegacyDir() {
        try {
            File legacyDir = new File(base_dir, "memorywidget");
            // Any exception is swallowed so cleanup can never abort construction.
            SystemUtils.deleteRecursively(legacyDir);
        } catch (Exception e) {
        }
    }

    // Deletes the file only when the path guard allows it.
    @Proxy
    @TargetClass
    public static boolean deleteFile(File file) {
        // The warning is logged on every call, including null input.
        Logger.w("FileHook","hook_delete");
        // instanceof is false for null, so null returns false without consulting the guard.
        if (file instanceof File) {
            if (DeletePathGuard.isDeletable(file.getAbsolutePath())) {
                return file.delete();
            }
            return false;
        }

        return false;
    }

    public File getFestivalHeapFile() {
        return festivalHeapFile;
    }

    public File getFestivalFile() {
        return festivalFile;
    }

    public void deleteFestivalFile() {
        // Skips the guard when the file is absent; the delete result is discarded.
        if (festivalFile.exists()) {
            deleteFile(festivalFile);
        }
    }

    /**
     * Returns the same File object as getFestivalFile.
     */
    public File getFestivalImage() {
        return festivalFile;
    }

    public File getShrinkDir() {
        return shrinkDir;
    }

    public File getMemoryDir() {
        return memoryDir;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public File getWidgetDir() {
        return this.widgetDir;
    }


    public boolean hasFestivalHeap() {
        // Rebuilds the same path as festivalHeapFile and checks disk on each call.
        File festivalImage = new File(widgetDir, "festival.jpg.heap");
        return festivalImage.exists();
    }

}
