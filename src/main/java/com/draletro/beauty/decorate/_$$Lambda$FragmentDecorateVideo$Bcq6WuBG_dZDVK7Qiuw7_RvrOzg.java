/*
 * Receives a pair of share ids and forwards them to a static FragmentDecorateVideo method, after
 * the fragment, text and ShareHandler captured at construction.
 */
package com.draletro.beauty.decorate;

import com.draletro.beauty.douyinshare.ShareIdListener;
import com.lm.components.share.base.ShareHandler;

public final class _$$Lambda$FragmentDecorateVideo$Bcq6WuBG_dZDVK7Qiuw7_RvrOzg implements ShareIdListener {
    private final FragmentDecorateVideo fragment;
    private final ShareHandler shareHandler;
    private final String text;

    public _$$Lambda$FragmentDecorateVideo$Bcq6WuBG_dZDVK7Qiuw7_RvrOzg(FragmentDecorateVideo fragmentDecorateVideo, String text, ShareHandler shareHandler) {
        this.fragment = fragmentDecorateVideo;
        this.text = text;
        this.shareHandler = shareHandler;
    }

    @Override
    public final void onShareId(String first, String second) {
        // Captured values come first and the two incoming ids last, matching the target's
        // parameter order.
        FragmentDecorateVideo._lambda$Bcq6WuBG_dZDVK7Qiuw7_RvrOzg(this.fragment, this.text, this.shareHandler, first, second);
    }
}
