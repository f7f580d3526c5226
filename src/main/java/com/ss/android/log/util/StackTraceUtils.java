/*
 * Turns a Throwable into text by printing its stack trace into a StringWriter, and returns "" for
 * null.
 */
package com.ss.android.log.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class StackTraceUtils {
    // Returns a fixed marker instead of the stack trace when any cause is an UnknownHostException
    public static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }
        Throwable t = tr;
        // Walks the whole cause chain, so an UnknownHostException wrapped deep inside another
        // exception still yields the marker.
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "ALOG:UnknownHostException";
            }
            t = t.getCause();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        try {
            // Any exception thrown while printing is swallowed, and whatever had already been
            // written is returned.
            tr.printStackTrace(pw);
        } catch (Throwable ignored) {
        }
        pw.flush();
        return sw.toString();
    }
}
