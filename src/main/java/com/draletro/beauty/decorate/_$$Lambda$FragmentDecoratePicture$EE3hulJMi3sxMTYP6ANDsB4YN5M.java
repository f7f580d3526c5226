/*
 * Listens for a pair of share ids and forwards them to a static FragmentDecoratePicture method,
 * together with the fragment, text, ShareHandler, flag and ShareType captured at construction.
 */
package com.draletro.beauty.decorate;

import com.draletro.beauty.douyinshare.ShareIdListener;
import com.draletro.beauty.share.ShareType;
import com.lm.components.share.base.ShareHandler;

public final class _$$Lambda$FragmentDecoratePicture$EE3hulJMi3sxMTYP6ANDsB4YN5M implements ShareIdListener {
    private final FragmentDecoratePicture fragment;
    private final ShareHandler shareHandler;
    private final ShareType shareType;
    private final String text;
    private final boolean flag;

    /**
     * The constructor order (fragment, text, handler, flag, type) differs from the field order;
     * only the order used in onShareId decides the arguments of the call.
     */
    public _$$Lambda$FragmentDecoratePicture$EE3hulJMi3sxMTYP6ANDsB4YN5M(FragmentDecoratePicture fragmentDecoratePicture, String text, ShareHandler shareHandler, boolean flag, ShareType shareType) {
        this.fragment = fragmentDecoratePicture;
        this.text = text;
        this.shareHandler = shareHandler;
        this.flag = flag;
        this.shareType = shareType;
    }

    @Override
    public final void onShareId(String first, String second) {
        // The two incoming ids go last, after all captured values.
        FragmentDecoratePicture._lambda$EE3hulJMi3sxMTYP6ANDsB4YN5M(this.fragment, this.text, this.shareHandler, this.flag, this.shareType, first, second);
    }
}
