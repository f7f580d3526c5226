/*
 * Backs the app settings screen by turning each view callback into stored preferences, controller
 * calls, EventBus events or analytics reports, and by building intents that open web pages or
 * other screens. The constructor stores the view and attaches this presenter to it, and clearCache
 * later calls that view from a pool thread to report progress. The service, open-source and
 * privacy screens pick their URL in three steps: a remote UserPolicySetting value if non-empty,
 * else a PolicyUrls default, and then a non-empty PrivacyPolicyManager URL replaces either.
 * getWatermarkState reads the version string that setWatermarkEnabled writes.
 */
package com.draletro.beauty.basisplatform.appsetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.corecamera.camera.basic.makeup.MaleMakeupEffectController;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.info.CommonInfo;
import com.lemon.faceu.common.utils.cache.FuDiskCache;
import com.lemon.faceu.common.utils.cache.CacheFactory;
import com.lemon.faceu.common.utils.storage.GlobalStorage;
import com.lemon.faceu.common.utils.MediaSource;
import com.draletro.beauty.PrivacyPolicyManager;
import com.draletro.beauty.basisplatform.notifysetting.NotificationSettingActivity;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.AutoSaveSettingSwitchEvent;
import com.draletro.beauty.event.HqSettingSwitchEvent;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.report2.ReportChannel;
import com.draletro.beauty.settings.ttsettings.SettingsFacade;
import com.draletro.beauty.settings.ttsettings.module.UserPolicySetting;
import com.draletro.beauty.uiwidget.preference.SwitchPreference;
import com.lm.components.log.Logger;
import com.lm.components.threads.ThreadPool;
import com.lm.components.threadpool.PoolType;
import com.lm.components.utils.ToastUtils;
import com.lm.components.utils.MiscUtils;

import java.util.HashMap;
import java.util.Map;

public class SettingPresenter implements AppSettingContract.AppSettingPresenter {
    /**
     * Set once in the constructor and never reassigned here; the Runnable in clearCache reads it
     * from a pool thread, not the caller's thread.
     */
    public AppSettingContract.AppSettingView view;

    /**
     * Gives "default" when the stored version string is empty or "default", and "empty" when it is
     * "empty"; any other string yields the stored int as text, which is "-1" when that int was
     * never set. Example: version "v2" with no int stored returns "-1". setWatermarkEnabled only
     * writes "default" or "empty" to this key, so through it alone the numeric branch is not
     * reached.
     */
    public static String getWatermarkState() {
        MethodCollector.i(65503);
        int online = GlobalStorage.INSTANCE.getInt(20081, -1);
        String localWatermarkVerson = GlobalStorage.INSTANCE.getString(20080, "default");

        String state = "default";
        if (MiscUtils.isEmptyString(localWatermarkVerson) || localWatermarkVerson.equals("default")) {
            state = "default";
        } else if (localWatermarkVerson.equals("empty")) {
            state = "empty";
        } else {
            state = String.valueOf(online);
        }

        MethodCollector.o(65503);
        return state;
    }

    /**
     * Registers this object with the given view right away, so the view holds a reference to it
     * from construction on.
     */
    SettingPresenter(AppSettingContract.AppSettingView view) {
        MethodCollector.i(65485);
        this.view = view;
        view.attachPresenter(this);
        MethodCollector.o(65485);
    }

    @Override
    public void openFeedbackScreen(Activity activity) {
        MethodCollector.i(65488);
        // Stores 0 under the red-point key each time feedback is opened, before the page launches.
        GlobalStorage.INSTANCE.setInt("users_feedback_red_point_setting", 0);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The language is appended as a query parameter, so a base of ".../feedback" with language
        // "en" gives ".../feedback?lan=en".
        String url = PrivacyPolicyManager.INSTANCE.getFeedbackUrl() + "?lan=" + CommonInfo.getSupportedLanguage();
        Logger.d("SettingPresenter", "feedback_url = %s", url);
        bundle.putString("web_js_activity_arg_page_url", url);
        bundle.putBoolean("web_js_activity_arg_has_feedback", true);
        intent.putExtras(bundle);
        // The activity is found by action, and setPackage limits resolution to this app's own
        // components.
        intent.setAction("com.draletro.beauty.open.web.webjs.WebJSActivity");
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setPackage(activity.getPackageName());
        activity.startActivity(intent);
        MethodCollector.o(65488);
    }

    @Override
    public void openNotifySettingScreen(Activity context) {
        MethodCollector.i(65490);
        NotificationSettingActivity.launch(context);
        MethodCollector.o(65490);
    }

    @Override
    public void onAutoSaveSwitchChanged(Activity activity, SwitchPreference autoSaveSwitch, boolean isChecked) {
        MethodCollector.i(65501);
        // When the check fails, run the request action and roll the switch back
        kotlin.jvm.functions.Function0<Boolean> func = MediaSource.INSTANCE.getCheckAction();
        if (activity != null && func != null) {
            // A false result from the check action counts as failure; if no check action is
            // registered, or activity is null, the switch is left as the user set it.
            if (!func.invoke()) {
                if (MediaSource.INSTANCE.getRequestAction() != null) {
                    // The request action is optional and is called with the activity and true only
                    // when it exists.
                    MediaSource.INSTANCE.getRequestAction().invoke(activity, true);
                }

                // Both the widget and the local flag are flipped so the posted event matches what
                // is shown. Example: the user turns auto-save on (true), the check fails, the
                // switch goes back to off and the event carries false.
                autoSaveSwitch.setChecked(!isChecked);
                isChecked = !isChecked;
            }
        }

        // Posted on every call, so listeners always receive the final value, whether or not it was
        // rolled back.
        EventBus.getInstance().post(new AutoSaveSettingSwitchEvent(isChecked));
        MethodCollector.o(65501);
    }


    @Override
    public float getCacheSizeMb() {
        MethodCollector.i(65486);
        long size = 0;
        // Only caches that are FuDiskCache instances count, and any other kind adds zero to the
        // total.
        if (CacheFactory.getOneOffCache() instanceof FuDiskCache) {
            size += ((FuDiskCache) CacheFactory.getOneOffCache()).getSize();
        }
        if (CacheFactory.getCommonCache() instanceof FuDiskCache) {
            size += ((FuDiskCache) CacheFactory.getCommonCache()).getSize();
        }


        // Converts bytes to megabytes rounded to one decimal. Example: 5,505,024 bytes / 1024 /
        // 1024 = 5.25, times 10 = 52.5, Math.round gives 53, divided by 10.0 gives 5.3; zero bytes
        // gives 0.0.
        float ret = (float) (Math.round((float) size / 1024 / 1024 * 10) / 10.0);
        MethodCollector.o(65486);
        return ret;
    }

    @Override
    public void clearCache() {
        MethodCollector.i(65487);
        // The summary is cleared first, then the two counters are reset, before the cache is
        // cleared off the calling thread.
        view.clearCacheSummary();
        GlobalStorage.INSTANCE.setInt(20204, 0);
        GlobalStorage.INSTANCE.setLong(20214, 0L);
        // The disk work runs on the IO pool, so this method returns before the caches are empty.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(65484);
                // Marks clearing as in progress before both caches are cleared and ends it after;
                // if either clearCache call throws, setCacheClearing(false) is not reached.
                view.setCacheClearing(true);
                if (CacheFactory.getOneOffCache() instanceof FuDiskCache) {
                    ((FuDiskCache) CacheFactory.getOneOffCache()).clearCache();
                }
                if (CacheFactory.getCommonCache() instanceof FuDiskCache) {
                    ((FuDiskCache) CacheFactory.getCommonCache()).clearCache();
                }
                view.setCacheClearing(false);
                MethodCollector.o(65484);
            }
        }, "try clear cache", PoolType.IO);
        MethodCollector.o(65487);

    }

    /**
     * Empty: a shutter-sound change has no effect through this presenter.
     */
    @Override
    public void onShutterSoundSwitchChanged() {

    }

    @Override
    public void setHighQualityEnabled(boolean highQualityEnabled) {
        MethodCollector.i(65500);
        // Stored as 1 or 0, then announced on the EventBus so listeners can react without reading
        // storage.
        GlobalStorage.INSTANCE.setInt(20171, highQualityEnabled ? 1 : 0);
        EventBus.getInstance().post(new HqSettingSwitchEvent(highQualityEnabled));
        MethodCollector.o(65500);
    }

    @Override
    public void setFrontMirrorEnabled(boolean frontMirrorEnabled) {
        MethodCollector.i(65499);
        // Stored as 1 or 0, then applied to the camera session straight away, and the click is
        // reported as "on" or "off".
        GlobalStorage.INSTANCE.setInt("sys.mirror.switch.flag", frontMirrorEnabled ? 1 : 0);
        CameraSessionManager cameraSessionManager = CameraSessionManager.INSTANCE;
        cameraSessionManager.setPrimaryToggle(frontMirrorEnabled);
        EventReporter.report("click_front_mirror_onoff_option", "click", frontMirrorEnabled ? "on" : "off");
        MethodCollector.o(65499);
    }

    @Override
    public void setDeleteMakeupEnabled(boolean deleteMakeupEnabled) {
        MethodCollector.i(65498);
        GlobalStorage.INSTANCE.setInt("sys.delete.makeup.flag", deleteMakeupEnabled ? 1 : 0);
        // The controller takes it as its disabled flag, so switching this setting on turns male
        // makeup off.
        MaleMakeupEffectController.setDisabled(deleteMakeupEnabled);
        EventReporter.report("click_male_makeup_cancel_setting", "click", deleteMakeupEnabled ? "on" : "off");
        MethodCollector.o(65498);
    }

    @Override
    public void setAcneSpotEnabled(boolean acneSpotEnabled) {
        MethodCollector.i(65493);
        // Stored as the text "true" or "false", unlike the mirror and makeup flags, which are
        // stored as 1 or 0.
        GlobalStorage.INSTANCE.setString("sys_setting_acne_spot", acneSpotEnabled ? "true" : "false");
        CameraSessionManager.INSTANCE.setAcneSpotSettingEnabled(acneSpotEnabled);
        Map<String, String> extraParams = new HashMap<>(1);
        extraParams.put("click", acneSpotEnabled ? "on" : "off");
        EventReporter.report("click_remove_acne", extraParams, new ReportChannel[]{ReportChannel.TOUTIAO});
        MethodCollector.o(65493);
    }

    @Override
    public void setWatermarkEnabled(boolean watermarkEnabled) {
        MethodCollector.i(65492);
        // Two keys are written: a click flag as "true"/"false", and the version key read by
        // getWatermarkState, which gets "default" when enabled and "empty" when disabled.
        GlobalStorage.INSTANCE.setString("sys_setting_watermark_click", watermarkEnabled ? "true" : "false");
        GlobalStorage.INSTANCE.setString(20080, watermarkEnabled ? "default" : "empty");
        Map<String, String> extraParams = new HashMap<>(1);
        extraParams.put("click", watermarkEnabled ? "on" : "off");
        EventReporter.report("click_watermark_setting", extraParams, new ReportChannel[]{ReportChannel.TOUTIAO});
        MethodCollector.o(65492);
    }

    @Override
    public void setAutoSaveEnabled(boolean autoSaveEnabled) {
        MethodCollector.i(65491);
        // Stored inverted: enabling auto-save writes 0 and disabling writes 1, so anything reading
        // this key must treat 0 as on.
        GlobalStorage.INSTANCE.setInt(20114, autoSaveEnabled ? 0 : 1);
        MethodCollector.o(65491);
    }

    @Override
    public void openServiceScreen(Context context) {
        MethodCollector.i(65496);
        // The setting entity may be null, in which case the PolicyUrls default is used.
        UserPolicySetting userPolicySetting = SettingsFacade.getInstance().getEntity(UserPolicySetting.class);
        EventReporter.report("click_service_clause", ReportChannel.TOUTIAO);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String serviceUrl = "";
        if (userPolicySetting != null && !TextUtils.isEmpty(userPolicySetting.getService_url())) {
            serviceUrl = userPolicySetting.getService_url();
        } else {
            serviceUrl = PolicyUrls.getDefaultUserAgent();
        }
        String hybridUrl = PrivacyPolicyManager.INSTANCE.getUserAgreementUrl();
        // A non-empty hybrid URL overrides both earlier choices. Example: remote "A" with hybrid
        // "B" opens B; a null setting with an empty hybrid URL opens the PolicyUrls default.
        if (!TextUtils.isEmpty(hybridUrl)) {
            serviceUrl = hybridUrl;
        }
        Logger.d("SettingPresenter", "service_url = %s", serviceUrl);
        bundle.putString("web_js_activity_arg_page_url", serviceUrl);
        intent.putExtras(bundle);
        intent.setAction("com.draletro.beauty.open.web.webjs.WebJSActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
        MethodCollector.o(65496);
    }

    @Override
    public void openOpenSourceScreen(Context context) {
        MethodCollector.i(65495);
        // Follows the same remote, default, then hybrid-override order as openServiceScreen, using
        // the open-source fields.
        UserPolicySetting userPolicySetting = SettingsFacade.getInstance().getEntity(UserPolicySetting.class);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String openSourceUrl = "";
        if (userPolicySetting != null && !TextUtils.isEmpty(userPolicySetting.getOpen_source_url())) {
            openSourceUrl = userPolicySetting.getOpen_source_url();
        } else {
            openSourceUrl = PolicyUrls.getOpenSourceUrl();
        }

        // When the hybrid open-source license URL is non-empty it replaces the remote or default
        // value.
        String hybridUrl = PrivacyPolicyManager.INSTANCE.getOpenSourceLicenseUrl();
        if (!TextUtils.isEmpty(hybridUrl)) {
            openSourceUrl = hybridUrl;
        }
        Logger.d("SettingPresenter", "open source url = %s", openSourceUrl);
        bundle.putString("web_js_activity_arg_page_url", openSourceUrl);
        intent.putExtras(bundle);
        intent.setAction("com.draletro.beauty.open.web.webjs.WebJSActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(context.getPackageName());
        intent.addCategory("android.intent.category.DEFAULT");
        context.startActivity(intent);
        MethodCollector.o(65495);
    }

    @Override
    public void openSaveLocationScreen(Context context) {
        MethodCollector.i(65494);
        Intent intent = new Intent();
        // Opened by action alone, with no extras, and limited to this app's package.
        intent.setAction("com.draletro.beauty.activity.open.ConfigGalleryPathActivity");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
        MethodCollector.o(65494);
    }

    @Override
    public void openBlockedAccountsScreen(Context context) {
        MethodCollector.i(65489);
        Intent intent = new Intent();
        // Unlike the other launchers, this intent sets neither a package nor
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setAction("com.lemon.faceu.chat.blackaccount.blackaccountactivity");
        intent.addCategory("android.intent.category.DEFAULT");
        context.startActivity(intent);
        MethodCollector.o(65489);
    }

    /**
     * Empty: the camera settings screen is not opened from here.
     */
    @Override
    public void openCameraSetScreen(Context context) {

    }

    @Override
    public void openPrivacyScreen(Context context) {
        MethodCollector.i(65502);
        // Same three-step URL choice as the other policy screens, using the privacy policy fields.
        UserPolicySetting userPolicySetting = SettingsFacade.getInstance().getEntity(UserPolicySetting.class);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String serverUrl = "";
        if (userPolicySetting != null && !TextUtils.isEmpty(userPolicySetting.getPrivacy_policy())) {
            serverUrl = userPolicySetting.getPrivacy_policy();
        } else {
            serverUrl = PolicyUrls.getDefaultPolicy();
        }

        // A non-empty hybrid privacy URL wins over both the remote and the default value.
        String hybridUrl = PrivacyPolicyManager.INSTANCE.getPrivacyPolicyUrl();
        if (!TextUtils.isEmpty(hybridUrl)) {
            serverUrl = hybridUrl;
        }
        Logger.d("SettingPresenter", "service_url = %s", serverUrl);
        bundle.putString("web_js_activity_arg_page_url", serverUrl);
        intent.putExtras(bundle);
        intent.setAction("com.draletro.beauty.open.web.webjs.WebJSActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
        MethodCollector.o(65502);
    }

    @Override
    public void openMarketScoreScreen(Context context) {
        MethodCollector.i(65497);
        // Reported before the launch is tried, so the click is counted even when no market app
        // opens.
        EventReporter.report("click_ratings", ReportChannel.TOUTIAO);
        String pkg = context.getPackageName();
        // Uses the market scheme with this app's own package name as the id, so the store opens
        // this app's page.
        String webUrl = "market://details?id=" + pkg;
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(webUrl));
            ContextCompat.startActivity(context, intent, null);
        } catch (Exception e) {
            ToastUtils.makeText(context, context.getString(R.string.str_not_install_app_market), Toast.LENGTH_SHORT).show();

        }
        MethodCollector.o(65497);
    }

    /**
     * Empty: there is nothing to release here, and the view reference is kept.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * Empty: the presenter needs no setup beyond its constructor.
     */
    @Override
    public void start() {

    }

}
