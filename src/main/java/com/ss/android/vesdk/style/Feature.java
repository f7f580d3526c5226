/*
 * Wraps one native feature handle and its proxy: single operations go straight to the proxy, and
 * batches go through a short-lived CmdExecutor. Commands are typed. Types 1 to 11 set values and
 * need a param; types 1000 to 1011 read values and take none; check enforces this for the
 * executor. Results of a committed batch are parked in a per-type cache that getParam consumes
 * once before falling back to the proxy. Once the release flag is set, by a type 2 command or
 * setRelease, getParam returns null and operate does nothing.
 */
package com.ss.android.vesdk.style;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.vesdk.VELogUtil;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class Feature {
    private final ArrayList<Integer> mGetTypes;
    /**
     * Created by the first updateCache; maps a command type to a committed batch result, and each
     * entry is removed by the next getParam for that type.
     */
    private ConcurrentHashMap<Integer, String> mCacheMap;
    private Object mEffectResourceTagInfo;
    private boolean mIsRelease;
    private long mLayerId;
    /**
     * Native handle passed to every proxy call; CmdExecutor also compares it to decide multi mode.
     */
    private final long mPtr;
    private final IFeatureProxyInterface mProxy;
    private final ArrayList<Integer> mSetTypes;

    /**
     * Bundles the arguments of one operate call; the only constructor assigns every field, so the
     * initializer values never remain after construction.
     */
    public static class Options {
        public String param = "";
        public boolean needRenderContext = true;
        public boolean needAutoSave = true;
        public int type = -1;

        public Options(int type, String param, boolean needRenderContext, boolean needAutoSave) {
            this.type = type;
            this.param = param;
            this.needRenderContext = needRenderContext;
            this.needAutoSave = needAutoSave;
        }

        public String toString() {
            MethodCollector.i(18415);
            String result = "Options{type=" + this.type + ", param='" + this.param + '\'' + ", needRenderContext=" + this.needRenderContext + ", needAutoSave=" + this.needAutoSave + '}';
            MethodCollector.o(18415);
            return result;
        }
    }

    public static class Size {
        private final int mHeight;
        private final int mWidth;

        public Size(int width, int height) {
            this.mWidth = width;
            this.mHeight = height;
        }

        /**
         * Equal only to another Size with the same width and height.
         */
        public boolean equals(Object obj) {
            MethodCollector.i(18416);
            boolean equal = true;
            if (obj == null) {
                MethodCollector.o(18416);
                return false;
            } else if (this == obj) {
                MethodCollector.o(18416);
                return true;
            } else if (!(obj instanceof Size)) {
                MethodCollector.o(18416);
                return false;
            } else {
                Size size = (Size) obj;
                if (this.mWidth != size.getWidth() || this.mHeight != size.getHeight()) {
                    equal = false;
                }
                MethodCollector.o(18416);
                return equal;
            }
        }

        public int getHeight() {
            return this.mHeight;
        }

        public int getWidth() {
            return this.mWidth;
        }

        /**
         * Swaps the width's 16-bit halves and XORs in the height; for 1x1 that gives 65536 ^ 1 =
         * 65537. Equal sizes always hash alike, matching equals.
         */
        public int hashCode() {
            int width = this.mWidth;
            return this.mHeight ^ ((width >>> 16) | (width << 16));
        }

        public String toString() {
            MethodCollector.i(18417);
            String result = this.mWidth + "x" + this.mHeight;
            MethodCollector.o(18417);
            return result;
        }
    }

    public Feature(long ptr, IFeatureProxyInterface proxy) {
        MethodCollector.i(18418);
        this.mSetTypes = new ArrayList<>();
        this.mGetTypes = new ArrayList<>();
        this.mCacheMap = null;
        this.mLayerId = -1;
        this.mEffectResourceTagInfo = null;
        this.mPtr = ptr;
        this.mProxy = proxy;
        setRelease(false);
        // Registers set types 1 to 11 and twelve get types 1000 to 1011; these are the only types
        // check accepts.
        for (int i = 1; i <= 11; i++) {
            this.mSetTypes.add(Integer.valueOf(i));
        }
        for (int i = 1000; i <= 1011; i++) {
            this.mGetTypes.add(Integer.valueOf(i));
        }
        MethodCollector.o(18418);
    }

    // Set types need a non-null param, get types must come without one
    boolean check(int type, String param) {
        MethodCollector.i(18425);
        boolean valid = true;
        if (this.mSetTypes.contains(Integer.valueOf(type))) {
            if (param == null) {
                valid = false;
            }
            MethodCollector.o(18425);
            return valid;
        } else if (this.mGetTypes.contains(Integer.valueOf(type))) {
            // A get type accepts null or empty here, but CmdExecutor then refuses the empty string
            // for every type other than 2.
            boolean emptyParam = param == null || param.length() == 0;
            MethodCollector.o(18425);
            return emptyParam;
        } else {
            // Any type outside both ranges is rejected with a log entry.
            VELogUtil.e("ae_style", "check failed, not register type = " + type + ", param = " + param);
            MethodCollector.o(18425);
            return false;
        }
    }

    public Object getEffectResourceTagInfo() {
        return this.mEffectResourceTagInfo;
    }

    public long getLayerId() {
        return this.mLayerId;
    }

    /**
     * Same as the two-argument form with needRenderContext set to true.
     */
    public String getParam(int type) {
        MethodCollector.i(18419);
        String param = getParam(type, true);
        MethodCollector.o(18419);
        return param;
    }

    /**
     * Returns null once released. A cached batch result for this type is removed and returned, so
     * it answers only one call; after that, or when there is no cache, the proxy is asked
     * directly.
     */
    public String getParam(int type, boolean needRenderContext) {
        String param;
        MethodCollector.i(18420);
        if (this.mIsRelease) {
            VELogUtil.e("ae_style", "get param failed, maybe feature has already release! type = " + type);
            MethodCollector.o(18420);
            return null;
        }
        ConcurrentHashMap<Integer, String> cacheMap = this.mCacheMap;
        if (cacheMap != null) {
            param = cacheMap.remove(Integer.valueOf(type));
        } else {
            param = null;
        }
        if (param == null) {
            param = this.mProxy.getParam(this.mPtr, type, needRenderContext);
        }
        MethodCollector.o(18420);
        return param;
    }

    /**
     * Reads several types in one native group call with autosave off. Null or empty input gives
     * null. Types that fail the executor's checks are dropped without notice, so the returned
     * array follows the accepted commands rather than the input positions. Results are returned
     * but not cached, because runGroupCmd is called instead of commitGroupCmd.
     */
    public String[] getParam(int[] types, boolean needRenderContext) {
        MethodCollector.i(18421);
        if (types == null || types.length <= 0) {
            MethodCollector.o(18421);
            return null;
        }
        CmdExecutor cmdExecutor = new CmdExecutor();
        for (int type : types) {
            cmdExecutor.addGroupCmd(this, type, null);
        }
        String[] results = cmdExecutor.runGroupCmd(needRenderContext, false);
        cmdExecutor.clearGroupCmd();
        MethodCollector.o(18421);
        return results;
    }

    IFeatureProxyInterface getProxy() {
        return this.mProxy;
    }

    long getPtr() {
        return this.mPtr;
    }

    /**
     * Goes straight to the proxy; the release flag is not consulted.
     */
    public float getRotation(int type) {
        MethodCollector.i(18422);
        float rotation = this.mProxy.getRotation(this.mPtr, type);
        MethodCollector.o(18422);
        return rotation;
    }

    public boolean isRelease() {
        return this.mIsRelease;
    }

    /**
     * Sends a single operation directly to the proxy; once the feature is released it is skipped
     * with a log entry.
     */
    public void operate(Options options) {
        MethodCollector.i(18423);
        if (this.mIsRelease) {
            VELogUtil.e("ae_style", "operate failed, maybe feature has already release! options: " + options);
            MethodCollector.o(18423);
            return;
        }
        this.mProxy.operate(this.mPtr, options.type, options.param, options.needRenderContext, options.needAutoSave);
        MethodCollector.o(18423);
    }

    /**
     * Queues every option into one group, so the proxy sees a single operateGroup call.
     * needRenderContext and needAutoSave are OR-ed over the options: if any option asks for one,
     * the whole group gets it. Commands refused by addGroupCmd are dropped, and a released feature
     * or an empty array does nothing.
     */
    public void operate(Options[] optionsList) {
        MethodCollector.i(18424);
        if (this.mIsRelease) {
            MethodCollector.o(18424);
        } else if (optionsList.length > 0) {
            CmdExecutor cmdExecutor = new CmdExecutor();
            boolean needAutoSave = false;
            boolean needRenderContext = false;
            for (Options options : optionsList) {
                cmdExecutor.addGroupCmd(this, options.type, options.param);
                if (!needRenderContext) {
                    needRenderContext = options.needRenderContext;
                }
                if (!needAutoSave) {
                    needAutoSave = options.needAutoSave;
                }
            }
            // Committing stores non-empty results in this feature's cache for later getParam
            // calls.
            cmdExecutor.commitGroupCmd(needRenderContext, needAutoSave);
            cmdExecutor.clearGroupCmd();
            MethodCollector.o(18424);
        } else {
            MethodCollector.o(18424);
        }
    }

    public void setEffectResourceTagInfo(Object tagInfo) {
        this.mEffectResourceTagInfo = tagInfo;
    }

    public void setLayerId(long layerId) {
        this.mLayerId = layerId;
    }

    void setRelease(boolean release) {
        this.mIsRelease = release;
    }

    public String toString() {
        MethodCollector.i(18427);
        String result = "Feature{mLayerId=" + this.mLayerId + ", mEffectResourceTagInfo=" + this.mEffectResourceTagInfo + ", mPtr=" + this.mPtr + ", mProxy=" + this.mProxy + ", mIsRelease=" + this.mIsRelease + '}';
        MethodCollector.o(18427);
        return result;
    }

    /**
     * Overwrites any earlier cached value for the same type.
     */
    void updateCache(int type, String value) {
        MethodCollector.i(18426);
        if (this.mCacheMap == null) {
            this.mCacheMap = new ConcurrentHashMap<>();
        }
        this.mCacheMap.put(Integer.valueOf(type), value);
        MethodCollector.o(18426);
    }
}
