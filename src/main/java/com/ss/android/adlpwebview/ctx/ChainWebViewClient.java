/*
 * Fans each WebViewClient callback out to the extensions returned by getHandlers(null), calling
 * them in the order that list gives and timing each one. Void callbacks reach every extension. The
 * boolean callbacks stop at the first extension that returns true, and the interceptors stop at
 * the first non-null response, so earlier extensions take precedence and later ones are neither
 * called nor timed. Each callback starts its clock from ResourceCleaner.getStartTime() and then
 * passes the value returned by notifyElapsed along the loop, so each recorded duration covers one
 * extension only. Every callback is wrapped in a MethodCollector.i/o pair with the same number,
 * and each early return makes the closing o call first.
 */
package com.ss.android.adlpwebview.ctx;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adlpwebview.AdLpExtension;

public class ChainWebViewClient extends AdLpContextWrapper implements WebViewCallbacks {

    public ChainWebViewClient(AdLpContext context) {
        super(context);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        MethodCollector.i(1052);
        // notifyElapsed measures the first duration from this value against
        // SystemClock.elapsedRealtime(). It reflects only the first extension's own time if this
        // start value comes from the same clock.
        long t = ResourceCleaner.getStartTime();
        for (AdLpExtension extension : getHandlers(null)) {
            extension.onPageStarted(view, url, favicon);
            // Reassigning t to the time notifyElapsed read makes the next extension's duration
            // start where this one ended, not where the callback began.
            t = notifyElapsed(extension, t);
        }
        MethodCollector.o(1052);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        MethodCollector.i(1053);
        long t = ResourceCleaner.getStartTime();
        for (AdLpExtension extension : getHandlers(null)) {
            extension.onPageFinished(view, url);
            t = notifyElapsed(extension, t);
        }
        MethodCollector.o(1053);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        MethodCollector.i(1054);
        // The WebView calls this for each resource a page loads, so the per-extension timing and
        // the tracing pair also run once per subresource.
        long t = ResourceCleaner.getStartTime();
        for (AdLpExtension extension : getHandlers(null)) {
            extension.onLoadResource(view, url);
            t = notifyElapsed(extension, t);
        }
        MethodCollector.o(1054);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        MethodCollector.i(1055);
        long t = ResourceCleaner.getStartTime();
        for (AdLpExtension extension : getHandlers(null)) {
            extension.onPageCommitVisible(view, url);
            t = notifyElapsed(extension, t);
        }
        MethodCollector.o(1055);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Only the first non-null response is used. With extensions A, B and C where B returns a
        // response, C is never asked and only A and B get times recorded. If no extension answers,
        // the null lets the WebView load the url itself.
        MethodCollector.i(1056);
        long t = ResourceCleaner.getStartTime();
        for (AdLpExtension extension : getHandlers(null)) {
            WebResourceResponse response = extension.shouldInterceptRequest(view, url);
            t = notifyElapsed(extension, t);
            if (response != null) {
                MethodCollector.o(1056);
                return response;
            }
        }
        MethodCollector.o(1056);
        return null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Applies the same first-non-null rule as the String overload, but to the request-object
        // form. Each overload reaches only the matching extension method.
        MethodCollector.i(1057);
        long t = ResourceCleaner.getStartTime();
        for (AdLpExtension extension : getHandlers(null)) {
            WebResourceResponse response = extension.shouldInterceptRequest(view, request);
            t = notifyElapsed(extension, t);
            if (response != null) {
                MethodCollector.o(1057);
                return response;
            }
        }
        MethodCollector.o(1057);
        return null;
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        // Every extension receives the same cancel and continue messages. This loop sends neither
        // one and leaves that to the extensions.
        MethodCollector.i(1058);
        long t = ResourceCleaner.getStartTime();
        for (AdLpExtension extension : getHandlers(null)) {
            extension.onTooManyRedirects(view, cancelMsg, continueMsg);
            t = notifyElapsed(extension, t);
        }
        MethodCollector.o(1058);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        MethodCollector.i(1059);
        long t = ResourceCleaner.getStartTime();
        for (AdLpExtension extension : getHandlers(null)) {
            // Both error overloads notify every extension whatever earlier ones did, because these
            // callbacks return nothing that could stop the loop.
            extension.onReceivedError(view, errorCode, description, failingUrl);
            t = notifyElapsed(extension, t);
        }
        MethodCollector.o(1059);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
        MethodCollector.i(1060);
        long t = ResourceCleaner.getStartTime();
        for (AdLpExtension extension : getHandlers(null)) {
            extension.onReceivedError(view, request, error);
            t = notifyElapsed(extension, t);
        }
        MethodCollector.o(1060);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
        MethodCollector.i(1061);
        long t = ResourceCleaner.getStartTime();
        for (AdLpExtension extension : getHandlers(null)) {
            extension.onReceivedHttpError(view, request, errorResponse);
            t = notifyElapsed(extension, t);
        }
        MethodCollector.o(1061);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        MethodCollector.i(1062);
        long t = ResourceCleaner.getStartTime();
        for (AdLpExtension extension : getHandlers(null)) {
            extension.onFormResubmission(view, dontResend, resend);
            t = notifyElapsed(extension, t);
        }
        MethodCollector.o(1062);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        MethodCollector.i(1063);
        long t = ResourceCleaner.getStartTime();
        for (AdLpExtension extension : getHandlers(null)) {
            extension.doUpdateVisitedHistory(view, url, isReload);
            t = notifyElapsed(extension, t);
        }
        MethodCollector.o(1063);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // All extensions are handed the same SslErrorHandler. Nothing here calls proceed or cancel
        // on it, so resolving the error is left to the extensions in the list.
        MethodCollector.i(1064);
        long t = ResourceCleaner.getStartTime();
        for (AdLpExtension extension : getHandlers(null)) {
            extension.onReceivedSslError(view, handler, error);
            t = notifyElapsed(extension, t);
        }
        MethodCollector.o(1064);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        MethodCollector.i(1065);
        long t = ResourceCleaner.getStartTime();
        for (AdLpExtension extension : getHandlers(null)) {
            extension.onReceivedClientCertRequest(view, request);
            t = notifyElapsed(extension, t);
        }
        MethodCollector.o(1065);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host,
                                          String realm) {
        MethodCollector.i(1066);
        long t = ResourceCleaner.getStartTime();
        for (AdLpExtension extension : getHandlers(null)) {
            extension.onReceivedHttpAuthRequest(view, handler, host, realm);
            t = notifyElapsed(extension, t);
        }
        MethodCollector.o(1066);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // The first extension that consumes the key stops the loop, so later extensions never see
        // the event.
        MethodCollector.i(1067);
        long t = ResourceCleaner.getStartTime();
        for (AdLpExtension extension : getHandlers(null)) {
            boolean result = extension.shouldOverrideKeyEvent(view, event);
            t = notifyElapsed(extension, t);
            if (result) {
                MethodCollector.o(1067);
                return true;
            }
        }
        MethodCollector.o(1067);
        return false;
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        MethodCollector.i(1068);
        long t = ResourceCleaner.getStartTime();
        for (AdLpExtension extension : getHandlers(null)) {
            extension.onUnhandledKeyEvent(view, event);
            t = notifyElapsed(extension, t);
        }
        MethodCollector.o(1068);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        MethodCollector.i(1069);
        long t = ResourceCleaner.getStartTime();
        for (AdLpExtension extension : getHandlers(null)) {
            extension.onScaleChanged(view, oldScale, newScale);
            t = notifyElapsed(extension, t);
        }
        MethodCollector.o(1069);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        MethodCollector.i(1070);
        long t = ResourceCleaner.getStartTime();
        for (AdLpExtension extension : getHandlers(null)) {
            extension.onReceivedLoginRequest(view, realm, account, args);
            t = notifyElapsed(extension, t);
        }
        MethodCollector.o(1070);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // The loop stops at the first extension that reports true. False is returned only when
        // every extension returned false, which includes the case of an empty list.
        MethodCollector.i(1071);
        long t = ResourceCleaner.getStartTime();
        for (AdLpExtension extension : getHandlers(null)) {
            boolean result = extension.onRenderProcessGone(view, detail);
            t = notifyElapsed(extension, t);
            if (result) {
                MethodCollector.o(1071);
                return true;
            }
        }
        MethodCollector.o(1071);
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // An empty handler list yields false, which leaves the navigation to the WebView.
        MethodCollector.i(1050);
        long t = ResourceCleaner.getStartTime();
        for (AdLpExtension extension : getHandlers(null)) {
            boolean result = extension.shouldOverrideUrlLoading(view, url);
            t = notifyElapsed(extension, t);
            if (result) {
                MethodCollector.o(1050);
                return true;
            }
        }
        MethodCollector.o(1050);
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        MethodCollector.i(1051);
        long t = ResourceCleaner.getStartTime();
        for (AdLpExtension extension : getHandlers(null)) {
            boolean result = extension.shouldOverrideUrlLoading(view, request);
            t = notifyElapsed(extension, t);
            if (result) {
                MethodCollector.o(1051);
                return true;
            }
        }
        MethodCollector.o(1051);
        return false;
    }

    // Records the time the extension spent handling the callback and returns the new start time.
    private static long notifyElapsed(AdLpExtension extension, long startTime) {
        MethodCollector.i(1072);
        // For example, with a start of 1000 and a first extension that finishes at 1004, 4 is
        // recorded under its key and 1004 is returned. If the second extension ends at 1010, 6 is
        // recorded for it.
        long now = SystemClock.elapsedRealtime();
        ResourceCleaner.recordTime(extension.getKey(), now - startTime);
        MethodCollector.o(1072);
        return now;
    }
}
