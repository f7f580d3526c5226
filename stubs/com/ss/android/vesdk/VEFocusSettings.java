/*
 * Stand-in for the video engine's tap-to-focus settings: the touched point, the view size and
 * the area callbacks the camera asks for the focus and metering regions.
 */
package com.ss.android.vesdk;

import com.ss.android.vesdk.camera.IVECameraArea;

public class VEFocusSettings {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final float displayDensity;
    private boolean needFocus = true;
    private boolean needMetering = true;
    private boolean lock;
    private IVECameraArea.IVECameraFaceFocusPoint faceFocusPoint;
    private IVECameraArea.IVECameraFocusArea focusArea;
    private IVECameraArea.IVECameraMeteringArea meteringArea;

    public VEFocusSettings(int x, int y, int width, int height, float displayDensity) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.displayDensity = displayDensity;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isLock() {
        return lock;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getDisplayDensity() {
        return displayDensity;
    }

    public boolean isNeedFocus() {
        return needFocus;
    }

    public boolean isNeedMetering() {
        return needMetering;
    }

    public IVECameraArea.IVECameraFaceFocusPoint getCameraFaceFocusPoint() {
        return faceFocusPoint;
    }

    public IVECameraArea.IVECameraFocusArea getCameraFocusArea() {
        return focusArea;
    }

    public IVECameraArea.IVECameraMeteringArea getCameraMeteringArea() {
        return meteringArea;
    }

    public static class Builder {
        private final VEFocusSettings settings;

        public Builder(int x, int y, int width, int height, float displayDensity) {
            settings = new VEFocusSettings(x, y, width, height, displayDensity);
        }

        public Builder setNeedFocus(boolean needFocus) {
            settings.needFocus = needFocus;
            return this;
        }

        public Builder setNeedMetering(boolean needMetering) {
            settings.needMetering = needMetering;
            return this;
        }

        public Builder setCameraFaceFocusPoint(IVECameraArea.IVECameraFaceFocusPoint point) {
            settings.faceFocusPoint = point;
            return this;
        }

        public Builder setCameraFocusArea(IVECameraArea.IVECameraFocusArea area) {
            settings.focusArea = area;
            return this;
        }

        public Builder setCameraMeteringArea(IVECameraArea.IVECameraMeteringArea area) {
            settings.meteringArea = area;
            return this;
        }

        public VEFocusSettings build() {
            return settings;
        }
    }
}
