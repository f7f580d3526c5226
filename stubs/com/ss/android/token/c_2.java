/*
 * Stand-in for the session token SDK (obfuscated names). There is no sign-in server here, so no
 * token is ever issued: the token stays empty; the trusted hosts are kept.
 */
package com.ss.android.token;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private static volatile a_2 config;
    private static final List<String> trustedHosts = new ArrayList<>();

    public static void a(Context context, a_2 option) {
        config = option;
    }

    /** The session token (x-tt-token); empty as no server issues one. */
    public static String czp() {
        return "";
    }

    /** Adds hosts that get the token. */
    public static void m(List<String> hosts) {
        synchronized (trustedHosts) {
            if (hosts != null) {
                for (String host : hosts) {
                    if (!trustedHosts.contains(host)) {
                        trustedHosts.add(host);
                    }
                }
            }
        }
    }

    public static List<String> getTrustedHosts() {
        synchronized (trustedHosts) {
            return new ArrayList<>(trustedHosts);
        }
    }
}
