package com.draletro.beauty.view;

/**
 * Runnable that runs a TextSwitchView lambda body on the view it was created with.
 */
public final class _$$Lambda$TextSwitchView$9Sn_cBWWHbJV4bchX8khitssctY implements Runnable {
    private final TextSwitchView f$0;

    public _$$Lambda$TextSwitchView$9Sn_cBWWHbJV4bchX8khitssctY(TextSwitchView textSwitchView) {
        this.f$0 = textSwitchView;
    }

    @Override
    public final void run() {
        TextSwitchView._lambda$9Sn_cBWWHbJV4bchX8khitssctY(this.f$0);
    }
}
