/*
 * Hosts an ad landing page in a SafeWebView and ties its lifecycle to ad statistics and a JS
 * bridge. Construction enables JavaScript and DOM storage and creates the bridge. loadAd then
 * copies the ad parameters, builds the stat, jump-history and touch helpers, and installs its own
 * view and chrome clients, which wrap the caller's clients. The host's lifecycle must drive
 * resumeAd, pauseAd and destroyAd: they send visibility or destroy events to the page, report stay
 * time and jump data, and schedule or cancel a delayed network block through messageHandler.
 * handleMsg also relays codes 1001–1004 to the InterceptListener and loads the URL carried by code
 * 1005.
 */
package com.ss.android.adwebview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.ss.android.ad.util.ViewUtils;
import com.ss.android.ad.util.WeakHandler;
import com.ss.android.ad.util.WebViewHelper;
import com.ss.android.adlpwebview.web.SafeWebView;
import com.ss.android.adwebview.base.util.JsonUtils;
import com.ss.android.adwebview.base.webkit.DefaultTouchHandler;
import com.ss.android.adwebview.base.webkit.TouchHandler;
import com.ss.android.adlpwebview.util.WebViewUtils;
import com.ss.android.adwebview.download.DownloadCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebView4Ad extends SafeWebView implements WeakHandler.MessageListener {

    boolean useCache;
    int type;
    /**
     * Created anew by each loadAd call, seeded with the starting URL, and flushed in destroyAd.
     */
    JumpHistoryTracker jumpHistoryTracker;

    /**
     * 处理触摸事件的处理器
     */
    TouchHandler touchHandler;

    /**
     * Created in the constructor by initJsBridge; it stays null if initialization throws, which is
     * why every use checks it first.
     */
    JsBridgeHandler jsBridge;
    String source;
    WapStatHelper statTracker;

    /**
     * Replaced in initHelpers by any track key found in mUrl.
     */
    private String dataUrl;
    private String extraParams;
    /**
     * Set by resumeAd; pauseAd subtracts it from the current time to get the stay duration.
     */
    private long pageStartTime;
    private String extraData;

    /**
     * Returns false unconditionally; no state is consulted.
     */
    boolean isReady() {
        return false;
    }

    String mUrl;
    long adId;
    String logExtra;
    long timestamp;

    /**
     * Largest vertical scroll offset reached so far, kept by onScrollChanged; it never decreases.
     */
    public int scrollY;

    private InterceptListener interceptListener;

    /**
     * True from resumeAd until the next pauseAd or destroyAd; handleMsg checks it so a late block
     * message cannot cut off a resumed page.
     */
    private boolean resumed;
    private AdWebViewClient adWebViewClient;
    private AdWebChromeClient adWebChromeClient;

    /**
     * 根据参数初始化统计、JsBridge以及WebViewClient/WebChromeClient
     */
    public void loadAd(WebViewParams params) {
        mUrl = params.mUrl;
        // A null URL becomes an empty string, so later uses of mUrl get a non-null value.
        if (mUrl == null) {
            mUrl = "";
        }

        adId = params.adId;
        logExtra = params.logExtra;
        timestamp = params.timestamp;
        useCache = params.useCache;
        type = params.type;
        source = params.source;
        dataUrl = params.dataUrl;
        extraData = params.extraData;
        extraParams = params.extraParams;

        // Runs after the fields above are copied from params, so it sees the new mUrl and dataUrl
        // values.
        initHelpers();

        // Skipped when bridge creation failed in the constructor.
        if (jsBridge != null) {
            jsBridge.setCallbackTarget(params.jsCallback);
        }

        WebViewSettingsApplier.create()
                .setHardwareAccelerated(params.enableBridge)
                .applyTo(this);

        adWebViewClient = new AdWebViewClient(this);
        adWebChromeClient = new AdWebChromeClient(getContext(), jsBridge, statTracker, params.adId, params.logExtra, params.timestamp);

        adWebViewClient.setDelegate(params.webViewClient);
        adWebChromeClient.setDelegate(params.webChromeClient);

        // The clients are installed through the Inner setters because the public setWebViewClient
        // and setWebChromeClient reject non-null clients; the caller's clients from params act
        // only as delegates.
        setWebViewClientInner(adWebViewClient);
        setWebChromeClientInner(adWebChromeClient);
    }

    /**
     * Obtained only through create and configured with chained setters that return this; loadAd
     * reads its fields once, at call time.
     */
    public static class WebViewParams {

        private WebViewParams() {
        }

        String mUrl;
        long adId;
        String logExtra;
        long timestamp;
        int type;
        String source;
        JsbMessageReceiver jsCallback;
        WebViewClient webViewClient;
        WebChromeClient webChromeClient;
        boolean useCache;
        /**
         * Defaults to true; loadAd passes it to the settings applier's setHardwareAccelerated.
         */
        public boolean enableBridge = true;
        String dataUrl;
        String extraParams;
        String extraData;

        public static WebViewParams create(String url, long adId, String logExtra) {
            WebViewParams params = new WebViewParams();
            params.mUrl = url;
            params.adId = adId;
            params.logExtra = logExtra;
            return params;
        }

        public WebViewParams setSource(String source) {
            this.source = source;
            return this;
        }

        public WebViewParams setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public WebViewParams setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public WebViewParams setJsCallback(JsbMessageReceiver jsCallback) {
            this.jsCallback = jsCallback;
            return this;
        }

        public WebViewParams setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public WebViewParams setUseCache(boolean useCache) {
            this.useCache = useCache;
            return this;
        }

        public WebViewParams setType(int type) {
            this.type = type;
            return this;
        }
    }

    private void notifyInterceptListener(int what, String message) {
        // The message is dropped when no container has registered through setInterceptUIContainer.
        if (interceptListener != null) {
            interceptListener.onInterceptMessage(what, message);
        }
    }

    public WebView4Ad(Context context) {
        super(context);
        // Each constructor runs init, so the JavaScript settings and the bridge exist before
        // loadAd is called.
        init();
    }

    public WebView4Ad(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebView4Ad(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 附加上TTAD的UA(TTAD/0)
     */
    private void appendTtadUserAgent() {
        String userAgent = getSettings().getUserAgentString();
        // The contains check keeps repeated loads from stacking the tag. Example: "Mozilla/5.0 X"
        // becomes "Mozilla/5.0 X TTAD/0" on the first load and stays the same afterwards; an empty
        // agent becomes just "TTAD/0".
        if (TextUtils.isEmpty(userAgent)) {
            getSettings().setUserAgentString("TTAD/0");
        } else {
            if (!userAgent.contains("TTAD/0")) {
                userAgent = userAgent + " TTAD/0";
                getSettings().setUserAgentString(userAgent);
            }
        }
    }

    private void initHelpers() {
        statTracker = new WapStatHelper();
        // A track key found in the URL takes precedence over params.dataUrl; the tracker gets a
        // key only if the chosen value is non-empty.
        String trackKey = WapStatHelper.getTrackKeyFromUrl(mUrl);
        dataUrl = TextUtils.isEmpty(trackKey) ? dataUrl : trackKey;
        if (!TextUtils.isEmpty(dataUrl)) {
            statTracker.setTrackKey(dataUrl);
        }
        jumpHistoryTracker = new JumpHistoryTracker();
        jumpHistoryTracker.recordJump(mUrl, 0);
        touchHandler = new DefaultTouchHandler(getContext());
    }

    private void initJsBridge() {
        jsBridge = new JsBridgeHandler(getContext(), this, new JsBridgeHandler.EventCallback() {
            @Override
            public void onEvent(String event, Object[] result, HashMap<String, Object> params) {
                // adId and logExtra are read when the event fires rather than when the bridge is
                // built, so the page receives the values set by loadAd; other event names leave
                // params untouched.
                if ("cid".equals(event)) {
                    params.put(event, adId);
                } else if ("log_extra".equals(event)) {
                    params.put(event, logExtra);
                }
            }
        }, extraData);
    }

    private void callJsDestroy() {
        if (jsBridge != null) {
            // getJsbridgeController returns the same jsBridge that was just null-checked.
            getJsbridgeController().sendEvent("destroy", null);
        }
    }

    /**
     * 上报页面加载时长
     */
    private void reportLoadTime() {
        WebViewHelper.loadUrl(this, "javascript:void prompt('sslocal://loadtime:' + (performance.timing.domComplete - performance.timing.navigationStart))");
    }

    private void initWebSettings() {

        // 开启js支持
        getSettings().setJavaScriptEnabled(true);

        // 开启DOM Storage支持
        getSettings().setDomStorageEnabled(true);

        // 默认使用OverlayScrollBar展示滚动条
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        getSettings().setDefaultFontSize(16);

    }

    private void init() {
        // Any exception from SDK initialization or setup is printed and swallowed so the view
        // still constructs; a failure before initJsBridge leaves jsBridge null.
        try {
            AdWebViewSdk.getInstance().ensureInitialized();
            initWebSettings();
            initJsBridge();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resumeAd() {
        onResume();
        resumed = true;
        // Lifts a block applied by handleMsg and cancels a pending MSG_BLOCK_NET_WORK, so a resume
        // within the delay prevents the block.
        getSettings().setBlockNetworkLoads(false);
        if (messageHandler != null) {
            messageHandler.removeMessages(MSG_BLOCK_NET_WORK);
        }

        // Restarts the stay timer that pauseAd measures.
        pageStartTime = System.currentTimeMillis();
        sendVisibility(true);

        if (jsBridge != null) {
            jsBridge.onResume();
        }
    }

    /**
     * 发送可见非可见事件
     */
    private void sendVisibility(boolean isVisible) {
        String eventName = isVisible ? "visible" : "invisible";
        if (jsBridge != null) {
            getJsbridgeController().sendEvent(eventName, null);
        }
    }

    public void pauseAd() {
        onPause();
        // Null when the view is not inside an Activity; then no stats are reported, no block is
        // scheduled, and the page gets the destroy event.
        Activity ownerActivity = ViewUtils.findActivity(this);

        resumed = false;

        if (statTracker != null && ownerActivity != null) {
            JSONObject extraJson = JsonUtils.parseJsonObject(extraParams);
            // When parsing extraParams yields null, an empty object is used; log_extra is added
            // either way.
            if (extraJson == null) {
                extraJson = new JSONObject();
            }
            try {
                extraJson.put("log_extra", logExtra);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long stayPageTime = System.currentTimeMillis() - pageStartTime;
            // Example: with adId 0, a 2500 ms stay is not reported but a 3500 ms stay is; any
            // positive adId is reported regardless of duration.
            if (adId > 0 || stayPageTime > 3000) {
                statTracker.reportStayPage(ownerActivity, stayPageTime, adId, "ad_wap_stat", extraJson);
            }

            if (ownerActivity.isFinishing()) {// 页面结束时上报统计和加载时长
                if (adWebViewClient != null) {
                    adWebViewClient.reportStat(this, extraJson);
                }
                reportLoadTime();
            }
        }

        // 页面未销毁时，延迟一段时间后阻止网络加载
        if (messageHandler != null
                && ownerActivity != null
                && !ownerActivity.isFinishing()
                && !LandingInterceptor.isSafeDomainUrl(mUrl)) {

            // Blocks network loads 120000 ms (2 min) after pausing, unless the view is resumed
            // first. This is skipped when the activity is finishing or the URL is one
            // LandingInterceptor counts as a safe domain.
            messageHandler.sendEmptyMessageDelayed(MSG_BLOCK_NET_WORK, 120000);
        }

        if (jsBridge != null) {
            jsBridge.onPause();
        }

        // A finishing or missing activity gets the destroy event instead of invisible.
        if (ownerActivity != null && !ownerActivity.isFinishing()) {
            sendVisibility(false);
        } else {
            callJsDestroy();
        }
    }

    /**
     * 销毁广告WebView
     */
    public void destroyAd() {
        resumed = false;
        // Jump stats are reported before WebViewUtils.destroy is called, and the jump history is
        // flushed last.
        if (statTracker != null) {
            statTracker.reportJumpCount(getContext(), adId, logExtra);
        }
        if (statTracker != null) {
            statTracker.reportJumpLinks(getContext(), adId, logExtra);
        }
        if (jsBridge != null) {
            jsBridge.onDestroy();
        }
        WebViewUtils.destroy(this);

        if (jumpHistoryTracker != null) {
            jumpHistoryTracker.flushHistory();
        }
    }

    public DownloadCallback getGameDownloadCallback() {
        // Both getters return the same jsBridge seen through different interfaces; either one is
        // null if bridge creation failed.
        return jsBridge;
    }

    /**
     * 获取JsBridgeController
     *
     * @return JsBridgeController
     */
    public AdEventListener getJsbridgeController() {
        return jsBridge;
    }

    /**
     * Distinct from the codes 1001–1005, so in handleMsg it falls to the default branch after the
     * block step.
     */
    private static final int MSG_BLOCK_NET_WORK = 10011;

    /**
     * Field initializers run before the constructor body, so the handler exists when init runs;
     * this view is registered as its MessageListener.
     */
    WeakHandler messageHandler = new WeakHandler(this);

    public Bitmap getSnapshotBitmap() {
        // Copies the drawing cache with createBitmap so the result stays valid after the cache is
        // disabled; returns null when no cache was built.
        Bitmap webCapture = null;
        setDrawingCacheEnabled(true);
        this.buildDrawingCache(true);
        final Bitmap bitmap = this.getDrawingCache();
        if (bitmap != null) {
            webCapture = Bitmap.createBitmap(bitmap);
            setDrawingCacheEnabled(false);
        }
        return webCapture;
    }

    @Override
    public void handleMsg(Message message) {
        // The block applies only if no resumeAd came in between; any failure is ignored.
        if (message.what == MSG_BLOCK_NET_WORK && !resumed) {
            try {
                getSettings().setBlockNetworkLoads(true);
            } catch (Exception e) {

            }
        }

        // Before loadAd has created statTracker, intercept and load messages are dropped.
        if (getContext() == null || statTracker == null) {
            return;
        }

        switch (message.what) {
            case 1001:
                // Only 1001 takes its text from the Message's obj; codes 1002 to 1004 pass an
                // empty string.
                notifyInterceptListener(1001, (String) message.obj);
                break;

            case 1002:
                notifyInterceptListener(1002, "");
                break;

            case 1003:
                notifyInterceptListener(1003, "");
                break;

            case 1004:
                notifyInterceptListener(1004, "");
                break;

            case 1005:
                String url = (String) message.obj;
                if (!TextUtils.isEmpty(url)) {
                    // getUrl runs before loadUrl, so the tracker is given the page being left;
                    // empty URLs are ignored.
                    statTracker.setAdInfo(true, getUrl());
                    loadUrl(url);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadUrl(String url) {
        // Each load path, postUrl included, tags the user agent first.
        appendTtadUserAgent();
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        appendTtadUserAgent();
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Example: scrolling to 500 and then back to 200 leaves scrollY at 500.
        if (t > scrollY) {
            scrollY = t;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch handler only observes the event; the return value comes from the default
        // handling.
        if (touchHandler != null) {
            touchHandler.onTouch(this, event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        appendTtadUserAgent();
        super.postUrl(url, postData);
    }

    void setInterceptUIContainer(InterceptListener interceptListener) {
        this.interceptListener = interceptListener;
    }

    @Deprecated
    @Override
    public void setWebViewClient(WebViewClient client) {
        // Only null is accepted, which clears the client; non-null clients must go through
        // WebViewParams and loadAd.
        if (client != null) {
            throw new UnsupportedOperationException("请从init方法传入client");
        }
        setWebViewClientInner(null);
    }

    @Deprecated
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (client != null) {
            throw new UnsupportedOperationException("请从init方法传入client");
        }
        setWebChromeClientInner(null);
    }

    private void setWebViewClientInner(WebViewClient client) {
        super.setWebViewClient(client);
    }

    private void setWebChromeClientInner(WebChromeClient client) {
        super.setWebChromeClient(client);
    }



    /**
     * Receives codes 1001–1004 from handleMsg; only for 1001 is the message taken from the
     * Message's obj.
     */
    interface InterceptListener {
        void onInterceptMessage(int what, String message);
    }
}
