/*
 * Wraps a native style engine, identified by a pointer, behind a Java API that forwards each call
 * to the IStyleProxyInterface proxy and turns the returned code into a boolean, a value or a
 * listener failure callback. Most calls first pass checkState, which short-circuits once the
 * manager is marked released, either by a failed construction or by release. Features the engine
 * creates are mirrored in mFeatureList; creation, copying, cache lookups and per-feature commands
 * run under mLock, and new feature ids are derived from that list. Manager-level commands are
 * packed into OpManagerOptions and sent through operateManager, and most methods bracket their
 * work with matching MethodCollector.i and o calls.
 */
package com.ss.android.vesdk.style;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.medialib.style.IStyleProxyInterface;
import com.ss.android.medialib.style.StyleActionListener;
import com.ss.android.medialib.style.StylePathConvertCallback;
import com.ss.android.vesdk.VELogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IFeatureProxyInterface so that Feature objects, which are each constructed with this
 * manager, can route feature commands, queries and cache removal back through it.
 */
public class StyleManager implements IFeatureProxyInterface {
    /**
     * Java-side cache of features created, copied or fetched by this manager; it also feeds
     * calculateFeatureId, so its contents decide the next id handed out.
     */
    private final List<Feature> mFeatureList;
    private final long mEnginePtr;
    private final IStyleProxyInterface mProxy;
    private final int mEngineType;
    private final ReentrantLock mLock;
    /**
     * Volatile so a release on one thread is seen by checkState on another; nothing in this class
     * sets it back to false.
     */
    private volatile boolean mIsReleased;
    /**
     * When true, checkState and release throw IllegalStateException instead of logging and
     * returning a failure value.
     */
    private boolean mIsDebugMode;

    public StyleManager(StyleEngine engine, StyleActionListener listener) {
        MethodCollector.i(18456);
        mFeatureList = new ArrayList<>();
        mLock = new ReentrantLock();
        mProxy = engine.getProxy();
        mEnginePtr = engine.getPtr();
        mEngineType = engine.getEngineType();
        // A result of -3 marks the manager released straight away, so every guarded call
        // afterwards short-circuits, and the listener receives -3; the returned value is only
        // logged, never stored.
        long ptr = mProxy.createManager(mEnginePtr, listener);
        if (ptr == -3) {
            VELogUtil.e("ae_style", "create style manager failed, engine ptr: " + mEnginePtr);
            mIsReleased = true;
            if (listener != null) {
                listener.onActionFailed((int) ptr);
            }
        }
        VELogUtil.i("ae_style", "create manager: " + ptr + ", hash: " + hashCode());
        MethodCollector.o(18456);
    }

    public boolean refreshEvent() {
        MethodCollector.i(18479);
        if (!checkState()) {
            MethodCollector.o(18479);
            return false;
        }
        // Success means the native call returned exactly 0; any other code maps to false without a
        // listener callback.
        boolean result = mProxy.refreshEvent(mEnginePtr) == 0;
        MethodCollector.o(18479);
        return result;
    }

    public boolean updateEvents(String json) {
        MethodCollector.i(18480);
        if (!checkState()) {
            MethodCollector.o(18480);
            return false;
        }
        // The json string is passed through unchecked; only a native result of 0 counts as
        // success.
        boolean result = mProxy.updateEvents(mEnginePtr, json) == 0L;
        MethodCollector.o(18480);
        return result;
    }

    public boolean setEvents(String json) {
        MethodCollector.i(18481);
        if (!checkState()) {
            MethodCollector.o(18481);
            return false;
        }
        boolean result = mProxy.setEvents(mEnginePtr, json) == 0L;
        MethodCollector.o(18481);
        return result;
    }

    public String getEvents() {
        MethodCollector.i(18482);
        if (!checkState()) {
            MethodCollector.o(18482);
            return null;
        }
        // Null when released, otherwise whatever the proxy returns.
        String events = mProxy.getEvents(mEnginePtr);
        MethodCollector.o(18482);
        return events;
    }

    public String getStickerVersion() {
        MethodCollector.i(18483);
        if (!checkState()) {
            MethodCollector.o(18483);
            return null;
        }
        String stickerVersion = mProxy.getStickerVersion(mEnginePtr);
        MethodCollector.o(18483);
        return stickerVersion;
    }

    public boolean setEventEnable(boolean enable) {
        MethodCollector.i(18478);
        if (!checkState()) {
            MethodCollector.o(18478);
            return false;
        }
        boolean result = mProxy.setEventEnable(mEnginePtr, enable) == 0;
        MethodCollector.o(18478);
        return result;
    }

    public boolean seek(long timeStamp) {
        MethodCollector.i(18477);
        if (!checkState()) {
            MethodCollector.o(18477);
            return false;
        }
        // The timestamp is forwarded unchanged; true only for a native result of 0.
        boolean result = mProxy.seek(mEnginePtr, timeStamp) == 0L;
        MethodCollector.o(18477);
        return result;
    }

    /**
     * Batches the release of several features into one group: each feature is dropped from the
     * cache, queued with command 2 and an empty prop, and flagged released, then the group is
     * committed once and cleared. An empty list still commits an empty group, and a null list
     * throws from the loop.
     */
    public void releaseFeatures(List<Feature> featureList) {
        MethodCollector.i(18475);
        if (!checkState()) {
            MethodCollector.o(18475);
            return;
        }
        CmdExecutor executor = new CmdExecutor();
        for (Feature feature : featureList) {
            clearFeatureCache(feature.getPtr());
            executor.addGroupCmd(feature, 2, "");
            feature.setRelease(true);
        }
        executor.commitGroupCmd(true, true);
        executor.clearGroupCmd();
        MethodCollector.o(18475);
    }

    public void releaseFeature(Feature feature) {
        MethodCollector.i(18474);
        if (!checkState()) {
            MethodCollector.o(18474);
            return;
        }
        // The cache entry is removed before the command is sent, so later id calculation and
        // getFeatures no longer see this feature.
        clearFeatureCache(feature.getPtr());
        feature.operate(
                new Feature.Options(
                        2, "",
                        true, true
                )
        );
        feature.setRelease(true);
        MethodCollector.o(18474);
    }

    /**
     * Asks the engine to duplicate an existing feature under a freshly computed id; returns null
     * when released or when the engine reports -3 or -1, and unlike createFeature it makes no
     * listener failure call itself.
     */
    public Feature deepCopyFeature(Feature copied, StyleActionListener listener) {
        MethodCollector.i(18476);
        if (!checkState()) {
            MethodCollector.o(18476);
            return null;
        }
        try {
            mLock.lock();
            // Computed while holding mLock, so two concurrent creations cannot read the same
            // maximum and receive the same id.
            long featureId = calculateFeatureId();
            // the new feature id is handed to the engine as the prop argument
            long ret = mProxy.operateFeature(
                    mEnginePtr, copied.getPtr(), 1005,
                    featureId + "", true, true, listener
            );
            // Only -3 and -1 count as failure here; any other return value, including nonzero
            // ones, yields a new cached Feature.
            if (ret != -3 && ret != -1) {
                Feature feature = new Feature(featureId, this);
                mFeatureList.add(feature);
                return feature;
            }
        } finally {
            mLock.unlock();
            MethodCollector.o(18476);
        }
        return null;
    }

    /**
     * Creates one feature from path, type and extra with command 1004 under a new id; on -3 or -1
     * the option's listener gets that code and null is returned.
     */
    public Feature createFeature(FeatureOptions option) {
        MethodCollector.i(18472);
        Feature feature;
        try {
            mLock.lock();
            long id = calculateFeatureId();
            long ret = mProxy.operateManager(
                    mEnginePtr, 1004, id, option.path,
                    option.type, option.extra, true, option.listener
            );
            if (ret == -3 || ret == -1) {
                if (option.listener != null) {
                    option.listener.onActionFailed((int) ret);
                }
                feature = null;
            } else {
                feature = new Feature(id, this);
                mFeatureList.add(feature);
            }
        } finally {
            mLock.unlock();
            MethodCollector.o(18472);
        }
        return feature;
    }

    /**
     * Creates a feature per option, all under one lock hold; since each successful feature is
     * added before the next id is computed, ids rise by one per success within the batch. Failed
     * options are skipped with no listener call here.
     */
    public List<Feature> createFeatures(FeatureOptions[] arr) {
        MethodCollector.i(18473);
        List<Feature> results = new ArrayList<>();
        try {
            mLock.lock();
            for (FeatureOptions option : arr) {
                long id = calculateFeatureId();
                long ret = mProxy.operateManager(
                        mEnginePtr, 1004, id, option.path,
                        option.type, option.extra, true, option.listener
                );
                if (ret != -3 && ret != -1) {
                    Feature feature = new Feature(id, this);
                    mFeatureList.add(feature);
                    results.add(feature);
                }
            }
        } finally {
            mLock.unlock();
            MethodCollector.o(18473);
        }
        // Returns null rather than an empty list when the array is empty or every creation failed.
        return results.isEmpty() ? null : results;
    }

    public boolean setPictureOffset(float x, float y, float z, float w) {
        MethodCollector.i(18459);
        if (!checkState()) {
            MethodCollector.o(18459);
            return false;
        }
        // The four floats are forwarded unchanged; true only for a native result of 0.
        boolean result = mProxy.setPictureOffset(mEnginePtr, x, y, z, w) == 0;
        MethodCollector.o(18459);
        return result;
    }

    public boolean draw(Bitmap outputBitmap, StyleActionListener listener) {
        MethodCollector.i(18457);
        if (!checkState()) {
            MethodCollector.o(18457);
            return false;
        }
        // Passes -1 in place of a feature pointer, where the overload below passes the feature's
        // own pointer.
        long ret = mProxy.drawToBitmap(mEnginePtr, -1, outputBitmap, listener);
        // A nonzero code is narrowed to int and handed to the listener; the boolean result mirrors
        // the same check.
        if (ret != 0 && listener != null) {
            listener.onActionFailed((int) ret);
        }
        MethodCollector.o(18457);
        return ret == 0;
    }

    public boolean draw(Feature feature, Bitmap outputBitmap, StyleActionListener listener) {
        MethodCollector.i(18458);
        if (!checkState()) {
            MethodCollector.o(18458);
            return false;
        }
        long ret = mProxy.drawToBitmap(mEnginePtr, feature.getPtr(), outputBitmap, listener);
        if (ret != 0 && listener != null) {
            listener.onActionFailed((int) ret);
        }
        MethodCollector.o(18458);
        return ret == 0;
    }

    public void startRender() {
        MethodCollector.i(18460);
        if (!checkState()) {
            MethodCollector.o(18460);
            return;
        }
        // Same proxy call as stopRender, differing only in the enable flag.
        mProxy.renderEnable(mEnginePtr, true);
        MethodCollector.o(18460);
    }

    public void stopRender() {
        MethodCollector.i(18461);
        if (!checkState()) {
            MethodCollector.o(18461);
            return;
        }
        mProxy.renderEnable(mEnginePtr, false);
        MethodCollector.o(18461);
    }

    /**
     * Parses the engine's render rectangle from JSON with left, top, right and bottom keys. A
     * released manager, a null or empty string, or a parse error all leave zeros in place.
     */
    public RectF getRenderRect() {
        MethodCollector.i(18462);
        double left = 0, top = 0, right = 0, bottom = 0;
        if (checkState()) {
            String renderRectJson = mProxy.getRenderRect(mEnginePtr);
            if (renderRectJson != null && renderRectJson.length() != 0) {
                try {
                    JSONObject jsonObject = new JSONObject(renderRectJson);
                    left = jsonObject.getDouble("left");
                    top = jsonObject.getDouble("top");
                    right = jsonObject.getDouble("right");
                    bottom = jsonObject.getDouble("bottom");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        RectF rect = new RectF((float) left, (float) top, (float) right, (float) bottom);
        MethodCollector.o(18462);
        return rect;
    }

    /**
     * send cmd to style engine.
     */
    @Override
    public void operate(
            long featurePtr, int cmd, String prop,
            boolean delay, boolean sync
    ) {
        // Fire-and-forget: the proxy's return value is ignored and no listener is passed, so
        // failures are not reported to the caller.
        MethodCollector.i(18490);
        if (mProxy != null && checkState()) {
            try {
                mLock.lock();
                mProxy.operateFeature(
                        mEnginePtr, featurePtr, cmd,
                        prop, delay, sync, null
                );
            } finally {
                mLock.unlock();
                MethodCollector.o(18490);
            }
        } else {
            VELogUtil.e("ae_style", "operate feature failed! no proxy");
            MethodCollector.o(18490);
        }
    }

    @Override
    public String[] operateGroup(
            long[] features, int[] cmds, String[] props,
            boolean useManager, boolean delay, boolean sync
    ) {
        MethodCollector.i(18491);
        if (mProxy != null && checkState()) {
            try {
                mLock.lock();
                // When useManager is true, -1 is passed instead of the engine pointer; the proxy's
                // string array is returned as is, and null comes back when the state check fails.
                return mProxy.operateFeatureGroup(
                        useManager ? -1 : mEnginePtr, features,
                        cmds, props, delay, sync
                );
            } finally {
                mLock.unlock();
                MethodCollector.o(18491);
            }
        } else {
            VELogUtil.e("ae_style", "operate feature group failed! no proxy");
            MethodCollector.o(18491);
            return null;
        }
    }

    @Override
    public String getParam(long featurePtr, int cmd, boolean isGroup) {
        MethodCollector.i(18492);
        if (mProxy != null && checkState()) {
            try {
                mLock.lock();
                // Returns the proxy's string under the lock; the fallback below is an empty
                // string, not null.
                return mProxy.getFeatureParam(mEnginePtr, featurePtr, cmd, isGroup);
            } finally {
                mLock.unlock();
                MethodCollector.o(18492);
            }
        } else {
            VELogUtil.e("ae_style", "get feature param failed! no proxy");
            MethodCollector.o(18492);
            return "";
        }
    }

    @Override
    public float getRotation(long featurePtr, int cmd) {
        MethodCollector.i(18493);
        if (mProxy != null && checkState()) {
            // Read without taking mLock, unlike getParam; 0 is returned when the state check
            // fails.
            float rotation = mProxy.getFeatureRotation(mEnginePtr, featurePtr, cmd);
            MethodCollector.o(18493);
            return rotation;
        } else {
            MethodCollector.o(18493);
            return 0f;
        }
    }

    public void setDebugMode(boolean isDebug) {
        mIsDebugMode = isDebug;
    }

    /**
     * Loads a style from an XML path with command 1000; the mask flag is sent as the text "true"
     * or "false" and rendering is not requested.
     */
    public boolean load(String xmlPath, boolean isMask, StyleActionListener listener) {
        MethodCollector.i(18465);
        OpManagerOptions options = new OpManagerOptions();
        options.enginePtr = mEnginePtr;
        options.type = 1000;
        options.path = xmlPath;
        options.param = isMask ? "true" : "false";
        options.needRender = false;
        options.listener = listener;
        boolean result = operateManager(options);
        MethodCollector.o(18465);
        return result;
    }

    /**
     * When released, the callback is invoked at once with null so a caller waiting on it still
     * gets a reply.
     */
    public void registerPathsConverter(StylePathConvertCallback pathConvert) {
        MethodCollector.i(18464);
        if (!checkState()) {
            if (pathConvert != null) {
                pathConvert.convert(null);
            }
        } else {
            mProxy.registerPathsConverter(mEnginePtr, pathConvert);
        }
        MethodCollector.o(18464);
    }

    public boolean flushData() {
        MethodCollector.i(18463);
        // Calls the proxy without consulting mIsReleased; true only for a result of 0.
        long ret = mProxy.flushData(mEnginePtr);
        MethodCollector.o(18463);
        return ret == 0L;
    }

    /**
     * Command 1006 keeps the default needRender of true and sets no listener, so failure is
     * visible only in the return value.
     */
    public boolean setDraftSavePath(String path) {
        MethodCollector.i(18467);
        OpManagerOptions options = new OpManagerOptions();
        options.enginePtr = mEnginePtr;
        options.type = 1006;
        options.path = path;
        boolean result = operateManager(options);
        MethodCollector.o(18467);
        return result;
    }

    public boolean setBuiltInResourcePath(String path) {
        MethodCollector.i(18468);
        OpManagerOptions options = new OpManagerOptions();
        options.enginePtr = mEnginePtr;
        options.type = 1007;
        options.path = path;
        // Unlike setDraftSavePath, this command asks for no render.
        options.needRender = false;
        boolean result = operateManager(options);
        MethodCollector.o(18468);
        return result;
    }

    public boolean setTextPlaceHolder(String placeHolder) {
        MethodCollector.i(18466);
        OpManagerOptions options = new OpManagerOptions();
        options.enginePtr = mEnginePtr;
        options.type = 1008;
        // A null placeholder is sent as an empty string, so the proxy never sees null here.
        options.param = placeHolder == null ? "" : placeHolder;
        options.needRender = false;
        boolean result = operateManager(options);
        MethodCollector.o(18466);
        return result;
    }

    public boolean save(String xmlPath) {
        MethodCollector.i(18469);
        OpManagerOptions options = new OpManagerOptions();
        options.enginePtr = mEnginePtr;
        // Command 1001 with default render flag; no listener, so failure shows only in the
        // boolean.
        options.type = 1001;
        options.path = xmlPath;
        boolean result = operateManager(options);
        MethodCollector.o(18469);
        return result;
    }

    public boolean setFeatureRootPath(String path) {
        MethodCollector.i(18471);
        OpManagerOptions options = new OpManagerOptions();
        options.enginePtr = mEnginePtr;
        options.type = 1003;
        options.path = path;
        // Command 1003 carries only the path; other fields keep OpManagerOptions defaults.
        boolean result = operateManager(options);
        MethodCollector.o(18471);
        return result;
    }

    /**
     * Command 1002; unlike save, a listener is attached and receives any nonzero code through
     * operateManager.
     */
    public boolean export(String path, String param, StyleActionListener listener) {
        MethodCollector.i(18470);
        OpManagerOptions options = new OpManagerOptions();
        options.enginePtr = mEnginePtr;
        options.type = 1002;
        options.path = path;
        options.param = param;
        options.listener = listener;
        boolean result = operateManager(options);
        MethodCollector.o(18470);
        return result;
    }

    /**
     * Repeated calls return true without touching the engine, including after a failed
     * construction. A synchronous release first flags and drops every cached feature; an
     * asynchronous one leaves the cache as it is.
     */
    public boolean release(boolean isSync, StyleActionListener listener) {
        MethodCollector.i(18484);
        if (mIsReleased) {
            MethodCollector.o(18484);
            return true;
        }
        VELogUtil.i("ae_style", "release start, sync = " + isSync + ", hash: " + hashCode());
        if (isSync) {
            releaseAllFeature();
        }
        long ret = mProxy.releaseManager(mEnginePtr, isSync, listener);
        VELogUtil.i("ae_style", "release rect = " + ret);
        // In debug mode a -3 or -1 throws before mIsReleased is set, so the manager stays usable;
        // without debug mode the flag is set for any code and only 0 returns true.
        if (mIsDebugMode && (ret == -3 || ret == -1)) {
            MethodCollector.o(18484);
            throw new IllegalStateException("release manager err, code " + ret);
        }
        mIsReleased = true;
        MethodCollector.o(18484);
        return ret == 0;
    }

    /**
     * Linear scan that removes the first cached feature whose pointer matches; an unknown pointer
     * leaves the list unchanged.
     */
    @Override
    public void clearFeatureCache(long featurePtr) {
        MethodCollector.i(18494);
        try {
            mLock.lock();
            Feature target = null;
            for (Feature feature : mFeatureList) {
                if (feature.getPtr() == featurePtr) {
                    target = feature;
                    break;
                }
            }
            if (target != null) {
                mFeatureList.remove(target);
            }
        } finally {
            mLock.unlock();
            MethodCollector.o(18494);
        }
    }

    /**
     * Returns a copy of the cache when it is non-empty; otherwise rebuilds the cache from the
     * engine's feature pointers and returns a copy, or null if the engine reports none.
     */
    public List<Feature> getFeatures() {
        MethodCollector.i(18485);
        if (!checkState()) {
            MethodCollector.o(18485);
            // After release, the internal list itself is returned, not a copy.
            return mFeatureList;
        }
        try {
            mLock.lock();
            if (mFeatureList.size() > 0) {
                return new ArrayList<>(mFeatureList);
            }
            long[] features = mProxy.getFeatures(mEnginePtr);
            if (features != null && features.length != 0) {
                // The cache is known to be empty here; clear keeps the rebuild from duplicating
                // entries.
                mFeatureList.clear();
                for (Long feature : features) {
                    mFeatureList.add(new Feature(feature, this));
                }
                return new ArrayList<>(mFeatureList);
            }
            return null;
        } finally {
            mLock.unlock();
            MethodCollector.o(18485);
        }
    }

    public boolean isReleased() {
        return mIsReleased;
    }

    /**
     * Marks all cached features as released and clears the cache.
     */
    private void releaseAllFeature() {
        MethodCollector.i(18486);
        try {
            mLock.lock();
            for (Feature feature : mFeatureList) {
                feature.setRelease(true);
            }
            mFeatureList.clear();
        } finally {
            mLock.unlock();
            MethodCollector.o(18486);
        }
    }


    /**
     * Next id is one past the largest cached pointer, starting from the engine type: with engine
     * type 1 and cached features 5 and 3, max becomes 5 and the id is 6; with an empty cache it is
     * 2. Takes no lock itself, so callers hold mLock while calling it and adding the result.
     */
    private long calculateFeatureId() {
        MethodCollector.i(18488);
        long max = mEngineType;
        for (Feature feature : mFeatureList) {
            if (max < feature.getPtr()) {
                max = feature.getPtr();
            }
        }
        max++;
        MethodCollector.o(18488);
        return max;
    }

    /**
     * Gate for most public calls: true while the manager is live; once released it logs and
     * returns false, or throws in debug mode.
     */
    private boolean checkState() {
        MethodCollector.i(18487);
        if (mIsReleased) {
            if (mIsDebugMode) {
                MethodCollector.o(18487);
                throw new IllegalStateException("may be manager had already release");
            } else {
                VELogUtil.w("ae_style", "manager may be had already release! hash: " + hashCode());
                MethodCollector.o(18487);
                return false;
            }
        }
        MethodCollector.o(18487);
        return true;
    }

    private boolean operateManager(OpManagerOptions o) {
        MethodCollector.i(18495);
        if (!checkState()) {
            MethodCollector.o(18495);
            return false;
        }
        // The engine pointer comes from the options, which every caller fills with mEnginePtr;
        // featureId stays -1 unless set.
        long ret = mProxy.operateManager(
                o.enginePtr, o.type, o.featureId,
                o.path, o.param, o.extra,
                o.needRender, o.listener
        );
        // Any nonzero result is reported to the listener as an int before the method returns
        // false.
        if (ret != 0 && o.listener != null) {
            o.listener.onActionFailed((int) ret);
        }
        MethodCollector.o(18495);
        return ret == 0;
    }

    @Override
    public String toString() {
        MethodCollector.i(18489);
        String result = "StyleManager{" +
                ", mIsReleased=" + mIsReleased +
                ", mEnginePtr=" + mEnginePtr +
                ", mEngineType=" + mEngineType +
                '}';
        MethodCollector.o(18489);
        return result;
    }

    /**
     * Defaults give every manager command a feature id of -1, rendering on and empty strings, so
     * callers set only the fields their command uses.
     */
    private static class OpManagerOptions {
        public long enginePtr;
        public int type;
        public long featureId = -1;
        public boolean needRender = true;
        public String path = "";
        public String param = "";
        public String extra = "";
        public StyleActionListener listener;

        OpManagerOptions() {
        }
    }

    /**
     * Input to createFeature and createFeatures; the constructor overwrites the empty default of
     * extra, so a null passed in reaches the proxy as null.
     */
    public static class FeatureOptions {
        public String path;
        public String type;
        public String extra = "";
        public StyleActionListener listener;

        public FeatureOptions(String path, String type, String extra, StyleActionListener listener) {
            this.path = path;
            this.type = type;
            this.extra = extra;
            this.listener = listener;
        }
    }
}
