/*
 * Holds one tip's geometry. The constructor maps the tip name to a button index and sizes the
 * region at the origin. layout finds that button in the given view and moves the region so the
 * arrow point lands on the button's top centre, clamping at one screen edge. applyScaleType then
 * hands the clamping result to the ImageView.
 */
package com.draletro.beauty.operation.view.tips;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lm.components.log.Logger;

public class TipsModel {
    /**
     * Indexed by type: album, style, beauty and filter map to positions 0 to 3.
     */
    private final int[] buttonIds = {R.id.rl_open_gallery, R.id.btn_style, R.id.btn_beauty, R.id.btn_filter};
    private Rect anchorRect;
    private boolean clipped;
    private Point arrowPosition;
    private Matrix mMatrix = new Matrix();
    private final Rect region;
    private int type;

    /**
     * Sizes are scaled by scale and rounded. For example, a 300x120 bitmap at 0.9 gives a 270x108
     * region. The arrow point sits at the bottom edge, offset arrowOffset*scale from the left.
     */
    public TipsModel(String tipName, Bitmap bitmap, float scale, int arrowOffset) {
        MethodCollector.i(84417);
        this.type = getType(tipName);
        int height = (int) ((((float) bitmap.getHeight()) * scale) + 0.5f);
        this.arrowPosition = new Point((int) ((((float) arrowOffset) * scale) + 0.5f), height);
        Logger.d("TipsModel", "offset: " + arrowOffset + ", arrowPosition: " + this.arrowPosition);
        this.region = new Rect(0, 0, (int) ((((float) bitmap.getWidth()) * scale) + 0.5f), height);
        MethodCollector.o(84417);
    }

    private boolean locateAnchor(View view) {
        MethodCollector.i(84420);
        if (view == null) {
            Logger.e("TipsModel", "can not with no parent.");
            MethodCollector.o(84420);
            return false;
        }
        int[] location = new int[2];
        View anchorView = view.findViewById(this.buttonIds[this.type]);
        if (anchorView == null) {
            MethodCollector.o(84420);
            return false;
        }
        // Inside the found button, album tips look for btn_open_gallery and all other types look
        // for btn_switch_face. When that inner view is absent, the outer one is used.
        View innerView = anchorView.findViewById(this.type == 0 ? R.id.btn_open_gallery : R.id.btn_switch_face);
        if (innerView != null) {
            anchorView = innerView;
        }
        anchorView.getLocationInWindow(location);
        this.anchorRect = new Rect(location[0], location[1], location[0] + anchorView.getWidth(), location[1] + anchorView.getHeight());
        Logger.i("TipsModel", "rect:" + this.anchorRect);
        MethodCollector.o(84420);
        return true;
    }

    private int getType(String tipName) {
        MethodCollector.i(84418);
        int type;
        // A string switch on a null tipName throws NullPointerException, so callers must pass a
        // name.
        switch (tipName) {
            case "album":
                type = 0;
                break;
            case "style":
                type = 1;
                break;
            case "beauty":
                type = 2;
                break;
            case "filter":
                type = 3;
                break;
            default:
                type = -1;
                break;
        }
        MethodCollector.o(84418);
        return type;
    }

    Rect getRegion() {
        return this.region;
    }

    void layout(int right, View view) {
        MethodCollector.i(84419);
        // If the button is not found, the region keeps its placement at (0,0) and the clipping
        // state is left as it was.
        if (!locateAnchor(view)) {
            MethodCollector.o(84419);
            return;
        }
        int centerX = this.anchorRect.centerX();
        int top = this.anchorRect.top;
        int dx = centerX - this.arrowPosition.x;
        int dy = top - this.arrowPosition.y;
        // Example: a 270x108 region with arrow (90,108) and a button spanning x 400 to 520 from
        // top 1500 gives dx 370, dy 1392 and region (370,1392,640,1500), whose bottom edge rests
        // on the button's top.
        this.region.offset(dx, dy);
        Logger.i("TipsModel", "before mRegion:" + this.region);
        // Only one edge is handled, and if both overflow only the right is clamped. A right
        // overflow cuts the right part of the image with no shift.
        if (this.region.right > right) {
            this.clipped = true;
            this.mMatrix.setTranslate(0.0f, 0.0f);
            this.region.right = right;
        } else if (this.region.left < 0) {
            this.clipped = true;
            // A left of -30 shifts the image 30 px left inside the narrower window, cutting its
            // left part so the arrow keeps its screen position.
            this.mMatrix.setTranslate((float) this.region.left, 0.0f);
            this.region.left = 0;
        } else {
            this.clipped = false;
        }
        Logger.i("TipsModel", "after mRegion:" + this.region);
        MethodCollector.o(84419);
    }

    void applyScaleType(ImageView imageView) {
        MethodCollector.i(84421);
        // Clipped tips draw unscaled through the translation, since the bitmap is already scaled;
        // unclipped tips stretch to fill the region exactly.
        if (this.clipped) {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setImageMatrix(this.mMatrix);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        MethodCollector.o(84421);
    }

    boolean isInvalid() {
        return this.type < 0 || this.type > 3;
    }
}
