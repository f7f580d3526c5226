/*
 * Unpacks a zip stream into a directory, writing one file per entry and creating parent
 * directories as needed. Entries are read in stream order through a single ZipInputStream.
 * Metadata such as __MACOSX folders and dot-files is logged and skipped, and entries whose path
 * resolves outside destPath are skipped without a log line. The zip stream is handed to
 * IoUtils.closeQuietly in the finally block, whether extraction completes or throws.
 */
package com.draletro.beauty.archive;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.log.Logger;
import com.lm.components.utils.FileUtils;
import com.lm.components.utils.IoUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {

    /**
     * Extracts the given zip content into destPath, skipping entries that would end up outside destPath.
     *
     * @param content     the input content
     * @param destPath    the destination directory
     * @throws IOException if any errors occur
     */
    public static void extract(InputStream content, File destPath) throws IOException {
        // Trace entry marker; every exit path below calls MethodCollector.o with this same number.
        MethodCollector.i(84162);
        ZipInputStream zipStream = new ZipInputStream(new BufferedInputStream(content));
        try {
            ZipEntry entry;
            String entryName;
            // One 8 KB buffer serves every entry, because each entry is copied in full before the
            // next getNextEntry call.
            byte[] buffer = new byte[8192];
            // getNextEntry returns null after the last entry, which ends the loop; an empty
            // archive writes nothing.
            while ((entry = zipStream.getNextEntry()) != null) {

                // Directory entries are not written; a directory appears only when a file inside
                // it needs its parent.
                if (entry.isDirectory() || entry.getName().endsWith(".DS_Store") || entry.getName().contains("__MACOSX") || FileUtils.getFileName(entry.getName()).startsWith(".")) {
                    Logger.d("FilterAnalyzeHelper", " extractFileFromZipNormal ");
                } else {
                    entryName = entry.getName();

                    File destFile = new File(destPath, entryName);
                    // skip entries that would resolve outside destPath
                    if (destPath != null && !destFile.getCanonicalPath().startsWith(destPath.getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    File rootDir = entry.isDirectory() ? destFile : destFile.getParentFile();

                    // mkdirs creates every missing ancestor. If it returns false and the directory
                    // is still absent, extraction ends with an exception, and files already
                    // written stay in place.
                    if (!rootDir.isDirectory() && !rootDir.mkdirs()) {
                        MethodCollector.o(84162);
                        throw new FileNotFoundException("Failed to ensure directory: " +
                                rootDir.getAbsolutePath());
                    }
                    if (entry.isDirectory()) {
                        continue;
                    }
                    // FileOutputStream truncates an existing file, so a later entry with a
                    // duplicate name overwrites an earlier one.
                    FileOutputStream fos = new FileOutputStream(destFile);

                    try {
                        int count;
                        // read returns -1 at the end of the current entry, not the end of the
                        // archive, so this loop copies exactly one entry.
                        while ((count = zipStream.read(buffer)) != -1) {
                            fos.write(buffer, 0, count);
                        }
                    } catch (Throwable e) {
                        // The partial output file is closed but not deleted before the error
                        // propagates.
                        IoUtils.closeQuietly(fos);
                        MethodCollector.o(84162);
                        throw e;
                    }
                    IoUtils.closeQuietly(fos);

                }


            }
        } finally {
            IoUtils.closeQuietly(zipStream);
            MethodCollector.o(84162);
        }
    }

}
