/*
 * Tracks the load state of one page in a WebView and notifies listeners on every state change. The
 * Factory subclass moves the state from 0 to 1 on page start, from 0 or 1 to 2 on finish, and from
 * 0 or 1 to 3 on a main-frame error, recording the error code. Callers such as PreloadWebView also
 * set 0, 2 or 4 directly. Leaving 2, 3 or 4 happens only through setLoadState, because the
 * callbacks act only while the state is idle or loading.
 */
package com.ss.android.adlpwebview.preload;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adlpwebview.web.DelegatingWebViewClient;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class StateWebViewClient extends DelegatingWebViewClient {

    private int loadState;
    private Set<StateListener> listeners;
    /**
     * WebView error code or HTTP status of the last main-frame failure; reset to 0 on every page
     * start.
     */
    int mErrorCode;

    public StateWebViewClient() {
        MethodCollector.i(1288);
        // A synchronized set, so add and remove are guarded on any thread; setLoadState copies it
        // under the same lock before notifying.
        listeners = Collections.synchronizedSet(new HashSet<StateListener>());
        MethodCollector.o(1288);
    }

    // load states: 0 idle, 1 loading, 2 finished, 3 error, 4 stopped before finishing
    public @interface LoadState {
    }

    /**
     * Called with this client after every setLoadState, even when the new state equals the old
     * one.
     */
    public interface StateListener {
        void onStateChanged(StateWebViewClient webViewClient);
    }

    public static class Factory {
        public static StateWebViewClient create() {
            MethodCollector.i(1287);
            StateWebViewClient client = new StateWebViewClient() {

                /**
                 * 记录被加载的URL
                 */
                private String startedUrl;

                @Override
                public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                    MethodCollector.i(1282);
                    super.onPageStarted(webView, url, favicon);
                    // Only an idle client moves to loading; after finish, error or stop, another
                    // page start leaves the state unchanged until a caller resets it to 0.
                    if (isIdle()) {
                        setLoadState(1);
                    }
                    // onPageStarted时重置mErrorCode
                    mErrorCode = 0;
                    // Kept so the four-argument onReceivedError can ignore failures for other
                    // urls.
                    startedUrl = url;
                    log("onPageStarted");
                    MethodCollector.o(1282);
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    MethodCollector.i(1283);
                    super.onPageFinished(webView, url);
                    // Finishing straight from idle also counts as finished, while an errored page
                    // stays at 3 if onPageFinished arrives afterwards.
                    if (isIdleOrLoading()) {
                        setLoadState(2);
                    }
                    log("onPageFinished");
                    MethodCollector.o(1283);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    MethodCollector.i(1285);
                    super.onReceivedError(view, request, error);
                    // A null request is treated as the main frame; subresource failures never
                    // change the state.
                    boolean isForMainFrame = (request != null && !request.isForMainFrame()) ? false : true;
                    if (isForMainFrame && isIdleOrLoading()) {
                        mErrorCode = error.getErrorCode();
                        setLoadState(3);
                    }
                    log("onReceivedError error=" + error);
                    MethodCollector.o(1285);
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    MethodCollector.i(1286);
                    super.onReceivedHttpError(view, request, errorResponse);
                    boolean isForMainFrame = (request != null && !request.isForMainFrame()) ? false : true;
                    if (isForMainFrame && isIdleOrLoading()) {
                        // Here the stored code is the HTTP status, for example 404, not a WebView
                        // error constant.
                        mErrorCode = errorResponse.getStatusCode();
                        setLoadState(3);
                    }
                    log("onReceivedHttpError resp=" + errorResponse);
                    MethodCollector.o(1286);
                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    MethodCollector.i(1284);
                    super.onReceivedError(webView, errorCode, description, failingUrl);
                    // 保证只获取本WebView正在被加载的主Url的错误
                    boolean isMatched = TextUtils.equals(startedUrl, failingUrl);
                    if (isMatched && isIdleOrLoading()) {
                        mErrorCode = errorCode;
                        setLoadState(3);
                    }
                    log("onReceivedError code=" + errorCode + ", desc=" + description);
                    MethodCollector.o(1284);
                }
            };
            MethodCollector.o(1287);
            return client;
        }
    }

    public static void log(String text) {
        MethodCollector.i(1293);
        AdWebViewBaseGlobalInfo.getLogger().v("StateWebViewClient", text);
        MethodCollector.o(1293);
    }

    public void addListener(StateListener listener) {
        MethodCollector.i(1291);
        if (listener == null) {
            MethodCollector.o(1291);
            return;
        }
        listeners.add(listener);
        MethodCollector.o(1291);
    }

    public boolean isErrored() {
        return loadState == 3;
    }

    public boolean isFinished() {
        return loadState == 2;
    }

    public int getLoadState() {
        return loadState;
    }

    public boolean isIdle() {
        return loadState == 0;
    }

    public boolean isIdleOrLoading() {
        MethodCollector.i(1290);
        boolean result = isIdle() || isLoading();
        MethodCollector.o(1290);
        return result;
    }

    public boolean isLoading() {
        return loadState == 1;
    }

    public void removeListener(StateListener listener) {
        MethodCollector.i(1292);
        listeners.remove(listener);
        MethodCollector.o(1292);
    }

    /**
     * Always notifies, even when the state is unchanged, for example when PreloadWebView sets 2
     * again on a finished page. Listeners run on the calling thread while this client's monitor is
     * held. They iterate a copy, so a listener may add or remove listeners during its callback.
     */
    public void setLoadState(int state) {
        synchronized (this) {
            MethodCollector.i(1289);
            log("state " + this.loadState + " -> " + state);
            this.loadState = state;
            Set<StateListener> listenerClone;
            synchronized (listeners) {
                listenerClone = new HashSet<>(listeners);
            }
            for (StateListener listener : listenerClone) {
                listener.onStateChanged(this);
            }
            MethodCollector.o(1289);
        }
    }
}
