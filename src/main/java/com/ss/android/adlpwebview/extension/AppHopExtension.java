/*
 * Intercepts page navigations to URLs that are not HTTP and lets AppHopHelper decide whether each
 * one goes to an app or is swallowed. onInit builds a HopTouchListener hooked to the host's web
 * view. Every later decision receives that listener, so onInit must run before navigation starts.
 */
package com.ss.android.adlpwebview.extension;

import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.ss.android.adlpwebview.AdLpExtension;
import com.ss.android.adlpwebview.ctx.AdLpContext;
import com.ss.android.adlpwebview.hop.gesture.AppHopHelper;
import com.ss.android.adlpwebview.hop.gesture.HopTouchListener;
import com.ss.android.adlpwebview.util.UrlHelper;
import com.ss.android.adlpwebview.util.ViewUtils;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

public class AppHopExtension extends AdLpExtension {

  private HopTouchListener hopController;

  @Override
  public void onInit() {
    final AdLpContext host = getHost();
    if (host == null) {
      return;
    }
    hopController = new HopTouchListener();
    hopController.canHook(host.getWebView());
  }

  @Override
  public String getKey() {
    return "adlp.ext.apphop";
  }

  @Override
  public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
    // Only GET navigations are examined; any other method loads normally.
    if (!TextUtils.equals("GET", request.getMethod())) {
      return false;
    }
    return shouldOverrideUrlLoading(view, request.getUrl()
        .toString());
  }

  @Override
  public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
    final AdLpContext host = getHost();
    if (host == null) {
      return false;
    }

    // URLs that UrlHelper treats as HTTP load in the web view as usual.
    if (UrlHelper.isHttpUrl(url)) {
      return false;
    }

    // A helper match consumes the navigation without opening anything; the scheme is shown as a
    // debug link and logged.
    if (AppHopHelper.containsAllowedHost(url)) {
      final String message = String.format("app[%s] %s", UrlHelper.getScheme(url),
          "block list");
      ViewUtils.openDebugLink(getHost().getContext(), message);
      AdWebViewBaseGlobalInfo.getLogger().d("AppHopExtension", message);
      return true;
    }

    final String scheme = UrlHelper.getScheme(url);
    if (TextUtils.isEmpty(scheme)) {
      return false;
    }

    // Inverted result: when shouldOpenApp returns false the URL is swallowed, and when it returns
    // true the web view is left to load it.
    return !AppHopHelper
        .shouldOpenApp(host.getContext(), hopController, url, scheme);
  }
}
