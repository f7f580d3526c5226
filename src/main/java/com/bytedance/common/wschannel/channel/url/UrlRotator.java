/*
 * Walks a copied list of URLs in order, pairing each with a retry delay from a RetryPolicy. When
 * the policy returns -1 for a response, checkResponse resets the policy and moves to the next URL.
 * After the last URL it reports an empty URL. Each method locks the instance, and reset starts
 * again at the first URL.
 */
package com.bytedance.common.wschannel.channel.url;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.l;
import com.bytedance.common.wschannel.channel.url.policy.RetryPolicy;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

class UrlRotator {
    private final List<String> mUrls;
    private int mIndex;
    private RetryPolicy retryPolicy;
    private String currentUrl;

    UrlRotator(List<String> urls, RetryPolicy retryPolicy) {
        MethodCollector.i(45578);
        // Copied, so later changes to the caller's list don't alter the rotation; a null list
        // gives an empty rotation.
        mUrls = new ArrayList<>();
        if (urls != null) {
            mUrls.addAll(urls);
        }
        this.retryPolicy = retryPolicy;
        reset();
        MethodCollector.o(45578);
    }

    private String nextUrl() {
        synchronized (this) {
            MethodCollector.i(45580);
            // The index is advanced before the bounds check, so once past the last URL it stays
            // past the end and the empty string is returned.
            mIndex++;
            if (mUrls.size() <= mIndex) {
                MethodCollector.o(45580);
                return "";
            }
            currentUrl = mUrls.get(mIndex);
            MethodCollector.o(45580);
            return currentUrl;
        }
    }

    Pair<String, Long> checkResponse(Response response) {
        synchronized (this) {
            MethodCollector.i(45579);
            String url = getUrl();
            long delay = retryPolicy.getDelay(response);
            // -1 means no more retries for the current url: move on to the next one
            if (delay == -1) {
                retryPolicy.reset();
                url = nextUrl();
                if (!TextUtils.isEmpty(url)) {
                    // The new URL starts with the policy's first delay; with no URL left the
                    // result is ("", -1).
                    delay = retryPolicy.getNextDelay();
                }
            }
            Pair<String, Long> pair = new Pair<>(url, delay);
            MethodCollector.o(45579);
            return pair;
        }
    }

    /**
     * Get current url.
     *
     * @return url, may be null.
     */
    public synchronized String getUrl() {
        MethodCollector.i(45582);
        // After reset currentUrl is null, so the URL at the current index is loaded here; with an
        // empty list null is returned.
        if (l.isEmpty(currentUrl) && mUrls.size() > mIndex) {
            currentUrl = mUrls.get(mIndex);
        }
        String url = currentUrl;
        MethodCollector.o(45582);
        return url;
    }

    void reset() {
        synchronized (this) {
            MethodCollector.i(45581);
            retryPolicy.reset();
            currentUrl = null;
            mIndex = 0;
            MethodCollector.o(45581);
        }
    }
}
