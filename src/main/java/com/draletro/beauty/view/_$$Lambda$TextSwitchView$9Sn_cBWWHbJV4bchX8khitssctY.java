/*
 * Wraps a TextSwitchView in a Runnable whose run passes that view to the static
 * TextSwitchView._lambda$9Sn_cBWWHbJV4bchX8khitssctY method.
 */
package com.draletro.beauty.view;

public final class _$$Lambda$TextSwitchView$9Sn_cBWWHbJV4bchX8khitssctY implements Runnable {
    private final TextSwitchView view;

    public _$$Lambda$TextSwitchView$9Sn_cBWWHbJV4bchX8khitssctY(TextSwitchView textSwitchView) {
        this.view = textSwitchView;
    }

    @Override
    public final void run() {
        TextSwitchView._lambda$9Sn_cBWWHbJV4bchX8khitssctY(this.view);
    }
}
