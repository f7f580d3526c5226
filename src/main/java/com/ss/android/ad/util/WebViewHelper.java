/*
 * Loads a URL into a WebView through a loader picked once at class load by platform version. On
 * KitKat and later, javascript: URLs go to evaluateJavascript; other URLs, or a javascript: URL
 * whose evaluation throws, fall back to loadUrl. Older platforms always use loadUrl. A null view
 * is ignored and any Throwable from the WebView is swallowed.
 */
package com.ss.android.ad.util;

import android.os.Build;
import android.webkit.WebView;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class WebViewHelper {
	private static class LegacyWebViewLoader {
		public void loadUrl(android.webkit.WebView view, String url) {
			MethodCollector.i(62471);
			if (view == null) {
				MethodCollector.o(62471);
				return;
			}
			try {
				view.loadUrl(url);
			} catch (Throwable e) {
			}
			MethodCollector.o(62471);
		}
	}

	private static class ModernWebViewLoader extends LegacyWebViewLoader {

		@Override
		public void loadUrl(android.webkit.WebView view, String url) {
			MethodCollector.i(62472);
			if (view == null) {
				MethodCollector.o(62472);
				return;
			}
			boolean handled = false;
			// A null url skips evaluation and goes straight to loadUrl.
			if (url != null && url.startsWith("javascript:")) {
				try {
					view.evaluateJavascript(url, null);
					handled = true;
				} catch (Throwable e) {
					if (e instanceof IllegalStateException) {
					}
				}
			}
			if (!handled) {
				try {
					view.loadUrl(url);
				} catch (Throwable e) {
				}
			}
			MethodCollector.o(62472);
		}
	}

	public static void loadUrl(android.webkit.WebView view, String url) {
		MethodCollector.i(62473);
		loader.loadUrl(view, url);
		MethodCollector.o(62473);
	}

	/**
	 * The field is typed as the base class so it can hold either loader, and the static block
	 * below assigns it before loadUrl can run.
	 */
	static LegacyWebViewLoader loader;

	static {
		MethodCollector.i(62474);
		// evaluateJavascript first appeared in KitKat, so only that loader calls it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			loader = new ModernWebViewLoader();
		} else {
			loader = new LegacyWebViewLoader();
		}
		MethodCollector.o(62474);
	}
}
