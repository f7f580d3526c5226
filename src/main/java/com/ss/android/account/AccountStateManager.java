/*
 * Singleton that tracks the current user id and a logged-in flag, and turns account SDK events
 * into LoginEvent, AccountSwitchEvent and LogoutEvent posts on the EventBus. The constructor
 * registers the instance as a listener and seeds its state from the SDK's current id.
 * queryAccountList merges accounts saved in SaveService with the live account, so that the current
 * account is listed once.
 */
package com.ss.android.account;

import android.text.TextUtils;

import com.bytedance.sdk.account.api.BDAccountEvent;
import com.bytedance.sdk.account.api.BDAccountEventListener;
import com.bytedance.sdk.account.api.IBDAccount;
import com.bytedance.sdk.account.impl.BDAccountDelegateInner;
import com.bytedance.sdk.account.save.SaveService;
import com.bytedance.sdk.account.save.callback.QueryListCallback;
import com.bytedance.sdk.account.save.entity.LoginInfo;
import com.ss.android.ug.bus.EventBus;
import com.ss.android.ug.bus.account.AccountService;
import com.ss.android.ug.bus.account.event.AccountSwitchEvent;
import com.ss.android.ug.bus.account.event.LoginEvent;
import com.ss.android.ug.bus.account.event.LogoutEvent;
import com.ss.android.ug.bus.account.model.AccountInfo;

import java.util.ArrayList;
import java.util.List;

public class AccountStateManager implements BDAccountEventListener, AccountService {
    private static volatile AccountStateManager instance;
    /**
     * An empty string stands for no user, and onLogout resets it to that.
     */
    private String currentUserId;
    /**
     * Read by the queryAccountList callbacks to decide whether the live account belongs in the
     * result.
     */
    public boolean loggedIn;

    private AccountStateManager() {
        this.currentUserId = "";
        BDAccountDelegateInner.cn(AccountModule.getContext().getApplicationContext()).a((BDAccountEventListener) this);
        this.currentUserId = getCurrentUserId();
        // A non-empty id at start-up counts as logged in, but no LoginEvent is posted for it.
        this.loggedIn = !TextUtils.isEmpty(this.currentUserId);
    }

    public static AccountStateManager getInstance() {
        if (instance == null) {
            synchronized (AccountStateManager.class) {
                if (instance == null) {
                    instance = new AccountStateManager();
                }
            }
        }
        return instance;
    }

    public void updateUserId(String userId) {
        // Posts only on a real change: current "100" and new "200" posts a switch, while "100"
        // again does nothing.
        if (!this.currentUserId.equals(userId)) {
            this.currentUserId = userId;
            EventBus.post(new AccountSwitchEvent(userId));
        }
    }

    @Override
    public void a(BDAccountEvent event) {
        // Event types 1 and 2 both end the session; any other type is a login while logged out, or
        // a possible account switch while logged in.
        if (event.type == 1 || event.type == 2) {
            onLogout();
        } else if (!this.loggedIn) {
            onUserIdReceived(getCurrentUserId());
        } else {
            updateUserId(getCurrentUserId());
        }
    }

    @Override
    public String getCurrentUserId() {
        return BDAccountDelegateInner.cn(AccountModule.getContext().getApplicationContext()).aoe();
    }

    public void onUserIdReceived(String userId) {
        // The flag makes repeated calls post LoginEvent at most once until onLogout clears it.
        if (!this.loggedIn) {
            EventBus.post(new LoginEvent(userId));
            this.currentUserId = userId;
            this.loggedIn = true;
        }
    }

    public void onLogout() {
        // State is cleared before posting, and LogoutEvent is posted even if already logged out.
        this.loggedIn = false;
        this.currentUserId = "";
        EventBus.post(new LogoutEvent());
    }

    @Override
    public void queryAccountList(final AccountService.AccountListCallback callback) {
        SaveService.a(new QueryListCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // When the saved list can't be read, the result is only the live account if logged
                // in, or an empty list.
                IBDAccount account = BDAccountDelegateInner.cn(AccountModule.getContext().getApplicationContext());
                List<AccountInfo> arrayList = new ArrayList<>();
                if (AccountStateManager.this.loggedIn) {
                    AccountInfo info = new AccountInfo(account.getUserId(), account.aoe(), account.getAvatarUrl(), account.aof());
                    arrayList.add(info);
                }
                callback.onResult(arrayList);
            }

            @Override
            public void aV(List<LoginInfo> list) {
                List<AccountInfo> arrayList = new ArrayList<>();
                boolean matched = false;
                IBDAccount account = BDAccountDelegateInner.cn(AccountModule.getContext().getApplicationContext());
                if (list != null) {
                    for (LoginInfo loginInfo : list) {
                        // Marks a match at the first saved entry whose ahO() is non-empty and
                        // equals the live aoe(); every entry is added either way.
                        if (!(matched || TextUtils.isEmpty(loginInfo.ahO()) || !loginInfo.ahO().equals(account.aoe()))) {
                            matched = true;
                        }
                        arrayList.add(new AccountInfo(loginInfo.nQ(), loginInfo.ahO(), loginInfo.getAvatarUrl(), loginInfo.aof()));
                    }
                }
                // Appends the live account only when logged in and no saved entry matched, so with
                // saved ids "1" and "2" and live id "3", the list ends as 1, 2, 3.
                if (!(matched || !AccountStateManager.this.loggedIn)) {
                    arrayList.add(new AccountInfo(account.getUserId(), account.aoe(), account.getAvatarUrl(), account.aof()));
                }
                callback.onResult(arrayList);
            }
        });
    }
}
