package com.bytedance.android.pipopay.impl.manager;

import android.text.TextUtils;

import com.bytedance.android.pipopay.PipoConfig;
import com.bytedance.android.pipopay.PritaRex;
import com.bytedance.android.pipopay.api.PipoResult;

/**
 * A request to the pay server made for one user: before it goes out, the signed-in user must
 * still be that user when the app asked for the check.
 */
public abstract class RequestManager {
    protected final String userId;

    protected RequestManager(String userId) {
        this.userId = userId;
    }

    abstract String getTaskName();

    abstract int getErrorCode();

    public PipoResult checkRequestState() {
        PipoConfig config = PritaRex.getPritaRexService().getConfig();
        if (config != null && config.accountCheckEnabled && config.accountService != null) {
            String current = config.accountService.getCurrentUserId();
            if (TextUtils.isEmpty(userId) || !TextUtils.equals(userId, current)) {
                return new PipoResult(getErrorCode(), 2001, getTaskName() + " failed because user id is invalid");
            }
        }
        return new PipoResult(0, 0, "success");
    }
}
