/*
 * Owns one WebView that is loaded ahead of time for an ad landing page and reused later. The
 * constructor wraps the application context in a MutableContextWrapper, attaches a
 * StateWebViewClient, and routes the view's delegating clients through a context manager that
 * carries bridge and script-injection handlers. load reads ad id, url and headers from the view
 * model and records a key built from the ad id and the url hash. That key lets load skip repeat
 * loads and lets isSameKey tell callers whether the cached page matches. rebindContext resets the
 * host and the base context when the view returns to the cache.
 */
package com.ss.android.adlpwebview.preload;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModel;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adlpwebview.AdLpViewModel;
import com.ss.android.adlpwebview.ctx.AdLpContext;
import com.ss.android.adlpwebview.ctx.AdLpContextManager;
import com.ss.android.adlpwebview.ctx.host.StubWebHost;
import com.ss.android.adlpwebview.extension.JsbExtension;
import com.ss.android.adlpwebview.extension.ScriptInjectionExtension;
import com.ss.android.adlpwebview.util.UrlHelper;
import com.ss.android.adlpwebview.web.AdLpWebView;
import com.ss.android.adlpwebview.web.DelegatingWebChromeClient;
import com.ss.android.adlpwebview.web.DelegatingWebViewClient;
import com.ss.android.adwebview.WebViewSettingsApplier;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import java.util.Map;

public class PreloadWebView implements PreloadedWebView {
    public final AdLpContextManager contextManager;
    /**
     * Not final: setViewModel can swap it, and HostContext reads it on every call.
     */
    public AdLpViewModel viewModel;
    public final AdLpWebView webView;
    public final StateWebViewClient webViewClient;
    private String currentKey;

    public PreloadWebView(Context context, AdLpViewModel adLpViewModel) {
        MethodCollector.i(1275);
        this.contextManager = new AdLpContextManager();
        this.viewModel = adLpViewModel;
        // The wrapper lets rebindContext replace the base context later without recreating the
        // WebView.
        this.webView = new AdLpWebView(new MutableContextWrapper(context.getApplicationContext()));
        this.webViewClient = StateWebViewClient.Factory.create();
        setupWebView();
        MethodCollector.o(1275);
    }

    private void setupWebView() {
        MethodCollector.i(1276);
        WebViewSettingsApplier webViewSettings = WebViewSettingsApplier.create();
        webViewSettings.setSupportZoom(false).applyTo(this.webView);
        this.webView.setWebViewClient(this.webViewClient);
        AdLpContext adLpContext = this.contextManager.initContext(new HostContext());
        adLpContext.addHandler(new JsbExtension());
        adLpContext.addHandler(new ScriptInjectionExtension());
        // If getWebViewClientCompat returns a delegating client, such as the state client set just
        // above, that client's callbacks are forwarded to the context manager.
        WebViewClient webViewClient = this.webView.getWebViewClientCompat();
        if (webViewClient instanceof DelegatingWebViewClient) {
            ((DelegatingWebViewClient) webViewClient).setListener(this.contextManager.getWebClient());
        }
        WebChromeClient webChromeClientCompat = this.webView.getWebChromeClientCompat();
        if (webChromeClientCompat instanceof DelegatingWebChromeClient) {
            ((DelegatingWebChromeClient) webChromeClientCompat).setDelegate(this.contextManager.getChromeClient());
        }
        MethodCollector.o(1276);
    }

    /**
     * Host given to the context manager. It reads the enclosing fields on each call, so a later
     * setViewModel takes effect without rebinding. getViewModel answers only for AdLpViewModel and
     * returns null for any other class.
     */
    private class HostContext extends StubWebHost {
        private HostContext() {
        }

        @Override
        public <VM extends ViewModel> VM getViewModel(Class<VM> cls) {
            if (cls == AdLpViewModel.class) {
                return (VM) PreloadWebView.this.viewModel;
            }
            return null;
        }

        @Override
        public Context getContext() {
            MethodCollector.i(1274);
            if (PreloadWebView.this.webView != null) {
                Context context = PreloadWebView.this.webView.getContext();
                MethodCollector.o(1274);
                return context;
            }
            MethodCollector.o(1274);
            return null;
        }

        @Override
        public WebView getWebView() {
            return PreloadWebView.this.webView;
        }
    }

    private static void log(String message) {
        MethodCollector.i(1281);
        AdWebViewBaseGlobalInfo.getLogger().i("PreContentAdLpWebView", message);
        MethodCollector.o(1281);
    }

    /**
     * The key is the ad id and the url's String hashCode joined by a colon; for example, ad id 12
     * and a url hashing to -7 give "12:-7".
     */
    private static String buildKey(long adId, String url) {
        MethodCollector.i(1280);
        String key = String.format("%d:%s", Long.valueOf(adId), Integer.valueOf(url.hashCode()));
        MethodCollector.o(1280);
        return key;
    }

    public void setViewModel(AdLpViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public AdLpWebView getWebView() {
        return this.webView;
    }

    @Override
    public StateWebViewClient getWebViewClient() {
        return this.webViewClient;
    }

    @Override
    public void load() {
        MethodCollector.i(1277);
        String url;
        Map<String, String> httpHeaders;
        // The view model is read through the context manager; if it is null, the load stops with
        // an error log.
        AdLpViewModel viewModel = this.contextManager.initContext(null).getViewModel();
        if (viewModel == null) {
            AdWebViewBaseGlobalInfo.getLogger().e("PreContentAdLpWebView", "view model is null");
            MethodCollector.o(1277);
            return;
        }
        long adId = viewModel.adId;
        url = viewModel.mUrl;
        httpHeaders = viewModel.httpHeaders;
        log("load url=" + url);
        // An empty url loads nothing, and a non-http url is loaded directly without touching the
        // key or the load state.
        if (!TextUtils.isEmpty(url)) {
            if (UrlHelper.isHttpUrl(url)) {
                // For the same page, a load still in progress is left alone, and a finished page
                // is not reloaded, though setting state 2 again notifies listeners once more; an
                // errored or stopped page falls through and reloads.
                if (TextUtils.equals(this.currentKey, buildKey(adId, url))) {
                    if (this.webViewClient.isLoading()) {
                        log("url is loading, skip");
                        MethodCollector.o(1277);
                        return;
                    } else if (this.webViewClient.isFinished()) {
                        this.webViewClient.setLoadState(2);
                        log("url is load finish, skip");
                        MethodCollector.o(1277);
                        return;
                    }
                } else if (!TextUtils.isEmpty(this.currentKey) && this.webViewClient.isLoading()) {
                    this.webView.stopLoading();
                    this.webViewClient.setLoadState(4);
                }
                // State 0 lets onPageStarted move it to 1; the key is stored before loadUrl, so
                // isSameKey matches right away.
                this.webViewClient.setLoadState(0);
                this.currentKey = buildKey(adId, url);
            }
            this.webView.loadUrl(url, httpHeaders);
        }
        MethodCollector.o(1277);
    }

    public AdLpContextManager getHandlerContext() {
        return this.contextManager;
    }

    /**
     * Called by WebViewPreloader.recycle. It gives the context a fresh HostContext and, when the
     * view's context is the constructor's MutableContextWrapper, makes the global context its
     * base.
     */
    public void rebindContext() {
        MethodCollector.i(1279);
        this.contextManager.initContext(null).setHost(new HostContext());
        Context context = this.webView.getContext();
        if (context instanceof MutableContextWrapper) {
            ((MutableContextWrapper) context).setBaseContext(AdWebViewBaseGlobalInfo.getContext());
        }
        MethodCollector.o(1279);
    }

    @Override
    public boolean isSameKey(long adId, String url) {
        MethodCollector.i(1278);
        boolean same = TextUtils.equals(buildKey(adId, url), this.currentKey);
        MethodCollector.o(1278);
        return same;
    }
}
