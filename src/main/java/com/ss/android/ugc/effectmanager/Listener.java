/*
 * A listener type with no methods; DefaultListener is the empty implementation
 * DownloadableModelSupport starts with.
 */
package com.ss.android.ugc.effectmanager;

public interface Listener {
    public class DefaultListener implements Listener {
    }
}
