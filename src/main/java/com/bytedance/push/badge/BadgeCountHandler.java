/*
 * Manages the app icon badge around foreground changes. init registers a lifecycle callback and
 * clears the badge at once if the app is not in background. After that, the badge is cleared
 * whenever an activity starts while the observer still reports background, and new counts are
 * applied only while in background. Both paths check the online push settings, so either can be
 * switched off remotely.
 */
package com.bytedance.push.badge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.android.service.manager.PushServiceManager;
import com.bytedance.common.support.ActivityLifecycleObserver;
import com.bytedance.common.support.DefaultActivityLifecycleCallbacks;
import com.bytedance.common.support.ThreadHelper;
import com.bytedance.push.interfaces.WorkerThread;
import com.bytedance.push.settings.PushOnlineSettings;
import com.bytedance.push.settings.SettingsHelper;

public class BadgeCountHandler implements WorkerThread{
    public final Context mContext;

    private final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new DefaultActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            if (ActivityLifecycleObserver.getInstance().isBackground()) {
                clearBadgeCount();
            }
        }
    };

    public BadgeCountHandler(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void init() {
        ActivityLifecycleObserver.getInstance().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        if (!ActivityLifecycleObserver.getInstance().isBackground()) {
            clearBadgeCount();
        }
    }

    public void clearBadgeCount() {
        // Runs off the calling thread, so the settings lookup and removal happen later; a missing
        // settings object or a disabled flag makes it do nothing.
        ThreadHelper.submitRunnable(new Runnable() {
            @Override
            public void run() {
                PushOnlineSettings pushOnlineSettings = SettingsHelper.obtain(mContext, PushOnlineSettings.class);
                if (pushOnlineSettings == null || !pushOnlineSettings.isRemoveBadgeEnabled()) {
                    return;
                }
                PushServiceManager.get().getIRedBadgeExternalService().removeCount(mContext);
            }
        });
    }

    @Override
    public void updateBadgeCount(int count) {
        if (ActivityLifecycleObserver.getInstance().isBackground()) {
            PushOnlineSettings pushOnlineSettings = SettingsHelper.obtain(mContext, PushOnlineSettings.class);
            if (pushOnlineSettings == null || !pushOnlineSettings.isApplyBadgeEnabled()) {
                return;
            }
            // Zero or negative counts are ignored rather than clearing the badge; clearing only
            // happens through clearBadgeCount.
            if (count > 0) {
                PushServiceManager.get().getIRedBadgeExternalService().applyCount(mContext, count);
            }
        }
    }
}
