package com.lm.components.share.weibo;

import com.lm.components.share.base.IntentShare;

/**
 * Sends images, video and text by intent only to the Weibo app package.
 */
public class WeiboShare extends IntentShare {

    @Override
    protected String getPackageName() {
        return "com.sina.weibo";
    }
}
