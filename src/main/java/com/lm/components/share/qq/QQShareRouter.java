package com.lm.components.share.qq;

import android.content.ComponentName;

import com.lm.components.share.base.IntentShare;

/**
 * Shares to a QQ chat through QQ's jump screen.
 */
public class QQShareRouter extends IntentShare {

    @Override
    protected ComponentName getTargetComponent() {
        return new ComponentName(getPackageName(), "com.tencent.mobileqq.activity.JumpActivity");
    }

    @Override
    protected String getPackageName() {
        return "com.tencent.mobileqq";
    }
}
