/*
 * View click listener that forwards the fragment captured at construction and the clicked view to
 * a static FragmentDecoratePicture method.
 */
package com.draletro.beauty.decorate;

import android.view.View;

public final class _$$Lambda$FragmentDecoratePicture$QMts2N41e7vXKzJxBDgl1lQHfpk implements View.OnClickListener {
    private final FragmentDecoratePicture fragment;

    public _$$Lambda$FragmentDecoratePicture$QMts2N41e7vXKzJxBDgl1lQHfpk(FragmentDecoratePicture fragmentDecoratePicture) {
        this.fragment = fragmentDecoratePicture;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is checked here, and the target method receives the view as given.
        FragmentDecoratePicture._lambda$QMts2N41e7vXKzJxBDgl1lQHfpk(this.fragment, view);
    }
}
