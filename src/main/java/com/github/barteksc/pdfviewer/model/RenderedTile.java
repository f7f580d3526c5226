/*
 * Holds one rendered bitmap for a region of a page, along with its page index, bounds, thumbnail
 * flag and a version number that can be changed later. equals matches two tiles only when the page
 * index and all four bounds edges are equal, ignoring bitmap, thumbnail flag and version. As a
 * result, collection lookups such as contains or indexOf find a tile by page region whatever its
 * version.
 */
package com.github.barteksc.pdfviewer.model;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class RenderedTile {
    private int pageIndex;
    private int version;
    private Bitmap bitmap;
    private RectF bounds;
    private boolean thumbnail;

    public RenderedTile(int pageIndex, Bitmap bitmap, RectF bounds, boolean thumbnail, int version) {
        this.pageIndex = pageIndex;
        this.bitmap = bitmap;
        this.bounds = bounds;
        this.thumbnail = thumbnail;
        this.version = version;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getVersion() {
        return version;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public RectF getBounds() {
        return bounds;
    }

    public boolean isThumbnail() {
        return thumbnail;
    }

    @Override
    public boolean equals(Object obj) {
        MethodCollector.i(58137);

        if(!(obj instanceof RenderedTile)) {
            MethodCollector.o(58137);
            return false;
        }

        RenderedTile otherTile = (RenderedTile) obj;
        // Edges are compared with exact float equality, so bounds that differ by any rounding are
        // treated as different tiles.
        boolean isEqual =
                ((otherTile.getPageIndex() == this.pageIndex) &&
                        (otherTile.getBounds().left == this.bounds.left) &&
                        (otherTile.getBounds().right == this.bounds.right) &&
                        (otherTile.getBounds().top == this.bounds.top) &&
                        (otherTile.getBounds().bottom == this.bounds.bottom));

        MethodCollector.o(58137);
        return isEqual;
    }

    /**
     * Version is not part of equals, so changing it leaves the tile equal to the same tiles as
     * before.
     */
    public void setVersion(int version) {
        this.version = version;
    }
}
