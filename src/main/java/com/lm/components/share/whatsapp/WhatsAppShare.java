package com.lm.components.share.whatsapp;

import com.lm.components.share.base.IntentShare;

/**
 * Sends images, video and text by intent only to the WhatsApp app package.
 */
public class WhatsAppShare extends IntentShare {

    @Override
    protected String getPackageName() {
        return "com.whatsapp";
    }

}
