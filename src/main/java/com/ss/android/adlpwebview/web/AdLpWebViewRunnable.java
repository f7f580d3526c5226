/*
 * Runnable that, when run, passes the view it was built with to AdLpWebView.runPostedAction.
 */
package com.ss.android.adlpwebview.web;

public final class AdLpWebViewRunnable implements Runnable {
    private final AdLpWebView view;

    @Override
    public final void run() {
        AdLpWebView.runPostedAction(view);
    }

    public AdLpWebViewRunnable(AdLpWebView view) {
        this.view = view;
    }
}
