package com.draletro.beauty.filehook;

public class LogTextFormatter {
    /**
     * Paths stay hidden until init(true) is called.
     */
    private static boolean sCanShowDetail = false;

    public static void init(boolean canShowDetail) {
        sCanShowDetail = canShowDetail;
    }

    /**
     * Returns the path only when detail is enabled, and an empty string otherwise.
     */
    public static String filterPath(String str) {
        return sCanShowDetail ? str : "";
    }
}
