/*
 * Base landing-page fragment that wires a WebView to a per-fragment context manager and its
 * extension modules, and forwards the WebView's lifecycle. onCreate creates the AdLpViewModel from
 * the fragment arguments. onActivityCreated builds the context from the subclass's host, registers
 * the modules, hooks the web clients and applies settings. It then lets the subclass set up
 * bridges and observes the registry's lifecycle when it supports that. Subclasses supply the web
 * view and host, and both default to null. Pause, resume, state saving and destruction are passed
 * to the web view whenever one exists.
 */
package com.ss.android.adlpwebview;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelProviders;

import com.ss.android.adlpwebview.ctx.AdLpContext;
import com.ss.android.adlpwebview.ctx.AdLpContextManager;
import com.ss.android.adlpwebview.ctx.host.PlaceholderWebHost;
import com.ss.android.adlpwebview.extension.AppHopExtension;
import com.ss.android.adlpwebview.extension.DebugExtension;
import com.ss.android.adlpwebview.extension.DownloadExtension;
import com.ss.android.adlpwebview.extension.JsbExtension;
import com.ss.android.adlpwebview.extension.MonitorExtension;
import com.ss.android.adlpwebview.extension.PreloadExtension;
import com.ss.android.adlpwebview.extension.ScriptInjectionExtension;
import com.ss.android.adlpwebview.extension.SecurityExtension;
import com.ss.android.adlpwebview.extension.UrlPolicyExtension;
import com.ss.android.adlpwebview.ext.HopExtension;
import com.ss.android.adlpwebview.util.ViewUtils;
import com.ss.android.adlpwebview.web.AdLpWebView;
import com.ss.android.adlpwebview.web.DelegatingWebChromeClient;
import com.ss.android.adlpwebview.web.DelegatingWebViewClient;
import com.ss.android.adwebview.WebViewSettingsApplier;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.webkit.WebViewCleaner;

public abstract class BaseAdLpFragment extends Fragment {
    /**
     * One per fragment. It builds the registry and provides the listeners that the web and chrome
     * clients forward to.
     */
    private final AdLpContextManager contextManager = new AdLpContextManager();
    /**
     * Null until onActivityCreated runs initContext, so getModuleRegistry returns null before
     * then.
     */
    private AdLpContext moduleRegistry;

    private void initContext() {
        moduleRegistry = contextManager.initContext(createHostContext());
    }

    protected void attachClients(WebView webView, WebViewSettingsApplier settings) {
        // Clients are hooked only when they are the delegating types; others are left as they are.
        // A web view that is not an AdLpWebView only triggers a debug link.
        if (webView instanceof AdLpWebView) {
            final AdLpWebView adlpWebView = (AdLpWebView) webView;
            final WebViewClient webViewClient = adlpWebView.getWebViewClientCompat();
            if (webViewClient instanceof DelegatingWebViewClient) {
                ((DelegatingWebViewClient) webViewClient).setListener(contextManager.getWebClient());
            }
            final WebChromeClient webChromeClient = adlpWebView.getWebChromeClientCompat();
            if (webChromeClient instanceof DelegatingWebChromeClient) {
                ((DelegatingWebChromeClient) webChromeClient).setDelegate(contextManager.getChromeClient());
            }
        } else {
            ViewUtils.openDebugLink(getContext(), "not an instance of AdLpWebView or its subclass");
        }
    }

    protected void initBridgeModules() {
    }

    /**
     * @return the WebView of the landing page, or null if there is none
     */
    protected WebView getWebView() {
        return null;
    }

    /**
     * @return the host the registered modules work against
     */
    protected PlaceholderWebHost createHostContext() {
        return null;
    }

    /**
     * Requires the registry, so it runs only after initContext. Subclasses can override it to
     * change the set of handlers.
     */
    protected void registerModules() {
        moduleRegistry.addHandler(new MonitorExtension());
        moduleRegistry.addHandler(new ScriptInjectionExtension());
        moduleRegistry.addHandler(new JsbExtension());
        moduleRegistry.addHandler(new DownloadExtension());
        moduleRegistry.addHandler(new PreloadExtension());
        moduleRegistry.addHandler(new HopExtension());
        moduleRegistry.addHandler(new AppHopExtension());
        moduleRegistry.addHandler(new SecurityExtension());
        moduleRegistry.addHandler(new DebugExtension());
        moduleRegistry.addHandler(new UrlPolicyExtension());
    }

    protected final AdLpContext getModuleRegistry() {
        return moduleRegistry;
    }

    @Override
    @CallSuper
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The context must exist before handlers are added and before the clients ask the manager
        // for listeners.
        initContext();
        registerModules();
        final WebView webView = getWebView();
        if (webView != null) {
            WebViewSettingsApplier applier = WebViewSettingsApplier.create();
            // Clients are hooked before the settings are applied to the same web view.
            attachClients(webView, applier);
            applier.applyTo(webView);
        } else {
            AdWebViewBaseGlobalInfo.getLogger().e("BaseAdLpFragment", "webView is null during BaseAdLpFragment#onActivityCreated");
        }
        // Runs after the web view is configured, so subclass bridge setup sees a registry with
        // every module already added.
        initBridgeModules();

        if (moduleRegistry instanceof LifecycleObserver) {
            getLifecycle().addObserver((LifecycleObserver) moduleRegistry);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // In debug builds, report subclasses that do not extend AdLpFragment
        if (!(this instanceof AdLpFragment)) {
            if (AdWebViewBaseGlobalInfo.isDebuggable()) {
                try {
                    // Thrown and caught at once only to print a stack trace. The fragment goes on
                    // being created.
                    throw new IllegalAccessException("never extend this class directly, see (AdLpFragment.kt:42)");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        super.onCreate(savedInstanceState);
        // Creates the view model early with the fragment arguments. Later lookups from the same
        // fragment, with any factory, return this instance.
        ViewModelProviders.of(this, new AdLpViewModel.Factory(getArguments())).get(AdLpViewModel.class);
    }

    @Override
    @CallSuper
    public void onDestroy() {
        super.onDestroy();
        // Runs after the superclass has handled destruction, and hands over whatever getWebView
        // returns, including null.
        WebViewCleaner.destroyWebView(getWebView());
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onPause() {
        super.onPause();
        WebView webView = getWebView();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        WebView webView = getWebView();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        final WebView webView = getWebView();
        if (webView != null) {
            // Stores the web view's state in the same outState as the fragment's own state.
            webView.saveState(outState);
        }
    }
}
