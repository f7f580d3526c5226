/*
 * Stand-in for the camera layer's base: the exposure-compensation range it reports.
 */
package com.ss.android.ttvecamera;

public class TECameraBase {
    public static class ExposureCompensationInfo {
        public int min;
        public int max;
        public float step;
        public int exposure;

        public ExposureCompensationInfo() {
        }

        public ExposureCompensationInfo(int min, int max, float step, int exposure) {
            this.min = min;
            this.max = max;
            this.step = step;
            this.exposure = exposure;
        }
    }
}
