package com.ss.android.adwebview;

/**
 * The page that hosts the ad web view; it receives the messages the page's JS bridge sends.
 */
public interface BrowserHost extends JsbMessageReceiver {
}
