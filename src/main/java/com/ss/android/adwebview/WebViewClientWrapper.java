/*
 * Wraps an optional delegate WebViewClient and forwards every WebView callback to it. The hooks
 * whose result steers WebView (shouldInterceptRequest, shouldOverrideUrlLoading,
 * shouldOverrideKeyEvent) return the delegate's answer and skip super entirely when a delegate is
 * set. The notification hooks call the delegate first and then super, so the base-class default
 * still runs after the delegate on each call. The delegate field is the only state. It can be
 * replaced or cleared at any time through setBaseClient, and the change takes effect on the next
 * callback. With no delegate the wrapper behaves like a plain WebViewClient. Every override
 * carries @CallSuper, so subclasses that override a hook must call these versions to keep the
 * forwarding.
 */
package com.ss.android.adwebview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

public class WebViewClientWrapper extends WebViewClient {
    /**
     * Receives each forwarded callback; while it is null, every method falls through to the
     * WebViewClient defaults.
     */
    private WebViewClient mBaseClient;

    /**
     * Package-private, so only code in this package can install, swap or clear the delegate;
     * passing null turns forwarding off.
     */
    void setBaseClient(WebViewClient client) {
        this.mBaseClient = client;
    }

    ////////////////////////////////////////////////////////////
    ///////////////// All WebViewClient method /////////////////
    ///////////////////////////////////////////////////////////

    @Override
    @CallSuper
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // When a delegate is set its result is final and super is never asked; a delegate
        // returning null lets WebView load the resource itself.
        if (mBaseClient != null) {
            return mBaseClient.shouldInterceptRequest(view, url);
        }
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Annotated for Lollipop because the WebResourceRequest overload only exists from API 21;
     * WebView still calls the String overload on older releases.
     */
    @Override
    @CallSuper
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (mBaseClient != null) {
            return mBaseClient.shouldInterceptRequest(view, request);
        }
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * A delegate returning true stops WebView from loading the URL; false or no delegate lets the
     * load continue.
     */
    @Override
    @CallSuper
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (mBaseClient != null) {
            return mBaseClient.shouldOverrideUrlLoading(view, url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    @CallSuper
    public void onLoadResource(WebView view, String url) {
        // Order matters in all the void hooks: the delegate sees the event before super's default
        // handling runs for it.
        if (mBaseClient != null) {
            mBaseClient.onLoadResource(view, url);
        }
        super.onLoadResource(view, url);
    }

    @Override
    @CallSuper
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (mBaseClient != null) {
            mBaseClient.doUpdateVisitedHistory(view, url, isReload);
        }
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    @CallSuper
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (mBaseClient != null) {
            mBaseClient.onReceivedSslError(view, handler, error);
        }
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    @CallSuper
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (mBaseClient != null) {
            mBaseClient.onPageStarted(view, url, favicon);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    @CallSuper
    public void onPageFinished(WebView view, String url) {
        if (mBaseClient != null) {
            mBaseClient.onPageFinished(view, url);
        }
        super.onPageFinished(view, url);
    }

    @Override
    @CallSuper
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (mBaseClient != null) {
            mBaseClient.onReceivedError(view, errorCode, description, failingUrl);
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }


    /**
     * Only called on API 23 and up, so code that needs this signal also needs a path for older
     * devices.
     */
    @Override
    @CallSuper
    @TargetApi(Build.VERSION_CODES.M)
    public void onPageCommitVisible(WebView view, String url) {
        if (mBaseClient != null) {
            mBaseClient.onPageCommitVisible(view, url);
        }
        super.onPageCommitVisible(view, url);

    }

    @Override
    @CallSuper
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        if (mBaseClient != null) {
            mBaseClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
        super.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    /**
     * The request/error overload is API 23; on older releases only the errorCode/failingUrl
     * version above is called.
     */
    @Override
    @CallSuper
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (mBaseClient != null) {
            mBaseClient.onReceivedError(view, request, error);
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    @CallSuper
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (mBaseClient != null) {
            mBaseClient.onReceivedHttpError(view, request, errorResponse);
        }
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    @CallSuper
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (mBaseClient != null) {
            mBaseClient.onFormResubmission(view, dontResend, resend);
        }
        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    @CallSuper
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        if (mBaseClient != null) {
            mBaseClient.onReceivedClientCertRequest(view, request);
        }
        super.onReceivedClientCertRequest(view, request);
    }

    @Override
    @CallSuper
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (mBaseClient != null) {
            mBaseClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    /**
     * The value returned here is the base client's when one is set, otherwise super's.
     */
    @Override
    @CallSuper
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        if (mBaseClient != null) {
            return mBaseClient.shouldOverrideKeyEvent(view, event);
        }
        return super.shouldOverrideKeyEvent(view, event);
    }

    /**
     * Reached for keys WebView did not consume; the delegate and then super both receive the same
     * event.
     */
    @Override
    @CallSuper
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (mBaseClient != null) {
            mBaseClient.onUnhandledKeyEvent(view, event);
        }
        super.onUnhandledKeyEvent(view, event);
    }

    @Override
    @CallSuper
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (mBaseClient != null) {
            mBaseClient.onScaleChanged(view, oldScale, newScale);
        }
        super.onScaleChanged(view, oldScale, newScale);
    }

    /**
     * account may be null and is passed to the delegate and super unchanged.
     */
    @Override
    @CallSuper
    public void onReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args) {
        if (mBaseClient != null) {
            mBaseClient.onReceivedLoginRequest(view, realm, account, args);
        }
        super.onReceivedLoginRequest(view, realm, account, args);
    }


}
