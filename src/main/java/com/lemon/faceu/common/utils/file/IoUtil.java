/*
 * Static helpers for the app's file handling: registering images and videos with MediaStore,
 * building a per-user directory from a persisted random id, guarded deletion, copying, zipping,
 * text reading and writing, and splitting paths into names and extensions. A scan request flows
 * from scanFileToMediaStore through insertIntoMediaStore, which picks addImageToMediaStore or
 * addVideoToMediaStore by extension, and those build their rows with getFileName, getFileExtension
 * and getVideoDuration. Every deletion helper except the final directory removal in
 * deleteDirectory ends in deleteFile, so the same path guard applies to them. The shared random
 * field feeds both the stored user id and unique JPEG names.
 */
package com.lemon.faceu.common.utils.file;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.FileUriUtils;
import com.lemon.faceu.common.utils.util.MediaFileUtil;
import com.draletro.beauty.filehook.DeletePathGuard;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.lm.components.log.Logger;
import com.lm.components.threads.ThreadPool;
import com.lm.components.threadpool.PoolType;
import com.lm.components.utils.FileUtils;
import com.lm.components.utils.IoUtils;
import com.lm.components.utils.MiscUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * 文件IO操作类
 * 
 */
public class IoUtil {

    /**
     * Indexes line up with the cases in findCameraDirectory: the package at index i selects case
     * i. The probe loop starts at index 1, so index 0 is never looked up and case 0 serves as the
     * fallback.
     */
    private static final String[] cameraPackages = {
            // HTC
            "com.htc",
            "com.meizu.mstore",
            // Sony Ericsson
            "com.sonyericsson.android.camera",
            "com.yulong.android.settings.backup",
            "com.bbk.account",
            "com.gionee.account"};

    /**
     * Time-seeded generator shared by getOrCreateStoredId and createUniqueJpgFile;
     * java.util.Random is thread-safe, so both may draw from it concurrently.
     */
    static Random random = new Random(System.currentTimeMillis());

    public static void addVideoToMediaStore(ContentResolver contentResolver,String filePath){
        // DATE_TAKEN is stored in milliseconds, while DATE_MODIFIED and DATE_ADDED use seconds,
        // for example 5000 ms becomes 5.
        final long curtime = System.currentTimeMillis();
        String ext = getFileExtension(filePath);
        // not exist extension set to mp4
        if (MiscUtils.isEmptyString(ext)) {
            ext  = "mp4";
        }
        final long saveTime = curtime / 1000;

        File file = new File(filePath);
        // Capacity is only a sizing hint; nine columns are put below.
        final ContentValues values = new ContentValues(13);
        values.put(MediaStore.Video.Media.TITLE, getFileNameWithoutExtension(filePath));
        values.put(MediaStore.Video.Media.DISPLAY_NAME, getFileName(filePath));
        // MIME type is "video/" plus the raw extension, so "clip.mp4" gives "video/mp4" and a path
        // without an extension also gives "video/mp4".
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/" + ext);
        values.put(MediaStore.Video.Media.DATE_TAKEN, curtime);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, saveTime);
        values.put(MediaStore.Video.Media.DATE_ADDED, saveTime);
        values.put(MediaStore.Video.Media.DATA, filePath);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        // Opens the file with MediaMetadataRetriever; an unreadable file yields a duration of 0
        // rather than an error.
        values.put(MediaStore.Video.Media.DURATION, getVideoDuration(filePath));

        try {
            // Insert failures are only logged, so callers get no signal whether the row was added.
            contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            Logger.e("IOUtil", "failed to inser video:%s to mediastore!", filePath);
        }
    }

    /**
     * Returns the id stored under the given key in the "user" preferences, creating it on first
     * use. -1 marks "absent"; nextInt(Integer.MAX_VALUE) yields 0 to MAX_VALUE-1, so a generated
     * id can never collide with that marker.
     */
    private static int getOrCreateStoredId(Context context, String info) {

        final SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        int storedId = preferences.getInt(info, -1);
        if (storedId != -1) {
            return storedId;
        } else {
            storedId = random.nextInt(Integer.MAX_VALUE);
            final SharedPreferences.Editor prefsEditor = preferences.edit();
            prefsEditor.putInt("" + info, storedId);
            // commit writes synchronously, so the id is persisted before it is used to build a
            // directory name.
            prefsEditor.commit();
        }
        return storedId;
    }

    /**
     * Directory name is the hash of deviceId, "_" and the stored id, for example deviceId "abc"
     * with id 42 hashes "abc_42"; the same device keeps the same directory across calls because
     * the id is persisted. Creation failure is logged but the path is still returned.
     */
    public static String getUserDirectory(Context context, String deviceId) {
        final int id = getOrCreateStoredId(context, deviceId);
        final String userMd5 = DebugSwitch.md5(deviceId + "_" + id);
        final String userDir = Constants.USER_ROOT_DIR + "/" + userMd5;
        if (!MiscUtils.createDirectory(userDir)) {
            Logger.e("IOUtil", "create user directory failed! dir:%s", userDir);
        }
        return userDir;
    }

    // 将文件扫描到MediaStore
    public static void scanFileToMediaStore(final Context context, final String filePath) {

        if (context == null) {
            Logger.e("IOUtil", "scanFileToMediaSotre context is null");
            return;
        }

        // Runs on the IO pool: below Android 11 the row is inserted directly, then the system scan
        // broadcast is sent with a Uri from FileUriUtils.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (MediaFileUtil.INSTANCE.isAndroid11OrAbove() == false) {
                    ContentResolver contentResolver = context.getContentResolver();
                    insertIntoMediaStore(contentResolver, filePath);
                }

                Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                localIntent.setData(FileUriUtils.getUriForFile(context, new File(filePath)));
                context.sendBroadcast(localIntent);
            }
        }, "scanFileToMediaStore", PoolType.IO);

        // Sent on the calling thread right away, so receivers of this app-specific broadcast may
        // see it before the background insert and system scan finish.
        Intent localIntent = new Intent("com.lemon.faceu.action.scan_file");
        localIntent.putExtra("com.lemon.faceu.action.scan_file_key", filePath);
        context.sendBroadcast(localIntent);

    }

    /**
     * Dispatches by exact, case-sensitive extension; a file that is neither image nor video, such
     * as "a.JPG", is silently skipped.
     */
    static void insertIntoMediaStore(ContentResolver resolver, String filePath) {

        if (isImageFile(filePath)) {
            addImageToMediaStore(resolver, filePath);
        } else if (isVideoFile(filePath)) {
            addVideoToMediaStore(resolver, filePath);
        }
    }

    /**
     * Lancet proxy for java.io.File.delete: calls to delete in woven code are routed here, and
     * deletion happens only when DeletePathGuard.checkIfEnabled returns true for the absolute
     * path, otherwise false is reported.
     */
    @Proxy(value = "delete")
    @TargetClass("java.io.File")
    public static boolean deleteFile(File file) {
        Logger.w("FileHook", "hook_delete");

        // only delete paths the guard allows
        if (file instanceof File
                && DeletePathGuard.checkIfEnabled(file.getAbsolutePath())) {
            return file.delete();
        }

        return false;
    }

    /**
     * Depth-first: children are removed before their parent so the directory is empty when its own
     * delete runs. Child results are ignored; the return value reflects only the top-level
     * deletion, which passes through the guarded deleteFile.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            final File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteRecursively(f);
                }
            }
        }

        return deleteFileWithLog(file);
    }

    public static String generateBeautyFileName() {
        // Locale.US keeps the digits ASCII, giving names like "beauty_" followed by 14 digits in
        // yyyyMMddHHmmss form, which isBeautyFile later matches.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        return "beauty_" + sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Requires storage to be ready and otherwise throws; the path sits inside the uid's user
     * directory, and the "video_tmp" subfolder itself is not created here.
     */
    public static String getVideoTempDirectory() {
        if (!FuCore.getInstance().isStorageReady()) {
            throw new RuntimeException("Account not ready!");
        }

        return getUserDirectory(FuCore.getInstance().getContext(),
                FuCore.getInstance().getStorage().getUid())
                + "/video_tmp";
    }

    /**
     * The "files" folder under Constants.ROOT_DIR; it is not created here.
     */
    public static String getFileDir() {
        return Constants.ROOT_DIR + "/files";
    }

    /**
     * A null file counts as success (true) since there is nothing to delete; otherwise the result
     * comes from the guarded deleteFile and is logged.
     */
    public static boolean deleteFileWithLog(File file) {
        boolean result = true;
        if (file != null) {
            result = deleteFile(file);
            Logger.i("IOUtil", "delete file %s, result: %b", file.getAbsoluteFile(), result);
        }
        return result;
    }

    public static void addImageToMediaStore(ContentResolver contentResolver, String filePath) {

        // TITLE and DISPLAY_NAME both receive the full name including the extension, unlike the
        // video path, which strips it from TITLE.
        final String name = getFileName(filePath);
        String ext = getFileExtension(filePath);
        if (MiscUtils.isEmptyString(ext)) {
            ext = "jpg"; // not exist extension set to image/jpeg
        }

        final ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, name);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        // With no extension the type becomes "image/jpg"; "a.png" gives "image/png".
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + ext);
        values.put(MediaStore.Images.Media.DATA, filePath);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());

        try {
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            Logger.e("IOUtil", "failed to inser image:%s to mediastore!", filePath);
        }

    }

    /**
     * Writes each line followed by "\n", including the last, using the platform default charset
     * and truncating any existing file. Failures, including a null file from
     * createFileInDirectory, are logged rather than rethrown.
     */
    public static void writeLinesToFile(String path, String fileName, List<String> lines)

            throws IOException {
        BufferedOutputStream bos = null;
        try {
            File file = createFileInDirectory(path, fileName);
            if (file == null) {
                throw new Exception("create file failed");
            }
            bos = new BufferedOutputStream(new FileOutputStream(file));
            for (int i = 0; i < lines.size(); ++i) {
                bos.write(lines.get(i).getBytes());
                bos.write("\n".getBytes());
            }
        } catch (Exception e) {
            Logger.e("IOUtil", "writeLinesToFile failed!", e);
        } finally {
            IoUtils.closeQuietly(bos);
        }
    }

    /**
     * Builds a flat archive: each entry is named by the text after the last "/", so "/a/b/log.txt"
     * becomes "log.txt". Two inputs with the same base name make putNextEntry throw, and any
     * exception returns false.
     */
    public static boolean compressFilesToZip(String fileNames[], String zipFileName) {
        boolean result = false;
        final int BUFFER = 2048;
        BufferedInputStream origin = null;
        ZipOutputStream out = null;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            File fZipFile = new File(zipFileName);
            // A zip path without a parent directory makes getParentFile null; the resulting
            // exception is caught and reported as false.
            if (fZipFile.getParentFile().exists() == false) {
                fZipFile.getParentFile().mkdirs();
            }

            fos = new FileOutputStream(fZipFile);
            out = new ZipOutputStream(new BufferedOutputStream(fos));
            byte data[] = new byte[BUFFER];

            for (int i = 0; i < fileNames.length; i++) {
                fis = new FileInputStream(fileNames[i]);
                origin = new BufferedInputStream(fis, BUFFER);

                ZipEntry entry =
                        new ZipEntry(fileNames[i].substring(fileNames[i].lastIndexOf("/") + 1));
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }

                // Closed per file so each input's handle is released before the next is opened;
                // finally only covers the last one.
                origin.close();
            }

            // Closing writes the archive's central directory, so success is recorded only after it
            // completes; the later quiet closes are then redundant but harmless.
            out.close();
            result = true;
        } catch (Exception e) {
            Logger.e("IOUtil", "compressFileToZip error!", e);
            result = false;
        } finally {
            IoUtils.closeQuietly(origin);
            IoUtils.closeQuietly(fis);
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(fos);
        }

        return result;
    }

    /**
     * Probes installed packages from index 1 upward and uses the first one found to pick a folder
     * under Constants.storageRoot; an empty string is returned when the chosen folder does not
     * exist.
     */
    public static String findCameraDirectory(Context context) {

        int trigger = 0;

        for (int i = 1; i < cameraPackages.length; i++) {

            try {
                PackageInfo packageInfo =
                        context.getPackageManager().getPackageInfo(cameraPackages[i], 0);
                if (packageInfo != null) {
                    trigger = i;
                    break;
                }
            } catch (Throwable e) {
            }
        }

        String cameraDir = "";
        switch (trigger) {

            // Reached when none of the probed packages is installed.
            case 0: {

                // HTC, also used when no listed package is installed
                final File htcFile = new File(Constants.storageRoot, "/DCIM/100MEDIA");
                if (htcFile.exists()) {
                    cameraDir = htcFile.getAbsolutePath();
                }
                break;
            }

            case 1: {

                // Meizu
                final File meizuFile = new File(Constants.storageRoot, "/Camera");
                if (meizuFile.exists()) {
                    cameraDir = meizuFile.getAbsolutePath();
                } else {
                    // When the device-specific folder is missing, the plain DCIM folder is used
                    // instead.
                    File honorFile = new File(Constants.storageRoot, "/DCIM");
                    if (honorFile.exists()) {
                        cameraDir = honorFile.getAbsolutePath();
                    }
                }
                break;
            }

            case 2: {

                // Sony Ericsson
                final File sonyEricssonFile = new File(Constants.storageRoot, "/DCIM/100ANDRO");
                if (sonyEricssonFile.exists()) {
                    cameraDir = sonyEricssonFile.getAbsolutePath();
                }
                break;
            }

            case 3: {

                // Yulong
                final File samsungFile = new File(Constants.storageRoot, "/Camera");
                if (samsungFile.exists()) {
                    cameraDir = samsungFile.getAbsolutePath();
                }
                break;
            }

            case 4: {
                final File chinaMobileCameraFile = new File(Constants.storageRoot, "/相机");
                if (chinaMobileCameraFile.exists()) {
                    cameraDir = chinaMobileCameraFile.getAbsolutePath();
                } else {
                    final File chinaMobilePhotoFile = new File(Constants.storageRoot, "/相机/照片");
                    if (chinaMobilePhotoFile.exists()) {
                        cameraDir = chinaMobilePhotoFile.getAbsolutePath();
                    }
                }
                break;
            }

            case 5: {
                final File chinaMobile = new File(Constants.storageRoot, "/照相机/Camera");
                if (chinaMobile.exists()) {
                    cameraDir = chinaMobile.getAbsolutePath();
                }
                break;
            }
        }

        return cameraDir;
    }

    /**
     * Existence is tested by opening a read descriptor and closing it at once; a null descriptor,
     * a missing target or a null context all give false.
     */
    public static boolean uriExists(Context context, Uri uri) {
        if (context == null) {
            return false;
        }
        final ContentResolver contentResolver = context.getContentResolver();
        try {
            final AssetFileDescriptor fd = contentResolver.openAssetFileDescriptor(uri, "r");
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException ignored) {
                }
                return true;
            }

            return false;
        } catch (FileNotFoundException e) {
            return false;
        }
    }

    /**
     * Failure is only logged; callers cannot tell whether the rename happened.
     */
    public static void renameFile(String oldName, String newName) {
        boolean result = new File(oldName).renameTo(new File(newName));
        if (!result) {
            Logger.e("IOUtil", "rename file failed, oldname: %s, newName: %s", oldName, newName);
        }
    }

    /**
     * Creates only the parent directory; the returned File is not created on disk. Null arguments
     * or a failed directory creation return null.
     */
    public static File createFileInDirectory(String directoryPath, String fileName) {
        if (directoryPath == null || fileName == null) {
            return null;
        }

        if (!MiscUtils.createDirectory(directoryPath)) {
            Logger.e("IOUtil", "create parent directory failed, %s", directoryPath);
            return null;
        }

        String filePath = directoryPath + "/" + fileName;
        return new File(filePath);
    }

    /**
     * A missing source is a no-op. A file is copied directly; a directory is mirrored by creating
     * the target and recursing with each child's name appended. Existing target files are
     * overwritten.
     */
    public static void copyRecursively(String fromPath, String toPath) throws IOException {
        File fromFile = new File(fromPath);
        if (!fromFile.exists()) {
            return;
        }

        File toFile = new File(toPath);
        if (fromFile.isFile()) {
            copyFile(fromFile, toFile);
        } else {
            if (!toFile.exists()) {
                toFile.mkdirs();
            }

            File subFiles[] = fromFile.listFiles();
            if (subFiles == null) {
                return;
            }

            for (File tmp : subFiles) {
                copyRecursively(tmp.getAbsolutePath(),
                        toPath + File.separator + tmp.getName());
            }
        }
    }

    /**
     * Prefers a non-empty value from SysConfigStorage; otherwise Constants.ulikeDir if it exists
     * on disk, else Constants.beautyMeCameraDir.
     */
    public static String getStorageDirectory(boolean inUserSpace) {
        String storagePath = SysConfigStorage.getInstance().getString(20143, "");
        if (!TextUtils.isEmpty(storagePath)) {
            return storagePath;
        } else {
            File nomediaFile = new File(Constants.ulikeDir);
            if (nomediaFile.exists()) {
                return nomediaFile.getAbsolutePath();
            } else {
                return Constants.beautyMeCameraDir;
            }
        }
    }

    /**
     * Missing parent directories of the target are created first. The whole source is transferred
     * channel to channel; exceptions propagate after all four handles are closed quietly.
     */
    public static void copyFile(File source, File target) throws IOException {
        if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }

        FileChannel inChannel = null;
        FileChannel outChannel = null;
        FileInputStream iStream = null;
        FileOutputStream oStream = null;

        try {
            iStream = new FileInputStream(source);
            oStream = new FileOutputStream(target);

            inChannel = iStream.getChannel();
            outChannel = oStream.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            IoUtils.closeQuietly(iStream);
            IoUtils.closeQuietly(oStream);
            IoUtils.closeQuietly(inChannel);
            IoUtils.closeQuietly(outChannel);
        }
    }

    public static boolean fileExists(String filePath) {
        try {
            return new File(filePath).exists();
        } catch (NullPointerException e) {
            // for test, judge contentUri exists
            if (filePath.startsWith("/mnt/content/") == false) {
                throw new NullPointerException("for test contentUri, judge file:" + filePath + " exist error");
            } else {
                String uri = "content://" + filePath.substring("/mnt/content/".length());
                return uriExists(FuCore.getInstance().getContext(), Uri.parse(uri));
            }
        }
    }

    /**
     * Returns the text after the last '.', or null when the input is empty, has no dot, or ends
     * with the dot: "a.mp4" gives "mp4", "a." and "noext" give null.
     */
    public static String getFileExtension(String fileName) {
        if (MiscUtils.isEmpty(fileName)) {
            return null;
        }
        final int i = fileName.lastIndexOf('.');
        String ext = null;
        if (i > -1 && i < fileName.length() - 1) {
            ext = fileName.substring(i + 1);
        }
        return ext;
    }

    static boolean isImageFile(String fileName) {
        final String ext = getFileExtension(fileName);
        if (MiscUtils.isEmptyString(ext) == false) {
            // Comparison is exact and case-sensitive, so "JPG" or "jpeg" are not treated as
            // images.
            final String[] exts = { "jpg", "png", "gif" };
            for (String e : exts) {
                if (ext.equals(e)) {
                    return true;
                }
            }
        }

        return false;
    }

    static boolean isVideoFile(String fileName) {
        final String ext = getFileExtension(fileName);
        if (MiscUtils.isEmptyString(ext) == false) {
            // Only lower-case "mp4" counts as video here.
            final String[] exts = { "mp4" };
            for (String e : exts) {
                if (ext.equals(e)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isBeautyFile(String filePath) {
        return filePath.contains("beauty_");
    }

    /**
     * Any path matching this also matches isBeautyFile, since "beauty_ss_" contains "beauty_".
     */
    public static boolean isBeautySsFile(String filePath) {
        return filePath.contains("beauty_ss_");
    }

    public static String hashString(String input) {
        return DebugSwitch.md5(input);
    }

    /**
     * Reads in 1024-character chunks with the default charset. On failure the error is logged and
     * whatever was read so far is returned, an empty string if opening failed.
     */
    public static String readFileToString(String filePath) {
        File file = new File(filePath);
        StringBuilder sb = new StringBuilder();

        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            char[] buf = new char[1024];
            int count;
            while ((count = br.read(buf)) != -1) {
                sb.append(buf, 0, count);
            }
        } catch (Exception e) {
            Logger.e("IOUtil", "read file failed, file name :%s,error message:%s",
                    filePath, e.getMessage());
        } finally {
            IoUtils.closeQuietly(br);
        }

        return sb.toString();
    }

    /**
     * Draws names from a hash of the current time and a random number below 1000000 until one is
     * unused. Only the File object is returned; no file is created, and the directory-creation
     * result is not checked.
     */
    public static File createUniqueJpgFile(String directory) {
        MiscUtils.createDirectory(directory);
        File imageFile;
        do {
            String fileName = DebugSwitch.md5(System.currentTimeMillis() + "-" + random.nextInt(1000000));
            imageFile = new File(directory + "/" + fileName + ".jpg");
        } while (imageFile.exists());

        return imageFile;
    }

    /**
     * A missing path counts as success. Children are deleted first, subdirectories recursively and
     * files through the guarded deleteFile; any failure is logged and makes the result false, and
     * then the directory itself is left in place.
     */
    public static boolean deleteDirectory(String fileName) {
        if (!fileExists(fileName)) {
            return true;
        }

        boolean result = true;
        File[] files = new File(fileName).listFiles();
        if (files != null) {
            for (File file : files) {
                boolean deleted;
                if (file.isDirectory()) {
                    deleted = deleteDirectory(file.getAbsolutePath());
                } else {
                    deleted = deleteFile(file);
                }

                if (deleted == false) {
                    Logger.e("IOUtil", "delete file failed: %s", file.getPath());
                    result = false;
                }
            }
        }

        if (result) {
            result = FileUtils.deleteFile(new File(fileName));
        }

        return result;
    }

    /**
     * Empty input returns false, unlike deleteFileWithLog, which treats null as success.
     */
    public static boolean deleteRecursivelyByPath(String fileName) {
        if (MiscUtils.isEmpty(fileName)) {
            return false;
        }
        return deleteRecursively(new File(fileName));
    }

    public static boolean deleteByPath(String fileName) {
        if (MiscUtils.isEmpty(fileName)) {
            return false;
        }
        return deleteFileWithLog(new File(fileName));
    }

    /**
     * Strips from the last '.' of the base name: "/a/b/clip.mp4" gives "clip", "archive.tar.gz"
     * gives "archive.tar", ".hidden" gives "".
     */
    public static String getFileNameWithoutExtension(String filePath) {
        String name = getFileName(filePath);
        if (!MiscUtils.isEmpty(name)) {
            int i = name.lastIndexOf('.');
            if (i > -1 && i < name.length()) {
                name = name.substring(0,i);
            }
        }

        return name;
    }

    /**
     * Returns the text after the last '/': "/a/b/c.jpg" gives "c.jpg", "dir/" gives "", and a path
     * without '/' is returned unchanged.
     */
    public static String getFileName(String filePath) {
        String name = filePath;
        if (!MiscUtils.isEmpty(name)) {
            int i = name.lastIndexOf('/');
            if (i > -1 && i < name.length()) {
                name = name.substring(i + 1);
            }
        }

        return name;
    }

    public static long getLastModified(String filePath) {
        final File file = new File(filePath);
        // File.lastModified returns 0 for a missing file, so callers see 0 rather than an error.
        return file.lastModified();
    }

    /**
     * Returns the container's duration in milliseconds as reported by METADATA_KEY_DURATION; a
     * failed setDataSource or absent metadata gives 0. The retriever is released on both paths.
     */
    public static int getVideoDuration(String videoFilePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFilePath);
        } catch (Exception e) {
            Logger.e("IOUtil", "setDataSource exception %s", e.getMessage());
            releaseQuietly(retriever);
            return 0;
        }

        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        int ret = 0;
        if (time != null) {
            ret = Integer.parseInt(time);
        }
        releaseQuietly(retriever);

        return ret;
    }

    /** Releases the retriever; since API 29 release may throw, which changes nothing here. */
    private static void releaseQuietly(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (IOException e) {
            Logger.e("IOUtil", "release exception %s", e.getMessage());
        }
    }
}
