/*
 * Shows the app's settings screen as a PreferenceActivity and routes most user actions to an
 * AppSettingContract presenter. onCreate inflates the preference XML and has a SettingPresenter
 * attach itself. It then resolves the preference keys from string resources, looks each entry up
 * by key, binds one of two shared listeners, and sets the entry's initial state from
 * GlobalStorage, the camera session state or the login state. Plain clicks go through
 * generalClickListener and switch toggles through switchChangeListener; both dispatch by comparing
 * the key against the loaded key fields. The login and logout entries are attached or detached as
 * the passport listener reports account changes, and the developer-mode entry is re-checked on
 * every resume.
 */
package com.draletro.beauty.basisplatform.appsetting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.corecamera.state.CameraStateFields;
import com.bytedance.corecamera.util.SideBarManager;
import com.bytedance.strategy.corecamera.HdCaptureStrategy;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.basisplatform.log.LogSharerActivity;
import com.draletro.beauty.report.EffectReporter;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.report2.ReportChannel;
import com.draletro.beauty.uiwidget.util.StatusBarUtils;
import com.draletro.beauty.uiwidget.preference.CategoryPreference;
import com.draletro.beauty.uiwidget.preference.SwitchPreference;
import com.draletro.beauty.uiwidget.preference.TextPreference;
import com.draletro.beauty.uiwidget.preference.TipPreference;
import com.draletro.beauty.uiwidget.view.MaterialTilteBar;
import com.draletro.beauty.uiwidget.widget.ConfirmDialog;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lemon.faceu.common.utils.storage.GlobalStorage;
import com.lm.components.log.Logger;
import com.lm.components.passport.PassportListener;
import com.lm.components.passport.PassportManager;
import com.lm.components.utils.SettingsStore;

import java.util.HashMap;
import java.util.Map;

import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class AppSettingsActivity extends PreferenceActivity implements AppSettingContract.AppSettingView {
    /**
     * Preference keys, filled from string resources by loadPreferenceKeys. They stay null until
     * onCreate calls it, and both shared listeners compare incoming keys against them.
     */
    public String addUserPlanKey;
    public String blackNumberKey;
    public String notifySetKey;
    public String cameraSetKey;
    public String clearCacheKey;
    public String aboutKey;
    public String openSourceKey;
    public String feedbackKey;
    public String sendLogKey;
    private String developerModeKey;
    public String shutterSoundKey, notShareKey, waterMarkKey,acneSpotKey;
    public String serviceKey, policyKey, marketScoreKey, deleteMakeupKey, mirrorSwitchKey, autoSaveSwitchKey, loginKey, logoutKey, cameraSettingKey, highQualitySwitchKey;
    public String mediaSaveKey;
    private boolean developerModeVisible;
    public TipPreference feedbackPref;
    /**
     * Click counters that gate hidden actions; handleAboutClick and handleCameraSettingsClick hold
     * the thresholds.
     */
    private int aboutClickCount, cameraSettingsClickCount;
    private String selectQualityKey;
    /**
     * Several of these entries are detached with removePreference and later re-added, so the
     * reference is kept here; findPreference on the screen cannot find a preference once it has
     * been removed.
     */
    private TextPreference clearCachePref, sendLogPref, developerModePref, aboutPref, openSourcePref, marketScorePref, mediaSavePref, loginPref, logoutPref;
    private SwitchPreference deleteMakeupSwitch, mirrorSwitch, highQualitySwitch, watermarkSwitch, acneSpotSwitch;
    public SwitchPreference autoSaveSwitch;
    private TipPreference servicePref, policyPref;
    public AppSettingContract.AppSettingPresenter presenter;
    /**
     * Created by the first showLoginDialog call and reused by every later login dialog.
     */
    public DouYinLoginDialog.ButtonClickListener loginDialogListener;
    /**
     * Registered in onCreate and removed in onDestroy.
     */
    private PassportListener accountListener;

    /**
     * Opens the command activity through an implicit intent action, with NEW_TASK set;
     * handleAboutClick launches the same intent.
     */
    private Preference.OnPreferenceClickListener developerModeClickListener = new Preference.OnPreferenceClickListener() {
        public boolean onPreferenceClick(Preference preference) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("com.lorsavia.lite.activity.command");
            startActivity(intent);
            return true;
        }
    };
    /**
     * Shared click handler for most plain entries; it dispatches on the clicked preference's key.
     */
    private Preference.OnPreferenceClickListener generalClickListener = new Preference.OnPreferenceClickListener() {

        private void showLoginDialog() {
            DouYinLoginDialog loginDialog = new DouYinLoginDialog(AppSettingsActivity.this, DouYinLoginDialog.SettingPage.SETTING_PAGE);
            // The accept callback is built once and kept in a field, so later dialogs share it;
            // declining does nothing.
            if (loginDialogListener == null) {
                loginDialogListener = new DouYinLoginDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(boolean accept) {
                        if (accept) {
                            startLogin();
                        }
                    }
                };
            }
            loginDialog.setButtonClickListener(loginDialogListener);
            loginDialog.show();
            /**
             * 抖音登录：界面展示上报
             */
            EffectReporter.reportLoginShow(-0x7fffffff, "setting");
        }

        private void logout() {
            // If showQuitDialog returns true, that dialog has taken over and its click runs
            // performLogout, so the generic confirm dialog below is skipped.
            if (QuitVipLoginDialog.Companion.showQuitDialog(AppSettingsActivity.this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    performLogout();
                }
            })) {
                return;
            }
            final ConfirmDialog confirmDialog = new ConfirmDialog(AppSettingsActivity.this);
            confirmDialog.setTitleText(getResources().getString(R.string.str_logout));
            confirmDialog.setCancelClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    confirmDialog.dismiss();
                    // Each step of this flow is reported as an account_logout event with reason
                    // self and action show, cancel or logout.
                    Map<String, String> params = new HashMap<>();
                    params.put("reason", "self");
                    params.put("action", "cancel");
                    EventReporter.reportMapEvent("account_logout", params, ReportChannel.TOUTIAO);
                }
            });
            confirmDialog.setConfirmClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    confirmDialog.dismiss();
                    performLogout();
                }
            });
            confirmDialog.show();
            Map<String, String> params = new HashMap<>();
            params.put("reason", "self");
            params.put("action", "show");
            EventReporter.reportMapEvent("account_logout", params, ReportChannel.TOUTIAO);
        }

        // Logs out through PassportManager and reports it. The login and logout entries are not
        // touched here; they change only through accountListener callbacks.
        public void performLogout() {
            PassportManager.instance.logout(AppSettingsActivity.this);
            Map<String, String> params = new HashMap<>();
            params.put("reason", "self");
            params.put("action", "logout");
            EventReporter.reportMapEvent("account_logout", params, ReportChannel.TOUTIAO);
        }

        // Returns true for the first seven keys, marking the click as handled. Every later branch,
        // and any unknown key, falls through to return false, which lets the framework continue
        // its default click handling.
        public boolean onPreferenceClick(Preference preference) {
            if (TextUtils.equals(preference.getKey(), blackNumberKey)) {
                presenter.openBlockedAccountsScreen(AppSettingsActivity.this);
                return true;
            } else if (TextUtils.equals(preference.getKey(), notifySetKey)) {
                presenter.openNotifySettingScreen(AppSettingsActivity.this);
                return true;
            } else if (TextUtils.equals(preference.getKey(), cameraSetKey)) {
                presenter.openCameraSetScreen(AppSettingsActivity.this);
                return true;
            } else if (TextUtils.equals(preference.getKey(), clearCacheKey)) {
                //清除缓存

                presenter.clearCache();
                return true;
            } else if (TextUtils.equals(preference.getKey(), feedbackKey)) {// 消息反馈
                feedbackPref.setTipVisible(false);
                presenter.openFeedbackScreen(AppSettingsActivity.this);
                return true;
            } else if (TextUtils.equals(preference.getKey(), sendLogKey)) {// 发送日志
                LogSharerActivity.launch(AppSettingsActivity.this);
                return true;
            } else if (TextUtils.equals(preference.getKey(), aboutKey)) {// 点击开发者模式
                handleAboutClick();
                return true;
            } else if (TextUtils.equals(preference.getKey(), getString(R.string.chat_end_not_share))) {
                // no click action for this key
            } else if (TextUtils.equals(preference.getKey(), mediaSaveKey)) {
                presenter.openSaveLocationScreen(AppSettingsActivity.this);
            } else if (TextUtils.equals(preference.getKey(), openSourceKey)) {
                presenter.openOpenSourceScreen(AppSettingsActivity.this);
            } else if (TextUtils.equals(preference.getKey(), serviceKey)) {
                presenter.openServiceScreen(AppSettingsActivity.this);
            } else if (TextUtils.equals(preference.getKey(), policyKey)) {
                presenter.openPrivacyScreen(AppSettingsActivity.this);
            } else if (TextUtils.equals(preference.getKey(), marketScoreKey)) {
                presenter.openMarketScoreScreen(AppSettingsActivity.this);
            } else if (TextUtils.equals(preference.getKey(), loginKey)) {
                showLoginDialog();
            } else if (TextUtils.equals(preference.getKey(), logoutKey)) {
                logout();
            }else if (TextUtils.equals(preference.getKey(), cameraSettingKey)) {
                // Every camera-settings click is counted there, but only some of them open the
                // dialog.
                handleCameraSettingsClick();
            }
            return false;
        }
    };

    /**
     * Looked up only when the field is null, because a removed entry can no longer be found on the
     * screen.
     */
    private void updateLoginPreference() {
        if (loginPref == null) {
            loginPref = (TextPreference) findPreference(loginKey);
        }
        // Logged in: detach and stop. Otherwise attach and restyle it. When getPreferenceScreen is
        // null, the else branch runs regardless of login state and only restyles the cached
        // preference.
        if (PassportManager.instance.isLogin(AppSettingsActivity.this) && getPreferenceScreen() != null) {
            getPreferenceScreen().removePreference(loginPref);
            return;
        } else {
            if (getPreferenceScreen() != null) {
                getPreferenceScreen().addPreference(loginPref);
            }
            loginPref.showInfoHideArrow();
            loginPref.hideDivider();
            // The tip height is 18dp, converted to pixels by DebugSwitch.dipToPx.
            loginPref.setTipHeight(DebugSwitch.dipToPx(18.0f));
            loginPref.setTitleColor(getResources().getColor(R.color.app_color));
            loginPref.setOnPreferenceClickListener(generalClickListener);
        }
    }

    /**
     * Same shape as updateLoginPreference with the condition inverted: the logout entry is kept
     * only while logged in, and it gets no divider or tip-height changes.
     */
    private void updateLogoutPreference() {
        if (logoutPref == null) {
            logoutPref = (TextPreference) findPreference(logoutKey);
        }
        if (!PassportManager.instance.isLogin(AppSettingsActivity.this) && getPreferenceScreen() != null) {
            getPreferenceScreen().removePreference(logoutPref);
            return;
        } else {
            if (getPreferenceScreen() != null) {
                getPreferenceScreen().addPreference(logoutPref);
            }
            logoutPref.showInfoHideArrow();
            logoutPref.setTitleColor(getResources().getColor(R.color.app_color));
            logoutPref.setOnPreferenceClickListener(generalClickListener);
        }
    }

    private void initDeleteMakeupSwitch() {
        // The entry is hidden only when the stored disable flag is exactly 1; any other value,
        // including the default 0, keeps it.
        int showDeleteMakeup = GlobalStorage.INSTANCE.getInt("sys.disable.delete.makeup", 0);
        boolean disableDeleteMakeup = (showDeleteMakeup == 1);
        deleteMakeupSwitch = (SwitchPreference) findPreference(deleteMakeupKey);
        if (disableDeleteMakeup && (getPreferenceScreen() != null)) {
            getPreferenceScreen().removePreference(deleteMakeupSwitch);
        } else {
            // The switch defaults to on, because an absent flag reads as 1.
            boolean isChecked = GlobalStorage.INSTANCE.getInt("sys.delete.makeup.flag", 1) == 1;
            deleteMakeupSwitch.setOnCheckedChangeListener(switchChangeListener, deleteMakeupKey);
            deleteMakeupSwitch.setChecked(isChecked);
            deleteMakeupSwitch.setSummary(R.string.str_delete_makeup_tips);
        }
    }

    private void initMirrorSwitch() {
        mirrorSwitch = (SwitchPreference) findPreference(mirrorSwitchKey);
        // Defaults to on when nothing is stored.
        boolean isChecked = GlobalStorage.INSTANCE.getInt("sys.mirror.switch.flag", 1) == 1;

        mirrorSwitch.setOnCheckedChangeListener(switchChangeListener, mirrorSwitchKey);
        mirrorSwitch.setChecked(isChecked);
        mirrorSwitch.setSummary(R.string.str_mirror_switch_tips);
    }

    private void initAutoSaveSwitch() {
        autoSaveSwitch = (SwitchPreference) findPreference(autoSaveSwitchKey);
        // The entry is detached when the side bar is not shown, but the switch is still configured
        // below so that it holds the right state.
        if(!SideBarManager.INSTANCE.getProxy().needShowSideBar()){
            getPreferenceScreen().removePreference(autoSaveSwitch);
        }
        // Only a stored 1 means checked; the default 0 is off.
        int value = GlobalStorage.INSTANCE.getInt("sys.auto.save.selected", 0);
        boolean isChecked = value == 1 ? true : false;
        autoSaveSwitch.setOnCheckedChangeListener(switchChangeListener, autoSaveSwitchKey);
        autoSaveSwitch.setChecked(isChecked);
        autoSaveSwitch.setSummary(R.string.str_auto_save_guide_tips);

        int disableAutoSaveFlag = GlobalStorage.INSTANCE.getInt("sys.disable.auto.save", 0);

        boolean autoSaveFlag = disableAutoSaveFlag == 1;

        // A disable flag of 1 overrides the stored choice. The entry is detached, the stored
        // selection is reset to 0 and the switch is unchecked, so the next screen load also starts
        // off.
        if (autoSaveFlag) {
            getPreferenceScreen().removePreference(autoSaveSwitch);
            GlobalStorage.INSTANCE.setInt("sys.auto.save.selected", 0);
            autoSaveSwitch.setChecked(false);
        }
    }

    private void initHighQualitySwitch() {
        highQualitySwitch = (SwitchPreference) findPreference(highQualitySwitchKey);
        if(!SideBarManager.INSTANCE.getProxy().needShowSideBar()){
            getPreferenceScreen().removePreference(highQualitySwitch);
        }
        // The checked state is chosen in three steps. It starts from the stored flag (on only if
        // 1), is replaced by the session's sensor-focus value whenever a camera UI state exists,
        // and is finally forced off if the HD downgrade flag is set. Example: stored 0, a session
        // reporting true and no downgrade flag gives checked; the same with the downgrade flag set
        // gives unchecked.
        int hdFlag = GlobalStorage.INSTANCE.getInt(20171, 0);
        boolean isChecked = hdFlag == 1 ? true : false;
        if (CameraSessionManager.INSTANCE.getCameraUiState() != null) {
            isChecked = CameraSessionManager.INSTANCE.getCameraUiState().getSensorFocusEnabled().getValue();
        }
        if (isChecked) {
            isChecked = !HdCaptureStrategy.INSTANCE.isDowngradeFlagSet();
        }
        highQualitySwitch.setOnCheckedChangeListener(switchChangeListener, highQualitySwitchKey);
        highQualitySwitch.setChecked(isChecked);
        highQualitySwitch.setSummary(R.string.str_hq_open_tips);
    }

    /**
     * Syncs the auto-save entry with the live camera session. It does nothing without a session
     * state, before autoSaveSwitch is set, or when the side bar is hidden, so an entry detached
     * for that last reason stays detached.
     */
    private void refreshAutoSaveVisibility() {
        CameraStateFields cameraState = CameraSessionManager.INSTANCE.getCameraUiState();
        if (cameraState != null && autoSaveSwitch != null) {
            if(!SideBarManager.INSTANCE.getProxy().needShowSideBar()){
                return;
            }
            // The checked state follows the auto-save value, and the entry is attached only
            // when auto save is supported.
            boolean autoSaveSupported = cameraState.getAutoSaveEnabled().isActive();
            boolean autoSaveOn = cameraState.getAutoSaveEnabled().getValue();
            autoSaveSwitch.setChecked(autoSaveOn);
            if (!autoSaveSupported) {
                getPreferenceScreen().removePreference(autoSaveSwitch);
            } else {
                getPreferenceScreen().addPreference(autoSaveSwitch);
            }
        } else {
            return;
        }
    }

    /**
     * Shared handler for the switch entries. The key comes from the toggled view's tag, so that
     * tag must be non-null and equal one of the key strings. The shutter-sound branch ignores
     * isChecked, and the auto-save branch also hands the activity and the switch itself to the
     * presenter.
     */
    private SwitchPreference.OnCheckedChangeListener switchChangeListener = new SwitchPreference.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(View v, boolean isChecked) {
            final String key = v.getTag().toString();
            if (TextUtils.equals(key, shutterSoundKey)) {
                presenter.onShutterSoundSwitchChanged();
            } else if (TextUtils.equals(notShareKey, key)) {
                presenter.setNotShareEnabled(isChecked);
            } else if (TextUtils.equals(key, waterMarkKey)) {
                presenter.setWatermarkEnabled(isChecked);
            } else if (TextUtils.equals(key, acneSpotKey)) {
                presenter.setAcneSpotEnabled(isChecked);
            } else if (TextUtils.equals(key, addUserPlanKey)) {
                // no action for this key
            } else if (TextUtils.equals(key, deleteMakeupKey)) {
                presenter.setDeleteMakeupEnabled(isChecked);
            } else if (TextUtils.equals(key, mirrorSwitchKey)) {
                presenter.setFrontMirrorEnabled(isChecked);
            } else if (TextUtils.equals(key, highQualitySwitchKey)) {
                presenter.setHighQualityEnabled(isChecked);
            } else if (TextUtils.equals(key, autoSaveSwitchKey)) {
                presenter.onAutoSaveSwitchChanged(AppSettingsActivity.this, autoSaveSwitch, isChecked);
            }
        }
    };

    private void updateDeveloperModeVisibility() {
        boolean devMode = FuCore.getInstance().isDeveloperMode();
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        // developerModeVisible records whether developerModePref is currently attached. A
        // preference is added or removed only when devMode disagrees with that record, so
        // it is never added twice. onCreate detaches it and the field starts false, so the two
        // begin in agreement.
        if (developerModeVisible == true) {
            if (devMode == false) {
                preferenceScreen.removePreference(developerModePref);
                developerModeVisible = false;
            }
        } else {
            if (devMode == true) {
                developerModeVisible = true;
                preferenceScreen.addPreference(developerModePref);
            }
        }
    }

    /**
     * findPreference finds an entry only when its key equals one of these strings. notShareKey
     * reuses the chat_end_not_share string, the same one generalClickListener compares against
     * directly.
     */
    private void loadPreferenceKeys() {
        addUserPlanKey = getString(R.string.basis_platform_str_add_user_plan_key);
        blackNumberKey = getString(R.string.basis_platform_black_number_key);
        notifySetKey = getString(R.string.basis_platform_notify_set_key);
        cameraSetKey = getString(R.string.basis_platform_camera_set_key);
        clearCacheKey = getString(R.string.basis_platform_clear_cache_key);
        aboutKey = getString(R.string.basis_platform_about_key);
        openSourceKey = getString(R.string.basis_platform_open_source_key);
        feedbackKey = getString(R.string.basis_platform_feedback_key);
        developerModeKey = getString(R.string.basis_platform_developer_mode_key);
        sendLogKey = getString(R.string.basis_platform_send_log_key);
        shutterSoundKey = getString(R.string.basis_platform_camera_shutter_sound_key);
        notShareKey = getString(R.string.chat_end_not_share);
        waterMarkKey = getString(R.string.basis_platform_water_mark_key);
        acneSpotKey = getString(R.string.basis_platform_acne_spot_key);
        mediaSaveKey = getString(R.string.basis_platform_media_save_key);
        serviceKey = getString(R.string.basis_platform_service_key);
        policyKey = getString(R.string.basis_platform_policy_key);
        marketScoreKey = getString(R.string.basis_platform_market_score_key);
        deleteMakeupKey = getString(R.string.basis_platform_delete_makeup_key);
        mirrorSwitchKey = getString(R.string.basis_platform_mirror_switch_key);
        autoSaveSwitchKey = getString(R.string.basis_platform_auto_save_switch_key);
        loginKey = getString(R.string.basis_platform_login_key);
        logoutKey = getString(R.string.basis_platform_logout_key);
        cameraSettingKey = getString(R.string.basis_platform_camera_setting_key);
        selectQualityKey = getString(R.string.basis_platform_select_quality_key);
        highQualitySwitchKey = getString(R.string.basis_platform_high_quality_switch_key);
    }

    @Override
    public void attachPresenter(AppSettingContract.AppSettingPresenter presenter) {
        this.presenter = presenter;
        presenter.start();
    }

    /**
     * Reached only after the user accepts the login dialog.
     */
    public void startLogin() {
        PassportManager.instance.login(this, "user_info", null, "music.collection.list");
    }

    /**
     * Updates both entries together, so that with a screen present the login entry shows while
     * logged out and the logout entry while logged in.
     */
    public void refreshAccountPreferences() {
        updateLoginPreference();
        updateLogoutPreference();
    }

    /**
     * Counts silently while the counter is 0 to 4, so the first five clicks only raise it to 5.
     * The sixth and every later click launch the command activity, because the counter is never
     * reset.
     */
    public void handleAboutClick() {
        if (aboutClickCount <= 4) {
            aboutClickCount++;
            return;
        }
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.lorsavia.lite.activity.command");
        startActivity(intent);
    }

    /**
     * The first eleven clicks take the counter from 0 to 11 and return. The twelfth resets it to 5
     * and may open the dialog. After that, six clicks take it from 5 back to 11, so every seventh
     * click opens the dialog again.
     */
    public void handleCameraSettingsClick() {
        if (cameraSettingsClickCount <= 10) {
            cameraSettingsClickCount++;
            return;
        }
        cameraSettingsClickCount = 5;
        // The dialog opens only when the settings store provider is ready; the counter is reset
        // either way.
        if (SettingsStore.INSTANCE.isProviderReady(AppSettingsActivity.this)) {
            CameraSettingsDialog.Launcher.show(AppSettingsActivity.this);
        }
    }

    @Override
    public void clearCacheSummary() {
        // Blanks the summary that onCreate set to the cache size; the null check lets it be called
        // before clearCachePref exists.
        if (clearCachePref != null) {
            clearCachePref.setSummary("");
        }
    }

    @Override
    public void setCacheClearing(boolean enabled) {
        if (enabled) {
            // clearCachePref is set in onCreate. A call that comes before it is set throws
            // NullPointerException, unlike clearCacheSummary, which checks for null.
            clearCachePref.showLoading();
        } else {
            clearCachePref.resetLoading();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it comes first; the title
        // bar is then taken from setting_layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The preference hierarchy must be inflated before any findPreference call below.
        addPreferencesFromResource(R.xml.app_setting_preference);
        setContentView(R.layout.setting_layout);
        StatusBarUtils.setStatusBarColor(this,R.color.status_bar_color);
        StatusBarUtils.setStatusBarMode(this,true);
        MaterialTilteBar barTitle = (MaterialTilteBar) findViewById(R.id.title_bar);
        // Only the left button has an action, which is back navigation; right-button clicks are
        // ignored.
        barTitle.setOnBarClickListener(new MaterialTilteBar.BarClickListener() {
            @Override
            public void onRightClick(View v) {
            }

            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }
        });
        // the presenter attaches itself through attachPresenter
        new SettingPresenter(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        loadPreferenceKeys();
        // Lookups start only after loadPreferenceKeys. The presenter is already attached here,
        // which the summary line needs.
        clearCachePref = (TextPreference) findPreference(clearCacheKey);
        clearCachePref.setOnPreferenceClickListener(generalClickListener);
        // The summary is the cache size in MB with an "M" suffix; for example, 12 becomes "12M".
        clearCachePref.setSummary(presenter.getCacheSizeMb() + "M");

        feedbackPref = (TipPreference) findPreference(feedbackKey);
        feedbackPref.setOnPreferenceClickListener(generalClickListener);
        // The red dot on the feedback entry is shown only when the stored flag is 1; clicking the
        // entry hides it on the view.
        boolean showRedPoint = (GlobalStorage.INSTANCE.getInt("users_feedback_red_point_setting", 0) == 1);
        feedbackPref.setTipVisible(showRedPoint);

        // The developer-mode entry starts detached; updateDeveloperModeVisibility attaches it on
        // resume when developer mode is on.
        developerModePref = (TextPreference) findPreference(developerModeKey);
        developerModePref.setOnPreferenceClickListener(developerModeClickListener);
        getPreferenceScreen().removePreference(developerModePref);

        // The send-log entry gets a listener but is detached straight away, so it is not part of
        // the screen built here.
        sendLogPref = (TextPreference) findPreference(sendLogKey);
        sendLogPref.setOnPreferenceClickListener(generalClickListener);
        if (getPreferenceScreen() != null) {
            getPreferenceScreen().removePreference(sendLogPref);
        }
        aboutPref = (TextPreference) findPreference(aboutKey);
        aboutPref.setOnPreferenceClickListener(generalClickListener);
        aboutPref.showInfoHideArrow();
        // The about entry shows the app version as its info text.
        aboutPref.setInfo(FuCore.getInstance().getAppVersion());
        aboutPref.setTitleColor(getResources().getColor(R.color.app_text));
        openSourcePref = (TextPreference) findPreference(openSourceKey);
        openSourcePref.setOnPreferenceClickListener(generalClickListener);

        servicePref = (TipPreference) findPreference(serviceKey);
        servicePref.setOnPreferenceClickListener(generalClickListener);
        servicePref.setTitle(R.string.str_user_agreement_oversea);
        policyPref = (TipPreference) findPreference(policyKey);
        policyPref.setOnPreferenceClickListener(generalClickListener);

        // These are stored as strings: only the exact value true enables the switch, and a missing
        // value defaults to true. The checked state is set before the listener is attached.
        String value = GlobalStorage.INSTANCE.getString("sys_setting_watermark_click", "true");
        boolean isOpen = "true".equals(value);
        watermarkSwitch = (SwitchPreference) findPreference(waterMarkKey);
        watermarkSwitch.setChecked(isOpen);
        watermarkSwitch.setOnCheckedChangeListener(switchChangeListener, waterMarkKey);


        String acneSpotValue = GlobalStorage.INSTANCE.getString("sys_setting_acne_spot", "true");
        boolean isAcneSpotOpen = "true".equals(acneSpotValue);
        acneSpotSwitch = (SwitchPreference) findPreference(acneSpotKey);
        acneSpotSwitch.setChecked(isAcneSpotOpen);
        acneSpotSwitch.setOnCheckedChangeListener(switchChangeListener, acneSpotKey);

        mediaSavePref = (TextPreference) findPreference(mediaSaveKey);
        mediaSavePref.setOnPreferenceClickListener(generalClickListener);

        // These init helpers depend on the loaded keys and on switchChangeListener, both of which
        // are ready by now.
        initDeleteMakeupSwitch();
        initMirrorSwitch();

        // Both account entries start detached, with their references cached so they can be
        // re-added. refreshAccountPreferences re-adds the one that matches the login state, here
        // and whenever the account listener fires.
        loginPref = (TextPreference) findPreference(loginKey);
        logoutPref = (TextPreference) findPreference(logoutKey);
        if (getPreferenceScreen() != null) {
            getPreferenceScreen().removePreference(loginPref);
            getPreferenceScreen().removePreference(logoutPref);
        }
        refreshAccountPreferences();
        // Clicks on the camera-settings category are counted by handleCameraSettingsClick.
        CategoryPreference cameraSettings = ((CategoryPreference) findPreference(cameraSettingKey));
        cameraSettings.setOnPreferenceClickListener(generalClickListener);
        // Auto-save and high-quality are shown only with the side bar, as is the select-quality
        // category below. When shown, that category gets a centered title and a 70dp group height.
        initAutoSaveSwitch();
        initHighQualitySwitch();
        CategoryPreference selectQuality = (CategoryPreference) findPreference(selectQualityKey);
        if(SideBarManager.INSTANCE.getProxy().needShowSideBar()) {
            selectQuality.alignTitleCenter();
            selectQuality.setGroupHeight(DebugSwitch.dipToPx(70.0f));
        }else{
            getPreferenceScreen().removePreference(selectQuality);
        }

        marketScorePref = (TextPreference) findPreference(marketScoreKey);
        marketScorePref.setOnPreferenceClickListener(generalClickListener);
        DebugSwitch.setNavBarLightColor(this);

        // onAccountRefresh and onLoginFailure do nothing. Login success, logout and session expiry
        // all refresh the account entries, and success and expiry also report a login result of 1
        // or 0.
        accountListener = new PassportListener() {
            @Override
            public void onLoginSuccess() {
                Logger.d("AppSettingsActivity", "onLoginSuccess");
                refreshAccountPreferences();
                EffectReporter.reportLoginSucceed("setting", String.valueOf(1));
            }

            @Override
            public void onLogout() {
                Logger.d("AppSettingsActivity", "onLogout");
                refreshAccountPreferences();
            }

            @Override
            public void onAccountRefresh() {
            }

            @Override
            public void onLoginFailure() {
            }

            @Override
            public void onAccountSessionExpired() {
                Logger.d("AppSettingsActivity", "onAccountSessionExipired");
                EffectReporter.reportLoginSucceed("setting", String.valueOf(0));
                refreshAccountPreferences();
            }
        };
        // Paired with removeAccountListener in onDestroy.
        PassportManager.instance.addAccountListener(accountListener);

        // Runs last, so that autoSaveSwitch already exists; without a camera session state it
        // changes nothing.
        refreshAutoSaveVisibility();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the superclass teardown, then the account listener is
        // removed so account callbacks stop reaching this activity.
        presenter.onDestroy();
        PassportManager.instance.removeAccountListener(accountListener);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so the closing transition uses no enter animation and the
        // bottom-out exit animation.
        overridePendingTransition(0,R.anim.activity_anim_bottom_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateDeveloperModeVisibility();
    }

    @Override
    protected void onStop() {
        // super.onStop is not called directly here; dispatchPreDrawOnStop reaches it through
        // callSuperOnStop, which meets Activity's requirement that onStop call the superclass.
        dispatchPreDrawOnStop(this);
    }

    /**
     * Runs the normal onStop first. Then, when the crash optimizer holds a context and the device
     * runs API 21 or higher, it forces a pre-draw pass on the decor view. Any Throwable from that
     * pass is caught and ignored, so onStop still completes. The Insert and TargetClass
     * annotations are Lancet markers naming Activity.onStop as the target.
     */
    @Insert("onStop")
    @TargetClass("android.app.Activity")
    public static void dispatchPreDrawOnStop(AppSettingsActivity activity) {
        activity.callSuperOnStop();
        if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                ((Activity) (activity)).getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable t) {
            }
        }
    }

    /**
     * Lets the static method above reach this instance's super.onStop.
     */
    public void callSuperOnStop() {
        super.onStop();
    }

}
