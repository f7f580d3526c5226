/*
 * Adds to DownloadExtension a weakly held Listener, set through setListener.
 */
package com.ss.android.adwebview.extension;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adlpwebview.extension.DownloadExtension;

import java.lang.ref.WeakReference;

public class ListenerHolder extends DownloadExtension {
    private WeakReference<Listener> listenerRef;

    public interface Listener {

    }

    public void setListener(Listener listener) {
        MethodCollector.i(1804);
        // The listener can be collected while still set; each call replaces the previous
        // reference.
        this.listenerRef = new WeakReference<>(listener);
        MethodCollector.o(1804);
    }
}
