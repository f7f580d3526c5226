package com.lm.components.share.wechat;

import android.content.ComponentName;

import com.lm.components.share.base.IntentShare;

/**
 * Shares to a WeChat chat through WeChat's own share screen.
 */
public class WeChatSdkShareRouter extends IntentShare {

    @Override
    protected ComponentName getTargetComponent() {
        return new ComponentName(getPackageName(), "com.tencent.mm.ui.tools.ShareImgUI");
    }

    @Override
    protected String getPackageName() {
        return "com.tencent.mm";
    }
}
