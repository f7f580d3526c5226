/*
 * Binds to the native middleware library that runs camera effects, loading it and calling
 * init(QCAMERA_TYPE) as soon as the class is initialized. Every other call works on an engine
 * handle returned by createEngine. Effect types and render orders are plain int constants, and a
 * static table pairs each mapped type with one order; setTypeOrderToEngine sends that table to one
 * engine. A caller creates an engine, registers the table, then applies, queries, unapplies or
 * clears effects by that handle.
 */
package com.lemon.faceu.plugin.camera.middleware;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description:特效处理jni
 */
public class MiddlewareJni {
    public static int FACEU_TYPE = 1;
    public static int QCAMERA_TYPE = 2;

    public static int FACEU_ORDER_TYPE = 10001;
    public static int QCAMERA_ORDER_TYPE = 10002;

    static {
        System.loadLibrary("middleware");
        // Static initializers run in source order, so init runs here before sTypeToOrder is
        // created and filled below.
        MiddlewareJni.init(QCAMERA_TYPE);
    }

    // 特效类型
    public static interface EffectType {
        int TYPE_1 = 1;
        int TYPE_2 = 2;
        int TYPE_3 = 3;
        int TYPE_4 = 4;
        int TYPE_5 = 5;
        int TYPE_6 = 6;
        int TYPE_7 = 7;
        int TYPE_8 = 8;
        int TYPE_9 = 9;
        int TYPE_10 = 10;
        int TYPE_11 = 11;
        int TYPE_12 = 12;
        int TYPE_13 = 13;
        int TYPE_14 = 14;
        int TYPE_15 = 15;
        int TYPE_16 = 16;
        int TYPE_17 = 17;
        int TYPE_18 = 18;
        int TYPE_19 = 19;
        int TYPE_20 = 20;
        int TYPE_1001 = 1001;
        int TYPE_1002 = 1002;
        int TYPE_1003 = 1003;
        int TYPE_2000 = 2000;
    }

    // 特效渲染顺序
    public static interface EffectOrder {
        int ORDER_1 = 1;
        int ORDER_2 = 2;
        int ORDER_3 = 3;
        int ORDER_4 = 4;
        int ORDER_5 = 5;
        int ORDER_6 = 6;
        int ORDER_7 = 7;
        int ORDER_8 = 8;
        int ORDER_9 = 9;
        int ORDER_10 = 10;
        int ORDER_11 = 11;
        int ORDER_12 = 12;
        int ORDER_13 = 13;
        int ORDER_14 = 14;
        int ORDER_15 = 15;
        int ORDER_16 = 16;
        int ORDER_17 = 17;
        int ORDER_18 = 18;
    }

    // 特效类型到渲染顺序的映射
    public static SparseIntArray sTypeToOrder = new SparseIntArray();

    static {
        // Each of the 18 orders is used exactly once, and types 1, 2, 12, 13, 17 and 1003 get no
        // entry. The table is public and mutable, so whatever it holds when setTypeOrderToEngine
        // is called is what the engine receives.
        sTypeToOrder.put(EffectType.TYPE_15, EffectOrder.ORDER_18);
        sTypeToOrder.put(EffectType.TYPE_3, EffectOrder.ORDER_2);
        sTypeToOrder.put(EffectType.TYPE_4, EffectOrder.ORDER_15);
        sTypeToOrder.put(EffectType.TYPE_5, EffectOrder.ORDER_5);
        sTypeToOrder.put(EffectType.TYPE_6, EffectOrder.ORDER_6);
        sTypeToOrder.put(EffectType.TYPE_7, EffectOrder.ORDER_8);
        sTypeToOrder.put(EffectType.TYPE_8, EffectOrder.ORDER_7);
        sTypeToOrder.put(EffectType.TYPE_9, EffectOrder.ORDER_12);
        sTypeToOrder.put(EffectType.TYPE_19, EffectOrder.ORDER_9);
        sTypeToOrder.put(EffectType.TYPE_10, EffectOrder.ORDER_10);
        sTypeToOrder.put(EffectType.TYPE_11, EffectOrder.ORDER_11);
        sTypeToOrder.put(EffectType.TYPE_20, EffectOrder.ORDER_3);
        sTypeToOrder.put(EffectType.TYPE_1001, EffectOrder.ORDER_13);
        sTypeToOrder.put(EffectType.TYPE_1002, EffectOrder.ORDER_1);
        sTypeToOrder.put(EffectType.TYPE_14, EffectOrder.ORDER_17);
        sTypeToOrder.put(EffectType.TYPE_16, EffectOrder.ORDER_16);
        sTypeToOrder.put(EffectType.TYPE_18, EffectOrder.ORDER_4);
        sTypeToOrder.put(EffectType.TYPE_2000, EffectOrder.ORDER_14);
    }

    public static void setTypeOrderToEngine(long engineId) {
        setTypeMap(engineId, sTypeToOrder);
    }

    public static native void init(int type);

    /**
     * Returns the engine handle that every later call in this class takes as engineId.
     */
    public static native long createEngine(long shareContext, int createType);

    public static native void applyEffect(long engineId, String effectName, String effectBundle, int effectType, int order, int currentFrame);

    public static native void unapplyEffect(long engineId, int effectType);

    public static native ArrayList<EffectStatus> getEffectStatus(long engineId);

    public static native HashMap<String, String> getEffectParams(long engineId, String effectBundlePath);

    public static native void clearAllEffectNode(long engineId);

    private static native void setTypeMap(long engineId, SparseIntArray typeOrderMap);
}
