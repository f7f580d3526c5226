package com.bytedance.android.pipopay.impl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide pay state: which store tokens reached the pay server and which failed to.
 */
public final class PipoManager {
    private static final PipoManager INSTANCE = new PipoManager();

    private final TokenStore tokenStore = new TokenStore();

    private PipoManager() {
    }

    public static PipoManager getInstance() {
        return INSTANCE;
    }

    public TokenStore getTokenStore() {
        return tokenStore;
    }

    public static final class TokenStore {
        private final Set<String> uploaded = Collections.synchronizedSet(new HashSet<>());
        private final Set<String> failed = Collections.synchronizedSet(new HashSet<>());

        public void markUploaded(String token) {
            failed.remove(token);
            uploaded.add(token);
        }

        public void markUploadFailed(String token) {
            failed.add(token);
        }

        public boolean isUploaded(String token) {
            return uploaded.contains(token);
        }
    }
}
