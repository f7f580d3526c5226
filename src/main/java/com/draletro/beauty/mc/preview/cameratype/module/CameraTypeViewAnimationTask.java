/*
 * Defers one call: the task keeps a View and an Animation from its constructor and, when run,
 * passes both to CameraTypeView._lambda$QiCHcunaYXon8xCtsxGZTrwvx_g.
 */
package com.draletro.beauty.mc.preview.cameratype.module;

import android.view.View;
import android.view.animation.Animation;

public final class CameraTypeViewAnimationTask implements Runnable {

    private final View view;

    private final Animation animation;

    public CameraTypeViewAnimationTask(View view, Animation animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public final void run() {
        CameraTypeView._lambda$QiCHcunaYXon8xCtsxGZTrwvx_g(this.view, this.animation);
    }
}
