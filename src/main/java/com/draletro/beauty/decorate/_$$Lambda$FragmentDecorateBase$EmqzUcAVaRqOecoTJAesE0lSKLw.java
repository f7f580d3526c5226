/*
 * Defers work on a FragmentDecorateBase: the fragment and a RelativeLayout.LayoutParams are
 * captured when this Runnable is built and handed to a static method of that class when it runs.
 */
package com.draletro.beauty.decorate;

import android.widget.RelativeLayout;

public final class _$$Lambda$FragmentDecorateBase$EmqzUcAVaRqOecoTJAesE0lSKLw implements Runnable {
    private final FragmentDecorateBase fragment;
    /**
     * Kept as the same object passed in, not a copy.
     */
    private final RelativeLayout.LayoutParams layoutParams;

    public _$$Lambda$FragmentDecorateBase$EmqzUcAVaRqOecoTJAesE0lSKLw(FragmentDecorateBase fragmentDecorateBase, RelativeLayout.LayoutParams layoutParams) {
        this.fragment = fragmentDecorateBase;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void run() {
        FragmentDecorateBase._lambda$EmqzUcAVaRqOecoTJAesE0lSKLw(this.fragment, this.layoutParams);
    }
}
