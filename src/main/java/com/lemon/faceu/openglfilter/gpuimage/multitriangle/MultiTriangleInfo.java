/*
 * Describes a multi-triangle effect as a list of entries, one per drawn face in list order, plus a
 * tip string.
 */
package com.lemon.faceu.openglfilter.gpuimage.multitriangle;

import android.graphics.PointF;

import com.lemon.faceu.openglfilter.gpuimage.base.FilterInfo;

import java.util.List;

public class MultiTriangleInfo extends FilterInfo {
    public List<Triangle> triangles;
    public String tips;

    @Override
    public String getTips() {
        return this.tips;
    }

    @Override
    public int getTriangleCount() {
        return this.triangles.size();
    }

    /**
     * Per-face entry holding the mask resource, mesh indices, landmarks that are moved into extra
     * points, and template coordinates keyed by extraIndices.
     */
    public static class Triangle {
        public String resourceName;
        public int[] pointIndices;
        public int[] transformIndices;
        public PointF[] offsets;
        public int[] distanceIndices;
        public int[] extraIndices;
        public PointF[] extraPointCoords;
    }
}
