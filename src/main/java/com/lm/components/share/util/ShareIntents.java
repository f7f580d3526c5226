/*
 * Builds the intents used to share files. createFileIntent turns a path into a content or file
 * URI, createSingleIntent wraps it in a one-element list, and createChooserIntent builds a SEND or
 * SEND_MULTIPLE intent wrapped in a system chooser. When a target package is given,
 * filterShareTargets queries the package manager for activities handling the MIME type, and the
 * first match pins the intent to that package. A null return means no intent could be built.
 */
package com.lm.components.share.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.share.model.ShareSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Intent工具类
 */
public class ShareIntents {

    /**
     * 单个分享
     */
    public static Intent createSingleIntent(Context context, String title,
                                            String mimeType, String targetPackage,
                                            Uri uri) {
        MethodCollector.i(866);
        // A null URI yields null rather than an intent with no stream.
        if (uri == null) {
            MethodCollector.o(866);
            return null;
        }
        ArrayList<Uri> list = new ArrayList<>();
        list.add(uri);
        Intent intent = createChooserIntent(context, title, mimeType, targetPackage, list);
        MethodCollector.o(866);
        return intent;
    }

    /**
     * 创建Intent
     */
    public static Intent createChooserIntent(Context context, String title,
                                             String mimeType, String targetPackage,
                                             ArrayList<Uri> uris) {
        MethodCollector.i(868);

        // A null or empty URI list returns null, so callers must check the result before starting
        // it.
        if (uris == null || uris.isEmpty()) {
            MethodCollector.o(868);
            return null;
        }

        Intent intent = new Intent();

        // 如果存在特定的应用
        if (!TextUtils.isEmpty(targetPackage)) {
            // Matching is a case-insensitive substring test on package names, so a target of "abc"
            // also matches "com.xabc.app"; only the first result in package-manager order is used,
            // and no match returns null.
            List<ResolveInfo> infos = filterShareTargets(context, mimeType, targetPackage);
            if (infos == null || infos.isEmpty()) {
                MethodCollector.o(868);
                return null;
            } else {
                intent.setPackage(infos.get(0).activityInfo.packageName);
            }
        }

        // Two or more URIs go as a list extra under SEND_MULTIPLE, and exactly one goes as a
        // single stream extra.
        if (uris.size() > 1) {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        } else {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        }

        intent.setType(mimeType);
        // The read grant lets the receiving app open content URIs from the FileProvider; the
        // persistable flag is added only from API 19, where it was introduced.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        }

        Intent chooser = Intent.createChooser(intent, title);
        MethodCollector.o(868);
        return chooser;
    }

    public static List<ResolveInfo> queryActivitiesByType(Context context, String mimeType) {
        MethodCollector.i(869);
        List<ResolveInfo> infos;
        Intent intent = new Intent();
        // The query intent carries only the MIME type, with no action or category set.
        intent.setType(mimeType);
        infos = context.getPackageManager().
                queryIntentActivities(intent, 0);
        MethodCollector.o(869);
        return infos;
    }

    ///////////////////////////////////////////////////////////////////////////
    // impl
    ///////////////////////////////////////////////////////////////////////////
    public static Intent createFileIntent(Context context, String title,
                                          String mimeType, String targetPackage,
                                          String path) {
        MethodCollector.i(867);
        // A null or empty path returns null before any URI work.
        if (TextUtils.isEmpty(path)) {
            MethodCollector.o(867);
            return null;
        }

        Intent intent = null;
        try {

            // From API 24, a FileProvider content URI built with the authority from ShareSettings
            // is used; a path outside the provider's configured roots throws, which the catch
            // below turns into a null return.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 获取分享地址
                Uri fileUri = FileProvider.getUriForFile(context,
                        ShareSettings.getInstance().getFileProviderAuthority(),
                        new File(path));
                intent = ShareIntents.createSingleIntent(context, title, mimeType, targetPackage, fileUri);
            } else {
                // Below API 24, a plain file URI is used instead.
                intent = ShareIntents.createSingleIntent(context, title, mimeType, targetPackage, Uri.fromFile(new File(path)));
            }

        } catch (Exception ex) {
        }
        MethodCollector.o(867);
        return intent;
    }

    public static List<ResolveInfo> filterShareTargets(Context context,
                                                       String mimeType,
                                                       String name) {
        MethodCollector.i(870);

        List<ResolveInfo> allActivities = queryActivitiesByType(context, mimeType);
        List<ResolveInfo> outList = new ArrayList<>();

        // A null query result or an empty name gives an empty list, never null.
        if (allActivities != null && !TextUtils.isEmpty(name)) {
            for (ResolveInfo rInfo : allActivities) {

                String packageName = rInfo.activityInfo.packageName;

                if (packageName.toLowerCase().contains(name.toLowerCase())) {
                    outList.add(rInfo);
                }
            }
        }

        MethodCollector.o(870);
        return outList;
    }

}
