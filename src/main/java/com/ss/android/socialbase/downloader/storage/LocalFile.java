/*
 * Represents a file on the local file system by holding one java.io.File and forwarding most
 * FileAccess calls to it. The constructor fixes the path and, when asked, decides once whether the
 * path may be deleted. delete then either skips the disk and reports success, or goes through the
 * static deleteFile hook, which asks DeletePathGuard before removing anything. Methods that open
 * with MethodCollector.i call the matching MethodCollector.o with the same number on every exit,
 * including before a throw.
 */
package com.ss.android.socialbase.downloader.storage;

import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;
import com.lm.components.log.Logger;
import com.draletro.beauty.filehook.DeletePathGuard;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

class LocalFile implements FileAccess {
    /**
     * Starts true and is only changed in the constructor when checkDeletable is set; once false,
     * delete reports success without touching the disk.
     */
    private boolean deletable = true;
    private File file;

    /**
     * A null or empty name uses path alone, otherwise name is a child of path, e.g. path "/a" with
     * name "b.apk" gives /a/b.apk. The deletable check looks at path only, not the joined file.
     */
    public LocalFile(String path, String name, boolean checkDeletable) {
        MethodCollector.i(49340);
        if (!TextUtils.isEmpty(name)) {
            this.file = new File(path, name);
        } else {
            this.file = new File(path);
        }
        if (checkDeletable) {
            this.deletable = DownloadUtils.shouldDeletePath(path);
        }
        MethodCollector.o(49340);
    }

    // Hooked delete: only removes the file when the path guard allows it
    @Proxy
    @TargetClass
    public static boolean deleteFile(File file) {
        MethodCollector.i(49345);
        Logger.w("FileHook", "hook_delete");
        // The instanceof test is false for null, so a null argument returns false without
        // consulting the guard.
        if (file instanceof File) {
            if (DeletePathGuard.isDeleteAllowed(file.getAbsolutePath())) {
                boolean delete = file.delete();
                MethodCollector.o(49345);
                return delete;
            }
        }
        MethodCollector.o(49345);
        return false;
    }

    @Override
    public boolean renameTo(SmartFile smartFile) {
        MethodCollector.i(49354);
        // Renames to the File exposed by the target SmartFile, so the result is whatever
        // File.renameTo gives for that pair.
        boolean renameTo = this.file.renameTo(smartFile.getFile());
        MethodCollector.o(49354);
        return renameTo;
    }

    @Override
    public FileInputStream openInputStream() throws IOException {
        MethodCollector.i(49350);
        // isFile is false for directories and missing paths, so both fail here with an IOException
        // naming the absolute path.
        if (this.file.isFile()) {
            FileInputStream fileInputStream = new FileInputStream(this.file);
            MethodCollector.o(49350);
            return fileInputStream;
        }
        IOException iOException = new IOException(this.file.getAbsolutePath() + " Fail to obtain InputStream, file type error");
        MethodCollector.o(49350);
        throw iOException;
    }

    @Override
    public FileOutputStream openOutputStream() throws IOException {
        MethodCollector.i(49351);
        // FileOutputStream creates or truncates the file, and throws when the parent is missing or
        // the path is a directory.
        FileOutputStream fileOutputStream = new FileOutputStream(this.file);
        MethodCollector.o(49351);
        return fileOutputStream;
    }

    @Override
    public int getType() {
        // Type 1 marks a local file; SmartFile.isFileType tests for this value.
        return 1;
    }

    @Override
    public String getSource() {
        return "";
    }

    @Override
    public boolean canWrite() {
        MethodCollector.i(49347);
        boolean canWrite = this.file.canWrite();
        MethodCollector.o(49347);
        return canWrite;
    }

    @Override
    public boolean delete() {
        MethodCollector.i(49344);
        // A non-deletable path is reported as deleted while it stays on disk, so callers cannot
        // tell the two apart.
        if (!this.deletable) {
            MethodCollector.o(49344);
            return true;
        }
        // Routing through deleteFile applies the DeletePathGuard check and log line to every local
        // delete.
        boolean deleteFile = deleteFile(this.file);
        MethodCollector.o(49344);
        return deleteFile;
    }

    @Override
    public boolean exists() {
        MethodCollector.i(49342);
        boolean exists = this.file.exists();
        MethodCollector.o(49342);
        return exists;
    }

    @Override
    public String getAbsolutePath() {
        MethodCollector.i(49353);
        String absolutePath = this.file.getAbsolutePath();
        MethodCollector.o(49353);
        return absolutePath;
    }

    @Override
    public File getFile() {
        // Returns the held File itself, so callers share this instance.
        return this.file;
    }

    @Override
    public File getParentFile() {
        MethodCollector.i(49352);
        File parentFile = this.file.getParentFile();
        MethodCollector.o(49352);
        return parentFile;
    }

    @Override
    public String getPath() {
        MethodCollector.i(49346);
        String path = this.file.getPath();
        MethodCollector.o(49346);
        return path;
    }

    @Override
    public boolean isDirectory() {
        MethodCollector.i(49343);
        boolean isDirectory = this.file.isDirectory();
        MethodCollector.o(49343);
        return isDirectory;
    }

    @Override
    public long lastModified() {
        MethodCollector.i(49349);
        long lastModified = this.file.lastModified();
        MethodCollector.o(49349);
        return lastModified;
    }

    @Override
    public long length() {
        MethodCollector.i(49341);
        long length = this.file.length();
        MethodCollector.o(49341);
        return length;
    }

    @Override
    public boolean setLastModified(long time) {
        MethodCollector.i(49348);
        boolean lastModified = this.file.setLastModified(time);
        MethodCollector.o(49348);
        return lastModified;
    }
}
