package com.lemon.faceu.common.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Uris for handing the app's files to other apps.
 */
public class FileUriUtils {

    /**
     * From Android N on, a content Uri through the app's FileProvider (authority: the package name
     * plus ".provider", as the manifest declares it); before that, a file Uri.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        }
        return Uri.fromFile(file);
    }
}
