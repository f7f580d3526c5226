/*
 * Picks a backing implementation for a path once, at construction, and forwards every FileAccess
 * call to it. A path classed as type 1 by FrameSize becomes a LocalFile; any other is parsed as a
 * Uri, checked, and wrapped in a RemoteFile. If that fails, the failure text is kept in an
 * ErrorFile instead of being thrown. The isFileType, isRemoteType and isErrorType helpers read the
 * delegate's type code so callers can branch on which kind they got.
 */
package com.ss.android.socialbase.downloader.storage;

import android.net.Uri;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SmartFile implements FileAccess {
    /**
     * Public, so other code can read or replace it; every method here forwards to whatever it
     * holds at call time.
     */
    public FileAccess delegate;

    public SmartFile(String path, String name) {
        // Defaults to checking deletability for local paths and to a writable remote file.
        this(path, name, true, true);
    }

    public SmartFile(String path, String name, boolean checkDeletable, boolean writable) {
        MethodCollector.i(49308);
        // The type code chooses the backing; checkDeletable only affects the local branch and
        // writable only the remote one.
        int type = FrameSize.getPathType(path);
        if (type == 1) {
            this.delegate = new LocalFile(path, name, checkDeletable);
        } else {
            try {
                // On this branch name is ignored and path itself is parsed as the Uri.
                Uri parse = Uri.parse(path);
                FrameSize.checkUri(parse, type);
                this.delegate = new RemoteFile(parse, type, writable);
            } catch (Throwable e) {
                this.delegate = new ErrorFile(e.toString());
            }
        }
        MethodCollector.o(49308);
    }

    @Override
    public boolean renameTo(SmartFile smartFile) {
        MethodCollector.i(49322);
        // Passes the target SmartFile whole; the delegate decides what to take from it, LocalFile
        // using its getFile.
        boolean renameTo = this.delegate.renameTo(smartFile);
        MethodCollector.o(49322);
        return renameTo;
    }

    @Override
    public FileInputStream openInputStream() throws IOException {
        MethodCollector.i(49318);
        FileInputStream openInputStream = this.delegate.openInputStream();
        MethodCollector.o(49318);
        return openInputStream;
    }

    @Override
    public FileOutputStream openOutputStream() throws IOException {
        MethodCollector.i(49319);
        FileOutputStream openOutputStream = this.delegate.openOutputStream();
        MethodCollector.o(49319);
        return openOutputStream;
    }

    @Override
    public int getType() {
        MethodCollector.i(49323);
        int type = this.delegate.getType();
        MethodCollector.o(49323);
        return type;
    }

    public boolean isFileType() {
        MethodCollector.i(49324);
        // 1 is the value LocalFile.getType returns, so this is true for every local-backed
        // instance.
        boolean isFile = this.delegate.getType() == 1;
        MethodCollector.o(49324);
        return isFile;
    }

    // Types 2 to 5 are the URI-backed kinds
    public boolean isRemoteType() {
        MethodCollector.i(49325);
        int type = this.delegate.getType();
        boolean isRemote = type == 2 || type == 3 || type == 4 || type == 5;
        MethodCollector.o(49325);
        return isRemote;
    }

    public boolean isErrorType() {
        MethodCollector.i(49326);
        // LocalFile never reports -1, so this is false for any local-backed instance.
        boolean isError = this.delegate.getType() == -1;
        MethodCollector.o(49326);
        return isError;
    }

    @Override
    public String getSource() {
        MethodCollector.i(49327);
        String source = this.delegate.getSource();
        MethodCollector.o(49327);
        return source;
    }

    @Override
    public boolean canWrite() {
        MethodCollector.i(49314);
        boolean canWrite = this.delegate.canWrite();
        MethodCollector.o(49314);
        return canWrite;
    }

    @Override
    public boolean delete() {
        MethodCollector.i(49312);
        // For a local delegate whose path was judged non-deletable, this returns true without
        // deleting anything.
        boolean delete = this.delegate.delete();
        MethodCollector.o(49312);
        return delete;
    }

    @Override
    public boolean exists() {
        MethodCollector.i(49310);
        boolean exists = this.delegate.exists();
        MethodCollector.o(49310);
        return exists;
    }

    @Override
    public String getAbsolutePath() {
        MethodCollector.i(49321);
        String absolutePath = this.delegate.getAbsolutePath();
        MethodCollector.o(49321);
        return absolutePath;
    }

    @Override
    public File getFile() {
        MethodCollector.i(49315);
        // For a local delegate this is the same File object LocalFile holds, not a copy.
        File file = this.delegate.getFile();
        MethodCollector.o(49315);
        return file;
    }

    @Override
    public File getParentFile() {
        MethodCollector.i(49320);
        File parentFile = this.delegate.getParentFile();
        MethodCollector.o(49320);
        return parentFile;
    }

    @Override
    public String getPath() {
        MethodCollector.i(49313);
        String path = this.delegate.getPath();
        MethodCollector.o(49313);
        return path;
    }

    @Override
    public boolean isDirectory() {
        MethodCollector.i(49311);
        boolean isDirectory = this.delegate.isDirectory();
        MethodCollector.o(49311);
        return isDirectory;
    }

    @Override
    public long lastModified() {
        MethodCollector.i(49317);
        long lastModified = this.delegate.lastModified();
        MethodCollector.o(49317);
        return lastModified;
    }

    @Override
    public long length() {
        MethodCollector.i(49309);
        long length = this.delegate.length();
        MethodCollector.o(49309);
        return length;
    }

    @Override
    public boolean setLastModified(long time) {
        MethodCollector.i(49316);
        boolean lastModified = this.delegate.setLastModified(time);
        MethodCollector.o(49316);
        return lastModified;
    }
}
