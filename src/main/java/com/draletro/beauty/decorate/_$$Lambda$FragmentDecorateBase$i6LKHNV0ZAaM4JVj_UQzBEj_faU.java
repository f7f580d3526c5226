/*
 * Defers a call that needs a FragmentDecorateBase, a FragmentActivity and a View; all three are
 * captured when the Runnable is built and passed in that order on run.
 */
package com.draletro.beauty.decorate;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class _$$Lambda$FragmentDecorateBase$i6LKHNV0ZAaM4JVj_UQzBEj_faU implements Runnable {
    private final FragmentDecorateBase fragment;
    private final FragmentActivity activity;
    private final View view;

    /**
     * The constructor takes the arguments in the same order run() forwards them.
     */
    public _$$Lambda$FragmentDecorateBase$i6LKHNV0ZAaM4JVj_UQzBEj_faU(FragmentDecorateBase fragmentDecorateBase, FragmentActivity fragmentActivity, View view) {
        this.fragment = fragmentDecorateBase;
        this.activity = fragmentActivity;
        this.view = view;
    }

    @Override
    public final void run() {
        FragmentDecorateBase._lambda$i6LKHNV0ZAaM4JVj_UQzBEj_faU(this.fragment, this.activity, this.view);
    }
}
