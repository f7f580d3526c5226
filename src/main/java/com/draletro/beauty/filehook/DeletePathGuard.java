/*
 * Decides whether a file path may be deleted and reports deletions outside the expected places.
 * Every public entry point ends in checkIfEnabled, which runs check only while FileDeleteAssist
 * reports its config enabled. check admits empty paths and paths containing a storage root at
 * once. Other paths are reported when FileDeleteAssist does not mark them protected, and are then
 * refused only if they contain a block-list entry. Both lists are read from the FileDeleteAssist
 * singleton on every call.
 */
package com.draletro.beauty.filehook;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.services.apm.api.ApmHelper;
import com.lm.components.log.Logger;
import com.lm.components.utils.MiscUtils;
import com.mimenix.filecleanup.FileDeleteAssist;

import java.util.List;

public class DeletePathGuard {
    private static final String TAG = "FileHook";

    // Returns whether the path may be deleted; unexpected deletions are reported.
    public static boolean check(String path) {
        // Every return path below closes this MethodCollector id with a matching o call before
        // leaving.
        MethodCollector.i(84166);
        Logger.w(TAG, path);
        boolean result = false;
        if (MiscUtils.isEmptyString(path)) {
            MethodCollector.o(84166);
            return true;
        } else if (matchesAllowList(path)) {
            MethodCollector.o(84166);
            return true;
        } else {
            Thread.currentThread().getStackTrace();
            StringBuilder sb = new StringBuilder();
            sb.append(" path_debug:" + path);
            // Reporting does not decide the verdict: a path under no storage root, not protected
            // and in no block list is reported and logged, yet still returns true.
            if (!FileDeleteAssist.INSTANCE.isProtectedPath(path)) {
                ApmHelper.ensureNotReachHere(new Throwable("file_debug"), sb.toString());
                Logger.e(TAG, "delete abnormal file!! path: " + path + "\n msg: " + sb);
            }
            if (!matchesBlockList(path)) {
                result = true;
            }
            MethodCollector.o(84166);
            return result;
        }
    }

    public static boolean matchesBlockList(String path) {
        MethodCollector.i(84167);
        List<String> blackList = FileDeleteAssist.INSTANCE.getBlackList();
        for (int i = 0; i < blackList.size(); i++) {
            // This is a plain substring test, so an entry blocks a path wherever it appears in it;
            // an empty list blocks nothing.
            if (path.contains(blackList.get(i))) {
                MethodCollector.o(84167);
                return true;
            }
        }
        MethodCollector.o(84167);
        return false;
    }

    public static boolean matchesAllowList(String path) {
        MethodCollector.i(84168);
        List<String> storageRoots = FileDeleteAssist.INSTANCE.getStorageRoots();
        for (int i = 0; i < storageRoots.size(); i++) {
            // Null roots are skipped. A root matches anywhere in the path, so root "/a/b" also
            // admits "/z/a/b/c".
            if (storageRoots.get(i) != null && path.contains(storageRoots.get(i))) {
                MethodCollector.o(84168);
                return true;
            }
        }
        MethodCollector.o(84168);
        return false;
    }

    public static boolean checkIfEnabled(String path) {
        boolean allowed;
        MethodCollector.i(84169);
        // With the switch off, every path is allowed and nothing is logged or reported, since
        // check is never entered.
        if (FileDeleteAssist.INSTANCE.isConfigEnabled()) {
            allowed = check(path);
        } else {
            allowed = true;
        }
        MethodCollector.o(84169);
        return allowed;
    }

    // The names the file deleting code of the app and its libraries calls the same check by.
    public static boolean canDelete(String path) {
        return checkIfEnabled(path);
    }

    public static boolean checkPathIfEnabled(String path) {
        return checkIfEnabled(path);
    }

    public static boolean isDeletable(String path) {
        return checkIfEnabled(path);
    }

    public static boolean isDeleteAllowed(String path) {
        return checkIfEnabled(path);
    }

    public static boolean isPathDeletable(String path) {
        return checkIfEnabled(path);
    }
}
