/*
 * Empty interface serving as the shared type for preview views.
 */
package com.draletro.beauty.camera.preview.view;

public interface PreviewView {
}
