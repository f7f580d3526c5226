/*
 * Process-wide gate for the start deep link that remote settings deliver. A link counts as new
 * only when it differs from the one persisted under key_used_start_deep_link. New links go through
 * dispatchDeepLink, which runs runDeepLink on the main thread only if canStartDeepLink agrees.
 * That check reads flags set by the mark and disable methods, each of which only ever moves its
 * flag one way. So a link is routed at most once per instance, and never after markShutterClicked
 * or markResetPanelTabClicked.
 */
package com.draletro.beauty.mc.preview.deeplink2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.lemon.faceu.common.utils.util.LifecycleManager;
import com.lemon.faceu.common.utils.util.PermissionHelper;
import com.draletro.beauty.deeplink.DeepLinkRouter;
import com.draletro.beauty.libstorage.prefs.PreferenceStorage;
import com.draletro.beauty.login.LoadingPageActivity;
import com.draletro.beauty.mainpage.MainActivity;
import com.draletro.beauty.mc.preview.guide.manager.UserGuideManager;
import com.draletro.beauty.settings.ttsettings.SettingsFacade;
import com.lemon.faceu.common.ttsettings.module.StartDeepLinkEntity;
import com.draletro.beauty.smartbeauty.SmartBeautyGuideActivity;
import com.draletro.beauty.smartbeauty.SmartBeautyGuideV4Activity;
import com.draletro.beauty.smartbeauty.SmartBeautyManager;
import com.draletro.beauty.subscribe.VipGuide;
import com.lm.components.log.Logger;
import com.lm.components.utils.StringUtils;

public class DeepLinkManager {
    /**
     * Captured once from FuCore at construction. It is public and writable, and it decides whether
     * the settings listener persists a changed link.
     */
    public boolean newUser;
    private boolean enable;
    private boolean loadPageEnded;
    private boolean deepLinkStarted;
    private volatile boolean startingDeepLink;
    private boolean shutterClicked;
    private boolean resetPanelTabClicked;
    private Handler mainHandler;
    private String usedDeepLink;
    private String pendingDeepLink;
    private static volatile DeepLinkManager instance;

    private DeepLinkManager() {
        this.usedDeepLink = this.loadUsedDeepLink();
        this.enable = true;
        this.newUser = FuCore.getInstance().isFirstInstall();
        this.mainHandler = new Handler(Looper.getMainLooper());
        // On every settings change, this tries to dispatch a new link, then, for a new user,
        // persists the current setting whenever it differs from usedDeepLink. The save happens
        // even when canStartDeepLink refuses the dispatch, and it writes only to storage. For
        // example, with setting x and used y, x is dispatched and stored while the field stays y,
        // so getNewDeepLink in this process still returns x.
        SettingsFacade.getInstance().addListener(new SettingsFacade.SettingsListener() {
            @Override
            public void onSettingsChanged() {

                String deepLink = DeepLinkManager.this.getNewDeepLink();
                Logger.i("StartDeepLinkFacade", " onUpdate -- startDeepLink : " + deepLink);
                if (!DeepLinkManager.this.isEmpty(deepLink)) {
                    DeepLinkManager.this.dispatchDeepLink(deepLink);
                }

                if (DeepLinkManager.this.newUser && !DeepLinkManager.this.isDeepLinkUnchanged()) {
                    DeepLinkManager.this.saveUsedDeepLink(deepLink);
                }

            }
        });
    }

    public static DeepLinkManager getInstance() {

        if (instance == null) {
            synchronized(DeepLinkManager.class) {
                if (instance == null) {
                    instance = new DeepLinkManager();
                }
            }
        }

        return instance;
    }

    /**
     * Returns null for a missing entity and for a null or empty value, so callers never get an
     * empty string from here.
     */
    private String readStartDeepLinkSetting() {

        StartDeepLinkEntity entity = SettingsFacade.getInstance().getEntity(StartDeepLinkEntity.class);
        if (entity != null) {
            String startDeepLink = entity.getStart_deeplink();
            if (startDeepLink != null && !startDeepLink.isEmpty()) {
                return startDeepLink;
            }
        }

        return null;
    }

    private String loadUsedDeepLink() {
        return PreferenceStorage.getInstance(FuCore.getInstance().getContext()).getString("key_used_start_deep_link");
    }

    public void markShutterClicked() {
        this.shutterClicked = true;
    }

    public boolean startDeepLink() {

        Logger.i("StartDeepLinkFacade", " startDeepLink ");
        // True means a new link existed and a dispatch was attempted, not that the link was
        // routed; canStartDeepLink may still have refused it.
        String deepLinkSetting = this.getNewDeepLink();
        if (!this.isEmpty(deepLinkSetting)) {
            this.dispatchDeepLink(deepLinkSetting);
            return true;
        } else {
            return false;
        }
    }

    public Uri getStartDeepLinkUri() {

        Logger.i("StartDeepLinkFacade", " getStartDeepLink ");
        String deepLinkSetting = this.getNewDeepLink();
        if (!this.isEmpty(deepLinkSetting)) {
            Uri uri = null;

            // On success this marks the link as started and pending, which makes canStartDeepLink
            // return false from then on, so runDeepLink will not route it again. A failed parse
            // sets neither field and returns null.
            try {
                uri = Uri.parse(deepLinkSetting);
                this.deepLinkStarted = true;
                this.pendingDeepLink = deepLinkSetting;
                Logger.i("StartDeepLinkFacade", " uri : " + uri);
            } catch (Exception e) {
                ErrorLogger.logException(e);
                return null;
            }

            return uri;
        } else {
            return null;
        }
    }

    /**
     * Persists and adopts whatever pendingDeepLink holds, as set by runDeepLink or
     * getStartDeepLinkUri. If called before either has set it, this stores null.
     */
    public void markDeepLinkUsed() {
        this.saveUsedDeepLink(this.pendingDeepLink);
        this.usedDeepLink = this.pendingDeepLink;
    }

    // 与已使用过的 deep link 相同时返回 null
    public String getNewDeepLink() {

        // A missing setting also yields null, because readStartDeepLinkSetting returns null and
        // returning that value on a mismatch is still null.
        String deepLinkSetting = this.readStartDeepLinkSetting();
        return StringUtils.isEqual(deepLinkSetting, this.usedDeepLink) ? null : deepLinkSetting;
    }

    public boolean isDeepLinkUnchanged() {
        String deepLinkSetting = this.readStartDeepLinkSetting();
        return StringUtils.isEqual(deepLinkSetting, this.usedDeepLink);
    }

    public boolean isDeepLinkStarted() {
        return this.deepLinkStarted;
    }

    /**
     * Setting deepLinkStarted here too means canStartDeepLink returns false afterwards, so this
     * class routes no start deep link once this is called.
     */
    public void markLoadPageEndWithDeepLink() {

        Logger.i("StartDeepLinkFacade", " loadPageEndWithDeepLink ");
        this.loadPageEnded = true;
        this.deepLinkStarted = true;
    }

    /**
     * This is the only way to reach the state that passes the gate: loadPageEnded true with
     * deepLinkStarted still false.
     */
    public void markLoadPageEndWithoutDeepLink() {

        Logger.i("StartDeepLinkFacade", " loadPageEndWithoutDeepLink ");
        this.loadPageEnded = true;
    }

    /**
     * No method sets enable back to true, so this blocks the start deep link for the life of the
     * singleton.
     */
    public void disableStartDeepLink() {
        Logger.i("StartDeepLinkFacade", " disableStartDeepLink ");
        this.enable = false;
    }

    /**
     * Checks run in order, and the first failure returns false: enabled, smart beauty not
     * available, top activity absent or one of the four listed screens, runDeepLink not yet past
     * its parse, neither the shutter nor the panel-tab flag set, loading page ended without a deep
     * link, and both storage and camera permissions granted.
     */
    public boolean canStartDeepLink() {

        if (!this.enable) {
            Logger.i("StartDeepLinkFacade", " canStartDeepLink disable ");
            return false;
        } else if (SmartBeautyManager.getInstance().isSmartBeautyAvailable()) {
            Logger.i("StartDeepLinkFacade", " canStartDeepLink ShowSmartBeauty ");
            return false;
        } else {
            Object topActivity = LifecycleManager.INSTANCE.getCurrentActivity().get();
            if (topActivity == null || topActivity instanceof MainActivity || topActivity instanceof LoadingPageActivity || topActivity instanceof SmartBeautyGuideActivity || topActivity instanceof SmartBeautyGuideV4Activity) {
                if (this.startingDeepLink) {
                    Logger.i("StartDeepLinkFacade", " canStartDeepLink isStartDeepLink ");
                    return false;
                } else if (!this.shutterClicked && !this.resetPanelTabClicked) {
                    if (this.loadPageEnded && !this.deepLinkStarted) {
                        Context context = FuCore.getInstance().getContext();
                        if (!PermissionHelper.hasPermissions(context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"})) {
                            Logger.i("StartDeepLinkFacade", " canStartDeepLink no Permission");
                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        Logger.i("StartDeepLinkFacade", " canStartDeepLink !loadPageEnd || hasStartDeepLink");
                        return false;
                    }
                } else {
                    Logger.i("StartDeepLinkFacade", " canStartDeepLink mainFunctionClick or takePictureOrVideo");
                    return false;
                }
            } else {
                Logger.i("StartDeepLinkFacade", " canStartDeepLink topActivity : " + LifecycleManager.INSTANCE.getCurrentActivity().get());
                return false;
            }
        }
    }

    /**
     * Like shutterClicked, this flag is never cleared, so a single call blocks the start deep link
     * permanently.
     */
    public void markResetPanelTabClicked() {
        this.resetPanelTabClicked = true;
    }

    public boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public void dispatchDeepLink(final String deepLink) {
        Logger.i("StartDeepLinkFacade", " startDeepLink startDeepLink : " + deepLink);
        if (!this.canStartDeepLink()) {
            Logger.i("StartDeepLinkFacade", " startDeepLink startDeepLink : can't start");
        } else {
            // Runs inline on the main thread and otherwise posts to the main looper. runDeepLink
            // checks canStartDeepLink again because the flags can change before the posted task
            // runs.
            if(Looper.getMainLooper() == Looper.myLooper()){
                runDeepLink(deepLink);
            }else
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DeepLinkManager.this.runDeepLink(deepLink);
                }
            });
        }
    }

    public void runDeepLink(String deepLink) {
        if (!this.canStartDeepLink()) {
            return;
        }

        // The VIP guide is turned off before parsing, so it stays off even when parsing fails and
        // nothing is routed.
        VipGuide.INSTANCE.disableGuide();
        Logger.i("StartDeepLinkFacade", " startDeepLink run");
        Uri uri = null;

        try {
            uri = Uri.parse(deepLink);

        } catch (Exception e) {
            ErrorLogger.logException(e);
            return;
        }

        // Set before routing and never reset, which makes every later canStartDeepLink call return
        // false.
        this.startingDeepLink = true;
        if (this.loadPageEnded && !this.deepLinkStarted) {
            this.deepLinkStarted = true;
            // pendingDeepLink is recorded after routing, so a later markDeepLinkUsed persists this
            // link.
            DeepLinkRouter.Companion.getRouter().createRequest(uri, "launch", null).route(null, null, null);
            this.pendingDeepLink = deepLink;
            Logger.i("StartDeepLinkFacade", " startDeepLink real post!");
        }

        // Runs once parsing has succeeded, whether or not the route above happened.
        UserGuideManager.INSTANCE.disable();
    }

    /**
     * Writes only to storage and leaves usedDeepLink unchanged, whereas markDeepLinkUsed updates
     * both.
     */
    public void saveUsedDeepLink(String deepLink) {
        Logger.i("StartDeepLinkFacade", " saveUsedDeepLink -- isNewUser : " + this.newUser + " deepLink : " + deepLink);
        PreferenceStorage.getInstance(FuCore.getInstance().getContext()).write("key_used_start_deep_link", deepLink);

    }
}
