/*
 * Builds chooser intents that share files, optionally restricted to one app package.
 * buildShareIntentForFile turns a path into a Uri, the single-Uri overload wraps it in a list, and
 * the list overload picks the send action, restricts the package when one is given, and wraps it
 * all in a chooser. findResolveInfos and queryActivitiesForType ask the PackageManager which
 * activities accept a MIME type and filter them by package name.
 */
package com.draletro.beauty.basisplatform.log;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.FileUriUtils;
import com.lm.components.utils.MiscUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Process uris for sharing to other app.
 */

public class ShareIntentBuilder {

    public static Intent buildShareIntent(String chooserTitle, String mimeType, String packageName, Uri uri) {
        MethodCollector.i(65528);
        // A null Uri gives null rather than an intent with no stream.
        if (uri == null) {
            MethodCollector.o(65528);
            return null;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(uri);

        Intent result = buildShareIntent(chooserTitle, mimeType, packageName, uris);
        MethodCollector.o(65528);
        return result;
    }

    /**
     * @param chooserTitle 分享弹出框的标题
     * @param mimeType 文件类型，例如 image/*
     * @param packageName 限定分享目标app，若传入null则表示弹出列表中没有这个app时，弹出列表仍可选择其它app分享
     * @param uris 待分享的文件列表
     * @return Intent 如果找不到packageName对应的app则返回null
     */
    public static Intent buildShareIntent(
            String chooserTitle, String mimeType, String packageName,
            ArrayList<Uri> uris
    ) {
        MethodCollector.i(65530);
        if (MiscUtils.isEmptyCollection(uris)) {
            MethodCollector.o(65530);
            return null;
        }

        final Intent intent = new Intent();

        // With a package name, a matching app must be found or null is returned; without one, any
        // app in the chooser may receive the share.
        if (!MiscUtils.isEmptyString(packageName)) {
            List<ResolveInfo> resolveInfos = findResolveInfos(mimeType, packageName);
            if (MiscUtils.isEmptyCollection(resolveInfos)) {
                MethodCollector.o(65530);
                return null;
            } else {
                // Uses the first match's real package, which can be longer than the given name
                // because matching is by substring.
                intent.setPackage(resolveInfos.get(0).activityInfo.packageName);
            }
        }

        // Example: one Uri uses ACTION_SEND with a single EXTRA_STREAM; two or more use
        // ACTION_SEND_MULTIPLE with the whole list.
        if (uris.size() > 1) {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        } else {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        }

        intent.setType(mimeType);
        Intent result = Intent.createChooser(intent, chooserTitle);
        MethodCollector.o(65530);
        return result;
    }

    public static List<ResolveInfo> findResolveInfos(String mimeType, String packageName) {
        MethodCollector.i(65532);
        List<ResolveInfo> acts = queryActivitiesForType(mimeType);
        List<ResolveInfo> results = new ArrayList<ResolveInfo>();

        // Returns an empty list, never null, so callers only need to test for emptiness.
        if (MiscUtils.isEmptyCollection(acts) || MiscUtils.isEmptyString(packageName)) {
            MethodCollector.o(65532);
            return results;
        }

        for (ResolveInfo act : acts) {
            // Case-insensitive substring match, so a given name also matches any longer package
            // name that contains it.
            if (act.activityInfo.packageName.toLowerCase().contains(packageName.toLowerCase())) {
                results.add(act);
            }
        }

        MethodCollector.o(65532);
        return results;
    }

    public static Intent buildShareIntentForFile(
            String chooserTitle, String mimeType,
            String packageName, String filePath) {
        MethodCollector.i(65529);
        // A null or empty path returns null before any File or Uri is made.
        if (MiscUtils.isEmptyString(filePath)) {
            MethodCollector.o(65529);
            return null;
        }
        File file = new File(filePath);
        // FileUriUtils turns the path into a Uri that other apps can be given.
        Uri fileUri = FileUriUtils.getUriForFile(
                FuCore.getInstance().getContext(),
                file
        );
        Intent result = buildShareIntent(chooserTitle, mimeType, packageName, fileUri);
        MethodCollector.o(65529);
        return result;
    }

    public static List<ResolveInfo> queryActivitiesForType(String mimeType) {
        MethodCollector.i(65531);
        Intent intent = new Intent();
        // Only a MIME type is set on this probe intent, so the query matches activities by type.
        intent.setType(mimeType);
        PackageManager packageManager = FuCore.getInstance().getContext().getPackageManager();
        List<ResolveInfo> result = packageManager.queryIntentActivities(intent, 0);
        MethodCollector.o(65531);
        return result;
    }

}
