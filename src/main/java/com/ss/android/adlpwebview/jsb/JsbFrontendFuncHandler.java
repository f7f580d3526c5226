/*
 * Routes calls from web page script to native handlers and sends results back. URLs with the
 * native scheme go through handlePotentialUrl to a host command keyed by the URI host. JsbMessage
 * calls are posted through enqueueMessage onto mHandler and processed later in handleMsg and
 * processJsMessage. A call name is looked up in the async, app and basic maps, then among the
 * annotated objects of legacyBridge. The privilege check runs first, and BridgeSDK serves as a
 * fallback when enabled. The three maps and legacyBridge are shared state, and release unregisters
 * legacy objects and destroys the downloader.
 */
package com.ss.android.adlpwebview.jsb;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.article.common.jsbridge.JsBridgeDispatcher;
import com.ss.android.ad.util.WeakHandler;
import com.ss.android.adlpwebview.AdLpViewModel;
import com.ss.android.adlpwebview.ctx.AdLpContext;
import com.ss.android.adlpwebview.jsb.bridge.JsPrivilegeAuthHelper;
import com.ss.android.adlpwebview.jsb.command.EventV3Command;
import com.ss.android.adlpwebview.jsb.command.FetchQueueCommand;
import com.ss.android.adlpwebview.jsb.command.FlushQueueCommand;
import com.ss.android.adlpwebview.jsb.command.JsbCommand;
import com.ss.android.adlpwebview.jsb.command.UmengEventCommand;
import com.ss.android.adlpwebview.jsb.forward.AdActionHandler;
import com.ss.android.adlpwebview.jsb.forward.AdEventHandler;
import com.ss.android.adlpwebview.jsb.forward.AdEventLogHandler;
import com.ss.android.adlpwebview.jsb.forward.AdInfoHandler;
import com.ss.android.adlpwebview.jsb.forward.AdOpenHandler;
import com.ss.android.adlpwebview.jsb.forward.AppInfoHandler;
import com.ss.android.adlpwebview.jsb.forward.CloseHandler;
import com.ss.android.adlpwebview.jsb.forward.CopyTextHandler;
import com.ss.android.adlpwebview.jsb.forward.DispatchHandler;
import com.ss.android.adlpwebview.jsb.forward.ForwardHandler;
import com.ss.android.adlpwebview.jsb.forward.GetAddressHandler;
import com.ss.android.adlpwebview.jsb.forward.JsbForwardFunc;
import com.ss.android.adlpwebview.jsb.forward.JsbHandler;
import com.ss.android.adlpwebview.jsb.forward.OpenAppHandler;
import com.ss.android.adlpwebview.jsb.forward.OpenNotImplementedHandler;
import com.ss.android.adlpwebview.jsb.frontend.JsbMessage;
import com.ss.android.adlpwebview.jsb.frontend.JsbResult;
import com.ss.android.adlpwebview.util.UrlHelper;
import com.ss.android.adlpwebview.util.ViewUtils;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.JsEventMessage;
import com.ss.android.adwebview.base.api.JsPermissionPolicy;
import com.ss.android.adwebview.base.util.MapUtils;
import com.ss.android.adwebview.download.AdDownloader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class JsbFrontendFuncHandler implements WeakHandler.MessageListener {

    /**
     * With the bridge SDK enabled, these names skip the registration and privilege checks in
     * processJsMessage and go straight to bridgeSdkHandler.
     */
    private final static Set<String> ALWAYS_ALLOWED = new HashSet<>();

    static {
        ALWAYS_ALLOWED.add("adInfo");
        ALWAYS_ALLOWED.add("subscribe_app_ad");
        ALWAYS_ALLOWED.add("unsubscribe_app_ad");
        ALWAYS_ALLOWED.add("download_app_ad");
        ALWAYS_ALLOWED.add("cancel_download_app_ad");
        ALWAYS_ALLOWED.add("download_order");
    }

    private final WebView webView;
    private final AdLpContext contextHolder;
    private final boolean bridgeSdkEnabled;
    /**
     * Created lazily by getDownloader; until then pauseDownloads, onResume and release leave
     * downloads alone.
     */
    private AdDownloader downloader;
    private final JsbCallListener callListener;

    /**
     * Takes this object as its listener, so messages posted by enqueueMessage come back through
     * handleMsg.
     */
    private final Handler mHandler = new WeakHandler(this);

    // JSB 协议 V1 调用所用的对象
    private final JsBridgeDispatcher legacyBridge = new JsBridgeDispatcher();
    /**
     * Weak references to objects given to addJsObject, kept only so release can unregister them
     * from legacyBridge without holding them alive.
     */
    private final List<WeakReference<Object>> hostRefs = new ArrayList<>();

    /**
     * Commands for native-scheme URLs, keyed by the URI host; only handleHostMethod reads them,
     * not the JsbMessage path.
     */
    private final Map<String, JsbCommand> hostHandlers = new HashMap<>();

    // API 访问权限控制
    private final JsPrivilegeAuthHelper permissionChecker = new JsPrivilegeAuthHelper();

    // BridgeSDK 使用的Handler
    private final JsbHandler bridgeSdkHandler = new JsbForwardFunc();

    /**
     * Call handlers by tier. findHandler checks async, then app, then basic, and each tier's names
     * go to the privilege check as a separate list.
     */
    private final Map<String, JsbHandler> asyncHandlers = new HashMap<>();
    private final Map<String, JsbHandler> appHandlers = new HashMap<>();
    private final Map<String, JsbHandler> basicHandlers = new HashMap<>();

    public JsbFrontendFuncHandler(WebView webView,
                                  AdLpContext contextHolder,
                                  JsbCallListener callListener) {
        this.webView = webView;
        this.contextHolder = contextHolder;
        // Read once, so later changes to the view model do not change which handlers get
        // registered.
        this.bridgeSdkEnabled = contextHolder.getViewModel().enableBridgeSdk;
        this.callListener = callListener;
        registerBuiltinHandlers();
    }

    private void registerBuiltinHandlers() {
        hostHandlers.put("log_event", new UmengEventCommand());
        hostHandlers.put("log_event_v3", new EventV3Command());
        hostHandlers.put("dispatch_message", new FlushQueueCommand());
        hostHandlers.put("private", new FetchQueueCommand());

        basicHandlers.put("config", new ForwardHandler());
        basicHandlers.put("close", new CloseHandler());
        basicHandlers.put("toast", new DispatchHandler());

        // With the bridge SDK on, appInfo, adInfo and the four download handlers are left out.
        // Those names then reach bridgeSdkHandler, either through ALWAYS_ALLOWED or through the
        // unregistered branch of processJsMessage.
        if (!bridgeSdkEnabled) {
            basicHandlers.put("appInfo", new AppInfoHandler());
            basicHandlers.put("adInfo", new AdInfoHandler());
        }
        if (!bridgeSdkEnabled) {
            appHandlers.put("download_app_ad", new AdActionHandler());
            appHandlers.put("cancel_download_app_ad", new AdEventHandler());
            appHandlers.put("subscribe_app_ad", new AdOpenHandler());
            appHandlers.put("unsubscribe_app_ad", new AdEventLogHandler());

        }
        appHandlers.put("copyToClipboard", new CopyTextHandler());
        appHandlers.put("openThirdApp", new OpenAppHandler());
        appHandlers.put("open", new OpenNotImplementedHandler());
        appHandlers.put("get_address", new GetAddressHandler());

        collectHandlers();
    }

    /**
     * Drops from every map each name that legacyBridge already exposes. Those names then resolve
     * to the annotated methods: findHandler returns null and processJsMessage dispatches through
     * legacyBridge. Removed entries are not restored when legacy objects are released.
     */
    private void collectHandlers() {
        List<String> allMethodNames = new ArrayList<>();
        legacyBridge.getLegacyNames(allMethodNames);
        legacyBridge.getProtectedNames(allMethodNames);
        legacyBridge.getPublicNames(allMethodNames);
        MapUtils.removeKeys(asyncHandlers, allMethodNames);
        MapUtils.removeKeys(appHandlers, allMethodNames);
        MapUtils.removeKeys(basicHandlers, allMethodNames);
    }

    public void onDetach() {
    }

    /**
     * Basic tier names are the map keys plus the legacy public names; likewise the app tier pairs
     * with protected names and the async tier with legacy names.
     */
    private List<String> getBasicHandlerNames() {
        List<String> allMethodNames = new ArrayList<>(basicHandlers.keySet());
        legacyBridge.getPublicNames(allMethodNames);
        return allMethodNames;
    }

    private List<String> getAppHandlerNames() {
        List<String> allMethodNames = new ArrayList<>(appHandlers.keySet());
        legacyBridge.getProtectedNames(allMethodNames);
        return allMethodNames;
    }

    private List<String> getAsyncHandlerNames() {
        List<String> allMethodNames = new ArrayList<>(asyncHandlers.keySet());
        legacyBridge.getLegacyNames(allMethodNames);
        return allMethodNames;
    }

    private void sendRawMessage(JSONObject msg) {
        JsbCommunicator.evaluateMessage(webView, msg);
    }


    /**
     * Host 类型 JS 方法调用
     */
    private boolean handleHostMethod(Uri uri) {
        String domain = uri.getHost();
        // The URI host picks the command; for example, host log_event maps to UmengEventCommand.
        JsbCommand hostHandler = hostHandlers.get(domain);
        if (hostHandler == null) {
            String errMsg = String.format("host JSB[%s] not found", domain);
            ViewUtils.openDebugLink(contextHolder.getContext(), errMsg);
            AdWebViewBaseGlobalInfo.getLogger()
                    .w("JsbFrontendFuncHandler", errMsg);
            return false;
        } else {
            JsPermissionPolicy permissionPolicy = AdWebViewBaseGlobalInfo.getJsPermissionPolicy();
            // A null policy allows every page. When the policy rejects the current page URL, the
            // command is skipped but true is still returned, so the URL counts as handled.
            if (permissionPolicy == null || permissionPolicy.isUrlAllowed(webView.getUrl())) {
                AdWebViewBaseGlobalInfo.getLogger().d("JsbFrontendFuncHandler", "handleHostMethod");
                hostHandler.handle(this, webView, uri);
            }
            return true;
        }
    }

    public boolean handlePotentialUrl(String url) {
        AdWebViewBaseGlobalInfo.getLogger().d("JsbFrontendFuncHandler", "handlePotentialUrl: " + url);
        // Returns false for URLs without the native scheme or that fail to parse; otherwise true
        // only when a host command exists for the URI host.
        if (!UrlHelper.isNativeSchemeUrl(url)) {
            return false;
        }
        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().e("JsbFrontendFuncHandler",
                    e.getMessage(), e);
            return false;
        }
        return handleHostMethod(uri);
    }

    public void pauseDownloads() {
        if (downloader != null) {
            downloader.onPause();
        }
    }

    public void enqueueMessage(JsbMessage message) {
        // obtainMessage takes a pooled Message bound to mHandler, so the call is processed later
        // in handleMsg rather than on the caller's stack.
        Message msg = mHandler.obtainMessage();
        msg.obj = message;
        msg.sendToTarget();
    }

    /**
     * 注册异步方式 JSB 的处理器
     *
     * @param asyncHandlers 需要注册的异步 JSB 处理器列表
     * @param appHandlers 需要注册的应用 JSB 处理器列表
     * @param basicHandlers 需要注册的基础 JSB 处理器列表
     */
    public void registerHandlers(Map<String, JsbHandler> asyncHandlers, Map<String, JsbHandler> appHandlers, Map<String, JsbHandler> basicHandlers) {
        // A name arriving in one tier is first removed from the other two existing tiers, so
        // re-registering moves it. For example, an existing async foo passed now in basicHandlers
        // ends up only in basic. A name passed in two incoming maps stays in both, and findHandler
        // then prefers async over app over basic. collectHandlers is not rerun, so names that
        // legacyBridge also exposes stay in the maps and win in findHandler.
        MapUtils.removeKeysOfMaps(this.asyncHandlers, basicHandlers, appHandlers);
        MapUtils.removeKeysOfMaps(this.appHandlers, basicHandlers, asyncHandlers);
        MapUtils.removeKeysOfMaps(this.basicHandlers, appHandlers, asyncHandlers);

        if (asyncHandlers != null) {
            this.asyncHandlers.putAll(asyncHandlers);
        }
        if (appHandlers != null) {
            this.appHandlers.putAll(appHandlers);
        }
        if (basicHandlers != null) {
            this.basicHandlers.putAll(basicHandlers);
        }
    }

    /**
     * Only removes map entries; names exposed by legacyBridge stay callable, and null or empty
     * sets are ignored.
     */
    public void unregisterHandlers(Set<String> somethingAsync, Set<String> somethingApp, Set<String> somethingBasic) {
        if (somethingAsync != null && !somethingAsync.isEmpty()) {
            for (String s : somethingAsync) {
                asyncHandlers.remove(s);
            }
        }
        if (somethingApp != null && !somethingApp.isEmpty()) {
            for (String s : somethingApp) {
                appHandlers.remove(s);
            }
        }
        if (somethingBasic != null && !somethingBasic.isEmpty()) {
            for (String s : somethingBasic) {
                basicHandlers.remove(s);
            }
        }
    }

    /**
     * 注册同步JSB的处理器
     * 此方法请使用 {@link #registerHandlers(Map, Map, Map)} 代替
     *
     * @param object 要注册的JSB处理器
     */
    @Deprecated
    public void addJsObject(Object object) {
        // The weak reference lets release unregister the object later; collectHandlers then strips
        // any map entries that the new object's names now shadow.
        hostRefs.add(new WeakReference<>(object));
        legacyBridge.registerTarget(object);
        collectHandlers();
    }

    public AdLpContext getContextHolder() {
        return contextHolder;
    }

    public List<String> getAllHandlerNames() {
        // The list can hold duplicates, since registerHandlers may leave a name in two maps, or in
        // a map and a legacy list.
        List<String> allMethodNames = getBasicHandlerNames();
        allMethodNames.addAll(getAppHandlerNames());
        allMethodNames.addAll(getAsyncHandlerNames());
        return allMethodNames;
    }

    public AdDownloader getDownloader() {
        if (downloader == null) {
            // Download progress messages from the downloader go back to the page as events through
            // sendHostEvent.
            downloader = AdDownloader.create(new AdDownloader.JsMessageSender() {
                @Override
                public void sendJsMsg(String eventName, JSONObject params) {
                    sendHostEvent(eventName, params);
                }
            });
        }
        return downloader;
    }

    private boolean isHandlerRegistered(String eventName) {
        // Rebuilds all three name lists on every call, so legacy names count as registered even
        // though findHandler cannot find them.
        return getBasicHandlerNames().contains(eventName) ||
                getAppHandlerNames().contains(eventName) ||
                getAsyncHandlerNames().contains(eventName);
    }

    public void onResume() {
        if (downloader != null) {
            // Passes a null context when there is no WebView.
            downloader.onResume(webView != null ? webView.getContext() : null);
        }
    }

    public void release() {
        if (downloader != null) {
            downloader.onDestroy();
        }
        // Only the legacy objects and the downloader are released; the handler maps stay filled.
        for (WeakReference<Object> ref : hostRefs) {
            legacyBridge.unregisterTarget(ref.get());
        }
        hostRefs.clear();
    }

    private JsbHandler findHandler(String name) {
        JsbHandler handler = asyncHandlers.get(name);
        if (handler == null) {
            handler = appHandlers.get(name);
        }
        if (handler == null) {
            handler = basicHandlers.get(name);
        }
        return handler;
    }

    private void processJsMessage(JsbMessage request) {
        // The listener sees every call before any check, including calls that are rejected later.
        if (callListener != null) {
            callListener.onJsMessage(request.funcName, request.funcParams);
        }
        AdWebViewBaseGlobalInfo.getLogger()
                .d("JsbFrontendFuncHandler", String.format("processJsMsg: %s callbackId: %s", request.funcName, request.callbackId));
        // Carries the callback id and version, so each reply path below answers the right JS
        // callback.
        final JsbResult result = new JsbResult(request.callbackId, request.version);
        // Example with the bridge SDK on: download_app_ad skips both checks and falls to
        // bridgeSdkHandler below. It is also the only handler for that name, because
        // registerBuiltinHandlers left it out.
        if (bridgeSdkEnabled && ALWAYS_ALLOWED.contains(request.funcName)) {
            // handled following

        } else if (!isHandlerRegistered(request.funcName)) {
            // Without the bridge SDK, an unknown name is answered at once with JSB_NO_HANDLER;
            // with it, the call falls through to BridgeSDK.
            if (!bridgeSdkEnabled) {
                String errMsg = String.format("JSB[%s] not found, params: %s", request.funcName, String.valueOf(request.funcParams));
                ViewUtils.openDebugLink(contextHolder.getContext(), errMsg);
                AdWebViewBaseGlobalInfo.getLogger().e("JsbFrontendFuncHandler", errMsg);
                attachExtraInfo(request, result);
                result.setResultKey("JSB_NO_HANDLER");
                result.respond(webView);
                return;
            }
            // 继续交给 BridgeSDK 处理
        } else {
            // The check gets the page URL and the three tier lists; a failure answers
            // JSB_NO_PERMISSION and runs no handler.
            if (!permissionChecker.checkPrivilege(request.funcName,
                    webView.getUrl(),
                    getBasicHandlerNames(),
                    getAppHandlerNames(),
                    getAsyncHandlerNames())) {
                String errMsg = String.format("JSB[%s] no permission", request.funcName);
                ViewUtils.openDebugLink(contextHolder.getContext(), errMsg);
                AdWebViewBaseGlobalInfo.getLogger().e("JsbFrontendFuncHandler", errMsg);
                attachExtraInfo(request, result);
                result.setResultKey("JSB_NO_PERMISSION");
                result.respond(webView);
                return;
            }

            JsbHandler handler = findHandler(request.funcName);
            // Null here means only legacyBridge knows the name, since isHandlerRegistered also
            // counts legacy names.
            if (handler == null) {
                // JSB 协议 V1
                final JsEventMessage msg = new JsEventMessage(
                        new JsEventMessage.JsEventMessageCallback() {
                            @Override
                            public void sendJsMessage(JSONObject msg) {
                                sendRawMessage(msg);
                            }
                        }, request.callbackId, request.version);
                legacyBridge.dispatch(request.funcName, request.funcParams, msg);
                if (msg.isEnabled()) {
                    msg.sendCallback();
                }
                if (AdWebViewBaseGlobalInfo.isDebuggable()) {
                    AdWebViewBaseGlobalInfo.getLogger()
                            .w("JsbFrontendFuncHandler", String.format("JSB[%s] called under JSB V1 %s", request.funcName, "annotation"));
                }
            } else {
                handler.handle(this, webView, request, result);
                if (AdWebViewBaseGlobalInfo.isDebuggable()) {
                    AdWebViewBaseGlobalInfo.getLogger()
                            .w("JsbFrontendFuncHandler", String.format("JSB[%s] called under JSB V1 %s", request.funcName, "func"));
                }
            }
            // Registered calls stop here, except config with the bridge SDK on, which runs both
            // the local handler and BridgeSDK.
            if (!bridgeSdkEnabled || !TextUtils.equals(request.funcName, "config")) {
                return;
            }
            // config 方法还需交给 BridgeSDK 处理
        }

        // When BridgeSDK is off or declines the call, it is only logged; no result is sent back,
        // so the JS callback gets no reply.
        if (bridgeSdkEnabled && bridgeSdkHandler.handle(this, webView, request, result)) {
            AdWebViewBaseGlobalInfo.getLogger()
                    .v("JsbFrontendFuncHandler", "JSB[" + request.funcName + "] handled by BridgeSDK");
        } else {
            String errMsg = String.format("JSB[%s] not handled.", request.funcName);
            AdWebViewBaseGlobalInfo.getLogger().e("JsbFrontendFuncHandler",
                    errMsg + (request.funcParams != null ? request.funcParams.toString() : ""));
            ViewUtils.openDebugLink(contextHolder.getContext(), errMsg);
        }
    }

    private void attachExtraInfo(JsbMessage request, JsbResult result) {
        //向 JsbResult 中填入 extra_info 字段
        AdLpViewModel model = contextHolder.getViewModel();
        // Runs only on the error replies above, only for adInfo, and only with a positive ad id
        // and the jsb_setting switch on. For adId 123, extra_info holds cid "123" plus log_extra.
        if (model == null || model.adId <= 0 || !AdWebViewBaseGlobalInfo.getSetting(JsbSetting.class).isAdInfoFallbackEnabled()) {
            return;
        }
        if (TextUtils.equals("adInfo", request.funcName)) {
            Map<String, String> extraInfo = new HashMap<>();
            extraInfo.put("cid", String.valueOf(model.adId));
            extraInfo.put("log_extra", model.logExtra);
            result.putData("extra_info", new JSONObject(extraInfo));
        }
    }

    @Override
    public void handleMsg(Message message) {
        // Drops anything that is not a JsbMessage, has a type other than call, or has an empty
        // function name, without replying.
        if (message.obj instanceof JsbMessage) {
            JsbMessage request = (JsbMessage) message.obj;
            if (!"call".equals(request.type) || TextUtils.isEmpty(request.funcName)) {
                AdWebViewBaseGlobalInfo.getLogger().v("JsbFrontendFuncHandler", "error call: " + message.obj);
                return;
            }
            processJsMessage(request);
        }
    }

    private void sendHostEvent(String eventName, JSONObject params) {
        JsbCommunicator.sendEvent(webView, eventName, params);
    }

    /**
     * The first argument of onJsMessage receives the function name of each call that handleMsg
     * accepts.
     */
    public interface JsbCallListener {
        void onJsMessage(String type, JSONObject params);
    }
}
