/*
 * Shows one URL in a WebView under a title bar, with a loading view and a tap-to-reload view, and
 * turns page downloads into system download requests after the user confirms. startWebViewFrom
 * packs title, URL, the exit-confirmation flag and an origin into intent extras; initContent reads
 * them, binds the views and calls initWebView, which configures settings, attaches the clients and
 * loads the URL. The client callbacks and reloadPage share the mIsError flag to switch between web
 * view, loading view and reload view. With exit confirmation on, the navigation button and the
 * back key show a confirm fragment under request code 1001, and onFragmentResult closes the page
 * on a positive answer. onStop runs through a static helper that calls the parent onStop and then
 * forces a pre-draw dispatch.
 */
package com.draletro.beauty.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;


import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.core.FuCore;
import com.draletro.beauty.libbaseuicomponent.base.FuActivity;
import com.draletro.beauty.libbaseuicomponent.params.ConfirmParams;
import com.draletro.beauty.login.legal.LawBridge;
import com.draletro.beauty.receivers.DownloadReceiver;
import com.draletro.beauty.uimodule.view.TitleBar;
import com.draletro.beauty.uiwidget.widget.ConfirmDialog;
import com.lm.components.log.Logger;
import com.lm.components.utils.MiscUtils;
import com.lm.components.utils.NetworkUtils;
import com.lm.components.utils.ScreenUtils;
import com.lm.components.utils.ToastUtils;

import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class WebViewActivity extends FuActivity {
    public static final String TAG;

    static {
        MethodCollector.i(81241);
        TAG = WebViewActivity.class.getSimpleName();
        MethodCollector.o(81241);
    }

    private final int maxProgress =100;
    /**
     * Bound to the main looper; carries the delayed error display from onReceivedHttpError, and
     * onDestroy removes its pending callbacks so none run after the activity is gone.
     */
    Handler mHandler;
    protected WebView webView;
    private LinearLayout loadingContainer;
    private TextView reloadView;
    /**
     * The page URL from the intent; the error callbacks compare each failed request against it so
     * that only failures of the main page switch to the reload view.
     */
    public String url;
    /**
     * Title from the intent; while it is empty, onReceivedTitle shows the page's own title
     * instead.
     */
    public String title;
    /**
     * From the download_file_alert_title extra, defaulting to 0 when absent; the value 1 makes
     * buildDownloadMessage replace the guessed file name with a fixed label, and startWebViewFrom
     * always sends 1.
     */
    private int downloadAlertTitle;
    /**
     * Set when the main URL fails and cleared by reloadPage; onPageFinished reads it to decide
     * whether to show the reload view.
     */
    public boolean mIsError;
    protected TitleBar titleBar;
    /**
     * True while the exit confirmation is up; showDialog sets it, and the 1001 result or a second
     * back press clears it, which lets onBackPressed choose between showing the dialog and falling
     * through.
     */
    private boolean dialogShowing = false;
    /**
     * Overwritten from the param3 extra, defaulting to true; when false, back and the navigation
     * button close the page at once with no dialog.
     */
    public boolean confirmBeforeExit = true;

    public WebViewActivity() {
        MethodCollector.i(81222);
        mHandler = new Handler(Looper.getMainLooper());
        MethodCollector.o(81222);
    }

    View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MethodCollector.i(81209);
            reloadPage();
            MethodCollector.o(81209);
        }
    };

    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            MethodCollector.i(81214);
            // Each page start shows the web view again, undoing the hide done by an earlier error.
            setWebViewVisible(true);
            super.onPageStarted(view, url, favicon);
            MethodCollector.o(81214);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            MethodCollector.i(81216);
            super.onPageFinished(view, url);
            // The loading view ends hidden in both branches; on error the reload view is also
            // shown, and the web view stays as the error callback left it.
            if (mIsError) {
                setReloadVisible(true);
            } else {
                setLoadingVisible(false);
            }
            setLoadingVisible(false);
            MethodCollector.o(81216);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            MethodCollector.i(81217);
            super.onReceivedError(view, request, error);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Only a failure of the top-level URL counts, and the match is an exact string
                // comparison, so a request whose URL text differs from url, such as after a
                // redirect, is ignored.
                if (request.getUrl().toString().equals(url)) {
                    mIsError = true;
                    setReloadVisible(true);
                    setLoadingVisible(false);
                    setWebViewVisible(false);
                }
            }
            MethodCollector.o(81217);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            MethodCollector.i(81218);
            super.onReceivedHttpError(view, request, errorResponse);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (request.getUrl().toString().equals(url)) {
                    mIsError = true;
                    // Unlike a network error, the switch to the reload view waits 2000 ms;
                    // onDestroy drops it if it is still pending.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MethodCollector.i(81213);
                            setReloadVisible(true);
                            setLoadingVisible(false);
                            setWebViewVisible(false);
                            MethodCollector.o(81213);
                        }
                    }, 2000);
                }
            }
            MethodCollector.o(81218);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            MethodCollector.i(81215);
            // Leaves SSL errors to the default WebViewClient handling, which cancels the load.
            super.onReceivedSslError(view, handler, error);
            MethodCollector.o(81215);
        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            MethodCollector.i(81221);
            super.onReceivedTitle(view, title);
            Logger.d(TAG, "TITLE=" + title);
            // The page title is used only when the intent gave no title; otherwise the intent
            // title stays in the bar.
            if(MiscUtils.isEmptyString(WebViewActivity.this.title)) {
                titleBar.setTitle(title);
            }
            MethodCollector.o(81221);
        }
    };

    // Runs the original onStop, then dispatches pre-draw on the decor view when the optimizer is active.
    @Insert
    @TargetClass
    public static void stopWithPreDrawDispatch(WebViewActivity activity) {
        MethodCollector.i(81242);
        // Runs the parent onStop first through callSuperOnStop; the pre-draw dispatch follows only
        // when the optimizer holds a context, and any Throwable from it is ignored.
        activity.callSuperOnStop();
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity host = activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    host.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                }
            }
        }
        MethodCollector.o(81242);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodCollector.i(81225);
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarLightMode(this, false);
        MethodCollector.o(81225);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_web_view;
    }

    private void readIntentExtras() {
        MethodCollector.i(81228);
        // Keys match those written by startWebViewFrom; a missing param3 means confirm before
        // exit, and a missing alert-title extra means 0.
        title = getIntent().getStringExtra("param1");
        url = getIntent().getStringExtra("param2");
        confirmBeforeExit = getIntent().getBooleanExtra("param3", true);
        downloadAlertTitle = getIntent().getIntExtra("download_file_alert_title", 0);
        MethodCollector.o(81228);
    }

    public static void startWebView(Activity activity, String title, String url, boolean confirmBeforeExit) {
        MethodCollector.i(81223);
        // Passes an empty origin, so pages opened this way never get the legal JavaScript bridge.
        startWebViewFrom(activity, title, url, confirmBeforeExit, "");
        MethodCollector.o(81223);
    }

    /**
     * Builds an explicit intent limited to this app's package, carrying every extra that
     * readIntentExtras and initWebView read; the alert-title extra is always 1 on this path.
     */
    public static void startWebViewFrom(Activity activity, String title, String url, boolean confirmBeforeExit, String enterFrom) {
        MethodCollector.i(81224);
        Intent intent = new Intent();
        intent.setClass(activity,WebViewActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("enter_from", enterFrom);
        bundle.putString("param1", title);
        bundle.putString("param2", url);
        bundle.putBoolean("param3", confirmBeforeExit);
        bundle.putInt("download_file_alert_title", 1);
        intent.putExtras(bundle);
        intent.setPackage(activity.getPackageName());
        activity.startActivity(intent);
        MethodCollector.o(81224);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle args, Bundle extras) {
        MethodCollector.i(81238);
        // 1001 is the request code showDialog uses; any result for it clears the flag, and only
        // RESULT_OK closes the page, while the parent handler still sees every result, 1001
        // included.
        if(1001 == requestCode) {
            dialogShowing = false;
            if (RESULT_OK == resultCode) {
                finish();
            }
        }

        super.onFragmentResult(requestCode, resultCode, args, extras);
        MethodCollector.o(81238);
    }

    @Override
    protected void initContent(FrameLayout view, Bundle saveInstance) {
        MethodCollector.i(81226);
        // Extras must be read first because the title bar and initWebView use title, url and
        // confirmBeforeExit.
        readIntentExtras();

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(title);

        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               MethodCollector.i(81208);
                // Same choice as the back key: confirm first when the flag is set, otherwise close
                // at once.
                if (confirmBeforeExit) {
                    showDialog();
                } else {
                    finish();
                }
               MethodCollector.o(81208);
            }
        });

        webView = (WebView) findViewById(R.id.wv_fu_container);
        reloadView = (TextView) findViewById(R.id.tv_reloading);
        loadingContainer = (LinearLayout) findViewById(R.id.ll_loading_container);


        // The views must be bound before initWebView, because its clients toggle the web view, the
        // loading view and the reload view.
        reloadView.setOnClickListener(reloadClickListener);
        initWebView();
        MethodCollector.o(81226);
    }

    /**
     * Hides the soft keyboard first, then asks the base class to show a confirmation fragment
     * under request code 1001, whose answer arrives in onFragmentResult.
     */
    public void showDialog() {
        MethodCollector.i(81227);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

        ConfirmParams params = new ConfirmParams();
        params.setContent(getString(R.string.session_banner_dialog_content));
        params.setPositiveText(getString(R.string.str_ok));
        params.setCancelText(getString(R.string.str_cancel));
        params.setNeedAnim(false);
        showFragmentFromProvider(1001, params);
        dialogShowing = true;
        MethodCollector.o(81227);
    }

    /**
     * Hidden views use GONE, so they take no layout space while the others are shown.
     */
    void setWebViewVisible(boolean visible) {
        MethodCollector.i(81229);
        webView.setVisibility(visible ? View.VISIBLE : View.GONE);
        MethodCollector.o(81229);
    }

    void setLoadingVisible(boolean visible) {
        MethodCollector.i(81230);
        loadingContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        MethodCollector.o(81230);
    }

    void setReloadVisible(boolean visible) {
        MethodCollector.i(81231);
        reloadView.setVisibility(visible ? View.VISIBLE : View.GONE);
        MethodCollector.o(81231);
    }

    /**
     * Called on first setup and again by reloadPage; each call reapplies settings, clients and the
     * download listener, installs the bridge again when the origin matches, and loads url from the
     * start.
     */
    void initWebView() {
        MethodCollector.i(81232);
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setTextZoom(100);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets the WebView decide which insecure sub-resources a secure
            // page may load.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setDomStorageEnabled(true);

        webView.setWebChromeClient(webChromeClient);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                MethodCollector.i(81210);
                // A download never starts directly; the user first confirms in showDownloadDialog.
                showDownloadDialog(url, contentDisposition, mimetype, contentLength);
                MethodCollector.o(81210);
            }
        });

        String enter_from = getIntent().getStringExtra("enter_from");
        // JS2NativeBridge is added only when the enter_from extra equals LegalDeclareDialog; every
        // other origin, including the empty one from startWebView, gets no bridge.
        if ("LegalDeclareDialog".equals(enter_from)) {
            Logger.i(TAG, "initWebView use lawBridge");
            webView.addJavascriptInterface(new LawBridge(webView), "JS2NativeBridge");
        }

        webView.loadUrl(url);
        MethodCollector.o(81232);
    }

    void reloadPage() {
        MethodCollector.i(81236);
        // The reload view is hidden and the loading view shown before the new load starts.
        setReloadVisible(false);
        setLoadingVisible(true);
        initWebView();
        // Clearing the flag after loadUrl still takes effect before the new load reports, since
        // its callbacks arrive later on the main thread.
        mIsError = false;
        MethodCollector.o(81236);
    }

    /**
     * Network type 1 gets a mobile-network warning with the size, while 2 and any other value get
     * the same plain question. For example, contentLength 5242880 gives 5242880 / 1024 / 1024 = 5
     * and appends (5MB)?; any size under one megabyte shows (0MB)?, and 0 or -1 gives only a
     * question mark.
     */
    private String buildDownloadMessage(int networkType, String fileName, long contentLength) {
        MethodCollector.i(81234);
        String result = null;
        String formatMsg;
        // With the alert-title value 1, the guessed file name is discarded and a fixed label is
        // shown instead.
        if(downloadAlertTitle == 1) {
            fileName = "能赚钱的火山小视频";
        }
        switch (networkType) {
            case 1:
                formatMsg = "当前处于移动网络，是否下载%s";
                result = String.format(formatMsg, fileName);
                if(contentLength > 0) {
                    result += "(" +(int)(contentLength / 1024 / 1024) + "MB)?";
                } else {
                    result += "?";
                }
                break;

            case 2:
                formatMsg = "是否下载%s?";
                result = String.format(formatMsg, fileName);
                break;

            default:
                formatMsg = "是否下载%s?";
                result = String.format(formatMsg, fileName);
                break;
        }

        MethodCollector.o(81234);
        return result;
    }

    public void startDownload(int networkType, String url, String contentDisposition, String mimetype) {
        MethodCollector.i(81235);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Type 1 allows both mobile and Wi-Fi; any other value limits the download to Wi-Fi, so
        // the download manager holds it until Wi-Fi is available.
        if (1 == networkType) {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        } else {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        }
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        request.setTitle("下载" + fileName);
        request.setMimeType(mimetype);
        // The file goes into a subfolder of the public Downloads directory, named by guessing from
        // the URL, content disposition and MIME type.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "FaceU/"+fileName);
        DownloadManager dowloadManager = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
        if(dowloadManager != null) {
            // The enqueued download ID is stored in DownloadReceiver.downloadIds under key 16.
            DownloadReceiver.downloadIds.put(16, dowloadManager.enqueue(request));
        } else {
            ToastUtils.makeText(FuCore.getInstance().getContext(), "获取下载服务失败", Toast.LENGTH_SHORT).show();
        }
        // The page closes whether or not the download service was available.
        finish();
        MethodCollector.o(81235);
    }

    public void showDownloadDialog(String url, String contentDisposition, String mimetype, long contentLength) {
        MethodCollector.i(81233);
        // The network type is read once and captured, so the message and the download rules use
        // the same value even if the network changes while the dialog is open.
        final int networkType = NetworkUtils.getNetworkStatus(FuCore.getInstance().getContext());
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);

        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setContent(buildDownloadMessage(networkType, fileName, contentLength));
        dialog.setConfirmText(getString(R.string.str_ok));
        dialog.setCancelText(getString(R.string.str_cancel));
        dialog.setConfirmClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MethodCollector.i(81211);
                startDownload(networkType, url, contentDisposition, mimetype);
                dialog.dismiss();
                MethodCollector.o(81211);
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MethodCollector.i(81212);
                dialog.dismiss();
                // Declining closes the whole page as well as the dialog.
                finish();
                MethodCollector.o(81212);
            }
        });

        // Skipped while the activity is finishing, because showing a dialog on a finishing
        // activity can fail for lack of a valid window.
        if(!isFinishing()) {
            dialog.show();
        }
        MethodCollector.o(81233);
    }

    @Override
    public void onBackPressed() {
        MethodCollector.i(81239);
        if(!confirmBeforeExit) {
            super.onBackPressed();
            MethodCollector.o(81239);
            return;
        }
        // With confirmation on, the first back shows the dialog; a back while the dialog is
        // flagged as showing goes to the parent handler and clears the flag.
        if(!dialogShowing) {
            showDialog();
        } else {
            super.onBackPressed();
            dialogShowing = false;
        }
        MethodCollector.o(81239);
    }

    @Override
    protected void onDestroy() {
        MethodCollector.i(81237);
        super.onDestroy();
        // Drops the delayed reload-view switch posted by onReceivedHttpError so it cannot touch
        // views after destroy.
        mHandler.removeCallbacksAndMessages(null);
        Logger.d(TAG, "onDestroy");
        MethodCollector.o(81237);
    }

    @Override
    protected void onPause() {
        MethodCollector.i(81240);
        super.onPause();
        Logger.d(TAG, "onPause");
        MethodCollector.o(81240);
    }

    @Override
    protected void onStop() {
        MethodCollector.i(81243);
        // Stopping goes through the static helper so the pre-draw dispatch follows the parent
        // onStop.
        stopWithPreDrawDispatch(this);
        MethodCollector.o(81243);
    }

    /**
     * Lets the static stop helper reach the parent onStop; calling it directly skips the pre-draw
     * dispatch.
     */
    public void callSuperOnStop() {
        MethodCollector.i(81244);
        super.onStop();
        MethodCollector.o(81244);
    }
}
