/*
 * Gives the extensions of one page a shared view of it: its extension list, host, view model,
 * WebView, Android Context and shared data, plus timed execution through runTimed.
 */
package com.ss.android.adlpwebview.ctx;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.ss.android.adlpwebview.AdLpExtension;
import com.ss.android.adlpwebview.AdLpViewModel;
import com.ss.android.adlpwebview.ctx.host.WebHost;

import java.util.List;
import java.util.concurrent.Callable;

public interface AdLpContext {
    void addHandler(AdLpExtension handler);

    void setHost(WebHost host);

    <T extends AdLpExtension> T getHandler(Class<T> clazz);

    void removeHandler(AdLpExtension handler);

    /**
     * AdLpChromeChain passes null here and dispatches in the order of the list that comes back.
     */
    List<AdLpExtension> getHandlers(String name);

    <T> T runTimed(String key, Callable<T> callable);

    AdLpViewModel getViewModel();

    void close();

    <T extends View> T findViewById(int id);

    Context getContext();

    WebView getWebView();

    boolean isFinishing();

    /**
     * Data the extensions of one page share under a key, made by creator on first use.
     */
    Object getSharedData(String key, Callable<Object> creator);
}
