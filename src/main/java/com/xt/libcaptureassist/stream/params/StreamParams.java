package com.xt.libcaptureassist.stream.params;

public class StreamParams {

    public static int bitrateFor(int sizeA1, int sizeA2, int sizeB1, int sizeB2) {
        if (sizeA1 < 1080 && sizeA2 < 1080) {
            return 4000000;
        }

        if (sizeB1 < 1080 && sizeB2 < 1080) {
            return 4000000;
        }

        return 8000000;
    }

    public static int frameRateFor(int sizeA1, int sizeA2, int sizeB1, int sizeB2) {
        if (sizeA1 < 1080 && sizeA2 < 1080) {
            return 24;
        }

        if (sizeB1 < 1080 && sizeB2 < 1080) {
            return 24;
        }

        return 30;
    }
}
