/*
 * Holds login state: login closes anything from a previous session, then opens an account database
 * and a UserConfigStorage over it, while logout closes both and clears the token.
 */
package com.draletro.beauty.libstorage.storage;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.libstorage.utils.AppContext;
import com.lm.components.log.Logger;
import com.lm.components.passport.PassportManager;

public class AccountStorage {
    String token;
    AccountDatabase accountDb;
    UserConfigStorage msgStorage;
    long maxMsgId = -1;

    public void login() {
        MethodCollector.i(78346);
        logout();
        // An empty token while logged in, versus null after logout, lets getToken tell the two
        // states apart.
        token = "";
        accountDb = new AccountDatabase(AppContext.INSTANCE.getContext(), "7107106");
        msgStorage = new UserConfigStorage(accountDb);
        Logger.i("AccountStorage", "login success,  maxMsgId: %d", Long.valueOf(maxMsgId));
        MethodCollector.o(78346);
    }

    public void logout() {
        MethodCollector.i(78347);
        token = null;
        if (msgStorage != null) {
            msgStorage.close();
            msgStorage = null;
        }
        if (accountDb != null) {
            accountDb.close();
            accountDb = null;
        }
        MethodCollector.o(78347);
    }

    public KeyConfigStorage getMsgStorage() {
        // Null before login and after logout.
        return msgStorage;
    }

    public String getToken() {
        return token;
    }

    public int getLoginType() {
        return 0;
    }

    public String getPhone() {
        return "";
    }

    public String getUid() {
        MethodCollector.i(78348);
        String uid = "";
        // Guest mode yields an empty uid; otherwise the passport user id is appended to "" to form
        // the string.
        if (!GuestModeStorage.isGuestMode()) {
            uid = uid + PassportManager.INSTANCE.getUserId(AppContext.INSTANCE.getContext());
        }
        MethodCollector.o(78348);
        return uid;
    }
}
