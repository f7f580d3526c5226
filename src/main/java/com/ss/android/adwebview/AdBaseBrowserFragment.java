/*
 * Hosts an ad landing page in a WebView4Ad inside a fragment, and shows full-screen web video in a
 * separate frame. onCreateView inflates the layout and binds the container, the frame and the ad
 * web view. onActivityCreated then reads the arguments Bundle, builds WebViewParams, registers the
 * fragment with the JS bridge controller, and either restores saved state or loads the URL. That
 * order is required because readArguments and getJsbridgeController use adWebView, which only
 * bindViews sets. Lifecycle callbacks forward pause, resume, save and destroy to the ad web view.
 * The chrome client routes custom-view show and hide requests into showCustomView and
 * hideCustomView.
 */
package com.ss.android.adwebview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bytedance.article.common.jsbridge.annotations.JsBridgeMethod;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.ss.android.ad.util.DipUtils;
import com.ss.android.ad.util.WebViewHelper;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.ui.AdFullscreenVideoFrame;

public class AdBaseBrowserFragment extends Fragment {

    protected long adId;
    protected long groupId;
    protected String mUrl;
    protected String downloadAppLogExtra;
    public boolean isFromAppAd;
    protected String injectJsScript;
    /**
     * Read from bundle_ad_intercept_flag and passed to WebViewParams.setType; it is 0 when the key
     * is absent.
     */
    private int adInterceptFlag;
    //layout
    AdFullscreenVideoFrame fullscreenFrame;
    protected WebViewContainer4Ad webViewContainer;
    protected WebView4Ad adWebView;
    private RelativeLayout rootLayout;

    /**
     * The view currently shown in fullscreenFrame; it is non-null exactly while a custom view is
     * displayed, and it is used to reject a second one.
     */
    private View mCustomView;
    WebChromeClient.CustomViewCallback customViewCallback;
    private CustomViewListener customViewListener;
    /**
     * When false, showCustomView ends every request at once; it starts as true.
     */
    private boolean customViewAllowed = true;

    private void setupWebView() {
        // Runs after readArguments, so mUrl is non-null here; groupId goes to setTimestamp and
        // isFromAppAd to setUseCache as given. The onConfigureWebView hook sees the filled params
        // before the chrome and page clients are attached.
        MethodCollector.i(1586);
        WebView4Ad.WebViewParams params =
                WebView4Ad.WebViewParams.create(mUrl, adId, downloadAppLogExtra)
                        .setUseCache(isFromAppAd)
                        .setType(adInterceptFlag)
                        .setTimestamp(groupId);

        params.setJsCallback(getBrowserHost())
                .setSource(injectJsScript);

        onConfigureWebView(params);

        //Setup clients
        FullscreenChromeClient chromeClient = new FullscreenChromeClient();
        // The subclass's chrome client, null by default, is wrapped as the delegate, so
        // full-screen video handling stays in this fragment whatever the subclass supplies.
        chromeClient.setDelegate(getWebChromeClient());
        params.setWebChromeClient(chromeClient)
                .setWebViewClient(getWebViewClient());

        adWebView.loadAd(params);
        MethodCollector.o(1586);
    }

    protected void readArguments(Bundle arguments) {
        // Missing longs default to 0, a missing boolean to false and a missing int to 0. A missing
        // URL becomes an empty string, so later loads never get null. adWebView must already be
        // bound, because the last line changes its settings so media can play without a user
        // gesture.
        MethodCollector.i(1585);
        mUrl = arguments.getString("bundle_url");
        adId = arguments.getLong("ad_id", 0);
        groupId = arguments.getLong("group_id", 0);
        downloadAppLogExtra = arguments.getString("bundle_download_app_log_extra");
        injectJsScript = arguments.getString("bundle_inject_jscript");
        isFromAppAd = arguments.getBoolean("bundle_is_from_app_ad");
        adInterceptFlag = arguments.getInt("bundle_ad_intercept_flag");
        if (mUrl == null) {
            mUrl = "";
        }
        adWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        MethodCollector.o(1585);
    }

    protected void bindViews(RelativeLayout root) {
        MethodCollector.i(1584);
        fullscreenFrame = root.findViewById(R.id.customview_layout);
        // A back press while the full-screen frame has focus closes the custom view the same way
        // as when the page asks to hide it.
        fullscreenFrame.setListener(new AdFullscreenVideoFrame.BackPressListener() {
            @Override
            public void onBackPressed() {
                MethodCollector.i(1579);
                hideCustomView();
                MethodCollector.o(1579);
            }
        });
        webViewContainer = root.findViewById(R.id.adlp_lite_page_webview_container);
        adWebView = webViewContainer.getAdWebView();
        MethodCollector.o(1584);
    }


    /**
     * Hook for subclasses to add to the params before the clients are set and loadAd runs; empty
     * here.
     */
    protected void onConfigureWebView(WebView4Ad.WebViewParams params) {
    }

    public void loadUrl(String url) {
        MethodCollector.i(1595);
        // Does nothing before bindViews has run; otherwise loading goes through WebViewHelper.
        if (adWebView == null) {
            MethodCollector.o(1595);
            return;
        }
        WebViewHelper.loadUrl(adWebView, url);
        MethodCollector.o(1595);
    }

    protected WebViewClient getWebViewClient() {
        return null;
    }

    protected BrowserHost getBrowserHost() {
        return null;
    }

    protected WebChromeClient getWebChromeClient() {
        return null;
    }


    //js interface

    @Deprecated
    @JsBridgeMethod(value = "disable_overlay", access = "public")
    protected void disableOverlay() {
        MethodCollector.i(1593);
        AdWebViewBaseGlobalInfo.getLogger().w("AdBaseBrowserFragment", "JSB[disable_overlay] deprecated");
        MethodCollector.o(1593);
    }

    //api
    public final WebView4Ad getAdWebView() {
        return this.adWebView;
    }

    public final AdEventListener getJsbridgeController() {
        // There is no null check, so calling this before bindViews has set adWebView throws
        // NullPointerException.
        MethodCollector.i(1594);
        AdEventListener jsbridgeController = adWebView.getJsbridgeController();
        MethodCollector.o(1594);
        return jsbridgeController;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        MethodCollector.i(1583);
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            readArguments(arguments);
        } else {
            // Without arguments there is nothing to load, so the hosting activity is closed and
            // setup is skipped; the views stay bound, but no params are built.
            if (getActivity() != null) {
                getActivity().finish();
            }
            MethodCollector.o(1583);
            return;
        }
        setupWebView();
        getJsbridgeController().registerTarget(this);
        // Saved WebView state takes precedence over the URL argument, so a recreated fragment
        // keeps its page history instead of reloading mUrl.
        if (null != savedInstanceState) {
            getAdWebView().restoreState(savedInstanceState);
        } else {
            loadUrl(mUrl);
        }
        MethodCollector.o(1583);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        MethodCollector.i(1582);
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.adlp_ad_browser_fragment, container, false);
        bindViews(rootLayout);
        MethodCollector.o(1582);
        return rootLayout;
    }

    @Override
    public void onDestroy() {
        MethodCollector.i(1592);
        // destroyAd runs before unregisterTarget. Both are skipped if the view was never bound.
        if(adWebView != null) {
            adWebView.destroyAd();
            getJsbridgeController().unregisterTarget(this);
        }
        super.onDestroy();
        MethodCollector.o(1592);
    }

    @Override
    public void onPause() {
        MethodCollector.i(1590);
        super.onPause();
        if (adWebView != null) {
            adWebView.pauseAd();
        }
        MethodCollector.o(1590);
    }

    @Override
    public void onResume() {
        MethodCollector.i(1589);
        super.onResume();
        if (adWebView != null) {
            adWebView.resumeAd();
        }
        MethodCollector.o(1589);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        MethodCollector.i(1591);
        super.onSaveInstanceState(outState);
        WebView4Ad webView = getAdWebView();
        // Null before onCreateView has bound the views; in that case no WebView state is saved.
        if (webView != null) {
            webView.saveState(outState);
        }
        MethodCollector.o(1591);
    }

    private class FullscreenChromeClient extends WebChromeClientWrapper {

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // The fragment's frame takes the view before the wrapper's own onShowCustomView runs.
            MethodCollector.i(1580);
            showCustomView(view, callback);
            super.onShowCustomView(view, callback);
            MethodCollector.o(1580);
        }

        @Override
        public void onHideCustomView() {
            MethodCollector.i(1581);
            hideCustomView();
            super.onHideCustomView();
            MethodCollector.o(1581);
        }
    }

    public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Requires bindViews to have run, because the view is added to fullscreenFrame. Rejected
        // requests get onCustomViewHidden straight away, so the page does not wait on a view that
        // was never shown.
        MethodCollector.i(1588);
        if (!customViewAllowed) {
            callback.onCustomViewHidden();
            MethodCollector.o(1588);
            return;
        }
        // if a view already exists then immediately terminate the new one
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            MethodCollector.o(1588);
            return;
        }

        if (customViewListener != null) {
            customViewListener.onCustomViewShow();
        }

        // Kept so that hideCustomView can tell the page the view was closed.
        customViewCallback = callback;

        fullscreenFrame.addView(view);

        mCustomView = view;
        // This orientation request is paired with the false call in hideCustomView.
        DipUtils.requestOrienation(getActivity(), true);
        fullscreenFrame.setVisibility(View.VISIBLE);
        fullscreenFrame.requestFocus();
        MethodCollector.o(1588);
    }

    /**
     * Hide the custom view.
     */
    public void hideCustomView() {
        MethodCollector.i(1587);
        if (mCustomView == null) {
            // no custom view is shown; just drop the callback
            customViewCallback = null;
            MethodCollector.o(1587);
            return;
        }

        if (customViewListener != null) {
            customViewListener.onCustomViewHide();
        }

        // Hide the custom view.
        fullscreenFrame.setVisibility(View.GONE);
        fullscreenFrame.removeView(mCustomView);
        // Undoes the orientation request made when the view was shown.
        DipUtils.requestOrienation(getActivity(), false);
        mCustomView = null;
        // The page is told last, after the view is removed and the state is cleared, using the
        // callback that showCustomView stored.
        customViewCallback.onCustomViewHidden();
        MethodCollector.o(1587);
    }


    /**
     * Receives a call just before a custom view is added and just before it is removed.
     */
    public interface CustomViewListener {

        void onCustomViewShow();

        void onCustomViewHide();
    }
}
