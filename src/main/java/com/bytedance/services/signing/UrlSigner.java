package com.bytedance.services.signing;

import android.util.Pair;

import java.util.List;

/**
 * Adds a signature to a request URL built from its common parameters.
 */
public interface UrlSigner {
    /**
     * sign the request's URLs using given parameters
     *
     * @param url                request's URL
     * @param commonParamsPairs  common parameters
     * @return                   signed URL
     */
    String sign(String url, List<Pair<String, String>> commonParamsPairs);
}
