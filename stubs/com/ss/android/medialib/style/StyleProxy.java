/*
 * Stand-in for the style engine: no effect renderer here, so it keeps the engines, the features
 * created from resource paths (with the properties set on them) and the event script in memory,
 * answers from that state, and draws a feature as a plain colour. Handles start at 1; -1 means
 * failure.
 */
package com.ss.android.medialib.style;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StyleProxy implements IStyleProxyInterface {
    /** The colour a drawn feature has. */
    public static final int DRAW_COLOR = Color.rgb(160, 120, 200);

    private static class Engine {
        final int width;
        final int height;
        String events = "";
        boolean eventEnable = true;
        boolean render = true;
        long timeStamp;
        StylePathConvertCallback pathConverter;
        final Map<Long, Map<String, String>> features = new LinkedHashMap<>();

        Engine(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private final Map<Long, Engine> engines = new HashMap<>();
    private long nextEngine = 1;

    private static void done(StyleActionListener listener, long ret) {
        if (listener == null) {
            return;
        }
        if (ret == 0) {
            listener.onActionSuccess();
        } else {
            listener.onActionFailed((int) ret);
        }
    }

    @Override
    public synchronized long createEngine(int width, int height, int type, StyleActionListener listener) {
        long ptr = nextEngine++;
        engines.put(ptr, new Engine(width, height));
        done(listener, 0);
        return ptr;
    }

    @Override
    public synchronized long releaseEngine(long enginePtr, boolean async, StyleActionListener listener) {
        long ret = engines.remove(enginePtr) != null ? 0 : -1;
        done(listener, ret);
        return ret;
    }

    @Override
    public synchronized long createManager(long enginePtr, StyleActionListener listener) {
        long ret = engines.containsKey(enginePtr) ? 0 : -3;
        done(listener, ret);
        return ret == 0 ? enginePtr : ret;
    }

    @Override
    public synchronized long releaseManager(long enginePtr, boolean isSync, StyleActionListener listener) {
        Engine engine = engines.get(enginePtr);
        long ret = engine != null ? 0 : -1;
        if (engine != null) {
            engine.features.clear();
        }
        done(listener, ret);
        return ret;
    }

    @Override
    public synchronized String getEvents(long enginePtr) {
        Engine engine = engines.get(enginePtr);
        return engine != null ? engine.events : "";
    }

    @Override
    public String getStickerVersion(long enginePtr) {
        return "0.0.0";
    }

    @Override
    public synchronized int refreshEvent(long enginePtr) {
        return engines.containsKey(enginePtr) ? 0 : -1;
    }

    @Override
    public synchronized long updateEvents(long enginePtr, String json) {
        return setEvents(enginePtr, json);
    }

    @Override
    public synchronized long setEvents(long enginePtr, String json) {
        Engine engine = engines.get(enginePtr);
        if (engine == null) {
            return -1;
        }
        engine.events = json == null ? "" : json;
        return 0;
    }

    @Override
    public synchronized int setEventEnable(long enginePtr, boolean enable) {
        Engine engine = engines.get(enginePtr);
        if (engine == null) {
            return -1;
        }
        engine.eventEnable = enable;
        return 0;
    }

    @Override
    public synchronized long seek(long enginePtr, long timeStamp) {
        Engine engine = engines.get(enginePtr);
        if (engine == null) {
            return -1;
        }
        engine.timeStamp = timeStamp;
        return 0;
    }

    @Override
    public synchronized int setPictureOffset(long enginePtr, float x, float y, float z, float w) {
        return engines.containsKey(enginePtr) ? 0 : -1;
    }

    @Override
    public synchronized long drawToBitmap(long enginePtr, long featurePtr, Bitmap outputBitmap,
                                          StyleActionListener listener) {
        Engine engine = engines.get(enginePtr);
        long ret = engine != null && outputBitmap != null
                && (featurePtr == -1 || engine.features.containsKey(featurePtr)) ? 0 : -1;
        if (ret == 0) {
            outputBitmap.eraseColor(DRAW_COLOR);
        }
        done(listener, ret);
        return ret;
    }

    @Override
    public synchronized void renderEnable(long enginePtr, boolean enable) {
        Engine engine = engines.get(enginePtr);
        if (engine != null) {
            engine.render = enable;
        }
    }

    /** The whole engine canvas. */
    @Override
    public synchronized String getRenderRect(long enginePtr) {
        Engine engine = engines.get(enginePtr);
        if (engine == null) {
            return "";
        }
        return "{\"left\":0,\"top\":0,\"right\":" + engine.width + ",\"bottom\":" + engine.height + "}";
    }

    /** Stores the property under its command number on the feature. */
    @Override
    public synchronized long operateFeature(long enginePtr, long featurePtr, int cmd, String prop, boolean delay,
                                            boolean sync, StyleActionListener listener) {
        Engine engine = engines.get(enginePtr);
        Map<String, String> feature = engine != null ? engine.features.get(featurePtr) : null;
        long ret = feature != null ? 0 : -1;
        if (feature != null) {
            feature.put(String.valueOf(cmd), prop);
        }
        done(listener, ret);
        return ret;
    }

    @Override
    public synchronized String[] operateFeatureGroup(long enginePtr, long[] features, int[] cmds, String[] props,
                                                     boolean delay, boolean sync) {
        String[] results = new String[features.length];
        for (int i = 0; i < features.length; i++) {
            results[i] = String.valueOf(operateFeature(enginePtr, features[i], cmds[i], props[i], delay, sync, null));
        }
        return results;
    }

    /**
     * Creates (or replaces) the feature with the given id from its resource path, with the type,
     * parameter and extra given.
     */
    @Override
    public synchronized long operateManager(long enginePtr, int type, long featureId, String path, String param,
                                            String extra, boolean needRender, StyleActionListener listener) {
        Engine engine = engines.get(enginePtr);
        if (engine == null) {
            done(listener, -3);
            return -3;
        }
        if (featureId >= 0) {
            String resolved = path;
            if (engine.pathConverter != null && path != null) {
                String[] converted = engine.pathConverter.convert(new String[]{path});
                if (converted != null && converted.length > 0) {
                    resolved = converted[0];
                }
            }
            Map<String, String> feature = new HashMap<>();
            feature.put("path", resolved);
            feature.put("type", param);
            feature.put("extra", extra);
            engine.features.put(featureId, feature);
        }
        done(listener, 0);
        return 0;
    }

    @Override
    public synchronized String getFeatureParam(long enginePtr, long featurePtr, int cmd, boolean isGroup) {
        Engine engine = engines.get(enginePtr);
        Map<String, String> feature = engine != null ? engine.features.get(featurePtr) : null;
        String value = feature != null ? feature.get(String.valueOf(cmd)) : null;
        return value != null ? value : "";
    }

    @Override
    public float getFeatureRotation(long enginePtr, long featurePtr, int cmd) {
        return 0f;
    }

    @Override
    public synchronized long[] getFeatures(long enginePtr) {
        Engine engine = engines.get(enginePtr);
        if (engine == null) {
            return new long[0];
        }
        List<Long> ids = new ArrayList<>(engine.features.keySet());
        long[] out = new long[ids.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = ids.get(i);
        }
        return out;
    }

    @Override
    public synchronized void registerPathsConverter(long enginePtr, StylePathConvertCallback callback) {
        Engine engine = engines.get(enginePtr);
        if (engine != null) {
            engine.pathConverter = callback;
        }
    }

    @Override
    public synchronized long flushData(long enginePtr) {
        return engines.containsKey(enginePtr) ? 0 : -1;
    }
}
