/*
 * Extracts a zip archive, read from a raw app resource or from a file path, into a destination
 * given as a path prefix. Both public entry points check their arguments, open a ZipInputStream
 * and pass it to one shared extraction loop. That loop lowercases entry names, skips entries that
 * would land outside the base directory or that already exist, creates directory entries, and
 * copies file entries through one reused buffer. The result is the destination path of the first
 * entry, or "" when arguments are missing, the stream cannot be opened or any step fails.
 */
package com.ss.android.medialib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipHelper {

    private static final String TAG = ZipHelper.class.getCanonicalName();
    /**
     * Size in bytes of both the copy buffer and the output stream's internal buffer.
     */
    private static int BUFFER = 2048;

    /**
     * Returns "" when the context is null, the resource id is 0 or the target path is empty;
     * otherwise treats the raw resource as a zip archive.
     */
    public String unzipRaw(Context context, @RawRes int resId, String tagetPath) {
        if (context == null || resId == 0 || TextUtils.isEmpty(tagetPath)) {
            return "";
        }

        ZipInputStream inputStream = getZipInputStreamByRes(context, resId);

        return unzipStream(tagetPath, inputStream);
    }

    public String unzipFile(String sourcePath, String tagetPath) {
        if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(tagetPath)) {
            Log.e("un", "unzipFile: sourcePath:" + sourcePath + "  tagetPath:" + tagetPath);
            return "";
        }

        // A missing source file yields null here, which unzipStream turns into "".
        ZipInputStream inputStream = getZipInputStreamByPath(sourcePath);

        return unzipStream(tagetPath, inputStream);
    }

    private String unzipStream(String targetPath,
                               ZipInputStream inputStream) {

        if (inputStream == null) {
            return "";
        }

        //if there is no dir,create it
        File rootDir = new File(targetPath);
        // Entry names are appended to targetPath as a string, so the base used for the confinement
        // check is targetPath itself when it ends in a separator, else its parent: "/data/x/"
        // gives base "/data/x", and "/data/x/pre_" also gives base "/data/x", with files named
        // "pre_" plus the entry name.
        File distRootFile = rootDir.getParentFile();
        if (distRootFile != null && !distRootFile.exists()) {
            distRootFile.mkdirs();
        }

        //unzip
        String filePath = "";

        //entries must stay inside this directory
        File baseDir = targetPath.endsWith(File.separator) ? rootDir
                : (distRootFile != null ? distRootFile : new File(""));

        //scan files from the zip file
        File destFile;
        ZipEntry zipEntry;
        byte buffer[] = new byte[BUFFER];

        try {
            zipEntry = inputStream.getNextEntry();

            // The result is targetPath plus the first entry's lowercased name, e.g. "/data/x/" and
            // "Model/" give "/data/x/model/". An archive with no entries makes getName throw here,
            // so the catch returns "".
            filePath = targetPath + zipEntry.getName().toLowerCase();

            while (zipEntry != null) {
                String entryName = zipEntry.getName().toLowerCase();

                // Lowercasing means "Model/A.bin" is written as "model/a.bin", and entries
                // differing only in case map to one file, the later one being skipped as existing.
                destFile = new File(targetPath + entryName);

                //skip entries that resolve outside the target directory
                if (!isInsideDir(baseDir, destFile)) {
                    // An entry such as "../evil" resolves above the base and is skipped without
                    // its data being read; getNextEntry moves past that data.
                    zipEntry = inputStream.getNextEntry();
                    continue;
                }

                //if file is exits,jump to next one
                if (destFile.exists()) {
                    // Existing files are never overwritten, so running the extraction again only
                    // fills in missing entries.
                    zipEntry = inputStream.getNextEntry();
                    continue;
                }

                if (zipEntry.isDirectory()) {
                    if (!destFile.exists()) {
                        destFile.mkdirs();
                    }
                    zipEntry = inputStream.getNextEntry();
                    continue;
                } else {
                    //write the entry's data to the file
                    saveStream(inputStream, destFile, buffer);
                }


                //get next file
                zipEntry = inputStream.getNextEntry();
            }

            // On the error paths this line is not reached, so the finally block does the closing.
            inputStream.close();

        } catch (Exception e) {
            // A write failure rethrown by saveStream, or an IOException from isInsideDir, stops
            // extraction and makes the result "", leaving files already written in place.
            e.printStackTrace();
            filePath = "";
        } finally {
            closeQuietly(inputStream);
        }

        return filePath;
    }

    @NonNull
    private ZipInputStream getZipInputStreamByRes(Context context, @RawRes int resId) {
        if (context == null) {
            return null;
        }

        Resources res = context.getResources();
        if (res == null) {
            return null;
        }

        InputStream resIs = res.openRawResource(resId);

        return new ZipInputStream(resIs);
    }

    @NonNull
    private ZipInputStream getZipInputStreamByPath(String sourcePath) {
        ZipInputStream inputStream = null;
        try {
            // A missing file is logged and yields null, which the caller reports as "".
            inputStream = new ZipInputStream(new FileInputStream(sourcePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    /**
     * Copies the entry the stream is currently positioned on; read returns -1 at the end of that
     * entry, not of the archive. On an IOException the partly written file is deleted and the
     * error rethrown unchecked so unzipStream aborts.
     */
    private void saveStream(ZipInputStream inputStream, File destFile, byte[] buffer) {

        BufferedOutputStream bufferedOutputStream = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(destFile);
            bufferedOutputStream = new BufferedOutputStream(fos, BUFFER);

            //copy the current entry's data into the file
            int readLen;
            while ((readLen = inputStream.read(buffer, 0, BUFFER)) != -1) {
                bufferedOutputStream.write(buffer, 0, readLen);
            }

            //flush output
            bufferedOutputStream.flush();

        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(fos, bufferedOutputStream);
            destFile.delete();
            throw new RuntimeException(e);
        } finally {
            //close streams
            closeQuietly(fos, bufferedOutputStream);
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The separator is added to the base before
     * the prefix test so that base "/data/x" does not accept "/data/xy/a".
     */
    private static boolean isInsideDir(File baseDir, File destFile) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String destPath = destFile.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return destPath.equals(basePath) || destPath.startsWith(prefix);
    }

    /**
     * Closes each non-null argument and logs close failures, so one failure does not stop the rest
     * from being closed.
     */
    private void closeQuietly(Closeable... closeables) {
        if (closeables == null || closeables.length < 1) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
