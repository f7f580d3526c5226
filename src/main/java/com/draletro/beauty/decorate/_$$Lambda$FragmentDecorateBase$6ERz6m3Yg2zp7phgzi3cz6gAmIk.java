/*
 * Turns a View click into a call on FragmentDecorateBase, with the fragment given at construction
 * passed first.
 */
package com.draletro.beauty.decorate;

import android.view.View;

public final class _$$Lambda$FragmentDecorateBase$6ERz6m3Yg2zp7phgzi3cz6gAmIk implements View.OnClickListener {
    private final FragmentDecorateBase fragment;

    public _$$Lambda$FragmentDecorateBase$6ERz6m3Yg2zp7phgzi3cz6gAmIk(FragmentDecorateBase fragmentDecorateBase) {
        this.fragment = fragmentDecorateBase;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is forwarded unchanged as the second argument.
        FragmentDecorateBase._lambda$6ERz6m3Yg2zp7phgzi3cz6gAmIk(this.fragment, view);
    }
}
