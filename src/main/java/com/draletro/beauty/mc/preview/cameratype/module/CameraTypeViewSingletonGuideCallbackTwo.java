/*
 * A stateless CreatorUserGuideView.GuideCallback that is reached only through INSTANCE, because
 * its constructor is private; each onNext() just calls the static
 * CameraTypeView._lambda$xmm0Wsf5VW8fhDiHy81zG8ZrygA().
 */
package com.draletro.beauty.mc.preview.cameratype.module;

import com.draletro.beauty.guidance.CreatorUserGuideView;

public final class CameraTypeViewSingletonGuideCallbackTwo implements CreatorUserGuideView.GuideCallback {

    public static final CameraTypeViewSingletonGuideCallbackTwo INSTANCE = new CameraTypeViewSingletonGuideCallbackTwo();

    private CameraTypeViewSingletonGuideCallbackTwo() {
    }

    @Override
    public final void onNext() {
        CameraTypeView._lambda$xmm0Wsf5VW8fhDiHy81zG8ZrygA();
    }
}
