/*
 * Process-wide core holding the app context, the "data" preferences, a worker HandlerThread, the
 * pending-fragment saver, the style package store and manager, the account storage and a set of
 * named ConfigurableModules. initialize creates the single instance and runs init, which
 * classifies the launch as first install, same version or upgrade, writes that and the current
 * version info to preferences, starts the worker thread, hooks ForegroundTracker into the
 * Application and starts storage setup. Modules get their config either at once in registerModule,
 * when storage already exists outside guest mode, or later in applyConfig, which initStorage runs
 * after login. Many getters read a value from preferences or DeviceInfoPrefs once and cache it in
 * a field.
 */
package com.lemon.faceu.common.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.info.CommonInfo;
import com.lemon.faceu.common.sharepreferenceanr.SpFactory;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.draletro.beauty.event.DeviceIdChangeEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.libstorage.storage.AccountStorage;
import com.draletro.beauty.libstorage.storage.GuestModeStorage;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.libstorage.utils.AppContext;
import com.lm.components.log.Logger;
import com.lm.components.passport.PassportManager;
import com.lm.components.subscribe.SubscribeManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class FuCore {
    /**
     * Assigned only by initialize; getInstance throws while it is null.
     */
    static FuCore instance;
    AccountStorage storage;
    Context mContext;
    HandlerThread workerThread;
    PendingFragmentSaver fragmentSaver;
    SharedPreferences prefs;
    com.lemon.faceu.common.creatorstyle.StylePackageDb styleDb;
    com.lemon.faceu.common.creatorstyle.StylePackageManager styleManager;
    private boolean highEndPhone;
    private boolean firstInstall;
    private String installId;
    private String imei;
    String mAppVersion;
    String systemVersion;
    String language = "CN";
    /**
     * -1 means not yet read from preferences; getPerformanceFlag fills it on first use.
     */
    int performanceFlag = -1;
    String location = "CN";
    boolean versionChanged;
    long startTime = -1;
    /**
     * -1 means not yet read; otherwise the stored "user_state" value, where 1 marks
     * markNewUserDone.
     */
    int userState = -1;
    boolean enabledFlag;
    /**
     * Keyed by module name; registerModule rejects a name already present.
     */
    Map<String, ConfigurableModule> modules;
    private boolean developerMode;
    private String mDeviceId;
    /**
     * Version code stored by the previous run, or -1 when none was stored.
     */
    private int previousVersionCode;
    private boolean firstLaunch;
    /**
     * Static and separate from mContext; stays null until setApplication runs, and isTouristMode
     * reads it.
     */
    private static Context appContext;
    private boolean foreground;

    public FuCore() {
        MethodCollector.i(77327);
        this.modules = new HashMap();
        this.previousVersionCode = 0;
        this.firstLaunch = false;
        MethodCollector.o(77327);
    }

    public static boolean isSupported() {
        return true;
    }

    /**
     * Becomes true for good once markHdFaceUsed has stored the flag.
     */
    private boolean isHdFaceUsed() {
        MethodCollector.i(77360);
        boolean hdFaceUsed = this.prefs.getBoolean("pref_hd_face_used", false);
        MethodCollector.o(77360);
        return hdFaceUsed;
    }

    /**
     * Reflects the last updatePurchaseState call; false when it never ran.
     */
    private boolean hasPurchased() {
        MethodCollector.i(77361);
        boolean z = this.prefs.getBoolean("pref_has_purchased", false);
        MethodCollector.o(77361);
        return z;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    /**
     * Throws until initialize has run, so code reached before start-up fails loudly instead of
     * getting null.
     */
    public static FuCore getInstance() {
        MethodCollector.i(77329);
        if (instance == null) throw new IllegalStateException("FuCore not initialize!");
        FuCore core = instance;
        MethodCollector.o(77329);
        return core;
    }

    /**
     * Same as {@link #getInstance()}, under the name most callers use.
     */
    public static FuCore getCore() {
        return getInstance();
    }

    /**
     * The current account's storage; same as {@link #getStorage()}.
     */
    public AccountStorage getAccStg() {
        return this.storage;
    }

    public HandlerThread getWorkThread() {
        return this.workerThread;
    }

    /**
     * The "data" preferences; same as {@link #getPrefs()}.
     */
    public SharedPreferences getDataPreference() {
        return this.prefs;
    }

    /**
     * Whether the account storage is ready, as BaseActivity logs it.
     */
    public boolean getAccountStatus() {
        return isStorageReady();
    }

    /**
     * This flag is independent of ForegroundTracker's own state and changes only through
     * setForeground.
     */
    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return this.foreground;
    }

    private void initLogDir() {
        MethodCollector.i(77332);
        // Sets the global log directory to <filesDir>/logs; init does this before any other set-up
        // step.
        Constants.logDir = this.mContext.getFilesDir().getAbsolutePath() + File.separator + "logs";
        MethodCollector.o(77332);
    }

    private void registerLifecycle() {
        MethodCollector.i(77346);
        // Uses the application context, which must be an Application for the cast to succeed.
        ForegroundTracker.getInstance().register((Application) this.mContext.getApplicationContext());
        MethodCollector.o(77346);
    }

    private boolean isRecommendEnabled() {
        MethodCollector.i(77358);
        // Key is per device, e.g. device id "abc" gives "recommend_switch:abc"; with an empty id
        // every device shares "recommend_switch:".
        String key = "recommend_switch:" + getInstance().getDeviceId();
        // A missing value counts as "on", so this is false only when a stored value other than
        // "on" exists.
        boolean isEnable = "on".equals(SysConfigStorage.getInstance().getString(key, "on"));
        MethodCollector.o(77358);
        return isEnable;
    }

    /**
     * The instance is assigned before init runs because init itself calls getInstance(); each call
     * replaces any earlier instance.
     */
    public static void initialize(Context context) {
        MethodCollector.i(77328);
        instance = new FuCore();
        instance.init(context);
        MethodCollector.o(77328);
    }

    void applyConfig(ModuleConfig config) {
        MethodCollector.i(77334);
        // The stored flag is OR-ed with the device check, so either one alone marks the phone as
        // high-end.
        highEndPhone = SysConfigStorage.getInstance().getInt(20100, 0) == 1;
        highEndPhone = DebugSwitch.isHighEndDevice(getInstance().getContext()) || highEndPhone;
        Logger.i("FuCore", "isHighEndPhone: %b", highEndPhone);
        // Guest mode is cleared before modules are applied, so a module registered afterwards gets
        // apply(null) at once from registerModule.
        GuestModeStorage.setGuestMode(false);
        for (ConfigurableModule module : this.modules.values()) {
            module.apply(config);
        }
        MethodCollector.o(77334);
    }

    public void registerModule(String name, ConfigurableModule module) {
        MethodCollector.i(77330);
        // Rejects a second registration under the same name instead of replacing the first module.
        if (this.modules.containsKey(name)) throw new IllegalStateException("module registered twice: " + name);
        this.modules.put(name, module);
        // A late module gets apply(null) at once when storage already exists outside guest mode;
        // before initStorage it waits for applyConfig.
        if (this.storage != null && !GuestModeStorage.isGuestMode()) {
            module.apply(null);
        }
        MethodCollector.o(77330);
    }

    public String getLanguage() {
        MethodCollector.i(77337);
        // init sets "zh", so the preference is read only if the field was cleared; the fallback
        // when nothing is stored is "zh".
        if (this.language == null) {
            this.language = this.prefs.getString("lan", "zh");
        }
        String language = this.language;
        MethodCollector.o(77337);
        return language;
    }

    public AccountStorage getStorage() {
        return this.storage;
    }

    public HandlerThread getWorkerThread() {
        return this.workerThread;
    }

    public SharedPreferences getPrefs() {
        return this.prefs;
    }

    /**
     * Once set, isHdFaceUsed returns true and isTouristMode returns false.
     */
    public void markHdFaceUsed() {
        MethodCollector.i(77359);
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("pref_hd_face_used", true);
        editor.apply();
        MethodCollector.o(77359);
    }

    public void updatePurchaseState() {
        MethodCollector.i(77362);
        SharedPreferences.Editor editor = this.prefs.edit();
        // Stored as true when the subscription database holds any purchased goods or the user is a
        // VIP; apply() writes it asynchronously.
        editor.putBoolean("pref_has_purchased", !SubscribeManager.Companion.getInstance().getDatabase().getPurchasedGoods().isEmpty() || SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser());
        editor.apply();
        MethodCollector.o(77362);
    }

    /**
     * The storage of the style packages edited in the creator.
     */
    public com.lemon.faceu.common.creatorstyle.StylePackageEditStorage getStylePackageEditStorage() {
        return this.styleDb;
    }

    public com.lemon.faceu.common.creatorstyle.StylePackageManager getStyleManager() {
        return this.styleManager;
    }

    public void initStorage() {
        MethodCollector.i(77333);
        // Each call replaces the storage and logs in again; isStorageReady turns true here.
        this.storage = new AccountStorage();
        this.storage.login();
        if (!GuestModeStorage.isGuestMode()) {
            // In guest mode modules are not applied here.
            applyConfig(null);
        }
        MethodCollector.o(77333);
    }

    public int getPerformanceFlag() {
        MethodCollector.i(77339);
        // init sets 0, so preferences are read only when the field is -1; a missing key keeps -1,
        // and the read repeats on the next call.
        if (this.performanceFlag == -1) {
            this.performanceFlag = this.prefs.getInt("pf", -1);
        }
        int performanceFlag = this.performanceFlag;
        MethodCollector.o(77339);
        return performanceFlag;
    }

    public boolean isNewUser() {
        MethodCollector.i(77340);
        if (this.userState == -1) {
            this.userState = this.prefs.getInt("user_state", 0);
            Logger.d("FuCore", "is new user: %d", this.userState);
        }
        // True only when the stored state is 1, the value markNewUserDone writes; a missing key
        // reads as 0 and gives false.
        boolean newUser = this.userState == 1;
        MethodCollector.o(77340);
        return newUser;
    }

    public void markNewUserDone() {
        MethodCollector.i(77341);
        this.userState = 1;
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt("user_state", 1);
        editor.apply();
        MethodCollector.o(77341);
    }

    /**
     * True only in a process whose init found no stored app version; isFirstLaunch is set in the
     * same branch.
     */
    public boolean isFirstInstall() {
        return this.firstInstall;
    }

    public boolean isVersionChanged() {
        return this.versionChanged;
    }

    public boolean isStorageReady() {
        return this.storage != null;
    }

    public PendingFragmentSaver getFragmentSaver() {
        return this.fragmentSaver;
    }

    public String getOldState() {
        MethodCollector.i(77342);
        // init writes "0" for a first install, "2" for the same version and "1" for an upgrade;
        // "1" is returned when nothing is stored.
        String oldState = this.prefs.getString("is_old", "1");
        MethodCollector.o(77342);
        return oldState;
    }

    public boolean isNewInstall() {
        MethodCollector.i(77343);
        // A missing key counts as "0", so this is true until init has stored a state.
        boolean isNewInstall = "0".equals(this.prefs.getString("is_old", "0"));
        MethodCollector.o(77343);
        return isNewInstall;
    }

    public boolean isUpgradedUser() {
        MethodCollector.i(77344);
        // A missing key counts as "1", so this is true until init has stored a state.
        boolean isUpgraded = "1".equals(this.prefs.getString("is_old", "1"));
        MethodCollector.o(77344);
        return isUpgraded;
    }

    public int getSavedVersionCode() {
        MethodCollector.i(77345);
        // Falls back to the running build's version code when nothing is stored.
        int versionCode = this.prefs.getInt("current_version_code", DebugSwitch.getVersionCode(this.mContext));
        MethodCollector.o(77345);
        return versionCode;
    }

    public boolean isDeveloperMode() {
        return this.developerMode;
    }

    public long getNewUserEnterTime() {
        MethodCollector.i(77353);
        // Written by init on first install and on upgrade; 0 when never written.
        long enterTime = this.prefs.getLong("new_user_enter_time", 0L);
        MethodCollector.o(77353);
        return enterTime;
    }

    public boolean isSurveyPageClicked() {
        MethodCollector.i(77354);
        boolean clicked = this.prefs.getBoolean("is_survey_page_clicked", false);
        MethodCollector.o(77354);
        return clicked;
    }

    public boolean isFirstLaunch() {
        return this.firstLaunch;
    }

    public String getImei(Context context) {
        MethodCollector.i(77351);
        // Looks in three places in order: the cached field, SysConfigStorage, then the device
        // itself. Only a non-empty result is persisted, and an empty one is not cached, so the
        // lookup repeats on every call.
        if (!TextUtils.isEmpty(this.imei)) {
            String imei = this.imei;
            MethodCollector.o(77351);
            return imei;
        }
        this.imei = SysConfigStorage.getInstance().getString("device_IMEI", "");
        if (TextUtils.isEmpty(this.imei)) {
            this.imei = CommonInfo.getImei(context);
            if (!TextUtils.isEmpty(this.imei)) {
                SysConfigStorage.getInstance().setString("device_IMEI", this.imei);
            }
        }
        String imei = this.imei;
        MethodCollector.o(77351);
        return imei;
    }

    public String getAppVersion() {
        MethodCollector.i(77336);
        // Reads the version stored by the previous run while the field is still null; init relies
        // on this to compare stored and running versions before overwriting the field.
        if (this.mAppVersion == null) {
            this.mAppVersion = this.prefs.getString("vr", null);
        }
        String appVersion = this.mAppVersion;
        MethodCollector.o(77336);
        return appVersion;
    }

    public Context getContext() {
        return this.mContext;
    }

    public String getDeviceId() {
        MethodCollector.i(77348);
        // An empty id is not cached and is read again from DeviceInfoPrefs each call.
        if (!TextUtils.isEmpty(this.mDeviceId)) {
            String deviceId = this.mDeviceId;
            MethodCollector.o(77348);
            return deviceId;
        }
        this.mDeviceId = com.lemon.faceu.common.info.DeviceInfoPrefs.getInstance(this.mContext).getString("tt_tdid", "");
        Logger.i("FuCore", "deviceid:" + this.mDeviceId);
        String deviceId = this.mDeviceId;
        MethodCollector.o(77348);
        return deviceId;
    }

    public long getFirstInstallTime() {
        MethodCollector.i(77352);
        // Written only on first install; 0 when never written.
        long firstInstallTime = this.prefs.getLong("first_install_time", 0L);
        MethodCollector.o(77352);
        return firstInstallTime;
    }

    public String getInstallId() {
        MethodCollector.i(77350);
        // An empty id is not cached and is read again from DeviceInfoPrefs on each call.
        if (!TextUtils.isEmpty(this.installId)) {
            String installId = this.installId;
            MethodCollector.o(77350);
            return installId;
        }
        this.installId = com.lemon.faceu.common.info.DeviceInfoPrefs.getInstance(this.mContext).getString("tt_iid", "");
        String installId = this.installId;
        MethodCollector.o(77350);
        return installId;
    }

    public String getLocation() {
        MethodCollector.i(77338);
        if (this.location == null) {
            this.location = this.prefs.getString("loc", "CN");
        }
        String location = this.location;
        MethodCollector.o(77338);
        return location;
    }

    public String getSystemVersion() {
        MethodCollector.i(77335);
        if (this.systemVersion == null) {
            this.systemVersion = this.prefs.getString("sysvr", null);
        }
        String systemVersion = this.systemVersion;
        MethodCollector.o(77335);
        return systemVersion;
    }

    public void setEnabledFlag(boolean enabledFlag2) {
        this.enabledFlag = enabledFlag2;
    }

    /**
     * The value is read back by isSurveyPageClicked.
     */
    public void setSurveyPageClicked(boolean clicked) {
        MethodCollector.i(77355);
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("is_survey_page_clicked", clicked);
        editor.apply();
        MethodCollector.o(77355);
    }

    public void init(Context context) {
        MethodCollector.i(77331);
        this.mContext = context;
        initLogDir();
        // Every preference this class reads and writes lives in this one "data" file.
        this.prefs = SpFactory.INSTANCE.getSharedPreferences("data", 4);
        this.startTime = System.currentTimeMillis();
        // In-memory defaults that are written to preferences below, so the lazy getters find their
        // fields set and skip the preferences.
        this.language = "zh";
        this.location = "CN";
        this.performanceFlag = 0;
        SharedPreferences.Editor editor = this.prefs.edit();
        // versionChanged is true only when a version was stored and differs from the running one.
        // Example: stored "1.2", running "1.3" gives true; nothing stored gives false.
        if (getAppVersion() == null || getAppVersion().equals(DebugSwitch.getVersion(this.mContext))) {
            this.versionChanged = false;
        } else {
            this.versionChanged = true;
        }
        // Three cases: no stored version marks a first install with is_old "0", the same version
        // gives "2", and a different version gives "1" along with the upgrade tags.
        if (getAppVersion() == null) {
            editor.putString("is_old", "0");
            editor.putLong("first_install_time", DebugSwitch.nowMillis());
            editor.putBoolean("should_display_h5", true);
            editor.putLong("new_user_enter_time", System.currentTimeMillis());
            com.lemon.faceu.common.utils.stats.StatsParams.oldUserState = "0";
            this.firstInstall = true;
            this.firstLaunch = true;
        } else if (getAppVersion() != null && getAppVersion().equals(DebugSwitch.getVersion(this.mContext))) {
            editor.putString("is_old", "2");
            com.lemon.faceu.common.utils.stats.StatsParams.oldUserState = "2";
        } else if (getAppVersion() != null && !getAppVersion().equals(DebugSwitch.getVersion(this.mContext))) {
            editor.putString("is_old", "1");
            editor.putBoolean("clear_upgrade_tag", true);
            // getSavedVersionCode reads preferences, not this editor, so it still returns the
            // previous run's code; the new code is only put on the editor afterwards and applied
            // at the end.
            editor.putInt("old_version_code", getSavedVersionCode());
            editor.putLong("new_user_enter_time", System.currentTimeMillis());
            com.lemon.faceu.common.utils.stats.StatsParams.oldUserState = "1";
        }
        // Read before the new code is put, so it keeps the previous run's value, or -1 on a first
        // install.
        this.previousVersionCode = this.prefs.getInt("current_version_code", -1);
        editor.putInt("current_version_code", DebugSwitch.getVersionCode(context));
        this.mAppVersion = DebugSwitch.getVersion(this.mContext);
        this.systemVersion = Build.VERSION.SDK;
        editor.putString("lan", this.language);
        editor.putInt("pf", this.performanceFlag);
        editor.putString("vr", this.mAppVersion);
        editor.putString("loc", this.location);
        editor.putString("sysvr", this.systemVersion);
        // All the edits above are committed together with one asynchronous apply().
        editor.apply();
        this.workerThread = new HandlerThread("worker_thread");
        this.workerThread.start();
        this.fragmentSaver = new PendingFragmentSaver();
        // getInstance() here requires instance to be assigned already, as initialize does before
        // calling init.
        this.styleDb = new com.lemon.faceu.common.creatorstyle.StylePackageDb(getInstance().getContext(), "style_package_db_res");
        this.styleManager = new com.lemon.faceu.common.creatorstyle.StylePackageManager(this.styleDb);
        registerLifecycle();
        // Storage setup runs last, after the worker thread, fragment saver and style stores exist.
        StorageInitializer.INSTANCE.initStorage();
        MethodCollector.o(77331);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Whether saving to shared storage asks for the storage permission: below Android 11 files
     * are written there directly, from Android 11 they go through the media store.
     */
    public static boolean needStoragePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R;
    }

    /**
     * Also hands the application to AppContext, so both static holders point at the same object.
     */
    public static void setApplication(Application application) {
        MethodCollector.i(77356);
        appContext = application;
        AppContext.INSTANCE.setAppContext(application);
        MethodCollector.o(77356);
    }

    public boolean isTouristMode() {
        MethodCollector.i(77357);
        // True only when the user is not logged in, has not used HD face, has not purchased, is
        // not a VIP and the recommend switch is not on; since a missing switch counts as on, a
        // tourist needs a stored switch value other than "on".
        boolean z = (PassportManager.INSTANCE.isLoggedIn(appContext) || isHdFaceUsed() || hasPurchased() || SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser() || isRecommendEnabled()) ? false : true;
        MethodCollector.o(77357);
        return z;
    }

    public void setDeviceId(String deviceId) {
        MethodCollector.i(77347);
        // Persists the id and posts DeviceIdChangeEvent only when it differs from the cached one;
        // the log line runs on every call.
        if (this.mDeviceId == null || !this.mDeviceId.equals(deviceId)) {
            this.mDeviceId = deviceId;
            com.lemon.faceu.common.info.DeviceInfoPrefs.getInstance(this.mContext).write("tt_tdid", this.mDeviceId);
            EventBus.getInstance().post(DeviceIdChangeEvent.create());
        }
        Logger.i("FuCore", "deviceId is " + deviceId);
        MethodCollector.o(77347);
    }

    public void setInstallId(String installId2) {
        MethodCollector.i(77349);
        // Writes to DeviceInfoPrefs only when the id actually changes.
        if (this.installId == null || !this.installId.equals(installId2)) {
            this.installId = installId2;
            com.lemon.faceu.common.info.DeviceInfoPrefs.getInstance(this.mContext).write("tt_iid", this.installId);
        }
        MethodCollector.o(77349);
    }
}
