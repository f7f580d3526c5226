/*
 * Empty marker type for objects kept in ShareObserverRegistry.
 */
package com.ss.android.adwebview.share;

public interface ShareObserver {
}
