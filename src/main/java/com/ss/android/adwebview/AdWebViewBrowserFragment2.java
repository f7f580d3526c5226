/*
 * Keeps the older browser-fragment hooks working on top of AdLpFragment. registerModules passes
 * the view model's arguments to readArguments and adds a ListenerHolder that points at this
 * fragment. initBridgeModules registers a fixed set of JS bridge handlers, minus any names that
 * collectBridgeNames reports, before the superclass's own bridge setup runs. attachClients
 * replaces the clients the superclass attached with the ones returned by getWebChromeClient and
 * getWebViewClient. Subclasses change behaviour by overriding those getters, getBrowserHost,
 * readArguments and initViews.
 */
package com.ss.android.adwebview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adlpwebview.AdLpFragment;
import com.ss.android.adlpwebview.AdLpViewModel;
import com.ss.android.adlpwebview.ctx.AdLpContext;
import com.ss.android.adlpwebview.extension.JsbExtension;
import com.ss.android.adlpwebview.jsb.forward.AppInfoHandler;
import com.ss.android.adwebview.base.util.MapUtils;
import com.ss.android.adwebview.extension.ListenerHolder;
import com.ss.android.adwebview.jsb.handlers.EventReportJsbHandler;
import com.ss.android.adwebview.jsb.handlers.EventV3JsbHandler;
import com.ss.android.adwebview.jsb.handlers.ForwardMessageJsbHandler;
import com.ss.android.adwebview.jsb.handlers.JsbGalleryStub;
import com.ss.android.adwebview.jsb.handlers.JsbRequestHandler;
import com.ss.android.adwebview.jsb.handlers.JsbShareHandler;
import com.ss.android.adwebview.jsb.handlers.ParamCheckJsbHandler;
import com.ss.android.adwebview.jsb.handlers.SendMessageJsbHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

@Deprecated
public class AdWebViewBrowserFragment2 extends AdLpFragment implements ListenerHolder.Listener {

    /**
     * Empty hook, called from registerModules with the view model's arguments; it is not called
     * when there is no view model.
     */
    protected void readArguments(Bundle arguments) {
    }

    @Deprecated
    protected void initViews(View root) {
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        MethodCollector.i(1605);
        super.onViewCreated(root, savedInstanceState);
        // Runs after the superclass has handled the view, so subclasses can look up child views of
        // root.
        initViews(root);
        MethodCollector.o(1605);
    }

    @Override
    protected void attachClients(WebView webView, WebViewSettingsApplier settings) {
        MethodCollector.i(1609);
        // super runs first, so the two calls below take the place of whatever clients it set; with
        // the default getters, both are null.
        super.attachClients(webView, settings);
        //This fragment only accept external chrome/webview client
        webView.setWebChromeClient(getWebChromeClient());
        webView.setWebViewClient(getWebViewClient());
        MethodCollector.o(1609);
    }

    protected WebViewClient getWebViewClient() {
        return null;
    }

    protected BrowserHost getBrowserHost() {
        return null;
    }

    protected WebChromeClient getWebChromeClient() {
        return null;
    }


    @Override
    protected void initBridgeModules() {
        MethodCollector.i(1608);
        //register bridge modules, then inject interfaces
        JsbExtension extension = getModuleRegistry().getHandler(JsbExtension.class);
        // Nothing is registered or injected when the registry has no JsbExtension, but the
        // superclass setup below still runs.
        if (extension != null) {
            Map map;
            Map legacy, silent;
            HashSet methods;

            map = new HashMap<>();
            silent = new HashMap<>();
            legacy = new HashMap<>();
            //normal
            map.put("appInfo", new AppInfoHandler());
            map.put("gallery", new JsbGalleryStub());
            // enable_swipe and disable_swipe get handlers built with getBrowserHost(), which is
            // null unless a subclass overrides it.
            map.put("enable_swipe", new ForwardMessageJsbHandler(getBrowserHost()));
            map.put("disable_swipe", new SendMessageJsbHandler(getBrowserHost()));

            // Handlers in silent are passed to registerJsbMethods as the second map, kept separate
            // from the normal ones.
            silent.put("callNativePhone", new ParamCheckJsbHandler());
            silent.put("pay", new JsbRequestHandler());
            silent.put("share", new JsbShareHandler());
            silent.put("log_event", new EventReportJsbHandler());
            silent.put("log_event_v3", new EventV3JsbHandler());


            // drop the handlers whose names are in the collected bridge names
            methods = new HashSet<>();
            // Example: if the collected set holds "share" and "appInfo", the JsbShareHandler entry
            // is removed from silent and AppInfoHandler from map. That leaves four silent handlers
            // and three normal ones.
            collectBridgeNames(methods);
            MapUtils.removeKeys(legacy, methods);
            MapUtils.removeKeys(silent, methods);
            MapUtils.removeKeys(map, methods);
            extension.registerJsbMethods(legacy, silent, map);
            // Injection follows registration and passes the same host that was given to the swipe
            // handlers.
            extension.injectJsObjects(getBrowserHost());
        }
        super.initBridgeModules();
        MethodCollector.o(1608);
    }

    @Override
    protected void registerModules() {
        MethodCollector.i(1607);
        // The superclass registration is called first; only then is the registry queried for the
        // view model.
        super.registerModules();
        AdLpContext moduleRegistry = getModuleRegistry();
        AdLpViewModel viewModel = moduleRegistry.getViewModel();
        if (viewModel != null) {
            readArguments(viewModel.getArguments());
        }
        ListenerHolder listener = new ListenerHolder();
        // The holder is added to the registry before this fragment is set as its listener.
        moduleRegistry.addHandler(listener);
        listener.setListener(this);
        MethodCollector.o(1607);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        MethodCollector.i(1606);
        super.onActivityCreated(savedInstanceState);
        MethodCollector.o(1606);
    }


}
