/*
 * Shared base for the app's activities. On create it drops saved fragment state, posts an
 * account-ready event when a subclass asks for one, registers with ActivityTracker and checks the
 * manifest configChanges when DimenUtils requests it. Each lifecycle callback logs its transition,
 * and create, resume and pause are reported to ActivityReporter. onDestroy unregisters the
 * activity. The account check runs again on every resume, and a touch-intercept flag lets callers
 * block all touch input to the window.
 */
package com.draletro.beauty.uimodule.base;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.fix;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.draletro.beauty.report.core.ActivityReporter;
import com.lm.components.log.ComponentLogger;
import com.lemon.faceu.common.config.AppConfig;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.event.AccountReadyEvent;
import com.lemon.faceu.common.utils.DimenUtils;
import com.lemon.faceu.common.storage.AccountStorage;
import com.draletro.beauty.event.base.EventBus;
import com.lemon.faceu.common.utils.ExceptionLogger;

public abstract class BaseActivity extends FragmentActivity {

    public static final String TAG = "BaseActivity";

    /**
     * When true, dispatchTouchEvent consumes every touch before any view sees it; callers set it
     * through setInterceptTouchEvent.
     */
    protected boolean interceptTouchEvent;

    public BaseActivity() {
        interceptTouchEvent = false;
    }

    protected void onCreate(Bundle bundle) {
        // The saved fragment state is removed before super.onCreate, so FragmentActivity finds
        // nothing to restore and fragments are not recreated; removing it after the superclass
        // call would be too late.
        if (bundle != null) {
            bundle.remove("android:support:fragments");
        }
        // This runs before super.onCreate, so any account-ready event is posted before the
        // subclass builds its UI.
        this.checkAccountReady();
        super.onCreate(bundle);
        ActivityTracker.addActivity(this);
        ComponentLogger.i(TAG, this.getClass().getSimpleName() + " onCreate");
        if (bundle != null) {
            ComponentLogger.i(TAG, "activity(" + this.getClass().getSimpleName() + ") is restored");
        }

        this.handlePushIntent();
        this.checkConfigChanges();
        // 埋点
        ActivityReporter.onActivityCreate(this);
    }

    private void handlePushIntent() {
        Intent intent = this.getIntent();
        if (intent == null) {
            return;
        }
        // Only intents carrying a non-empty pass-through push message go further; the remaining
        // extras are read, and only the postBack extra is logged, at debug level.
        if (TextUtils.isEmpty(intent.getStringExtra("push_pass_through_msg"))) {
            return;
        }
        intent.getIntExtra("msg_id", 0);
        intent.getIntExtra("message_from", 0);

        ComponentLogger.d(TAG, intent.getStringExtra("postBack"));

        intent.getBooleanExtra("from_notification", true);
    }

    void checkAccountReady() {
        ComponentLogger.d(TAG, "checkAccReady, " + FuCore.getInstance().getAccountStatus());
        // An AccountReadyEvent is posted only when the subclass opts in through needAccountReady
        // and AccountStorage reports the account not ready; with the default false, nothing is
        // posted.
        if (this.needAccountReady() && !AccountStorage.isAccountReady()) {
            AccountReadyEvent event = new AccountReadyEvent();
            EventBus.getInstance().post(event);
        }

    }

    protected boolean needAccountReady() {
        return false;
    }

    protected void onDestroy() {
        super.onDestroy();
        ActivityTracker.removeActivity(this);
        ComponentLogger.i(TAG, this.getClass().getSimpleName() + " onDestroy");
    }

    protected void onStop() {
        super.onStop();
        ComponentLogger.i(TAG, this.getClass().getSimpleName() + " onStop");
    }

    protected void onStart() {
        super.onStart();
        ComponentLogger.i(TAG, this.getClass().getSimpleName() + " onStart");
    }

    protected void onRestart() {
        super.onRestart();
        ComponentLogger.i(TAG, this.getClass().getSimpleName() + " onRestart");
    }

    protected void onPause() {
        super.onPause();
        // 埋点
        ActivityReporter.onPause(this);
        ComponentLogger.i(TAG, this.getClass().getSimpleName() + " onPause");
    }

    protected void onResume() {
        fix.a(this);
        super.onResume();
        // 埋点
        ActivityReporter.onResume(this);
        this.checkAccountReady();
        ComponentLogger.i(TAG, this.getClass().getSimpleName() + " onResume");
    }

    public void setInterceptTouchEvent(boolean intercept, Object caller) {
        this.interceptTouchEvent = intercept;
        ComponentLogger.i(TAG, "setInterceptTouchEvent intercept: " + intercept + ", caller: " + caller);
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true reports the event as handled, so child views get nothing while the flag
        // is set.
        return this.interceptTouchEvent ? true : super.dispatchTouchEvent(event);
    }

    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // DimenUtils is reset only on tablets; on other devices its state is kept across
        // configuration changes.
        if (AppConfig.isPad()) {
            DimenUtils.reset();
        }

    }

    private void checkConfigChanges() {
        if (DimenUtils.needsConfigCheck) {
            try {
                int configChanges = this.getPackageManager().getActivityInfo(new ComponentName(this.getPackageName(), this.getClass().getName()), 0).configChanges;
                // All four bits must be set in the manifest's configChanges. If one is missing,
                // for example when the value holds only three of them, the
                // IllegalArgumentException is thrown. Because only NameNotFoundException is
                // caught, it propagates out of onCreate.
                if ((configChanges & 32) == 0 || (configChanges & 128) == 0 || (configChanges & 1024) == 0 || (configChanges & 256) == 0) {
                    throw new IllegalArgumentException("activity has not set a correct configChanges");
                }
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                ExceptionLogger.logException(e);
            }
        }

    }
}
