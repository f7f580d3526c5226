package com.lm.components.share.wechat;

import android.content.ComponentName;

import com.lm.components.share.base.IntentShare;

/**
 * Shares to the WeChat moments timeline.
 */
public class WeChatShareRouter extends IntentShare {

    @Override
    protected ComponentName getTargetComponent() {
        return new ComponentName(getPackageName(), "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }

    @Override
    protected String getPackageName() {
        return "com.tencent.mm";
    }
}
