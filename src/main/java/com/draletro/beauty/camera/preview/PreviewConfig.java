/*
 * Holds a preview view and its integer layout type for subclasses and same-package code.
 */
package com.draletro.beauty.camera.preview;

import com.draletro.beauty.camera.preview.view.PreviewView;

public class PreviewConfig {
    protected int layoutType;
    protected PreviewView previewView;

    public PreviewConfig(PreviewView previewView, int layoutType) {
        this.layoutType = layoutType;
        this.previewView = previewView;
    }
}
