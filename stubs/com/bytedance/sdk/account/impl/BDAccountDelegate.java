/*
 * Stand-in for the sign-in SDK's entry (obfuscated names): cn gives the account state, co the
 * account API. No sign-in service runs here, so no one is logged in: a sign-in is answered as
 * failed and the listeners hear of it; a logout succeeds and tells the listeners. Only a test's own
 * call (signIn) puts a user in, as the sign-in service would have.
 */
package com.bytedance.sdk.account.impl;

import android.content.Context;

import com.bytedance.sdk.account.api.BDAccountEvent;
import com.bytedance.sdk.account.api.BDAccountEventListener;
import com.bytedance.sdk.account.api.IBDAccount;
import com.bytedance.sdk.account.api.call.AbsApiCall;
import com.bytedance.sdk.account.api.call.LogoutApiResponse;
import com.ss.android.account.model2.BDAccountPlatformEntity;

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
            ACCOUNT.userId = 0;
            ACCOUNT.notifyEvent(new BDAccountEvent(1));
            if (callback != null) {
                callback.dispatchOnResponse(new LogoutApiResponse(true, 0));
            }
        }
    }

    /** The account: logged in only after a test's signIn, bound to no platform. */
    public static final class SignedOutAccount implements IBDAccount {
        private final CopyOnWriteArrayList<BDAccountEventListener> listeners = new CopyOnWriteArrayList<>();
        private volatile long userId;

        /** The platform entity of the given name: none, as no one is signed in. */
        public BDAccountPlatformEntity getPlatformEntity(String platformName) {
            return null;
        }

        @Override
        public boolean isLogin() {
            return userId != 0;
        }

        @Override
        public long getUserId() {
            return userId;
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

        /** No one is signed in, so there is no account whose email could change. */
        @Override
        public void updateEmail(String email) {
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

    /** Signs uid in (a test's own call only; nothing in the app calls it). */
    public static void signIn(long uid) {
        ACCOUNT.userId = uid;
    }

    public static SignedOutAccount instance() {
        return ACCOUNT;
    }

    public static IBDAccount cn(Context context) {
        return ACCOUNT;
    }

    public static Api co(Context context) {
        return API;
    }
}
