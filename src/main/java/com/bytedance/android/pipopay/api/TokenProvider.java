/*
 * Supplies a token string; PipoConfig.Builder falls back to DefaultTokenProvider when none is set.
 */
package com.bytedance.android.pipopay.api;

public interface TokenProvider {
    String getToken();
}
