/*
 * Pairs a link from the pdfium document model with two geometric descriptions, four separate edge
 * values and a bounds RectF; only the link is exposed through a getter.
 */
package com.github.barteksc.pdfviewer.model;

import android.graphics.RectF;

import com.shockwave.pdfium.PdfDocument;

public class LinkRegion {
    private float left;

    private float top;

    private float right;

    private float bottom;

    private RectF bounds;

    private PdfDocument.Link link;

    public LinkRegion(float left, float top, float right, float bottom, RectF bounds, PdfDocument.Link link) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.bounds = bounds;
        this.link = link;
    }

    public PdfDocument.Link getLink() {
        return link;
    }
}
