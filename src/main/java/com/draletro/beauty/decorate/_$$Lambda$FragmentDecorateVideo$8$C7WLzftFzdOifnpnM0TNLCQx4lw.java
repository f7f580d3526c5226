/*
 * Receives a pair of share ids and forwards them to a static FragmentDecorateVideo$8 method,
 * together with the owner, two strings and a ShareHandler captured at construction.
 */
package com.draletro.beauty.decorate;

import com.draletro.beauty.douyinshare.ShareIdListener;
import com.lm.components.share.base.ShareHandler;

public final class _$$Lambda$FragmentDecorateVideo$8$C7WLzftFzdOifnpnM0TNLCQx4lw implements ShareIdListener {
    private final FragmentDecorateVideo$8 owner;
    private final ShareHandler shareHandler;
    private final String otherText;
    private final String text;

    /**
     * text comes before otherText in both the constructor and the forwarded call, so swapping them
     * here would silently swap them downstream.
     */
    public _$$Lambda$FragmentDecorateVideo$8$C7WLzftFzdOifnpnM0TNLCQx4lw(FragmentDecorateVideo$8 owner, String text, String otherText, ShareHandler shareHandler) {
        this.owner = owner;
        this.text = text;
        this.otherText = otherText;
        this.shareHandler = shareHandler;
    }

    @Override
    public final void onShareId(String first, String second) {
        FragmentDecorateVideo$8._lambda$C7WLzftFzdOifnpnM0TNLCQx4lw(this.owner, this.text, this.otherText, this.shareHandler, first, second);
    }
}
