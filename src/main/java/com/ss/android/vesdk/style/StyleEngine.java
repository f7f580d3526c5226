/*
 * Wraps a native style engine handle that is obtained through a recorder's style proxy. The
 * constructor only validates and stores the type, size and listener. attachToRecorder must run
 * next to fetch the proxy and create the handle. After that, createManager hands out at most one
 * live StyleManager, and the package-private getters give it the engine's type, proxy and handle.
 * release frees the handle through the proxy once and leaves the engine unusable. Each public
 * method brackets its body with paired MethodCollector calls and closes the pair before every
 * explicit throw or return.
 */
package com.ss.android.vesdk.style;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.medialib.style.IStyleProxyInterface;
import com.ss.android.medialib.style.StyleActionListener;
import com.ss.android.vesdk.VELogUtil;
import com.ss.android.vesdk.VERecorder;

/**
 * 用途：模版引擎，可以持有 {@link StyleManager} 对象，可以获得 {@link StyleManager} 对象
 */
public class StyleEngine {
    private final int mEngineType;
    private final int mEngineWidth;
    private final int mEngineHeight;
    private final StyleActionListener mStyleEngineLifeCycleListener;
    private StyleManager mStyleManager;

    /**
     * -1 means no engine has been created yet; attachToRecorder overwrites it with the result of
     * createEngine, where -1 or -3 are failure codes.
     */
    private long mStyleEnginePtr = -1L;
    private IStyleProxyInterface mProxy;
    /**
     * Set when creation fails or after release; checkState reads it so that createManager refuses
     * to build a manager.
     */
    private boolean mIsReleased;

    public StyleEngine(int type, int width, int height, StyleActionListener listener) {
        MethodCollector.i(18451);
        // Zero width or height passes this check; only negative values are rejected.
        if (width < 0 || height < 0) {
            MethodCollector.o(18451);
            throw new IllegalArgumentException("create style engine failed! not support w or h");
        }

        // Only types 1000 and 2000 are accepted; any other value throws before any field is
        // assigned.
        if ((type != 1000)
            && (type != 2000)) {
            MethodCollector.o(18451);
            throw new IllegalArgumentException("create style engine failed! not support type");
        }
        mEngineType = type;
        mEngineWidth = width;
        mEngineHeight = height;
        mStyleEngineLifeCycleListener = listener;
        MethodCollector.o(18451);
    }

    private boolean checkState() {
        return !mIsReleased;
    }

    /**
     * 从 recorder 获取 style 代理并创建引擎，创建失败时通过生命周期回调的 onActionFailed 通知
     * @param recorder 提供 style 代理的 recorder
     */
    public void attachToRecorder(VERecorder recorder) {
        MethodCollector.i(18452);
        mProxy = (IStyleProxyInterface) recorder.getStyleProxy();
        if (mProxy == null) {
            MethodCollector.o(18452);
            throw new IllegalStateException("proxy is null...please check VERecorder#enableStyleFeature");
        }
        mStyleEnginePtr = mProxy.createEngine(mEngineWidth,
                                              mEngineHeight,
                                              mEngineType,
                                              mStyleEngineLifeCycleListener);
        // On failure the engine is marked released instead of throwing. A later createManager then
        // returns null and reports the same code, so a -3 result reaches onActionFailed as -3 both
        // here and there.
        if (mStyleEnginePtr == -1L ||
            mStyleEnginePtr == -3L) {
            VELogUtil.e("ae_style",
                        "create style engine failed, rect = " + mStyleEnginePtr);
            mIsReleased = true;

            if (mStyleEngineLifeCycleListener != null) {
                mStyleEngineLifeCycleListener.onActionFailed((int) mStyleEnginePtr);
            }
        }

        VELogUtil.i("ae_style", "attach to recorder: " + recorder + ", ptr: " + mStyleEnginePtr + ", mProxy: " + mProxy);
        MethodCollector.o(18452);
    }

    public StyleManager createManager(StyleActionListener listener) {
        MethodCollector.i(18453);
        if (!checkState()) {
            if (listener != null) {
                listener.onActionFailed((int) mStyleEnginePtr);
            }
            MethodCollector.o(18453);
            return null;
        }

        // A manager that has already been released may be replaced; only a live one makes a second
        // creation throw.
        if (mStyleManager != null && !mStyleManager.isReleased()) {
            MethodCollector.o(18453);
            throw new IllegalStateException("only support create one manager");
        }

        mStyleManager = new StyleManager(this, listener);
        MethodCollector.o(18453);
        return mStyleManager;
    }

    int getEngineType() {
        return mEngineType;
    }

    IStyleProxyInterface getProxy() {
        return mProxy;
    }

    long getPtr() {
        return mStyleEnginePtr;
    }

    public boolean release(boolean async, StyleActionListener listener) {
        MethodCollector.i(18454);
        if (mIsReleased) {
            MethodCollector.o(18454);
            return true;
        }

        // mProxy is only set by attachToRecorder. An engine that was never attached has no proxy
        // and nothing to release.
        if (mProxy == null) {
            mIsReleased = true;
            mStyleManager = null;
            MethodCollector.o(18454);
            return true;
        }
        // A failed creation never gets here with a -1 or -3 handle, because attachToRecorder
        // already set mIsReleased and the first check returned early.
        long dRet = mProxy.releaseEngine(mStyleEnginePtr, async, listener);
        if (dRet == -3L || dRet == -1L) {
            VELogUtil.e("ae_style",
                        "release style engine err, code " + dRet);
            if (listener != null) {
                listener.onActionFailed((int) dRet);
            }
        }
        // The engine is marked released even when the proxy reports an error, so a second call
        // returns true without calling releaseEngine again.
        mIsReleased = true;
        mStyleManager = null;
        VELogUtil.i("ae_style", "release engine, ptr: " + mStyleEnginePtr + ", mProxy: " + mProxy);

        MethodCollector.o(18454);
        // Returns true only when the proxy returns 0. Other codes besides -1 and -3 return false
        // without notifying the listener.
        return dRet == 0L;
    }

    @Override
    public String toString() {
        MethodCollector.i(18455);
        String result = "StyleEngine{" +
                "ptr=" + mStyleEnginePtr +
                '}';
        MethodCollector.o(18455);
        return result;
    }
}
