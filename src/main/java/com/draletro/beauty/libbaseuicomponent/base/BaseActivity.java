/*
 * Base activity that runs shared lifecycle work for its subclasses. On onCreate it strips saved
 * fragment state and posts an account-check event before calling super.onCreate. It then registers
 * the activity in ActivityStack, logs pass-through push data and, in debug mode, checks the
 * declared configChanges. onResume repeats the account check, and onDestroy unregisters the
 * activity from ActivityStack. A protected flag lets callers swallow all touch input, and
 * subclasses turn on account checks by overriding needsAccountCheck.
 */
package com.draletro.beauty.libbaseuicomponent.base;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.info.ScreenSizeChecker;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.AccountCheckEvent;
import com.lm.components.log.Logger;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * When true, dispatchTouchEvent reports every touch as consumed and never hands it to the view
     * tree; set through setInterceptTouchEvent.
     */
    protected boolean interceptTouchEvent;

    private void handlePassThroughPush() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // Only intents with a non-empty push_pass_through_msg extra count as pushes, yet the value
        // logged is the separate postBack extra.
        if (TextUtils.isEmpty(intent.getStringExtra("push_pass_through_msg"))) {
            return;
        }

        Logger.d("BaseActivity", intent.getStringExtra("postBack"));
    }

    private boolean isGuestMode() {
        // Reads the persisted guest flag from FuCore prefs; a missing key counts as not guest.
        return FuCore.getInstance().getPrefs().getBoolean("user_is_guest_mode", false);
    }

    private void checkConfigChanges() {
        if (DebugSwitch.mIsDebugMode) {
            try {
                // The manifest entry is looked up by the runtime class name, so each subclass is
                // checked against its own declaration.
                ActivityInfo activityInfo=getPackageManager().getActivityInfo(new ComponentName(this.getPackageName(),this.getClass().getName()),0);
                // All four bits must be declared; e.g. declaring only orientation leaves the AND
                // result short of the mask, so the check throws.
                int mask=ActivityInfo.CONFIG_KEYBOARD_HIDDEN|ActivityInfo.CONFIG_ORIENTATION|ActivityInfo.CONFIG_SCREEN_SIZE|ActivityInfo.CONFIG_SCREEN_LAYOUT;
                if((activityInfo.configChanges & mask)==mask){

                }else {
                    throw new IllegalArgumentException("activity has not set a correct configChanges");
                }
            } catch (PackageManager.NameNotFoundException e) {
                ErrorLogger.logException(e);
            }
        }
    }

    /**
     * Subclasses return true to make checkAccountReady post an AccountCheckEvent; the default
     * skips the check.
     */
    protected boolean needsAccountCheck() {
        return false;
    }

    void checkAccountReady() {
        Logger.d("BaseActivity", "checkAccReady, " + FuCore.getInstance().isStorageReady());
        // Posts only when the subclass asks and the user is not a guest; since onCreate and
        // onResume both call this, a fresh launch posts twice.
        if (needsAccountCheck() && !isGuestMode()) {
            final AccountCheckEvent event = new AccountCheckEvent();
            EventBus.getInstance().post(event);
        }
    }

    public void setInterceptTouchEvent(boolean tobeIntercept, Object object) {
        interceptTouchEvent = tobeIntercept;
        Logger.i("BaseActivity", "setInterceptTouchEvent intercept: " + tobeIntercept + ", caller: " + object);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With the flag set, the short-circuit skips super, so no view sees the event and true is
        // returned.
        return interceptTouchEvent || super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ScreenSizeChecker.needResetOnConfigChange()) {
            DebugSwitch.reset();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Removing the saved fragment state before super.onCreate keeps FragmentActivity from
            // recreating previously attached fragments on restore.
            savedInstanceState.remove("android:support:fragments");
        }

        // Runs before super.onCreate, so needsAccountCheck overrides cannot rely on anything set
        // up in onCreate.
        checkAccountReady();
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
        Logger.i("BaseActivity", getClass().getSimpleName() + " onCreate");

        if (savedInstanceState != null) {
            Logger.i("BaseActivity", "activity(" + this.getClass().getSimpleName() + ") is restored");

        }

        // 处理透传推送消息
        handlePassThroughPush();
        checkConfigChanges();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so ActivityStack drops each activity once it is
        // destroyed.
        ActivityStack.removeActivity(this);
        Logger.i("BaseActivity", getClass().getSimpleName() + " onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.i("BaseActivity", getClass().getSimpleName() + " onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.i("BaseActivity", getClass().getSimpleName() + " onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkAccountReady();
        Logger.i("BaseActivity", getClass().getSimpleName() + " onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.i("BaseActivity", getClass().getSimpleName() + " onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.i("BaseActivity", getClass().getSimpleName() + " onStop");
    }
}
