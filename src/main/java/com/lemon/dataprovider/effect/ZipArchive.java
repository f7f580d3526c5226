package com.lemon.dataprovider.effect;

import com.lm.components.utils.IoUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Reads the entry list of an effect zip, from a stream or through ZipFile, and extracts a zip
 * through ZipFile when the stream reader fails (the stream extraction is ZipExtractor's).
 */
public class ZipArchive {

    /** One entry of a zip: its name, its size and whether it is a folder. */
    public static class ZipEntryInfo {
        public final String name;
        public final long size;
        public final boolean isDirectory;

        public ZipEntryInfo(String name, long size, boolean isDirectory) {
            this.name = name;
            this.size = size;
            this.isDirectory = isDirectory;
        }
    }

    /**
     * The entries grouped by the folder they stand in ("" for the top level). The stream is read
     * to its end but not closed.
     */
    public static Map<String, ArrayList<ZipEntryInfo>> getFileListFromZip(InputStream inputStream) throws IOException {
        Map<String, ArrayList<ZipEntryInfo>> dict = new HashMap<>();
        ZipInputStream zipStream = new ZipInputStream(new BufferedInputStream(inputStream));
        ZipEntry entry;
        while ((entry = zipStream.getNextEntry()) != null) {
            addEntry(dict, entry);
        }
        return dict;
    }

    /** As getFileListFromZip, through ZipFile; the file is closed afterwards. */
    public static Map<String, ArrayList<ZipEntryInfo>> getFileListFromZip2(ZipFile zipFile) throws IOException {
        Map<String, ArrayList<ZipEntryInfo>> dict = new HashMap<>();
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                addEntry(dict, entries.nextElement());
            }
        } finally {
            zipFile.close();
        }
        return dict;
    }

    /** The names of the entries, in zip order. */
    public static List<String> listEntries(InputStream inputStream) throws IOException {
        List<String> names = new ArrayList<>();
        ZipInputStream zipStream = new ZipInputStream(new BufferedInputStream(inputStream));
        ZipEntry entry;
        while ((entry = zipStream.getNextEntry()) != null) {
            names.add(entry.getName());
        }
        return names;
    }

    /**
     * Extracts the files of the zip into destPath through ZipFile, with the same rules as
     * ZipExtractor.extract: folders, dot files and __MACOSX entries are skipped, and entries that
     * would land outside destPath are not written. The file is closed afterwards.
     */
    public static void extractFilesFromZip(ZipFile zipFile, File destPath) throws IOException {
        try {
            String destRoot = destPath.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (entry.isDirectory() || name.endsWith(".DS_Store") || name.contains("__MACOSX")
                        || new File(name).getName().startsWith(".")) {
                    continue;
                }
                File destFile = new File(destPath, name);
                if (!destFile.getCanonicalPath().startsWith(destRoot)) {
                    continue;
                }
                File parent = destFile.getParentFile();
                if (!parent.isDirectory() && !parent.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " + parent.getAbsolutePath());
                }
                InputStream in = zipFile.getInputStream(entry);
                OutputStream out = new FileOutputStream(destFile);
                try {
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    IoUtils.closeQuietly(out);
                    IoUtils.closeQuietly(in);
                }
            }
        } finally {
            zipFile.close();
        }
    }

    private static void addEntry(Map<String, ArrayList<ZipEntryInfo>> dict, ZipEntry entry) {
        String name = entry.getName();
        String trimmed = name.endsWith("/") ? name.substring(0, name.length() - 1) : name;
        int slash = trimmed.lastIndexOf('/');
        String folder = slash < 0 ? "" : trimmed.substring(0, slash);
        ArrayList<ZipEntryInfo> list = dict.get(folder);
        if (list == null) {
            list = new ArrayList<>();
            dict.put(folder, list);
        }
        list.add(new ZipEntryInfo(name, entry.getSize(), entry.isDirectory()));
    }
}
