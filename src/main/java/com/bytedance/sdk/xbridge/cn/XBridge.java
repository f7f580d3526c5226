package com.bytedance.sdk.xbridge.cn;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The bridge's registry: keeps each method handler registered with it, in order.
 */
public class XBridge {
    private static final List<XBridgeMethodHandler> HANDLERS = new CopyOnWriteArrayList<>();

    public static void register(XBridgeMethodHandler handler) {
        HANDLERS.add(handler);
    }

    public static List<XBridgeMethodHandler> getHandlers() {
        return HANDLERS;
    }
}
