/*
 * Stand-in for the style engine's native interface: engines, their feature managers, features,
 * events and drawing, addressed by handles.
 */
package com.ss.android.medialib.style;

import android.graphics.Bitmap;

public interface IStyleProxyInterface {
    long createEngine(int width, int height, int type, StyleActionListener listener);

    long releaseEngine(long enginePtr, boolean async, StyleActionListener listener);

    long createManager(long enginePtr, StyleActionListener listener);

    long releaseManager(long enginePtr, boolean isSync, StyleActionListener listener);

    String getEvents(long enginePtr);

    String getStickerVersion(long enginePtr);

    int refreshEvent(long enginePtr);

    long updateEvents(long enginePtr, String json);

    long setEvents(long enginePtr, String json);

    int setEventEnable(long enginePtr, boolean enable);

    long seek(long enginePtr, long timeStamp);

    int setPictureOffset(long enginePtr, float x, float y, float z, float w);

    long drawToBitmap(long enginePtr, long featurePtr, Bitmap outputBitmap, StyleActionListener listener);

    void renderEnable(long enginePtr, boolean enable);

    String getRenderRect(long enginePtr);

    long operateFeature(long enginePtr, long featurePtr, int cmd, String prop, boolean delay, boolean sync,
                        StyleActionListener listener);

    String[] operateFeatureGroup(long enginePtr, long[] features, int[] cmds, String[] props, boolean delay,
                                 boolean sync);

    long operateManager(long enginePtr, int type, long featureId, String path, String param, String extra,
                        boolean needRender, StyleActionListener listener);

    String getFeatureParam(long enginePtr, long featurePtr, int cmd, boolean isGroup);

    float getFeatureRotation(long enginePtr, long featurePtr, int cmd);

    long[] getFeatures(long enginePtr);

    void registerPathsConverter(long enginePtr, StylePathConvertCallback callback);

    long flushData(long enginePtr);
}
