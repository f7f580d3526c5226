/*
 * Receives the cancel event of a LoadingHdfaceView and forwards it, with the fragment captured at
 * construction, to a static FragmentDecoratePicture method.
 */
package com.draletro.beauty.decorate;

import com.draletro.beauty.decorate.hdface.LoadingHdfaceView;

public final class _$$Lambda$FragmentDecoratePicture$k08h8ZqzQjPOYZba1O2hcZy6qtI implements LoadingHdfaceView.CancelListener {
    private final FragmentDecoratePicture fragment;

    public _$$Lambda$FragmentDecoratePicture$k08h8ZqzQjPOYZba1O2hcZy6qtI(FragmentDecoratePicture fragmentDecoratePicture) {
        this.fragment = fragmentDecoratePicture;
    }

    @Override
    public final void onCancel() {
        FragmentDecoratePicture._lambda$k08h8ZqzQjPOYZba1O2hcZy6qtI(this.fragment);
    }
}
