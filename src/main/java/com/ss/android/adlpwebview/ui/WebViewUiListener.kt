/*
 * Declares an empty interface, with no members, for WebView UI listeners.
 */
package com.ss.android.adlpwebview.ui

interface WebViewUiListener
