/*
 * Creates one AdLpContextImpl on the first initContext call and builds callback chains over it.
 * Both getters throw IllegalStateException until initContext has run.
 */
package com.ss.android.adlpwebview.ctx;

import com.ss.android.adlpwebview.ctx.host.WebHost;

public class AdLpContextManager {
    private AdLpContextImpl context;

    public AdLpContext initContext(WebHost hostCallback) {
        // Later calls return the existing context and ignore their argument, even when it is null.
        if (context == null) {
            if (hostCallback == null) {
                throw new IllegalArgumentException("hostCallback is null");
            }
            context = new AdLpContextImpl(hostCallback);
        }
        return context;
    }

    public WebViewCallbacks getWebClient() {
        if (context != null) {
            // A new chain is built on each call, and every chain shares the one context.
            return new ChainWebViewClient(context);
        }
        throw new IllegalStateException("AdLpContext has not been initialized");
    }

    public AdLpChromeClient getChromeClient() {
        if (context != null) {
            return new AdLpChromeChain(context);
        }
        throw new IllegalStateException("AdLpContext has not been initialized");
    }
}
