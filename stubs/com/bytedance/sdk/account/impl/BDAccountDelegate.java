/*
 * Stand-in for the sign-in SDK's entry (obfuscated names): cn gives the account state, co the
 * account API. No sign-in service runs here, so no one is ever logged in: a sign-in is answered
 * as failed and the listeners hear of it; a logout succeeds and tells the listeners.
 */
package com.bytedance.sdk.account.impl;

import android.content.Context;

import com.bytedance.sdk.account.api.BDAccountEvent;
import com.bytedance.sdk.account.api.BDAccountEventListener;
import com.bytedance.sdk.account.api.IBDAccount;
import com.bytedance.sdk.account.api.call.AbsApiCall;
import com.bytedance.sdk.account.api.call.LogoutApiResponse;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BDAccountDelegate {
    /** The account API: logout. */
    public static class Api {
        /** Starts a sign-in with the given permission scopes; no service signs anyone in. */
        public void login(String scope, String optionalScope) {
            BDAccountEvent event = new BDAccountEvent(0);
            event.success = false;
            ACCOUNT.notifyEvent(event);
        }

        public void logout(String action, Map<String, String> params, AbsApiCall<LogoutApiResponse> callback) {
            ACCOUNT.notifyEvent(new BDAccountEvent(1));
            if (callback != null) {
                callback.dispatchOnResponse(new LogoutApiResponse(true, 0));
            }
        }
    }

    private static final class SignedOutAccount implements IBDAccount {
        private final CopyOnWriteArrayList<BDAccountEventListener> listeners = new CopyOnWriteArrayList<>();

        @Override
        public boolean isLogin() {
            return false;
        }

        @Override
        public long getUserId() {
            return 0;
        }

        @Override
        public String getSessionKey() {
            return "";
        }

        @Override
        public void addListener(BDAccountEventListener listener) {
            listeners.addIfAbsent(listener);
        }

        @Override
        public void removeListener(BDAccountEventListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void notifyEvent(BDAccountEvent event) {
            for (BDAccountEventListener l : listeners) {
                l.onAccountEvent(event);
            }
        }
    }

    private static final SignedOutAccount ACCOUNT = new SignedOutAccount();
    private static final Api API = new Api();

    public static IBDAccount cn(Context context) {
        return ACCOUNT;
    }

    public static Api co(Context context) {
        return API;
    }
}
