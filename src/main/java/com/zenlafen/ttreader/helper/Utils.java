/*
 * Static helpers of two kinds: builders for report parameter objects, and resolution of a Uri to a
 * file-system path. getPathFromUri first tries the DocumentsContract providers for external
 * storage, downloads and media, then a plain file scheme, then the _data column from the content
 * resolver. If that gives an empty string, it opens the Uri and follows the /proc link of the file
 * descriptor. Most lookup failures end in an empty result rather than an exception. In the
 * descriptor step, only FileNotFoundException is swallowed.
 */
package com.zenlafen.ttreader.helper;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;

import org.json.JSONObject;

public class Utils {
    /**
     * Each builder makes a fresh object per call; any exception is printed and the partly filled
     * object is still returned. putOpt skips a null version, so that key is then absent.
     */
    public static JSONObject SetOpenFileParams(int file_type, int ret_code,
                                               String version) {
        MethodCollector.i(61614);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("ttoffice_file_type", file_type);
            jsonObject.putOpt("ttoffice_open_result", ret_code);
            jsonObject.putOpt("ttoffice_version", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodCollector.o(61614);
        return jsonObject;
    }

    /**
     * Same pattern for the file size and time taken to open; the long values are stored as given.
     */
    public static JSONObject SetOpenCosumingParams(int file_type,
                                                   long file_length, long open_consuming) {
        MethodCollector.i(61615);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("ttoffice_file_type", file_type);
            jsonObject.putOpt("ttoffice_file_length", file_length);
            jsonObject.putOpt("ttoffice_open_consuming", open_consuming);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodCollector.o(61615);
        return jsonObject;
    }

    public static JSONObject SetElapsedTimeParams(int file_type,
                                                  long elapsed_time) {
        MethodCollector.i(61616);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("ttoffice_file_type", file_type);
            jsonObject.putOpt("ttoffice_elapsed_time", elapsed_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodCollector.o(61616);
        return jsonObject;
    }

    /**
     * Uses put instead of putOpt. With only int values, every key is always written.
     */
    public static JSONObject SetCryptParams(int encryption_type,
                                            int hash_algorithm,
                                            int cipher_algorithm,
                                            int cipher_chaining,
                                            int cipher_key_bits) {
        MethodCollector.i(61617);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ttoffice_encryption_type", encryption_type);
            jsonObject.put("ttoffice_hash_algorithm", hash_algorithm);
            jsonObject.put("ttoffice_cipher_algorithm", cipher_algorithm);
            jsonObject.put("ttoffice_cipher_chaining", cipher_chaining);
            jsonObject.put("ttoffice_cipher_key_bits", cipher_key_bits);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodCollector.o(61617);
        return jsonObject;
    }

    /**
     * These three checks compare the authority with the platform document-provider authorities,
     * and getPathFromUri uses them to choose its branch.
     */
    private static boolean isExternalStorageDocument(Uri uri) {
        MethodCollector.i(61609);
        boolean ret = "com.android.externalstorage.documents".equals(
                uri.getAuthority());
        MethodCollector.o(61609);
        return ret;
    }

    private static boolean isDownloadsDocument(Uri uri) {
        MethodCollector.i(61610);
        boolean ret
                = "com.android.providers.downloads.documents".equals(
                uri.getAuthority());
        MethodCollector.o(61610);
        return ret;
    }

    private static boolean isMediaDocument(Uri uri) {
        MethodCollector.i(61611);
        boolean ret =
                "com.android.providers.media.documents".equals(uri.getAuthority());
        MethodCollector.o(61611);
        return ret;
    }

    // Resolves the path behind a file descriptor through its /proc/<pid>/fd link.
    private static String getPathFromFD(FileDescriptor fd) {
        MethodCollector.i(61613);
        String ret = "";
        if (null == fd) {
            MethodCollector.o(61613);
            return ret;
        }
        try {
            // Reads the private int field named descriptor by reflection. If the runtime hides or
            // lacks that field, the Throwable catch leaves the result empty.
            Field f = FileDescriptor.class.getDeclaredField(
                    "descriptor");
            f.setAccessible(true);
            String proc = "/proc/";
            int pid = android.os.Process.myPid();
            int fdInt = f.getInt(fd);
            // For example, pid 1234 and fd 57 give /proc/1234/fd/57. getCanonicalPath follows that
            // symlink to the file it points at.
            proc = proc + String.valueOf(pid) + "/fd/" +
                    String.valueOf(fdInt);
            ret = new File(proc).getCanonicalPath();
        } catch (Throwable ignored) {
        }
        MethodCollector.o(61613);
        return ret;
    }

    /**
     * Queries only the _data column and returns the first row's value. No row, a missing column or
     * any query error yields an empty string, and the finally block closes the cursor on every
     * path.
     */
    private static String getDataColumn(Context context, Uri uri,
                                        String selection,
                                        String[] selectionArgs) {
        MethodCollector.i(61612);
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection,
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index =
                        cursor.getColumnIndexOrThrow(column);
                final String result = cursor.getString(column_index);
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                MethodCollector.o(61612);
                return result;
            }
        } catch (Throwable ignored) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        MethodCollector.o(61612);
        return "";
    }

    public static String getPathFromUri(Context context, Uri uri) {
        MethodCollector.i(61608);
        String ret = "";
        if (null == context || uri == null) {
            MethodCollector.o(61608);
            return ret;
        }
        // Document URIs exist only from KitKat on. Older devices and non-document URIs go straight
        // to the scheme checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                DocumentsContract.isDocumentUri(context, uri)) {
            final String docId = DocumentsContract.getDocumentId(uri);
            if (isExternalStorageDocument(uri)) {
                // External storage ids look like primary:Books/a.epub, which maps to the external
                // storage directory plus /Books/a.epub. Other volumes, or ids without a colon,
                // leave the result empty for the descriptor fallback.
                final String[] split = docId.split(":");
                if (split.length >= 2) {
                    final String type = split[0];
                    if ("primary".equalsIgnoreCase(type)) {
                        ret = Environment.getExternalStorageDirectory() +
                                "/" + split[1];
                    }
                }
            } else if (isDownloadsDocument(uri)) {
                try {
                    // Download document ids are parsed as a numeric row id and appended to the
                    // public downloads URI. A non-numeric id throws NumberFormatException, which
                    // is ignored and leaves the result empty.
                    final Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    ret = getDataColumn(context, contentUri, null, null);
                } catch (Exception ignored) {
                }
            } else if (isMediaDocument(uri)) {
                // Media ids look like image:42. The part before the colon picks the MediaStore
                // table, and the part after it becomes the _id selection argument.
                final String[] split = docId.split(":");
                if (split.length >= 2) {
                    final String type = split[0];
                    Uri contentUri = null;
                    if ("image".equals(type)) {
                        contentUri =
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri =
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri =
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    final String selection = "_id=?";
                    final String[] selectionArgs = new String[]{split[1]};
                    ret = getDataColumn(context, contentUri, selection,
                            selectionArgs);
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file URI already carries the path, so no query is needed.
            ret = uri.getPath();
        } else {
            // Any other URI is queried for its _data column directly.
            ret = getDataColumn(context, uri, null, null);
        }
        // Last resort when the branches above gave an empty string: open the URI read-only and
        // resolve the path through its descriptor.
        if (TextUtils.isEmpty(ret)) {
            ParcelFileDescriptor parcelFileDescriptor = null;
            try {
                parcelFileDescriptor =
                        context.getContentResolver().openFileDescriptor(uri,
                                "r");
                final FileDescriptor fd =
                        parcelFileDescriptor.getFileDescriptor();
                ret = getPathFromFD(fd);
            } catch (FileNotFoundException ignored) {
            } catch (Throwable e) {
                // Any failure other than FileNotFoundException is rethrown to the caller. The
                // finally block still closes the descriptor and ignores errors from that close.
                MethodCollector.o(61608);
                throw e;
            } finally {
                if (parcelFileDescriptor != null) {
                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException closeException) {
                    }
                }
            }
        }
        MethodCollector.o(61608);
        return ret;
    }
}
