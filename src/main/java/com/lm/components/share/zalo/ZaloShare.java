package com.lm.components.share.zalo;

import com.lm.components.share.base.IntentShare;

/**
 * Sends images, video and text by intent only to the Zalo app package.
 */
public class ZaloShare extends IntentShare {

    @Override
    protected String getPackageName() {
        return "com.zing.zalo";
    }

}
