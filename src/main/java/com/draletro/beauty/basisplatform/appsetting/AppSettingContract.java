package com.draletro.beauty.basisplatform.appsetting;

import android.app.Activity;
import android.content.Context;

import com.draletro.beauty.uiwidget.preference.SwitchPreference;

/**
 * Groups the view and presenter contracts for the app settings screen.
 */
public class AppSettingContract {
    protected interface AppSettingPresenter extends com.draletro.beauty.uiwidget.mvp.BaseView {
        void openFeedbackScreen(Activity activity);
        void openNotifySettingScreen(Activity activity);

        /**
         * The auto-save switch was flipped: when the media check fails the switch is set back,
         * and the resulting state is posted as an AutoSaveSettingSwitchEvent.
         */
        void onAutoSaveSwitchChanged(Activity activity, SwitchPreference autoSaveSwitch, boolean isChecked);
        float getCacheSizeMb();
        /**
         * The shutter-sound switch has no preference in this app's settings screen, so nothing
         * reaches this.
         */
        void onShutterSoundSwitchChanged();
        void clearCache();

        void openMarketScoreScreen(Context context);
        void openPrivacyScreen(Context context);
        void openCameraSetScreen(Context context);
        void openBlockedAccountsScreen(Context context);
        void openSaveLocationScreen(Context context);
        void openOpenSourceScreen(Context context);
        void openServiceScreen(Context context);

        void setAutoSaveEnabled(boolean value);
        void setWatermarkEnabled(boolean value);
        void setAcneSpotEnabled(boolean value);
        void setDeleteMakeupEnabled(boolean value);
        void setFrontMirrorEnabled(boolean value);
        void setHighQualityEnabled(boolean value);

        /**
         * The chat-end share switch has no preference in this app's settings screen, so nothing
         * reaches this with a value to keep.
         */
        default void setNotShareEnabled(boolean value) {
        }
    }

    /**
     * The view holds its presenter from attachPresenter on.
     */
    protected interface AppSettingView {
        void attachPresenter(AppSettingPresenter presenter);
        void clearCacheSummary();
        void setCacheClearing(boolean clearing);
    }
}
