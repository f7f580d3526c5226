/*
 * A guide callback that carries one boolean fixed at construction; every onNext() forwards that
 * same flag to CameraTypeView$4._lambda$zjDiOETLzoegOo_UtPyQwNp8oaQ.
 */
package com.draletro.beauty.mc.preview.cameratype.module;

import com.draletro.beauty.guidance.CreatorUserGuideView;

public final class CameraTypeViewBooleanGuideCallback implements CreatorUserGuideView.GuideCallback {

    private final boolean flag;

    public CameraTypeViewBooleanGuideCallback(boolean z) {
        this.flag = z;
    }

    @Override
    public final void onNext() {
        CameraTypeView$4._lambda$zjDiOETLzoegOo_UtPyQwNp8oaQ(this.flag);
    }
}
