/*
 * Wraps a native distortion library that holds a face-mesh handle and computes meshes and control
 * parameters from flat float arrays. Callers create the handle, compute meshes while it is
 * non-zero, and free it; free resets the handle to zero so creation can be repeated.
 */
package com.lemon.faceu.openglfilter.gpuimage.distortion;

import com.lm.components.log.Logger;

public class FaceDistortionLib {

    private static final String TAG = "FaceDistortionLib";

    private native long nativeCreateFaceMeshHandle();
    private native int nativeFree(long handle);
    private native int nativeComputeFaceMesh(long handle, float[] input, int frameFaceNum, FaceMesh outputMesh);
    private native int nativeComputeControlParams(float[] inputArray, int frameFaceNum, int[] intArray, int intArrayNum, float[] floatArray1, int floatArray1Num, int[] intArray2, int intArray2Num, float[] floatArray2, int floatArray2Num, int intValue8);
    private native int nativeComputeControlParams(float[] inputArray, int frameFaceNum, RepresentParam[] params, int paramsNum, TransformationParam[] transformations, int transformationNum, int outputMesh);

    private long mFaceMeshHandle = 0L;

    static {
        // A load failure is only printed, so the class still initializes and the first native call
        // fails with UnsatisfiedLinkError instead.
        try {
            System.loadLibrary("distortion");
        } catch (UnsatisfiedLinkError e) {
            System.err.println("FaceDistortionLib Could not load library!");
            System.err.print(e);
        }
    }

    public void createFaceMeshHandle() {
        // Creation is skipped while a handle exists, so repeated calls keep one native handle.
        if (mFaceMeshHandle == 0) {
            mFaceMeshHandle = nativeCreateFaceMeshHandle();
            Logger.e(TAG, "createFaceMeshHandle: " + mFaceMeshHandle);
        }
    }

    public int computeFaceMesh(float[] input, FaceMesh outputMesh) {
        int ret = -1;
        if (mFaceMeshHandle != 0) {
            // Half the float count is passed as the count, so values are read as pairs: 10 floats
            // give 5, and an odd length drops the last value. Without a handle the result stays
            // -1.
            ret = nativeComputeFaceMesh(mFaceMeshHandle, input, input.length / 2, outputMesh);
        }
        return ret;
    }

    public int free() {
        int ret = -1;
        if (mFaceMeshHandle != 0) {
            ret = nativeFree(mFaceMeshHandle);
            mFaceMeshHandle = 0L;
        }
        return ret;
    }

    public FaceDistortionLib() {
    }

    public int computeControlParams(float[] inputArray1, int[] inputArray2, int intValue1,
                                          float[] inputArray3, int intValue2, int[] inputArray4,
                                          int intValue3, float[] inputArray5, int intValue4,
                                          int intValue5) {
        // Uses the eleven-argument native overload; the count is again half of the first array's
        // length.
        return this.nativeComputeControlParams(inputArray1, inputArray1.length / 2, inputArray2, intValue1, inputArray3, intValue2,
                inputArray4, intValue3, inputArray5, intValue4, intValue5);
    }

}
