/*
 * Keeps one account's login state (login flag, user id, session key) and the per-platform binding
 * and selection flags in a lazily created singleton, and persists them in a private
 * SharedPreferences file. API results reach handleMsg as MSG_RESPONSE messages on a main-looper
 * handler; each response goes first through every registered ApiResponseHandler, which may update
 * the user or reset the account, and only then to the calling AbsApiCall. updateUser and
 * invalidateSession change the shared fields and call saveData. getInstance builds the object and
 * runs loadData before returning it, so stored state is in place before first use.
 */
package com.bytedance.sdk.account.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.CookieSyncManager;

import com.bytedance.common.utility.collection.ListenerContainer;
import com.bytedance.common.utility.collection.CallbackHandler;
import com.bytedance.common.utility.storage.EditorCompat;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.sdk.account.ApiLogoutThread;
import com.bytedance.sdk.account.api.BDAccountEvent;
import com.bytedance.sdk.account.api.BDAccountEventListener;
import com.bytedance.sdk.account.api.IBDAccount;
import com.bytedance.sdk.account.api.call.AbsApiCall;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.call.LogoutApiResponse;
import com.bytedance.sdk.account.api.call.MobileApiResponse;
import com.bytedance.sdk.account.api.call.UserApiResponse;
import com.bytedance.sdk.account.mobile.query.IUserQueryObj;
import com.bytedance.sdk.account.mobile.query.MobileQueryObj;
import com.bytedance.sdk.account.user.IBDAccountUserEntity;
import com.ss.android.account.TTAccountInit;
import com.ss.android.account.model2.BDAccountPlatformEntity;
import com.ss.android.account.v2.NotifyAccountRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class BDAccountImpl implements CallbackHandler.Callback, IBDAccount {

    /**
     * Message code that handleMsg acts on; the message's obj must be a ResponseCallable, or the
     * message is ignored.
     */
    public static final int MSG_RESPONSE = 100;

    private static final String ACCOUNT_PACKAGE = "com.bytedance.sdk.account";
    /**
     * The file name resolves to "com.bytedance.sdk.account_setting"; the keys below are read in
     * loadData/loadPreferences and written in saveData/writePreferences, so a key must change on
     * both sides or stored values are lost.
     */
    static final String SETTINGS_NAME = ACCOUNT_PACKAGE + "_setting";
    static final String KEY_PLATFORMS = "platforms";
    static final String KEY_PUBLISH_SELECTED_PLATFORMS = "publish_selected_platforms";
    static final String KEY_SHOWED_PLATFORMS = "showed_platforms";
    static final String KEY_EXPIRE_PLATFORMS = "expire_platforms";
    static final String KEY_IS_LOGIN = "is_login";
    static final String KEY_USER_ID = "user_id";
    static final String KEY_SESSION_KEY = "session_key";
    static final String KEY_SESSION = "session";

    /**
     * volatile lets the double-checked lock in getInstance publish the finished object, so no
     * thread sees a half-built instance.
     */
    private static volatile BDAccountImpl instance;

    final Context mContext;

    private boolean isLogin;
    private long userId;
    /**
     * Starts as the empty string rather than null, and every reset puts "" back, so callers of
     * getSessionKey get a non-null value from this class.
     */
    private String sessionKey = "";
    /**
     * Bound to the main looper, so handleMsg, the response handlers and the AbsApiCall callbacks
     * all run on the main thread whatever thread sent the message.
     */
    protected final CallbackHandler mHandler = new CallbackHandler(Looper.getMainLooper(), this);

    private ListenerContainer<BDAccountEventListener> listeners = new ListenerContainer<BDAccountEventListener>();

    /**
     * 上次更新的时间
     */
    private long lastUpdateTime = 0;

    /**
     * Covers every platform, including MOBILE and EMAIL; syncPlatforms, isPlatformLoggedIn and the
     * mLogin reset in loadPreferences walk this array.
     */
    private final BDAccountPlatformEntity[] allPlatforms;

    private final BDAccountPlatformEntity[] supportedPlatforms;

    /**
     * Points at the same array as supportedPlatforms, so lookups, listing and persistence never
     * see MOBILE or EMAIL.
     */
    private final BDAccountPlatformEntity[] platforms;

    private boolean initialized;

    /**
     * Static list filled by the private constructor, which only getInstance calls; order matters
     * because dispatchToHandlers runs the handlers in insertion order.
     */
    private static List<ApiResponseHandler> apiHandlers = new ArrayList<>();

    @Override
    public void notifyEvent(BDAccountEvent event) {

        // Null entries are skipped here, unlike in notifyLoginEvent and notifyLogoutEvent.
        for (BDAccountEventListener listener : listeners) {
            if (listener != null) {
                listener.onAccountEvent(event);

            }
        }
    }

    @Override
    public BDAccountPlatformEntity getPlatformByName(String name) {
        // Linear scan of the supported platforms only, so a name that appears only in allPlatforms
        // (MOBILE, EMAIL) returns null.
        for (BDAccountPlatformEntity platform : platforms) {
            if (platform != null && platform.mName.equals(name)) {
                return platform;
            }
        }
        return null;
    }

    @Override
    public String getSessionKey() {
        return sessionKey;
    }


    /**
     * Pulls a user entity out of either a UserApiResponse or a MobileApiResponse whose mobileObj
     * implements IUserQueryObj; any other response type leaves the entity null and nothing
     * happens.
     */
    private static class UserAPiHandler implements ApiResponseHandler {

        @Override
        public void handleResponse(BaseApiResponse response) {

            IBDAccountUserEntity userEntity = null;

            if (response instanceof UserApiResponse) {
                userEntity = ((UserApiResponse) response).userInfo;
            } else if (response instanceof MobileApiResponse) {
                MobileQueryObj obj = ((MobileApiResponse) response).mobileObj;
                if (obj instanceof IUserQueryObj) {
                    userEntity = ((IUserQueryObj) (obj)).getUserEntity();
                }
            }

            // Hands the entity to updateUser on the singleton fetched through BDAccountDelegate,
            // which decides whether it is a login, a logout or a change.
            if (userEntity != null && userEntity instanceof IBDAccountUserEntity) {
                ((BDAccountImpl) BDAccountDelegate.getInstance()).updateUser(userEntity);
            }
        }
    }

    private static class LogoutHandle implements ApiResponseHandler {

        @Override
        public void handleResponse(BaseApiResponse response) {
            // Acts only on a successful response of api type 10001: the account is cleared and
            // persisted, then listeners get a logout event of type 1.
            if (response.apiType == 10001) {
                if (response.success) {
                    BDAccountImpl impl = (BDAccountImpl) BDAccountDelegate.getInstance();
                    impl.resetAccount();
                    impl.notifyLogoutEvent();
                }
            }
        }
    }

    private BDAccountImpl(Context context) {

        // Registration order fixes dispatch order: user updates are applied before the logout
        // reset for the same response.
        apiHandlers.add(new UserAPiHandler());
        apiHandlers.add(new LogoutHandle());

        // Holds the application context so the singleton does not keep a shorter-lived context
        // alive.
        mContext = context.getApplicationContext();

        initialized = false;

        allPlatforms = new BDAccountPlatformEntity[]{
                BDAccountPlatformEntity.MOBILE,
                BDAccountPlatformEntity.QZONE,
                BDAccountPlatformEntity.WEIBO,
                BDAccountPlatformEntity.TENCENT,
                BDAccountPlatformEntity.RENREN,
                BDAccountPlatformEntity.KAIXIN,
                BDAccountPlatformEntity.WEIXIN, //微信
                BDAccountPlatformEntity.FLYME,
                BDAccountPlatformEntity.HUAWEI,
                BDAccountPlatformEntity.TELECOM,
                BDAccountPlatformEntity.XIAOMI,
                BDAccountPlatformEntity.EMAIL,
                BDAccountPlatformEntity.HUOSHAN,
                BDAccountPlatformEntity.DOUYIN,
                BDAccountPlatformEntity.LINE,
        };
        // Same entries as allPlatforms minus MOBILE and EMAIL, in the same order; this order also
        // sets the order of names in the saved comma lists.
        supportedPlatforms = new BDAccountPlatformEntity[]{
                BDAccountPlatformEntity.QZONE,
                BDAccountPlatformEntity.WEIBO,
                BDAccountPlatformEntity.TENCENT,
                BDAccountPlatformEntity.RENREN,
                BDAccountPlatformEntity.KAIXIN,
                BDAccountPlatformEntity.WEIXIN, //微信
                BDAccountPlatformEntity.FLYME,
                BDAccountPlatformEntity.HUAWEI,
                BDAccountPlatformEntity.TELECOM,
                BDAccountPlatformEntity.XIAOMI,
                BDAccountPlatformEntity.HUOSHAN,
                BDAccountPlatformEntity.DOUYIN,
                BDAccountPlatformEntity.LINE,
        };
        platforms = supportedPlatforms;
    }

    @Override
    public void addListener(BDAccountEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(BDAccountEventListener listener) {
        listeners.remove(listener);
    }

    private void dispatchToHandlers(BaseApiResponse response) {
        for (ApiResponseHandler responseHandler : apiHandlers
        ) {
            responseHandler.handleResponse(response);
        }
    }


    /**
     * The response reaches the caller only while apiCallRef is set and still returns an
     * AbsApiCall; otherwise the result is dropped silently after the global handlers have run.
     */
    private void invokeCallback(ResponseCallable runnable) {
        if (runnable.apiCallRef != null) {
            Object apiCall = runnable.apiCallRef.get();
            if (apiCall != null && apiCall instanceof AbsApiCall) {
                ((AbsApiCall) apiCall).dispatchOnResponse(runnable.response);
            }
        }
    }

    /**
     * A null response skips both the global handlers and the caller's callback.
     */
    private void handleCallable(ResponseCallable runnable) {
        if (runnable.response != null) {
            dispatchToHandlers(runnable.response);
            invokeCallback(runnable);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        // Codes other than MSG_RESPONSE fall through the switch with no action here.
        switch (msg.what) {
            case MSG_RESPONSE:
                if (msg.obj instanceof ResponseCallable) {
                    handleCallable((ResponseCallable) msg.obj);
                }
        }
    }

    public BDAccountPlatformEntity[] getPlatforms() {
        return platforms;
    }

    /**
     * Returns a fresh empty list while logged out, even if some platform still has mLogin set;
     * only supported platforms are checked.
     */
    public List<BDAccountPlatformEntity> getLoginPlatforms() {
        List<BDAccountPlatformEntity> res = new ArrayList<BDAccountPlatformEntity>();
        if (!isLogin) {
            return res;
        }
        for (BDAccountPlatformEntity platform : platforms) {
            if (platform.mLogin) {
                res.add(platform);
            }
        }
        return res;
    }

    public void startLogout(AbsApiCall<LogoutApiResponse> callback) {
        // Stamps the update time before the logout thread starts.
        this.lastUpdateTime = System.currentTimeMillis();
        ApiLogoutThread thread = ApiLogoutThread.create(mContext, callback);
        thread.start();
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void resetAccount() {
        invalidateSession(true);
    }

    /**
     * Clears the user fields and every supported platform, then persists; with notify set, a
     * message with code 1000 carrying a NotifyAccountRequest is posted to the main-thread handler.
     */
    @Override
    public void invalidateSession(boolean notify) {
        this.isLogin = false;
        this.userId = 0;
        this.sessionKey = "";
        for (BDAccountPlatformEntity platform : platforms) {
            platform.invalidate();
        }
        saveData(mContext);
        if (notify) {
            mHandler.sendMessage(mHandler.obtainMessage(1000, new NotifyAccountRequest()));
        }
    }

    /**
     * Double-checked locking: the instance is assigned only after loadData, so a second caller
     * never sees a constructed but unloaded object.
     */
    static IBDAccount getInstance() {
        if (instance == null) {
            synchronized (BDAccountImpl.class) {
                if (instance == null) {
                    Context context = TTAccountInit.getConfig().getApplicationContext();
                    BDAccountImpl account = new BDAccountImpl(context);
                    account.loadData();
                    instance = account;
                }
            }

        }
        return instance;
    }

    //处理登陆与非登陆
    public void updateUser(IBDAccountUserEntity userEntity) {
        if (userEntity == null) {
            return;
        }
        this.lastUpdateTime = System.currentTimeMillis();
        long userId = userEntity.getUserId();

        boolean needEvent = false;

        if (userId <= 0) {
            if (isLogin) {
                isLogin = false;
                this.userId = 0;
                this.sessionKey = "";
                needEvent = true;
            }

        } else {
            boolean oldLogin = isLogin;
            if (!isLogin) {
                isLogin = true;
                try {
                    // On the switch from logged out to logged in, cookies are synced; any failure,
                    // such as the sync manager not being created, is swallowed so login still
                    // proceeds.
                    android.webkit.CookieSyncManager.getInstance().sync();
                } catch (Throwable ex) {

                }
                needEvent = true;
            }

            JSONObject rawJson = userEntity.getRawJson();
            boolean newPlatform = "1".equals(rawJson.optString("new_platform"));
            if (this.userId != userId) {
                needEvent = true;
                this.userId = userId;
            }

            if (!StringUtils.equal(sessionKey, userEntity.getSessionKey())) {
                needEvent = true;
                sessionKey = userEntity.getSessionKey();
            }
            // oldLogin is the state before this call, so syncPlatforms can tell a fresh login
            // (reset selections) from a refresh (keep selections).
            if (syncPlatforms(oldLogin, userEntity)) {
                needEvent = true;
            }
            isLogin = true;
        }

        // Persistence and the login event (type 0) happen only when a field or platform flag
        // changed.
        if (needEvent) {
            saveData(mContext);
            notifyLoginEvent();
        }
    }

    /**
     * Listeners are called directly with no null check, on whatever thread calls updateUser.
     */
    private void notifyLoginEvent() {
        BDAccountEvent e = new BDAccountEvent(0);
        for (BDAccountEventListener listener : listeners) {
            listener.onAccountEvent(e);
        }
    }

    private void notifyLogoutEvent() {

        BDAccountEvent e = new BDAccountEvent(1);
        for (BDAccountEventListener listener : listeners) {
            listener.onAccountEvent(e);
        }
    }


    /**
     * Rebuilds platform state from the user's bind map, keyed by platform name. On a fresh login
     * each platform's selection flags are cleared, and each bound platform other than "qzone_sns"
     * is selected for sharing and publishing. Returns true if any flag changed; because mLogin is
     * cleared first, any bound platform counts as a change.
     */
    private boolean syncPlatforms(boolean oldLogin, IBDAccountUserEntity userEntity) {
        boolean needEvent = false;

        for (BDAccountPlatformEntity platform : allPlatforms) {
            platform.mLogin = false;
            if (!oldLogin) {
                if (platform.mSelected || platform.mPublishSelected) {
                    needEvent = true;
                }
                platform.mSelected = false;
                platform.mPublishSelected = false;
            }

            BDAccountPlatformEntity entity = userEntity.getBindMap().get(platform.mName);
            if (entity != null) {
                if (!platform.mLogin) {
                    platform.mLogin = true;
                    needEvent = true;
                }
                // Binding details are copied from the server entity on every update, not only on
                // first login.
                platform.mExpire = entity.mExpire;
                platform.mExpireIn = entity.mExpireIn;
                platform.mNickname = entity.mNickname;
                platform.mAvatar = entity.mAvatar;
                platform.mPlatformUid = entity.mPlatformUid;
                if (!oldLogin) {
                    if (!platform.mSelected || !platform.mPublishSelected) {
                        needEvent = true;
                    }
                    if (!"qzone_sns".equals(platform.mName)) {
                        platform.mSelected = true;
                        platform.mPublishSelected = true;
                    }
                }
                // Bound platforms get -1, which writePreferences skips because it saves only
                // positive times.
                platform.mNotTipExpiredTime = -1;
            }
        }
        return needEvent;
    }

    /**
     * Checks allPlatforms, so MOBILE and EMAIL can count as logged in here although other lookups
     * ignore them.
     */
    private boolean isPlatformLoggedIn(String name) {
        if (!isLogin || StringUtils.isEmpty(name)) {
            return false;
        }
        for (BDAccountPlatformEntity platform : allPlatforms) {
            if (platform.mLogin && platform.mName.equals(name)) {
                return true;
            }
        }

        return false;
    }

    private boolean hasLoggedInPlatform() {
        if (!isLogin) {
            return false;
        }
        for (BDAccountPlatformEntity platform : platforms) {
            if (platform.mLogin) {
                return true;
            }
        }
        return false;
    }


    /**
     * Matches by name whether or not the user is logged in.
     */
    public boolean hasPlatform(String name) {
        for (BDAccountPlatformEntity platform : platforms) {
            if (platform.mName.equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isLogin() {
        return isLogin;
    }

    @Override
    public long getUserId() {
        return userId;
    }


    /**
     * Restores selection, publish-selection, expiry and recommendation-shown flags from
     * comma-separated name lists. Expiry times are read only inside the KEY_PLATFORMS branch, so
     * with an empty selected list they are not restored. A bad expiry JSON throws before any flag
     * in the first block is set, and the catch only logs it.
     */
    private void loadPreferences(SharedPreferences settings) {

        HashMap<String, String> map;
        String platformString;

        try { // 是否选中

            map = new HashMap<String, String>();
            platformString = settings.getString(KEY_PLATFORMS, null);
            String publishPlatformString = settings.getString(KEY_PUBLISH_SELECTED_PLATFORMS, null);
            String expirePlatformString = settings.getString(KEY_EXPIRE_PLATFORMS, null);

            JSONObject expirePlatformObject;

            if (StringUtils.isEmpty(expirePlatformString)) {
                expirePlatformObject = new JSONObject();
            } else {
                expirePlatformObject = new JSONObject(expirePlatformString);
            }

            if (!StringUtils.isEmpty(platformString)) {
                String[] strings = platformString.split(",");
                if (strings != null && strings.length > 0) {
                    for (String string : strings) {
                        // The map works as a set of names; values are never read.
                        map.put(string, string);
                    }
                    for (BDAccountPlatformEntity platform : platforms) {
                        if (map.containsKey(platform.mName)) {
                            platform.mSelected = true;
                        }

                        if (!expirePlatformObject.isNull(platform.mName)) {
                            // Applied only when the JSON has a non-null entry for this name; -1 is
                            // the fallback if the value is not a number.
                            platform.mNotTipExpiredTime = expirePlatformObject.optLong(platform.mName, -1);
                        }
                    }
                }
            }

            // Cleared so names from the selected list cannot mark platforms as publish-selected.
            map.clear();
            if (!StringUtils.isEmpty(publishPlatformString)) {
                String[] strings = publishPlatformString.split(",");
                if (strings != null && strings.length > 0) {
                    for (String string : strings) {
                        map.put(string, string);
                    }
                    for (BDAccountPlatformEntity platform : platforms) {
                        if (map.containsKey(platform.mName)) {
                            platform.mPublishSelected = true;
                        }


                    }
                }
            }
        } catch (Exception e) {
            Logger.d("snssdk", "load selection exception: " + e);
        }

        try { // 显示过分享页推荐
            map = new HashMap<String, String>();
            platformString = settings.getString(KEY_SHOWED_PLATFORMS, null);
            if (!StringUtils.isEmpty(platformString)) {
                String[] strings = platformString.split(",");
                if (strings != null && strings.length > 0) {
                    for (String string : strings) {
                        // Null values are fine because only containsKey is used.
                        map.put(string, null);
                    }
                    for (BDAccountPlatformEntity platform : platforms) {
                        if (map.containsKey(platform.mName)) {
                            platform.mRecommendShowed = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.d("snssdk", "load showed platform exception: " + e);
        }

        // mLogin is never restored from storage; every platform starts unbound until the next
        // updateUser fills it from a server response.
        for (int i = 0; i < allPlatforms.length; i++) {
            allPlatforms[i].mLogin = false;
        }
    }

    /**
     * Runs once because of the initialized flag. Stored state is made consistent: logged in with
     * user id 0 or less becomes logged out, and logged out with a positive id has the id cleared.
     * The stored session key is kept either way.
     */
    private void loadData() {
        if (initialized) {
            return;
        }

        initialized = true;
        SharedPreferences settings = mContext.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        isLogin = settings.getBoolean(KEY_IS_LOGIN, false);
        userId = settings.getLong(KEY_USER_ID, 0);
        sessionKey = settings.getString(KEY_SESSION_KEY, "");
        if (isLogin && userId <= 0) {
            isLogin = false;
            userId = 0;
        } else if (!isLogin && userId > 0) {
            userId = 0;
        }

        loadPreferences(settings);
    }

    /**
     * The selected and publish-selected lists include only platforms bound in this session
     * (mLogin); the recommendation list does not require a binding. Example: platforms named a and
     * b both bound and selected give "a,b"; if b is not bound, just "a".
     */
    private void writePreferences(SharedPreferences.Editor settings) {
        boolean first;
        String platformString, publishPlatformString, showedPlatforms, expirePlatforms;
        StringBuilder platformBuilder = new StringBuilder();
        first = true;
        for (BDAccountPlatformEntity platform : platforms) {
            if (platform.mLogin) {
                if (platform.mSelected) {
                    if (!first) {
                        platformBuilder.append(",");
                    }
                    platformBuilder.append(platform.mName);
                    first = false;
                }
            }
        }
        platformString = platformBuilder.toString();

        StringBuilder publishPlatformBuilder = new StringBuilder();
        first = true;
        for (BDAccountPlatformEntity platform : platforms) {
            if (platform.mLogin) {
                if (platform.mPublishSelected) {
                    if (!first) {
                        publishPlatformBuilder.append(",");
                    }
                    publishPlatformBuilder.append(platform.mName);
                    first = false;
                }
            }
        }
        publishPlatformString = publishPlatformBuilder.toString();

        StringBuilder showedBuilder = new StringBuilder();
        first = true;
        for (BDAccountPlatformEntity platform : platforms) {
            if (platform.mRecommendShowed) {
                if (!first) {
                    showedBuilder.append(",");
                }
                showedBuilder.append(platform.mName);
                first = false;
            }
        }
        showedPlatforms = showedBuilder.toString();

        // Only positive times are stored, so -1 and 0 entries are dropped and read back as absent.
        JSONObject expirePlatformObject = new JSONObject();
        for (BDAccountPlatformEntity platform : platforms) {
            if (platform.mNotTipExpiredTime > 0) {
                try {
                    expirePlatformObject.put(platform.mName, platform.mNotTipExpiredTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        expirePlatforms = expirePlatformObject.toString();

        settings.putString(KEY_PLATFORMS, platformString);
        settings.putString(KEY_PUBLISH_SELECTED_PLATFORMS, publishPlatformString);
        settings.putString(KEY_EXPIRE_PLATFORMS, expirePlatforms);
        settings.putString(KEY_SHOWED_PLATFORMS, showedPlatforms);
    }


    /**
     * Always writes through the given context rather than mContext; KEY_SESSION is removed on
     * every save and never read by this class.
     */
    @Override
    public void saveData(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE).edit();
        writePreferences(editor);

        editor.remove(KEY_SESSION);
        editor.putBoolean(KEY_IS_LOGIN, isLogin);
        editor.putLong(KEY_USER_ID, userId);
        editor.putString(KEY_SESSION_KEY, sessionKey);
        EditorCompat.apply(editor);
    }

    /**
     * Each registered handler sees every response that has a non-null value, in registration
     * order, before the caller's callback.
     */
    private interface ApiResponseHandler {
        void handleResponse(BaseApiResponse response);
    }
}
