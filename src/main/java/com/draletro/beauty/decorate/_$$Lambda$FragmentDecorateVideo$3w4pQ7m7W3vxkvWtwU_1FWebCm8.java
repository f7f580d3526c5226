/*
 * Runnable that defers a share step: a FragmentDecorateVideo, ShareType, ShareHandler and text are
 * captured when it is built and passed to a static method of that class on run.
 */
package com.draletro.beauty.decorate;

import com.draletro.beauty.share.ShareType;
import com.lm.components.share.base.ShareHandler;

public final class _$$Lambda$FragmentDecorateVideo$3w4pQ7m7W3vxkvWtwU_1FWebCm8 implements Runnable {
    private final FragmentDecorateVideo fragment;
    private final ShareHandler shareHandler;
    private final ShareType shareType;
    private final String text;

    /**
     * Arguments arrive in the same order run() forwards them: fragment, type, handler, text.
     */
    public _$$Lambda$FragmentDecorateVideo$3w4pQ7m7W3vxkvWtwU_1FWebCm8(FragmentDecorateVideo fragmentDecorateVideo, ShareType shareType, ShareHandler shareHandler, String text) {
        this.fragment = fragmentDecorateVideo;
        this.shareType = shareType;
        this.shareHandler = shareHandler;
        this.text = text;
    }

    @Override
    public final void run() {
        FragmentDecorateVideo._lambda$3w4pQ7m7W3vxkvWtwU_1FWebCm8(this.fragment, this.shareType, this.shareHandler, this.text);
    }
}
