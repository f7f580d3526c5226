package com.bytedance.common.utility;

import android.util.Pair;

import java.util.List;
import java.util.Map;

/**
 * The network client the SDKs send through (obfuscated name). The app sets its client once with
 * {@link #a(j)}; the SDKs get it back with {@link #Ci()}.
 */
public abstract class j {
    /** Options of one request: aqx asks for an encrypted body. */
    public static class a_2 {
        public boolean aqx;
    }

    private static volatile j client;

    public static void a(j networkClient) {
        client = networkClient;
    }

    public static j Ci() {
        return client;
    }

    /** Posts the body and returns the response text. */
    public abstract String a(String url, byte[] body, Map<String, String> headers, a_2 options) throws Exception;

    /** Posts the body and returns the response bytes. */
    public abstract byte[] b(String url, byte[] body, Map<String, String> headers, a_2 options) throws Exception;

    /** Gets the url and returns the response text. */
    public abstract String a(String url, Map<String, String> headers, a_2 options) throws Exception;

    /** Posts the form parameters and returns the response text. */
    public abstract String a(String url, List<Pair<String, String>> params, Map<String, String> headers,
                             a_2 options) throws Exception;
}
