package com.lemon.faceu.common.utils;

/**
 * The hot patch state reported with launch and log events. This build loads no hot patches, so
 * none is applied and the patch version is empty.
 */
public final class PatchHelper {
    private PatchHelper() {
    }

    public static boolean isApplyPatch() {
        return false;
    }

    public static String getPatchVersion() {
        return "";
    }
}
