/*
 * Supplies the target application package name to the base IntentShare and changes nothing else.
 */
package com.lm.components.share.instagram;

import com.lm.components.share.base.IntentShare;

public class InstagramShare extends IntentShare {

    @Override
    protected String getPackageName() {
        return "com.instagram.android";
    }

}
