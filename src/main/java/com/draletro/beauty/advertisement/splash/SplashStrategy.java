/*
 * Decides whether a splash ad may be shown, through a lazily created process-wide singleton.
 * canShowSplash checks, in order, the top activity, a running smart beauty pass, a recent move to
 * the background, storage and camera permissions, a ten-minute gap since the last show, and a set
 * of blocking statuses. onAppBackground, onAppForeground and markSplashShown set the flag and
 * timestamps those checks read, so callers must report these events for the time rules to work.
 */
package com.draletro.beauty.advertisement.splash;

import android.Manifest;

import com.lemon.faceu.common.base.ContextHolder;
import com.lemon.ltcommon.util.ActivityTracker;
import com.lemon.ltcommon.util.PermissionUtils;
import com.draletro.beauty.smartbeauty.SmartBeautyGroup;
import com.draletro.beauty.smartbeauty.SmartBeautyManager;
import com.lm.components.push.message.NotifyActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.Set;

public class SplashStrategy {
    /**
     * volatile makes the double-checked locking in getInstance work, so no thread sees a partly
     * built instance.
     */
    private volatile static SplashStrategy instance;


    public static final int SHOW_INTERVAL_MS = 600_000; // 10分钟 10 minutes

    public static final int BACKGROUND_GRACE_MS = 30_000; // 30秒 30 seconds
    /**
     * backgroundTime and lastShowTime start at 0, so the time checks pass before the first move to
     * the background or the first show.
     */
    private long backgroundTime;

    private long lastShowTime;
    private boolean isBackground;

    public static final int STATUS_DEFAULT = 1;


    /**
     * A HashSet, so adding the same status twice and removing it once clears it.
     */
    Set<Integer> blockedStatuses = new HashSet<>();

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {



    }
    private SplashStrategy() {

    }

    public static SplashStrategy getInstance() {

        if (instance == null) {

            synchronized (SplashStrategy.class) {
                if (instance == null) {
                    instance = new SplashStrategy();
                }
            }

        }

        return instance;
    }


    public void addBlockStatus(int status) {
        blockedStatuses.add(status);
    }

    public void removeBlockStatus(int status) {
        blockedStatuses.remove(status);
    }

    public boolean canShowSplash() {

        // 当前页面是通知页时不显示
        if ( ActivityTracker.instance.getTopActivity().get() != null) {
            // Compares class names rather than types, so a subclass of NotifyActivity does not
            // match.
            if (ActivityTracker.instance.getTopActivity().get().getClass().getName().equals(NotifyActivity.class.getName())) {
                return false;
            }
        }

        // 人工智能未结束时不进行展示
        SmartBeautyGroup smartBeautyGroup = SmartBeautyManager.getInstance().getCurrentGroup();
        if (smartBeautyGroup != null && smartBeautyGroup.isEnabled()) {
            if (SmartBeautyManager.getInstance().isRunning()) {
                return false;
            }
        }

        // 切到后台不久时不显示
        if (isBackground && System.currentTimeMillis() - backgroundTime < BACKGROUND_GRACE_MS) {
            // Example: moved to the background at time t and checked at t + 20000 ms, this returns
            // false; at t + 30000 ms the check passes. Once onAppForeground clears isBackground,
            // this check is skipped whatever the time.
            return false;
        }

        // 缺少存储或相机权限时不显示
        if (!PermissionUtils.hasPermissions(ContextHolder.getInstance().getContext(), new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        })) {
            return false;
        }
        // 10分钟内已展示
        if (System.currentTimeMillis() - lastShowTime < SHOW_INTERVAL_MS) {
            // Example: shown at t, a check at t + 599999 ms returns false and one at t + 600000 ms
            // passes; after that, an empty blockedStatuses set allows the splash.
            return false;
        }
        // 存在阻塞，禁止显示
        return blockedStatuses.isEmpty();
    }

    public void onAppForeground() {
        isBackground = false;
    }

    public void onAppBackground() {
        isBackground = true;
        backgroundTime = System.currentTimeMillis();
    }

    public void markSplashShown() {
        // canShowSplash does not record a show itself, so the ten-minute gap starts only from this
        // call.
        lastShowTime = System.currentTimeMillis();
    }
}
