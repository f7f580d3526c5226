/*
 * Creates a preview view via createPreview, stores it, then passes it, i and the controller to
 * configure.
 */
package com.draletro.beauty.camera.preview;

import android.view.View;

import com.draletro.beauty.camera.preview.view.PreviewView;
import com.draletro.beauty.mc.preview.control.ICameraApiController;

public abstract class PreviewBinder {
    protected PreviewView previewView;

    public PreviewBinder(View view, int i, ICameraApiController cameraApiController) {
        // Both hooks run during this constructor, before subclass field initializers.
        this.previewView = createPreview(view);
        configure(this.previewView, i, cameraApiController);
    }

    protected abstract void configure(PreviewView previewView, int i, ICameraApiController cameraApiController);

    protected abstract PreviewView createPreview(View view);
}
