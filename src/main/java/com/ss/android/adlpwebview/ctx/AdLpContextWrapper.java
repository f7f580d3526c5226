package com.ss.android.adlpwebview.ctx;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.ss.android.adlpwebview.AdLpExtension;
import com.ss.android.adlpwebview.AdLpViewModel;
import com.ss.android.adlpwebview.ctx.host.WebHost;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * An AdLpContext that hands every call on to the page's context; the callback chains extend it.
 */
public class AdLpContextWrapper implements AdLpContext {
    private final AdLpContext base;

    public AdLpContextWrapper(AdLpContext base) {
        this.base = base;
    }

    @Override
    public void addHandler(AdLpExtension handler) {
        base.addHandler(handler);
    }

    @Override
    public void setHost(WebHost host) {
        base.setHost(host);
    }

    @Override
    public <T extends AdLpExtension> T getHandler(Class<T> clazz) {
        return base.getHandler(clazz);
    }

    @Override
    public void removeHandler(AdLpExtension handler) {
        base.removeHandler(handler);
    }

    @Override
    public List<AdLpExtension> getHandlers(String name) {
        return base.getHandlers(name);
    }

    @Override
    public <T> T runTimed(String key, Callable<T> callable) {
        return base.runTimed(key, callable);
    }

    @Override
    public AdLpViewModel getViewModel() {
        return base.getViewModel();
    }

    @Override
    public void close() {
        base.close();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return base.findViewById(id);
    }

    @Override
    public Context getContext() {
        return base.getContext();
    }

    @Override
    public WebView getWebView() {
        return base.getWebView();
    }

    @Override
    public boolean isFinishing() {
        return base.isFinishing();
    }

    @Override
    public Object getSharedData(String key, Callable<Object> creator) {
        return base.getSharedData(key, creator);
    }
}
