/*
 * Native bridge used by Feature and CmdExecutor; each method takes one or more feature handles and
 * the command types defined by Feature.
 */
package com.ss.android.vesdk.style;

public interface IFeatureProxyInterface {
    void clearFeatureCache(long featurePtr);

    String getParam(long featurePtr, int type, boolean needRenderContext);

    float getRotation(long featurePtr, int type);

    void operate(long featurePtr, int type, String param, boolean needRenderContext, boolean needAutoSave);

    String[] operateGroup(long[] featurePtrs, int[] types, String[] params, boolean isMultiMode, boolean needRenderContext, boolean needAutoSave);
}
