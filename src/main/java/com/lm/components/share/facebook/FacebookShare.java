/*
 * Intent-based sharer targeting one fixed app package; everything else comes from IntentShare.
 */
package com.lm.components.share.facebook;

import com.lm.components.share.base.IntentShare;

public class FacebookShare extends IntentShare {

    @Override
    protected String getPackageName() {
        return "com.facebook.katana";
    }

}
