/*
 * Adapts a ShareListView share click into a call to a static FragmentDecorateVideo method, passing
 * the captured fragment first and then the chosen ShareType and ShareHandler.
 */
package com.draletro.beauty.decorate;

import com.draletro.beauty.share.ShareListView;
import com.draletro.beauty.share.ShareType;
import com.lm.components.share.base.ShareHandler;

public final class _$$Lambda$FragmentDecorateVideo$MAG_FXAWhkvoSyIojlu4vzBegrE implements ShareListView.OnShareClickListener {
    private final FragmentDecorateVideo fragment;

    public _$$Lambda$FragmentDecorateVideo$MAG_FXAWhkvoSyIojlu4vzBegrE(FragmentDecorateVideo fragmentDecorateVideo) {
        this.fragment = fragmentDecorateVideo;
    }

    @Override
    public final void onClick(ShareType shareType, ShareHandler shareHandler) {
        // Both share arguments are forwarded as received, without checks.
        FragmentDecorateVideo._lambda$MAG_FXAWhkvoSyIojlu4vzBegrE(this.fragment, shareType, shareHandler);
    }
}
