/*
 * Connects a JavaScript bridge to the host's web view and switches it on or off per page according
 * to the global JsPermissionPolicy. setHost builds a JsbFrontendFuncHandler over the web view, the
 * host and a listener set. That handler checks console messages, loaded resource URLs and URL
 * loads for bridge calls, and it follows the resume, pause and release lifecycle. BridgeSdk
 * injection happens in onInit and again in onPageStarted, and bridgeInjected and lastUrl carry the
 * state between pages. setHost must therefore run before onInit.
 */
package com.ss.android.adlpwebview.extension;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.bytedance.sdk.bridge.js.BridgeSdk;
import com.ss.android.adlpwebview.AdLpExtension;
import com.ss.android.adlpwebview.AdLpViewModel;
import com.ss.android.adlpwebview.ctx.AdLpContext;
import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler;
import com.ss.android.adlpwebview.jsb.forward.JsbHandler;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.api.JsPermissionPolicy;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class JsbExtension extends AdLpExtension {

  /**
   * Fan-out listener handed to the bridge handler; created once in the constructor.
   */
  private final JsbListenerSet jsbListener;
  private JsbFrontendFuncHandler jsbBridge;
  /**
   * URL of the previous page start, used to notice when navigation leaves a forbidden page.
   */
  private String lastUrl;
  /**
   * True while BridgeSdk is injected; set in onInit or onPageStarted, cleared when a forbidden
   * page removes the interface.
   */
  private boolean bridgeInjected;

  public JsbExtension() {
    jsbListener = new JsbListenerSet();
  }

  @Override
  public void setHost(final AdLpContext host) {
    // The host is stored first because getHost is read on the next line; with a null web view no
    // handler is created, and every bridge call below does nothing.
    super.setHost(host);

    final WebView webView = getHost().getWebView();
    if (webView == null) {
      return;
    }
    jsbBridge = new JsbFrontendFuncHandler(webView, host, jsbListener);
  }

  @Deprecated
  public void registerJsbMethods(final Map<String, JsbHandler> registerHandlers,
      final Map<String, JsbHandler> staticHandlers, final Map<String, JsbHandler> jsMsgHandlers) {
    // Forwards the handler maps to the bridge handler, or does nothing when no handler exists.
    if (jsbBridge == null) {
      return;
    }
    jsbBridge.registerHandlers(registerHandlers, staticHandlers, jsMsgHandlers);
  }

  @Deprecated
  public void unregisterJsbMethods(final Set<String> eventNames, final Set<String> otherJsbEvents,
      final Set<String> customJsbEvents) {
    // Forwards the event name sets for removal, or does nothing when no handler exists.
    if (jsbBridge == null) {
      return;
    }
    jsbBridge.unregisterHandlers(eventNames, otherJsbEvents, customJsbEvents);
  }

  @Override
  public void onInit() {
    super.onInit();
    // An existing handler is told to detach before the bridge may be injected again.
    if (jsbBridge != null) {
      jsbBridge.onDetach();
    }

    final AdLpContext host = getHost();
    if (host == null) {
      return;
    }
    final WebView webView = host.getWebView();
    if (webView == null) {
      return;
    }
    final AdLpViewModel adLpViewModel = host.getViewModel();
    if (adLpViewModel == null) {
      return;
    }
    // Injects only when the policy allows the view model's URL and the view model enables the
    // bridge SDK.
    if (!AdWebViewBaseGlobalInfo.getJsPermissionPolicy().isJsbForbidden(adLpViewModel.mUrl)
        && adLpViewModel.enableBridgeSdk) {
      BridgeSdk.INSTANCE.injectBridge(webView);
      bridgeInjected = true;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (jsbBridge != null) {
      jsbBridge.onResume();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (jsbBridge != null) {
      // Pausing is forwarded to the handler's pauseDownloads.
      jsbBridge.pauseDownloads();
    }
  }

  @Override
  public void onRelease() {
    super.onRelease();
    if (jsbBridge != null) {
      jsbBridge.release();
    }
  }

  @Override
  public String getKey() {
    return "adlp.ext.jsb";
  }

  @Override
  public boolean handleConsoleMessage(final String message, final int lineNumber,
      final String sourceId) {
    // Consumed only when the handler accepts the message text as a bridge URL; line number and
    // source are not used.
    return jsbBridge != null && jsbBridge.handlePotentialUrl(message);
  }

  @Override
  public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
    return handleConsoleMessage(consoleMessage.message(), consoleMessage.lineNumber(),
        consoleMessage.sourceId());
  }

  @Override
  public void onLoadResource(final WebView view, final String url) {
    // Like the other handlers this does nothing when no bridge was created.
    if (jsbBridge != null) {
      jsbBridge.handlePotentialUrl(url);
    }
  }

  @Override
  public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
    if (view == null) {
      return;
    }

    final JsPermissionPolicy policy = AdWebViewBaseGlobalInfo.getJsPermissionPolicy();
    // Example: allowed page A injects because lastUrl is empty; forbidden page B removes
    // JS2NativeBridge and clears the flag; allowed page C sees the forbidden lastUrl B and injects
    // again.
    if (policy.isJsbForbidden(url)) {
      view.removeJavascriptInterface("JS2NativeBridge");
      bridgeInjected = false;
    } else {
      // Re-injection is considered only on the first page or after a forbidden one; unlike onInit,
      // a missing view model counts as bridge enabled here.
      if (TextUtils.isEmpty(lastUrl) || policy.isJsbForbidden(lastUrl)) {
        final AdLpViewModel viewModel = getHost() == null ? null : getHost().getViewModel();
        if (!bridgeInjected && (viewModel == null || viewModel.enableBridgeSdk)) {
          BridgeSdk.INSTANCE.injectBridge(view);
          bridgeInjected = true;
        }
      }
    }

    // Recorded after the checks, so the next page start compares against this page.
    lastUrl = url;
  }

  @Override
  public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
    return shouldOverrideUrlLoading(view, request.getUrl()
        .toString());
  }

  @Override
  public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
    // True when the handler claims the URL as a bridge call, which keeps the web view from loading
    // it.
    return jsbBridge != null && jsbBridge.handlePotentialUrl(url);
  }

  @Deprecated
  public void injectJsObjects(final Object... objects) {
    // Adds each object to the handler in the order given.
    for (final Object object : objects) {
      jsbBridge.addJsObject(object);
    }
  }

  /**
   * Passes every JS message to each listener in the set; as a HashSet, call order is unspecified
   * and a listener added twice is called once.
   */
  private static class JsbListenerSet implements JsbFrontendFuncHandler.JsbCallListener {

    public Set<JsbFrontendFuncHandler.JsbCallListener> listeners;

    private JsbListenerSet() {
      listeners = new HashSet<>();
    }

    @Override
    public void onJsMessage(final String event, final JSONObject data) {
      for (final JsbFrontendFuncHandler.JsbCallListener listener : listeners) {
        listener.onJsMessage(event, data);
      }
    }
  }
}
