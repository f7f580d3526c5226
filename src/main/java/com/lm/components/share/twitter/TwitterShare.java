/*
 * Supplies the target application package name to the base IntentShare and changes nothing else.
 */
package com.lm.components.share.twitter;

import com.lm.components.share.base.IntentShare;

public class TwitterShare extends IntentShare {

    @Override
    protected String getPackageName() {
        return "com.twitter.android";
    }

}
