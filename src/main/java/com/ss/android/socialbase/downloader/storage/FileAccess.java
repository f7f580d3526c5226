/*
 * Declares the file operations shared by local paths and URI-backed storage, so callers can query,
 * stream, rename, timestamp and delete a file without knowing which kind backs it, with getType
 * telling the kinds apart.
 */
package com.ss.android.socialbase.downloader.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

interface FileAccess {
    boolean canWrite();

    boolean delete();

    boolean exists();

    String getAbsolutePath();

    File getFile();

    String getPath();

    String getSource();

    int getType();

    boolean isDirectory();

    long lastModified();

    long length();

    boolean setLastModified(long time);

    FileInputStream openInputStream() throws IOException;

    FileOutputStream openOutputStream() throws IOException;

    boolean renameTo(SmartFile smartFile);

    File getParentFile();
}
