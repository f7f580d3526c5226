/*
 * Unzips archives into a directory and deletes files or directory trees, sending every deletion
 * through a guard that checks the absolute path first. extractZip streams each archive entry into
 * the target directory and skips directories, macOS metadata and names containing "../". unzipFile
 * opens the archive file, calls extractZip and reports the result to the registered UnzipListener
 * through a Handler on the main looper. deleteRecursively, cleanDirectory and deleteWithRename all
 * delete through deleteFile, which is also declared as the replacement for File.delete().
 */
package com.lemon.brush.file;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.log.Logger;
import com.draletro.beauty.filehook.DeletePathGuard;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class FileUtils {

    private static String TAG = "FileUtils";
    /**
     * Created once, with the Context from the first getInstance call; contexts passed in later
     * calls are ignored.
     */
    private static FileUtils instance;
    public Context context;
    /**
     * Public field that callers set before unzipFile; if it is null when the result message is
     * handled, the result is dropped.
     */
    public UnzipListener listener;
    public Handler handler;

    private FileUtils(Context context) {
        MethodCollector.i(71739);
        // Bound to the main looper, so listener callbacks run on the main thread whichever thread
        // called unzipFile. A message with what 1 means success; what 0 means error, with the text
        // carried in obj.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                MethodCollector.i(71737);
                super.handleMessage(msg);
                if (listener != null) {
                    if (msg.what == 1) {
                        listener.onSuccess();
                    }
                    if (msg.what == 0) {
                        listener.onError(msg.obj.toString());
                    }
                }
                MethodCollector.o(71737);
            }
        };
        this.context = context;
        MethodCollector.o(71739);
    }

    public static FileUtils getInstance(Context context) {
        MethodCollector.i(71738);
        if (instance == null) {
            instance = new FileUtils(context);
        }
        FileUtils fileUtils = instance;
        MethodCollector.o(71738);
        return fileUtils;
    }

    /**
     * A null name is rejected, and so is any name containing "../", for example "img/../x.png";
     * every other name passes.
     */
    private static boolean isSafeEntry(ZipEntry zipEntry) {
        MethodCollector.i(71742);
        String entryName = zipEntry.getName();
        boolean isSafe = entryName != null && !entryName.contains("../");
        MethodCollector.o(71742);
        return isSafe;
    }

    public static void extractZip(InputStream inputStream, File targetDir) throws IOException {
        MethodCollector.i(71741);
        ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream));
        try {
            // One 8 KB buffer is reused for every entry in the archive.
            byte[] bytes = new byte[8192];
            while (true) {
                ZipEntry zipEntry = zipInputStream.getNextEntry();
                if (zipEntry != null) {
                    // Entries whose name contains "__MACOSX" anywhere or ends with ".DS_Store" are
                    // dropped without a log entry.
                    if (zipEntry.isDirectory() || zipEntry.getName().endsWith(".DS_Store") || zipEntry.getName().contains("__MACOSX")) {
                        // skip directory entries and macOS metadata
                    } else if (!isSafeEntry(zipEntry)) {
                        Logger.w(TAG, "zipEntry is unsafe, entryName = %s", zipEntry.getName());
                    } else {
                        String entryName = zipEntry.getName();
                        File file = new File(targetDir, entryName);
                        File parentFile = zipEntry.isDirectory() ? file : file.getParentFile();
                        // Parent directories are created on demand, so an archive with no separate
                        // directory entries still extracts; if mkdirs fails, a
                        // FileNotFoundException stops the extraction.
                        if (parentFile.isDirectory() || parentFile.mkdirs()) {
                            if (!zipEntry.isDirectory()) {
                                // Any existing file at this path is overwritten.
                                FileOutputStream fileOutputStream = new FileOutputStream(file);
                                while (true) {
                                    try {
                                        // Returns -1 at the end of the current entry, not of the
                                        // whole archive; the next getNextEntry call moves on to
                                        // the following entry.
                                        int read = zipInputStream.read(bytes);
                                        if (read == -1) {
                                            break;
                                        }
                                        fileOutputStream.write(bytes, 0, read);
                                    } catch (Throwable throwable) {
                                        fileOutputStream.close();
                                        MethodCollector.o(71741);
                                        throw throwable;
                                    }
                                }
                                fileOutputStream.close();
                            }
                        } else {
                            FileNotFoundException fileNotFoundException = new FileNotFoundException("Failed to ensure directory: " + parentFile.getAbsolutePath());
                            MethodCollector.o(71741);
                            throw fileNotFoundException;
                        }
                    }
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "extract failed: %s", e.getMessage());
            throw e;
        } finally {
            zipInputStream.close();
            MethodCollector.o(71741);
        }
    }

    /**
     * Extraction runs synchronously on the calling thread, and only the result is posted to the
     * handler. If extraction fails partway, the entries already written stay in the target
     * directory.
     */
    public void unzipFile(String filePath, String tarDirPath) {
        MethodCollector.i(71740);
        File file = new File(tarDirPath);
        try {
            extractZip(new FileInputStream(filePath), file);
            handler.sendEmptyMessage(1);
        } catch (IOException e) {
            Logger.e(TAG, "unzip file failed:" + e.getMessage());
            handler.obtainMessage(0, "unzip file failed:" + e.getMessage()).sendToTarget();
        }

        MethodCollector.o(71740);
    }

    /**
     * Returns false for null, missing or non-directory input, so a plain file passed here is not
     * deleted. The loop stops at the first child that fails, leaving the remaining children in
     * place, and the directory itself is deleted only after all its children are gone.
     */
    public static boolean deleteRecursively(File file) {
        MethodCollector.i(71743);
        if (file != null && file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                MethodCollector.o(71743);
                return false;
            }
            boolean succeeded = true;
            for (File delete : files) {
                if (delete.isFile()) {
                    succeeded = deleteFile(delete);
                } else {
                    succeeded = deleteRecursively(delete);
                }
                if (!succeeded) {
                    break;
                }
            }
            if (!succeeded) {
                MethodCollector.o(71743);
                return false;
            }
            succeeded = deleteFile(file);
            MethodCollector.o(71743);
            return succeeded;
        }
        MethodCollector.o(71743);
        return false;
    }

    /**
     * Deletes everything inside the directory and keeps the directory itself. Returns false for
     * null, missing or non-directory input, or when a child cannot be deleted.
     */
    public static boolean cleanDirectory(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return false;
        }
        boolean succeeded = true;
        // Unlike deleteRecursively, this loop keeps going after a failure, and &= keeps the result
        // false once any child fails. For example, with three children where the second cannot be
        // deleted, the other two are still tried and the method returns false.
        for (File child : files) {
            succeeded &= child.isFile() ? deleteFile(child) : deleteRecursively(child);
        }
        return succeeded;
    }

    // Hook for File.delete(): only deletes paths the guard allows.
    @Proxy("delete")
    @TargetClass("java.io.File")
    public static boolean deleteFile(File file) {
        MethodCollector.i(71744);
        Logger.w("FileHook", "hook_delete");
        // The instanceof test also rules out null; when the guard refuses the path, nothing is
        // deleted and the method returns false.
        if (file instanceof File) {
            if (DeletePathGuard.isDeleteAllowed(file.getAbsolutePath())) {
                boolean del = file.delete();
                MethodCollector.o(71744);
                return del;
            }
        }

        MethodCollector.o(71744);
        return false;
    }

    public static boolean deleteWithRename(File file) {
        MethodCollector.i(71745);
        boolean result = true;
        if (file != null) {
            boolean rename = false;
            // The current time in milliseconds makes the temporary name distinct; for example,
            // "/data/x.db" becomes "/data/x.db_rename_to_tmp_when_1700000000000".
            String filePath = file.getAbsolutePath() + "_rename_to_tmp_when_" + System.currentTimeMillis();

            // move the file to a temporary name first, fall back to deleting it in place
            File tempFile = new File(filePath);
            // The rename happens only when the source exists and the temporary name is free. In
            // that case the result comes from deleting the renamed file; otherwise the file is
            // deleted in place. A null file returns true.
            if (file.exists() && !tempFile.exists() && file.renameTo(tempFile)) {
                rename = true;
                result = deleteFile(tempFile);
            }

            if (!rename) {
                result = deleteFile(file);
            }
            Logger.i(TAG, String.format("delete file %s, result: %b", file.getPath(), result));
        }
        MethodCollector.o(71745);
        return result;
    }

    /**
     * Both callbacks arrive on the main thread through the handler; onError receives the text
     * "unzip file failed:" followed by the exception message.
     */
    public interface UnzipListener {
        void onSuccess();

        void onError(String msg);
    }
}
