/*
 * Creates a platform GraphicBuffer through reflection on its hidden class and exposes the address
 * of its native object for native graphics code. If any reflective step fails, the buffer stays
 * null and getNativeObject returns 0, so callers must treat 0 as having no buffer.
 */
package com.lm.cam.egl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class GraphicBufferProxy {
    private Object mRealGraphicBuffer;
    private Field mNativeObjectField;

    public GraphicBufferProxy(int width, int height, int format, int usage) {
        try {
            Class<?> classGraphicBuffer = Class.forName("android.view.GraphicBuffer");
            Method methodCreate = classGraphicBuffer.getDeclaredMethod("create", int.class, int.class, int.class, int.class);
            methodCreate.setAccessible(true);
            mNativeObjectField = classGraphicBuffer.getDeclaredField("mNativeObject");
            mNativeObjectField.setAccessible(true);

            mRealGraphicBuffer = methodCreate.invoke(null, width, height, format, usage);
        } catch (Exception e) {
            e.printStackTrace();
            mRealGraphicBuffer = null;
        }
    }

    public long getNativeObject() {
        if (mNativeObjectField == null || mRealGraphicBuffer == null) {
            return 0;
        }
        try {
            Class<?> classField = mNativeObjectField.getType();
            // The hidden field is read as int or long according to its declared type, and an int
            // is widened to long.
            if (classField == int.class) {
                return mNativeObjectField.getInt(mRealGraphicBuffer);
            }
            return mNativeObjectField.getLong(mRealGraphicBuffer);
        } catch (IllegalAccessException e) {
        }
        return 0;
    }
}
