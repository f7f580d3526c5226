/*
 * Lazily creates one process-wide manager. It settles the user's smart beauty group, saves it in
 * preferences and, when smart beauty is open, passes the stored face adjustment levels to
 * FilterConfig as its source config. Its other methods read the recognition and open states from
 * SmartBeautyStorage, decide whether the guide may be offered, and launch the guide activity for a
 * result.
 */
package com.draletro.beauty.smartbeauty;

import android.app.Activity;
import android.content.Intent;

import com.lorsavia.liteinternational.R;
import com.draletro.beauty.libstorage.prefs.PreferenceStorage;
import com.draletro.beauty.smartbeauty.face.SmartBeautyStorage;
import com.lemon.dataprovider.config.ConfigValues;
import com.lemon.dataprovider.config.ConfigValuesImpl;
import com.lemon.dataprovider.config.FilterConfig;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.info.CommonInfo;
import com.lemon.faceu.common.info.DeviceCompatInfo;

public class SmartBeautyManager {

    /**
     * Read once when the class loads; later calls do not repeat the screen check.
     */
    private static final boolean isNotLargeScreen = !CommonInfo.isLargeScreen();
    private static volatile SmartBeautyManager instance;
    private SmartBeautyGroup group;
    private int groupType;

    private SmartBeautyManager() {
        // New users, and anyone with no stored group (-1), are placed in group 2. That value is
        // saved so later launches read it back.
        boolean isNewUser = "0".equals(FuCore.getInstance().getOldState());
        groupType = PreferenceStorage.getInstance(FuCore.getInstance().getContext()).getIntWithDefault("smart_beauty_group", -1);
        if (isNewUser || groupType == -1) {
            groupType = 2;
            PreferenceStorage.getInstance(FuCore.getInstance().getContext()).putInt("smart_beauty_group", groupType);
        }
        group = new SmartBeautyGroup(groupType);
        // Runs during construction, so FilterConfig receives null whenever smart beauty is closed
        // at that moment.
        FilterConfig.setSourceConfig(buildConfigValues());
    }

    public static SmartBeautyManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built manager, and the second check inside the lock stops two threads from each building
        // one.
        if (instance == null) {
            synchronized (SmartBeautyManager.class) {
                if (instance == null) {
                    instance = new SmartBeautyManager();
                }
            }
        }
        return instance;
    }

    public boolean isNotRecognized() {
        return !SmartBeautyStorage.getInstance().hasRecognized();
    }

    public boolean isSmartBeautyOpen() {
        return SmartBeautyStorage.getInstance().isSmartBeautyOpen();
    }

    SmartBeautyConfig getConfig() {
        return SmartBeautyStorage.getInstance().getConfig();
    }

    public ConfigValues buildConfigValues() {
        if (!isSmartBeautyOpen()) {
            return null;
        }
        SmartBeautyConfig config = getConfig();
        // The fifteen levels are passed in a fixed order that the ConfigValuesImpl constructor's
        // parameters must match.
        return new ConfigValuesImpl(
                config.getCutFaceLevel(),
                config.getSmallFaceLevel(),
                config.getBigEyeLevel(),
                config.getThinNoseLevel(),
                config.getThinMandibleLevel(),
                config.getForHeadLevel(),
                config.getThinCheekboneLevel(),
                config.getWrinkleLevel(),
                config.getEyeDistLevel(),
                config.getEyeMoveLevel(),
                config.getChinLevel(),
                config.getLongNoseLevel(),
                config.getEyeBagLevel(),
                config.getShrunkLevel(),
                config.getMouthLevel()
        );
    }

    public SmartBeautyGroup getGroup() {
        return group;
    }

    public SmartBeautyGroup checkMi9Rom() {
        if (isNotLargeScreen) {
            DeviceCompatInfo.isMi9MiUiRom();
        }
        return null;
    }


    public int getGroupType() {
        return groupType;
    }

    public boolean isSmartBeautyAvailable() {
        boolean isNewUser = "0".equals(FuCore.getInstance().getOldState());
        // Reads the new-user state again on each call instead of reusing the value from
        // construction. Every condition must hold: not a large screen, a new user, a group from 1
        // to 3, not yet recognized, and isGroupAvailable.
        return isNotLargeScreen &&
                isNewUser &&
                SmartBeautyGroup.isValidType(groupType) &&
                isNotRecognized() &&
                isGroupAvailable();
    }

    public boolean isGroupAvailable() {
        return checkMi9Rom() != null && isNotRecognized();
    }

    public void openGuide(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SmartBeautyGuideV4Activity.class), requestCode);
        // The fade pair replaces the default transition for this launch.
        activity.overridePendingTransition(R.anim.fadein, R.anim.anim_activity_fadeout);
    }

}
