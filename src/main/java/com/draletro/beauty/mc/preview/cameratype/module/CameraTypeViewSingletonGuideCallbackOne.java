/*
 * A stateless CreatorUserGuideView.GuideCallback that is reached only through INSTANCE, because
 * its constructor is private; each onNext() just calls the static
 * CameraTypeView._lambda$st6gtsOJDyLUJ88GrF_kRkGfv6E().
 */
package com.draletro.beauty.mc.preview.cameratype.module;

import com.draletro.beauty.guidance.CreatorUserGuideView;

public final class CameraTypeViewSingletonGuideCallbackOne implements CreatorUserGuideView.GuideCallback {

    public static final CameraTypeViewSingletonGuideCallbackOne INSTANCE = new CameraTypeViewSingletonGuideCallbackOne();

    private CameraTypeViewSingletonGuideCallbackOne() {
    }

    @Override
    public final void onNext() {
        CameraTypeView._lambda$st6gtsOJDyLUJ88GrF_kRkGfv6E();
    }
}
