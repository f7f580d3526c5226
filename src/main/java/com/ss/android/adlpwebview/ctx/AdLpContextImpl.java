package com.ss.android.adlpwebview.ctx;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ss.android.adlpwebview.AdLpExtension;
import com.ss.android.adlpwebview.AdLpViewModel;
import com.ss.android.adlpwebview.ctx.host.WebHost;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The context of one landing page: the extensions registered for it, in order, and the web host
 * (the page's fragment) they reach the page through. Observing the page's lifecycle, it hands
 * resume, pause and destroy on to every extension.
 */
public class AdLpContextImpl implements AdLpContext, LifecycleObserver {
    private final List<AdLpExtension> extensions = new ArrayList<>();
    private final Map<String, Object> sharedData = new HashMap<>();
    private WebHost host;

    public AdLpContextImpl(WebHost host) {
        this.host = host;
    }

    @Override
    public void addHandler(AdLpExtension handler) {
        if (handler == null || extensions.contains(handler)) {
            return;
        }
        handler.setHost(this);
        extensions.add(handler);
        handler.onInit();
    }

    @Override
    public void setHost(WebHost host) {
        this.host = host;
    }

    @Override
    public <T extends AdLpExtension> T getHandler(Class<T> clazz) {
        for (AdLpExtension extension : extensions) {
            if (clazz.isInstance(extension)) {
                return clazz.cast(extension);
            }
        }
        return null;
    }

    @Override
    public void removeHandler(AdLpExtension handler) {
        extensions.remove(handler);
    }

    /**
     * A copy of the extensions, all of them for a null name, else those whose key is the name; the
     * chains may remove an extension while they walk the list.
     */
    @Override
    public List<AdLpExtension> getHandlers(String name) {
        List<AdLpExtension> result = new ArrayList<>();
        for (AdLpExtension extension : extensions) {
            if (name == null || name.equals(extension.getKey())) {
                result.add(extension);
            }
        }
        return result;
    }

    @Override
    public <T> T runTimed(String key, Callable<T> callable) {
        long start = SystemClock.elapsedRealtime();
        try {
            return callable.call();
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().e("AdLpContextImpl", key + " failed: " + e);
            return null;
        } finally {
            ResourceCleaner.recordTime(key, SystemClock.elapsedRealtime() - start);
        }
    }

    @Override
    public AdLpViewModel getViewModel() {
        return host != null ? host.getViewModel(AdLpViewModel.class) : null;
    }

    @Override
    public void close() {
        if (host != null) {
            host.close();
        }
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return host != null ? host.<T>findViewById(id) : null;
    }

    @Override
    public Context getContext() {
        return host != null ? host.getContext() : null;
    }

    @Override
    public WebView getWebView() {
        return host != null ? host.getWebView() : null;
    }

    @Override
    public boolean isFinishing() {
        return host == null || host.isFinishing();
    }

    @Override
    public Object getSharedData(String key, Callable<Object> creator) {
        Object value = sharedData.get(key);
        if (value == null && creator != null) {
            try {
                value = creator.call();
            } catch (Exception e) {
                return null;
            }
            sharedData.put(key, value);
        }
        return value;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        for (AdLpExtension extension : getHandlers(null)) {
            extension.onResume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        for (AdLpExtension extension : getHandlers(null)) {
            extension.onPause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        for (AdLpExtension extension : getHandlers(null)) {
            extension.onRelease();
        }
        extensions.clear();
        sharedData.clear();
    }
}
