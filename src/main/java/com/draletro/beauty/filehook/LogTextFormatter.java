/*
 * Strips file paths from log text unless init has turned detail on. format finds each path-like
 * run with PATH and swaps it for filterPath's result, which is empty while the static flag is off.
 */
package com.draletro.beauty.filehook;

public class LogTextFormatter {
    private static boolean sCanShowDetail = false;

    public static void init(boolean canShowDetail) {
        sCanShowDetail = canShowDetail;
    }

    public static String filterPath(String path) {
        return sCanShowDetail ? path : "";
    }

    /**
     * Returns the log text with each file path in it passed through filterPath.
     */
    public static String format(String text) {
        if (text == null || sCanShowDetail) {
            return text;
        }
        java.util.regex.Matcher matcher = PATH.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(filterPath(matcher.group())));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    /**
     * Needs two or more slash-led segments of word characters, dots or hyphens, so "/data/app"
     * matches but a lone "/tmp" does not.
     */
    private static final java.util.regex.Pattern PATH = java.util.regex.Pattern.compile("(/[\\w.\\-]+){2,}");
}
