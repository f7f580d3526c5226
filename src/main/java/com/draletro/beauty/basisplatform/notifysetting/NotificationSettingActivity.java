/*
 * Shows seven notification toggle rows and writes each switch change to the debug log. initContent
 * finds each SettingItem, attaches the one shared toggleListener, reads the row's key from a
 * string resource, and stores that key both in a public field and as the row's tag. The listener
 * reads the tag of the changed button and compares it with those fields to find which row fired;
 * no setting is saved by this code. onStop runs the base onStop and then a pre-draw dispatch while
 * the crash optimizer is active.
 */
package com.draletro.beauty.basisplatform.notifysetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.libbaseuicomponent.base.FuActivity;
import com.draletro.beauty.uiwidget.view.SettingItem;
import com.draletro.beauty.uimodule.view.TitleBar;
import com.lm.components.log.Logger;

import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * 通知设置
 */

public class NotificationSettingActivity extends FuActivity {

    /**
     * Rows bound in initContent; each stays null until then.
     */
    private SettingItem friendItem;
    private SettingItem followItem;
    private SettingItem fansItem;
    private SettingItem liveItem;
    private SettingItem soundItem;
    private SettingItem shakeItem;
    private SettingItem nightItem;

    /**
     * Keys read from string resources in initContent. The listener checks them in field order, so
     * if two keys are equal the earlier branch always wins.
     */
    public String friendNotificationKey;
    public String followNotificationKey;
    public String fansNotificationKey;
    public String liveNotificationKey;
    public String soundNotificationKey;
    public String shakeNotificationKey;
    public String nightNotificationKey;

    /**
     * Starts this screen from the given activity with an empty extras bundle.
     */
    public static void launch(Activity activity) {
        MethodCollector.i(65536);
        Intent intent = new Intent();
        intent.setClass(activity, NotificationSettingActivity.class);
        intent.putExtras(new Bundle());
        activity.startActivity(intent);
        MethodCollector.o(65536);
    }

    // Calls the base onStop, then dispatches a pending pre-draw while the crash optimizer is active.
    @Insert
    @TargetClass
    public static void onStopPreDraw(NotificationSettingActivity activity) {
        MethodCollector.i(65539);
        // Goes through callBaseOnStop, since calling onStop here would loop back into this method.
        activity.callBaseOnStop();
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity target = activity;
            // The pre-draw dispatch runs only on Lollipop and later, and any Throwable from it is
            // swallowed so onStop still completes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    target.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                    // ignored
                }
            }
        }
        MethodCollector.o(65539);
    }

    /**
     * Keys come from resources, so their text follows the resource values for the current
     * configuration rather than fixed strings.
     */
    private String getStringRes(int resId) {
        MethodCollector.i(65538);
        String text = getResources().getString(resId);
        MethodCollector.o(65538);
        return text;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_notification_setting_layout;
    }

    @Override
    protected void initContent(FrameLayout decorLayout, Bundle savedInstanceState) {
        MethodCollector.i(65537);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        // The navigation button behaves like the back key, so leaving the screen follows the
        // normal back handling.
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodCollector.i(65533);
                onBackPressed();
                MethodCollector.o(65533);
            }
        });

        friendItem = (SettingItem) findViewById(R.id.item_friend_notification);
        // Every row shares toggleListener; the tag set two lines below is the only thing that
        // tells the rows apart.
        friendItem.setOnToggleSwitchChangeListener(toggleListener);
        friendNotificationKey = getStringRes(R.string.friend_notification);
        // The tag is the key itself, so the listener's TextUtils.equals check can match this row.
        friendItem.setTag(friendNotificationKey);

        followItem = (SettingItem) findViewById(R.id.item_follow_notification);
        followItem.setOnToggleSwitchChangeListener(toggleListener);
        followNotificationKey = getStringRes(R.string.follow_user_notification);
        followItem.setTag(followNotificationKey);

        fansItem = (SettingItem) findViewById(R.id.item_fans_notification);
        fansItem.setOnToggleSwitchChangeListener(toggleListener);
        fansNotificationKey = getStringRes(R.string.fans_notification);
        fansItem.setTag(fansNotificationKey);

        liveItem = (SettingItem) findViewById(R.id.item_live_notification);
        liveItem.setOnToggleSwitchChangeListener(toggleListener);
        liveNotificationKey = getStringRes(R.string.live_notification);
        liveItem.setTag(liveNotificationKey);

        soundItem = (SettingItem) findViewById(R.id.item_sound_notification);
        soundItem.setOnToggleSwitchChangeListener(toggleListener);
        soundNotificationKey = getStringRes(R.string.sound_notification);
        soundItem.setTag(soundNotificationKey);

        shakeItem = (SettingItem) findViewById(R.id.item_shake_notification);
        shakeItem.setOnToggleSwitchChangeListener(toggleListener);
        shakeNotificationKey = getStringRes(R.string.shake_notification);
        shakeItem.setTag(shakeNotificationKey);

        nightItem = (SettingItem) findViewById(R.id.item_night_notification);
        nightItem.setOnToggleSwitchChangeListener(toggleListener);
        nightNotificationKey = getStringRes(R.string.night_notifycation);
        nightItem.setTag(nightNotificationKey);
        MethodCollector.o(65537);
    }

    public void callBaseOnStop() {
        MethodCollector.i(65541);
        // A static method cannot call super, so onStopPreDraw reaches the base onStop through this
        // instance method.
        super.onStop();
        MethodCollector.o(65541);
    }

    @Override
    protected void onStop() {
        MethodCollector.i(65540);
        // Delegating keeps the base onStop ahead of the pre-draw dispatch.
        onStopPreDraw(this);
        MethodCollector.o(65540);
    }

    /**
     * The field initializer runs before initContent, so the listener already exists when the rows
     * are wired. It reads the key fields at call time, so it sees the values set in initContent.
     */
    private CompoundButton.OnCheckedChangeListener toggleListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            MethodCollector.i(65534);
            // Tags are expected to be Strings; a missing tag is null and is caught by the
            // emptiness check, which then returns without logging.
            String tag = (String) buttonView.getTag();
            if (TextUtils.isEmpty(tag)) {
                MethodCollector.o(65534);
                return;
            }
            // Example: switching on the row tagged with followNotificationKey logs that key
            // followed by " isChecked" and true, with no space before true.
            if (TextUtils.equals(tag, friendNotificationKey)) {
                Logger.d("NotificationSettingActivity", friendNotificationKey + " isChecked" + isChecked);
            } else if (TextUtils.equals(tag, followNotificationKey)) {
                Logger.d("NotificationSettingActivity", followNotificationKey + " isChecked" + isChecked);
            } else if (TextUtils.equals(tag, fansNotificationKey)) {
                Logger.d("NotificationSettingActivity", fansNotificationKey + " isChecked" + isChecked);
            } else if (TextUtils.equals(tag, liveNotificationKey)) {
                Logger.d("NotificationSettingActivity", liveNotificationKey + " isChecked" + isChecked);
            } else if (TextUtils.equals(tag, soundNotificationKey)) {
                Logger.d("NotificationSettingActivity", soundNotificationKey + " isChecked" + isChecked);
            } else if (TextUtils.equals(tag, shakeNotificationKey)) {
                Logger.d("NotificationSettingActivity", shakeNotificationKey + " isChecked" + isChecked);
            } else if (TextUtils.equals(tag, nightNotificationKey)) {
                Logger.d("NotificationSettingActivity", nightNotificationKey + " isChecked" + isChecked);
            }
            // A tag that matches none of the seven keys reaches this point without logging
            // anything.
            MethodCollector.o(65534);
        }
    };

}
