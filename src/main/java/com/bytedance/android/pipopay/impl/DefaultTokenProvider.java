/*
 * Implements TokenProvider by returning an empty, non-null string from every getToken call.
 */
package com.bytedance.android.pipopay.impl;

import com.bytedance.android.pipopay.api.TokenProvider;

public class DefaultTokenProvider implements TokenProvider {
    @Override // com.bytedance.android.pipopay.api.TokenProvider
    public String getToken() {
        return "";
    }
}
