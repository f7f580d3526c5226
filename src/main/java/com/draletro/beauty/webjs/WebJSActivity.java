/*
 * Shows a web page with a title bar, share and feedback buttons, a slide-up photo source menu and
 * a reload view. The page runs either in a local bridged WebView or, when the launch intent asks
 * for it, in an AdBrowserFragment. onCreate turns the launch extras into one page-url extra,
 * initContent builds the views, and loadWebView rewrites that URL and loads it.
 * shouldOverrideUrlLoading routes every navigation. Bridge messages are pulled from the page,
 * decoded and passed to the shared JsTaskDispatcher, whose results come back through
 * JsBridgeHandler. A file input opens the photo menu, and the chosen image returns to the page in
 * onActivityResult.
 */
package com.draletro.beauty.webjs;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import com.bytedance.common.utility.l;
import com.bytedance.sdk.bridge.js.webview.BDWebView;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.lorsavia.lite.consumer.lynx.callback.OpenWebViewCallbackHolder;
import com.lorsavia.liteinternational.R;
import com.lemon.brush.file.GraffitiReport;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.diff.VersionDifferUtils;
import com.lemon.faceu.common.info.CommonInfo;
import com.lemon.faceu.common.permission.PermissionUtils;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.lemon.faceu.common.utils.FileUriUtils;
import com.lemon.faceu.common.utils.util.NetworkUtils;
import com.lemon.faceu.common.utils.util.PermissionCallback;
import com.lemon.faceu.common.utils.util.PermissionHelper;
import com.lemon.faceu.common.utils.file.PackageInstallChecker;
import com.draletro.beauty.libbaseuicomponent.base.FuActivity;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.mainpage.MainActivity;
import com.draletro.beauty.mc.preview.setting.module.more.feedback.FeedbackInitializer;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.report2.ReportChannel;
import com.draletro.beauty.share.ShareItem;
import com.draletro.beauty.share.ShareType;
import com.draletro.beauty.share.ShareView;
import com.draletro.beauty.splash.adwebview.AdBrowserFragment;
import com.draletro.beauty.uiwidget.widget.ConfirmDialog;
import com.draletro.beauty.webjs.context.BridgeResult;
import com.draletro.beauty.webjs.task.ShareManager;
import com.draletro.beauty.webjs.widget.MenuChooseLayout;
import com.lm.components.bridge.BridgeManager;
import com.lm.components.componentfeedback.ui.MyFeedbackActivity;
import com.lm.components.log.Logger;
import com.bytedance.services.apm.api.ApmHelper;
import com.lm.components.share.facebook.FacebookShare;
import com.lm.components.share.instagram.InstagramShare;
import com.lm.components.share.line.LineShare;
import com.lm.components.share.system.DefaultShareChannel;
import com.lm.components.share.twitter.TwitterShare;
import com.lm.components.share.whatsapp.WhatsAppShare;
import com.lm.components.share.zalo.ZaloShare;
import com.lm.components.utils.MiscUtils;
import com.ss.android.ad.util.WebViewHelper;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;

import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 简介：js桥接功能html交互页面
 */
public class WebJSActivity extends FuActivity implements View.OnClickListener, ShareUi {
    private static final String TAG = "WebJSActivity";

    private TextView backView;
    public TextView closeView;
    public TextView titleView;
    private TextView shareButton;
    private TextView feedbackButton;
    public WebViewApi webView;
    public FrameLayout fullScreenContainer;
    public MenuChooseLayout menuChooseLayout;
    /**
     * Pending answer to the page's file input, stored by setFileCallback. It is answered once,
     * with a picked Uri or with null, and then cleared so a later chooser starts fresh.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Single-Uri form of the chooser callback. cancelFileChooser and onActivityResult answer it
     * only when filePathCallback is empty.
     */
    private ValueCallback<Uri> fileCallback;
    public View bgFadeView;
    public ProgressBar progressBar;
    private FrameLayout webViewContainer;
    private TextView reloadView;
    private ShareView shareView;
    /**
     * Absolute path of the file the camera app was told to write, set by createImageFile.
     * onActivityResult turns it into the returned Uri for request code 12.
     */
    private String cameraImagePath;
    /**
     * True when the page is hosted by AdBrowserFragment instead of the local WebView. It also
     * makes close, and back from the first page, open MainActivity.
     */
    private boolean isFromByteDance;
    /**
     * Set from the key_empty_title extra. When true, titles reported by the page replace neither
     * the title bar text nor pageTitle.
     */
    public boolean useEmptyTitle;
    /**
     * Height of the photo menu in pixels, filled once by globalLayoutListener. It stays 0 until
     * the menu is first laid out with a positive height. animateMenu uses it both as the slide
     * distance and as the scale for the dim layer's alpha.
     */
    public int menuHeight;
    private String projectName = "";
    private String enterFrom = "";
    private boolean needGoMain = true; // 是否点击后返回首页

    /**
     * Non-null only while the settings prompt is showing. showPermissionDialog checks it so a
     * second dialog is never stacked, and the dismiss listener resets it.
     */
    public ConfirmDialog permissionDialog;

    /**
     * When set, each finished page load is reported to OpenWebViewCallbackHolder as fail or
     * success, and onDestroy clears the holder.
     */
    public boolean needOpenCallback;
    /**
     * Set when the main page request fails. onPageFinished then keeps the error view up; the
     * reload button clears it.
     */
    public boolean mIsError;
    /**
     * Last URL offered to shouldOverrideUrlLoading, recorded before any routing decision.
     */
    public String currentUrl = "";
    /**
     * Passed to reportShareOption when the share button is tapped. It stays empty when
     * useEmptyTitle is set.
     */
    public String pageTitle = "";  // The web page may set the title of the page

    /**
     * Shared dispatcher taken from the companion singleton. onCreate registers this activity and
     * JsBridgeHandler on it, and onDestroy detaches them.
     */
    private JsTaskDispatcher jsBridge = JsTaskDispatcher.Companion.getInstance();

    /**
     * Targets this activity and stores hasStaticReport as the is_byteDance_webView extra, which
     * onCreate reads into isFromByteDance.
     */
    public static void startForResult(Activity activity, Intent intent, boolean hasStaticReport, int requestCode) {
        intent.setClass(activity, WebJSActivity.class);
        intent.putExtra("is_byteDance_webView", hasStaticReport);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds and wires the views, then loads the local WebView unless initViews has already placed
     * the AdBrowserFragment. It depends on isFromByteDance and on the page-url extra, both of
     * which onCreate sets before calling super.onCreate.
     */
    @Override
    protected void initContent(FrameLayout frameLayout, Bundle bundle) {
        initViews();
        bindListeners();

        if (!isFromByteDance) {
            loadPageFromIntent();
        }
    }

    /**
     * Reads the launch flags and turns the page address into the web_js_activity_arg_page_url
     * extra. The address comes either from a routed uri_cmd_full Uri whose host is web or
     * jumptobrowser, or from a plain url extra. All of this runs before super.onCreate, so the
     * extras and flags are ready for initContent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        isFromByteDance = intent.getBooleanExtra("is_byteDance_webView", false);
        needGoMain = intent.getBooleanExtra("need_go_main", true);
        needOpenCallback = intent.getBooleanExtra("is_need_open_web_view_callback", false);
        // The AdBrowserFragment path takes its page from the BUNDLE_EXTRA bundle, so no URL is
        // extracted here for it.
        if (intent.getExtras() != null && !isFromByteDance) {
            Uri uri = intent.getParcelableExtra("uri_cmd_full");
            if (uri != null && ("web".equals(uri.getHost()) || "jumptobrowser".equals(uri.getHost()))) {
                String linkUrl = uri.getQueryParameter("url");
                // A url query value of config is replaced by a string from SysConfigStorage, with
                // an empty default. If nothing is stored, the activity finishes.
                if ("config".equals(linkUrl)) {
                    linkUrl = SysConfigStorage.getInstance().getString(20195, "");
                }
                // finish only schedules the close. The rest of onCreate, including super.onCreate
                // and the bridge registration, still runs.
                if (MiscUtils.isEmptyString(linkUrl)) {
                    finish();
                } else {
                    intent.putExtra("web_js_activity_arg_page_url", linkUrl);
                }
            } else if (intent.hasExtra("url")) {
                String linkUrl = intent.getStringExtra("url");
                if (MiscUtils.isEmptyString(linkUrl)) {
                    finish();
                } else {
                    Logger.i(TAG, "linkUrl: %s ", linkUrl);
                    intent.putExtra("web_js_activity_arg_page_url", linkUrl);
                }
            }
        }
        if (intent.hasExtra("web_js_project_name")) {
            this.projectName = intent.getStringExtra("web_js_project_name");
        }
        if (intent.hasExtra("brush_enter_from")) {
            this.enterFrom = intent.getStringExtra("brush_enter_from");
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        // Registers the handler that receives bridge results. The matching detach is in onDestroy.
        jsBridge.setCallback(new JsBridgeHandler(), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_web_js_layout;
    }

    private void initViews() {
        backView = findViewById(R.id.tv_web_back);
        closeView = findViewById(R.id.tv_web_close);
        titleView = findViewById(R.id.tv_web_title);
        shareButton = findViewById(R.id.tv_web_share);
        feedbackButton = findViewById(R.id.tv_web_my_feedback);
        fullScreenContainer = findViewById(R.id.full_screen_container);
        // The close button stays hidden until the page has history; onProgressChanged shows it
        // once canGoBack is true.
        closeView.setVisibility(View.GONE);

        menuChooseLayout = findViewById(R.id.menu_choose_container);
        bgFadeView = findViewById(R.id.bg_fade_view);

        progressBar = findViewById(R.id.loading_view);
        reloadView = findViewById(R.id.tv_reloading);
        webViewContainer= findViewById(R.id.js_webview_container);
        useEmptyTitle = getIntent().getBooleanExtra("key_empty_title", false);
        // mIsError is cleared here because onPageFinished would otherwise keep showing the error
        // view after a successful reload.
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView != null) {
                    webView.reload();
                    mIsError = false;
                    showError(false);
                }
            }
        });

        initShareButton();

        // The fragment path sets the title from the key_title extra, since the local
        // ChromeClientHandler that normally supplies page titles is not used.
        if (isFromByteDance) {
            String title = getIntent().getStringExtra("key_title");
            // key_is_from_splash only tags the graffiti report source as splash.
            boolean isFrame = getIntent().getBooleanExtra("key_is_from_splash", false);
            if (isFrame) {
                GraffitiReport.INSTANCE.setEnterFrom("splash");
            }
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            loadAdFragment();
        }


        initFeedbackButton();
    }

    /**
     * Swaps the reload prompt and the web content: true shows the reload view and hides the page,
     * false does the reverse. webView must already be assigned.
     */
    void showError(boolean isError) {
        reloadView.setVisibility(isError ? View.VISIBLE : View.GONE);
        webView.setVisibility(isError ? View.GONE : View.VISIBLE);
    }

    /**
     * Puts AdBrowserFragment into the WebView container, with the nested BUNDLE_EXTRA bundle as
     * its arguments. The fragment is kept in the WebViewApi field, so back navigation, pause,
     * resume and destroy go through it. Nothing is created when the intent has no extras.
     */
    private void loadAdFragment() {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            AdBrowserFragment adBrowserFragment = new AdBrowserFragment();
            adBrowserFragment.setArguments(data.getBundle("BUNDLE_EXTRA"));
            getSupportFragmentManager().beginTransaction().replace(R.id.js_webview_container, adBrowserFragment).commit();
            webView = adBrowserFragment;
        }
    }

    /**
     * The button starts hidden. The page shows or hides it through the LMToggleMenuShare bridge
     * action.
     */
    private void initShareButton() {
        setShareButtonVisible(false);
        shareButton.setTextColor(Color.BLACK);
        shareButton.setOnClickListener(this);
    }

    private void initFeedbackButton() {
        // The feedback button shows and takes clicks only when the launch intent sets
        // web_js_activity_arg_has_feedback.
        if (getIntent().getBooleanExtra("web_js_activity_arg_has_feedback", false)){
            feedbackButton.setVisibility(View.VISIBLE);
            feedbackButton.setOnClickListener(this);
        }
    }

    private void setShareButtonVisible(boolean visible) {
        shareButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The layout listener measures the menu once for animateMenu. Without it menuHeight stays 0.
     */
    private void bindListeners() {
        menuChooseLayout.setListener(menuListener);
        bgFadeView.setOnClickListener(bgClickListener);
        menuChooseLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        backView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    private void loadPageFromIntent() {
        pageUrl = getIntent().getStringExtra("web_js_activity_arg_page_url");
        if (MiscUtils.isEmptyString(pageUrl)) {
            finish();
            return;
        }

        if (!isNotFileUrl(pageUrl)) {
            finish();
            return;
        }

        loadWebView();
    }

    /**
     * CLEAR_TOP with NEW_TASK brings an existing MainActivity forward and removes the activities
     * above it in its task.
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Steps back in page history first. Only when no history is left does it close, and in the
     * isFromByteDance case it opens MainActivity first unless need_go_main was false.
     */
    private void handleBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            if (isFromByteDance && needGoMain) {
                goToMain();
            }
            finish();

        }

    }

    /**
     * The feedback component is initialized on every tap, before the click event is reported and
     * the feedback screen opens.
     */
    private void openFeedback() {
        FeedbackInitializer feedback = new FeedbackInitializer();
        feedback.init(this.getApplicationContext());
        EventReporter.reportEvent("click_my_feedback_icon");
        startActivity(new Intent(this, MyFeedbackActivity.class));
    }

    public class ChromeClientHandler extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            setFileCallback(valueCallback);
            return true;
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // At 100 the bar hides. Any lower value shows it again and sets its position, so a new
            // load after a finished one brings the bar back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (View.GONE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            // Runs on every progress step, so the close button follows the page history as the
            // user navigates.
            closeView.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // The page title is taken as is, including an empty one. With useEmptyTitle set, both
            // the bar text and pageTitle keep their values.
            if (!useEmptyTitle) {
                titleView.setText(title);
                pageTitle = title;
            }
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
            Logger.d(TAG, "onShowCustomView");
            super.onShowCustomView(view, customViewCallback);
            // The full-screen view, such as page video, is placed in its own container above the
            // page; onHideCustomView empties and hides that container again.
            if (view != null && fullScreenContainer != null) {
                fullScreenContainer.addView(view);
                fullScreenContainer.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onHideCustomView() {
            Logger.d(TAG, "onHideCustomView");
            super.onHideCustomView();
            if (fullScreenContainer != null) {
                fullScreenContainer.setVisibility(View.GONE);
                fullScreenContainer.removeAllViews();
            }
        }
    }

    /**
     * Stores the page's callback and slides the photo menu up; the menu's choice decides how the
     * callback is answered.
     */
    public void setFileCallback(ValueCallback<Uri[]> callback) {
        this.filePathCallback = callback;
        toggleMenu(true);
    }

    public boolean isMenuShowing() {
        return menuChooseLayout != null && menuChooseLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Answers whichever pending callback exists with null, checking filePathCallback first. It
     * then clears that callback so it is never answered twice.
     */
    public void cancelFileChooser() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        } else if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
    }

    public boolean isShareShowing() {
        return shareView != null && shareView.getVisibility() == View.VISIBLE;
    }

    /**
     * Album and camera close the menu but keep the callback pending for onActivityResult. Cancel
     * closes it and answers null.
     */
    private MenuChooseLayout.MenuChooseListener menuListener = new MenuChooseLayout.MenuChooseListener() {
        @Override
        public void onCancel() {
            toggleMenu(false);
            cancelFileChooser();
        }

        @Override
        public void onChooseAlbum() {
            openGallery();
            toggleMenu(false);
        }

        @Override
        public void onTakePhoto() {
            openCamera();
            toggleMenu(false);
        }
    };

    private View.OnClickListener bgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Taps during the 200 ms menu animation are dropped, so a show and a hide never run at
            // the same time.
            if (isAnimating) {
                return;
            }
            if (isMenuShowing()) {
                toggleMenu(false);
                cancelFileChooser();
            } else if (isShareShowing()){
                hideShare();
            }
        }
    };

    /**
     * With camera permission, starts ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT set to a new file from
     * createImageFile and request code 12. Without permission it only asks for it. The camera does
     * not open after a grant, so the user has to choose again.
     */
    public void openCamera() {
        if (PermissionHelper.hasPermissions(FuCore.getInstance().getContext(), new String[]{Manifest.permission.CAMERA})) {
            Logger.i(TAG, "requestCameraPermission: already got camera permission");
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 只有在Activity包含Camera时才打开相机
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                Uri photoURI = null;
                try {
                    photoURI = FileUriUtils.getUriForFile(FuCore.getInstance().getContext(), createImageFile());
                } catch (IOException io) {
                    ErrorLogger.logException(io);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 12);
            }
        } else {
            requestCameraPermission();
        }
    }

    /**
     * On denial, the settings dialog appears only when the permission is permanently denied.
     * onNeverAskAgain repeats the request with the same callback.
     */
    private void requestCameraPermission() {
        if (PermissionHelper.hasPermissions(FuCore.getInstance().getContext(), new String[]{Manifest.permission.CAMERA})) {
            Logger.i(TAG, "requestCameraPermission: already got camera permission");
            return;
        }
        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean allGranted) {
                        if (!allGranted) {
                            if (PermissionHelper.isPermanentlyDenied(WebJSActivity.this, Manifest.permission.CAMERA)) {
                                String hintMsg = getResources().getString(R.string.str_camera_permission_closed);
                                showPermissionDialog(hintMsg, "camera");
                            }
                        }
                    }

                    @Override
                    public void onNeverAskAgain() {
                        PermissionHelper.requestPermissions(WebJSActivity.this, new String[]{Manifest.permission.CAMERA}, this);
                    }
                }
        );
    }

    /**
     * Names the file after the current time in milliseconds under Constants.cameraDir, creating
     * the directory if needed. It records the absolute path in cameraImagePath for
     * onActivityResult. The file itself is not created here; the camera app writes it.
     */
    private File createImageFile() throws IOException {
        File albumF = new File(Constants.cameraDir);
        if (!albumF.exists() && !albumF.mkdirs()) {
            Logger.e(TAG, "mkdirs error");
            return null;
        }
        String imgPath =  Constants.cameraDir + "/" + System.currentTimeMillis() +".jpg";
        File imageFile = new File(imgPath);
        cameraImagePath = imageFile.getAbsolutePath();
        return imageFile;
    }


    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, null), 11);
    }

    /**
     * Empty input is never treated as a store link; otherwise VersionDifferUtils decides.
     * shouldOverrideUrlLoading uses this to keep such links off the in-page load path.
     */
    public boolean isGpSchema(String urlStr) {
        if (TextUtils.isEmpty(urlStr)) {
            return false;
        }
        return VersionDifferUtils.verifyGpSchema(urlStr);
    }

    /**
     * Any exception from startActivity, such as no matching app, is caught and logged. Only
     * explicit intents, which name a component, are reported, and only after the start succeeded.
     */
    public void safeStartActivity(Intent intent) {
        try {
            startActivity(intent);
            if (intent != null && intent.getComponent() != null) {
                String componentName = intent.getComponent().getClassName();
                Logger.i(TAG, "start activity, component:%s", componentName);
                HashMap<String, String> params = new HashMap<>();
                params.put("component", componentName);
                EventReporter.getInstance().report("webview_start_activity", params, new ReportChannel[]{ReportChannel.TOUTIAO});
            }
        } catch (Exception e) {
            Logger.e(TAG, "start activity failed");
        }
    }

    protected void showPermissionDialog(String msg, String permissionType) {
        // At most one prompt exists at a time. Later calls return until the current one is
        // dismissed and its listener resets the field.
        if (permissionDialog != null) {
            return;
        }
        permissionDialog = new ConfirmDialog(this);
        permissionDialog.setConfirmClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PermissionUtils.openAppSettings(WebJSActivity.this);
                permissionDialog.dismiss();
            }
        });
        permissionDialog.setContent(msg);
        // Consuming the back key, together with disabling cancel on outside touch, keeps the
        // prompt from closing through those two routes.
        permissionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                permissionDialog = null;
            }
        });
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.setConfirmText(getString(R.string.str_open_mic_perm));
        permissionDialog.show();
    }

    /**
     * Handles only the gallery (11) and camera (12) results. Any result other than OK answers the
     * pending chooser with null. For camera results the Uri is built from cameraImagePath, because
     * the image went to the EXTRA_OUTPUT file; gallery results use the returned data Uri.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12 || requestCode == 11) {
            if (resultCode != Activity.RESULT_OK) {
                cancelFileChooser();
                return;
            }
            Uri result = null;
            // Returns when neither callback is pending, for example when it was already answered.
            if (fileCallback == null && filePathCallback == null) {
                return;
            }
            if (data != null) {
                result = data.getData();
            }
            if (filePathCallback != null) {
                handleFileResult(requestCode, data);
            } else if (fileCallback != null) {
                if (requestCode == 12) {
                    File imgFile = new File(cameraImagePath);
                    result = FileUriUtils.getUriForFile(FuCore.getInstance().getContext(), imgFile);
                }
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }
    }

    /**
     * Wraps the single Uri in a one-element array, which the array callback expects, and clears
     * the callback afterwards.
     */
    private void handleFileResult(int requestCode, Intent data) {
        if (filePathCallback == null) {
            return;
        }
        Uri result = null;
        if (requestCode == 12) {
            File imgFile = new File(cameraImagePath);
            result = FileUriUtils.getUriForFile(FuCore.getInstance().getContext(), imgFile);
        } else if (requestCode == 11) {
            result = data.getData();
        }
        filePathCallback.onReceiveValue(new Uri[]{result});
        filePathCallback = null;
    }

    /**
     * Closes overlays in priority order. The photo menu goes first and also cancels the pending
     * chooser, then the share panel, and only then page history or the activity.
     */
    @Override
    public void onBackPressed() {
        if (isMenuShowing()) {
            toggleMenu(false);
            cancelFileChooser();
        } else if (isShareShowing()) {
            // cancel share
            hideShare();
        } else {
            handleBack();
        }
    }

    /**
     * Back reports the return option before navigating. Close ends the activity at once, whatever
     * the page history. In the isFromByteDance case close opens MainActivity first, even when
     * need_go_main is false.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_web_back:
                ShareManager.getInstance().reportReturnOption(pageUrl, projectName);
                handleBack();
                break;
            case R.id.tv_web_close:
                if (isFromByteDance) {
                    goToMain();
                }
                finish();
                break;
            case R.id.tv_web_my_feedback:
                openFeedback();
                break;
            case R.id.tv_web_share:
                // The share click is reported with the current pageUrl, projectName and pageTitle
                // before the panel opens.
                ShareManager.getInstance().reportShareOption(pageUrl, projectName, pageTitle);
                shareWeb();
                break;
            default:
                break;
        }
    }

    private void shareWeb() {
        // Passes the lazily inflated share panel to the dispatcher, which runs the share task;
        // hideShare cancels that task.
        jsBridge.startShare(this, getOrInflateShareView());
    }

    /**
     * Receives dispatcher results as action name, result data and callback id. Most actions
     * forward the data to the page under callbackId, some with a status wrapper, and a few act
     * locally. Unknown actions are ignored, and the return value carries nothing.
     */
    private class JsBridgeHandler implements Function3<String, JSONObject, String, Unit> {

        @Override
        public Unit invoke(String actionName, JSONObject data, String callbackId) {
            return handleJsAction(actionName, data, callbackId);
        }

        public Unit handleJsAction(String actionName, JSONObject data, String callbackId) {
            switch (actionName) {
                case "setPageTitle":
                case "getNetwork":
                case "LMGetInfo":
                case "LMShare":
                case "LMMenuShare":
                case "fetch":
                    // These actions hand their result data back to the page unchanged, matched by
                    // callbackId.
                    WebJsMessenger.sendCallback(webView, callbackId, data);
                    break;
                case "LMToggleMenuShare":
                    toggleShareMenu(data);
                    break;
                case "closeWebView":
                    finish();
                    break;
                case "isAppInstalled":
                case "downloadApp":
                case "launchApp":
                case "queryPrivacyStatus":
                case "updatePrivacyStatus":
                    // These actions answer the page through the status-carrying callback form.
                    WebJsMessenger.sendCallbackWithStatus(webView, callbackId, data);
                    break;
                // Opens the url field in an outside app with NEW_TASK. A failure to start is only
                // printed, and the page gets no callback for this action.
                case "LMJumpToBrowser":
                    String jumpUrl = data.optString("url");
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl));
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Logger.i(TAG, "jump to browser:" + jumpUrl);
                    break;
                case "sendLogV3":
                    sendLogEvent(data);
                    break;
            }
            return null;
        }
    }

    /**
     * Adds a cache-busting timestamp wherever the marker add_cache_ts=true appears. The first pass
     * replaces the URL-encoded marker, as found in a URL nested inside a query value; the second
     * replaces the plain marker. Example: ...?add_cache_ts=true becomes
     * ...?add_cache_ts=true&cache_ts=<current millis>. URLs without the marker are left unchanged.
     */
    private void addCacheTimestamp() {
        if (MiscUtils.isEmptyString(pageUrl)) {
            return ;
        }
        String defaultValue = "add_cache_ts=true";
        String valueToFill = "add_cache_ts=true&cache_ts=" + System.currentTimeMillis();
        try {
            pageUrl = pageUrl.replaceAll(URLEncoder.encode(defaultValue, "UTF-8"), URLEncoder.encode(valueToFill, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Logger.w(TAG, "shouldOverrideUrlLoading: ", e);
        }
        pageUrl = pageUrl.replaceAll(defaultValue, valueToFill);
    }

    /**
     * Decodes the Base64 payload into a JSON array of messages. Each message that has both
     * __msg_type and func is dispatched. pageUrl is checked against the BridgeManager allow list
     * for each message, so a page that is not listed loses every message. A missing __callback_id
     * becomes an empty string. Any parse or dispatch exception abandons the rest of the queue and
     * is reported to ApmHelper.
     */
    private void handleFetchQueue(String encodedQueue) {
        try {
            String result = new String(Base64.decode(encodedQueue, Base64.NO_WRAP));
            JSONArray queue = new JSONArray(result);
            for (int i = 0, size = queue.length(); i < size; ++i) {
                JSONObject js_msg = queue.getJSONObject(i);
                String msgType = js_msg.getString("__msg_type");
                String callbackId = js_msg.optString("__callback_id", null);
                String funcName = js_msg.optString("func");
                JSONObject funcParams = js_msg.optJSONObject("params");
                js_msg.optInt("JSSDK");

                if (l.isEmpty(msgType) || l.isEmpty(funcName)) {
                    continue;
                }
                boolean checkRes = BridgeManager.INSTANCE.isUrlAllowed(pageUrl);
                if (!checkRes) {
                    Logger.e(TAG, "checkSafeList false: target url is illegal, url = " + pageUrl + ", funcName = " + funcName);
                    continue;
                }
                jsBridge.dispatch(funcName, funcParams, this, new BridgeResult().setCallbackId(callbackId == null ? "" : callbackId), projectName, enterFrom);
            }
        } catch (Exception e) {
            ApmHelper.ensureNotReachHere(e);
        }
    }

    /**
     * Handles the pull side of the bridge. dispatch_message makes the page run its fetch-queue
     * function, and the page answers by navigating to the setresult URL with the encoded queue.
     * Only the SCENE_FETCHQUEUE scene with a non-empty payload is processed, and only when the
     * WebView's current URL passes the allow list.
     */
    public void handleBridgeUrl(WebView view, String url) {
        if (url == null) {
            return;
        }

        // 解析url判断是否是桥消息
        if (!url.startsWith("bytedance://")) {
            return;
        }


        try {
            if (url.equals("bytedance://dispatch_message/")) {
                // 拉取js消息
                if (view != null) {
                    WebViewHelper.loadUrl(view, "javascript:ToutiaoJSBridge._fetchQueue()");
                }
            } else if (url.startsWith("bytedance://private/setresult/")) {
                // 30 is the length of "bytedance://private/setresult/"
                int ret = 30, len;
                // Example: if SCENE_FETCHQUEUE&abc follows the prefix, the search for & starts at
                // index 30 and finds it at 46. That gives scene SCENE_FETCHQUEUE and payload abc.
                // With no & after the prefix the result is -1 and the URL is ignored.
                ret = url.indexOf('&', ret);

                if (ret > 0) {
                    String scene = url.substring(30, ret);
                    String payload = url.substring(ret + 1);

                    if (scene.equals("SCENE_FETCHQUEUE")) {
                        len = payload.length();
                        if (len > 0) {
                            String sourceUrl = view != null ? view.getUrl() : null;
                            if (sourceUrl == null || !BridgeManager.INSTANCE.isUrlAllowed(sourceUrl)) {
                                Logger.e(TAG, "checkSafeList false: current url is illegal, url = " + sourceUrl);
                                return;
                            }
                            handleFetchQueue(payload);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Animates a value from 0 to menuHeight over 200 ms. With menuHeight 400, showing moves
     * bottomMargin from -400 to 0 and the dim alpha from 0 to 0.5, the value divided by 800, twice
     * the height. Hiding moves the margin from 0 to -400 and the alpha from 0.5 to 0. isAnimating
     * stays true until the end listener runs.
     */
    private void animateMenu(final boolean isShow, final int menuHeight, final View menuView) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, menuHeight);
        valueAnimator.setTarget(menuView);
        isAnimating = true;

        if (isShow) {
            // Both views become visible before the first frame, so the slide starts below the edge
            // with the dim layer fully transparent.
            menuView.setVisibility(View.VISIBLE);
            bgFadeView.setVisibility(View.VISIBLE);
            bgFadeView.setAlpha(0);
        }

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimation) {
                if (isShow) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) menuView.getLayoutParams();
                    layoutParams.bottomMargin = (int) ((Float) valueAnimation.getAnimatedValue() - menuHeight);
                    menuView.setLayoutParams(layoutParams);
                    bgFadeView.setAlpha((Float) valueAnimation.getAnimatedValue() / (menuHeight << 1));
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) menuView.getLayoutParams();
                    layoutParams.bottomMargin = (int) -((Float) valueAnimation.getAnimatedValue());
                    menuView.setLayoutParams(layoutParams);
                    bgFadeView.setAlpha((menuHeight - (Float) valueAnimation.getAnimatedValue()) / (menuHeight << 1));
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // While the activity is finishing, the whole end state is skipped, including the
                // reset of isAnimating.
                if (isFinishing()) {
                    return;
                }
                isAnimating = false;
                // The end state is written explicitly: for show, margin 0 and alpha 0.5; for hide,
                // both views are removed from layout.
                if (isShow) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) menuView.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    menuView.setLayoutParams(layoutParams);
                    bgFadeView.setAlpha(0.5f);
                } else {
                    menuView.setVisibility(View.GONE);
                    bgFadeView.setVisibility(View.GONE);
                }
            }
        });
        valueAnimator.setDuration(200).start();
    }

    private boolean isNotFileUrl(String mTargetUrl) {
        if (mTargetUrl.startsWith("file://")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Creates the bridged WebView with this activity's chrome client, navigation client and
     * download handler, puts it in the container, and loads the rewritten pageUrl. It does nothing
     * once the activity is finishing.
     */
    private void loadWebView() {
        if (isFinishing()) {
            return;
        }

        BDWebView webView = new BDWebView(this);
        WebSettings webSettings = webView.getSettings();
        // The app version is appended to the platform user agent, so the page can identify the
        // app.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " Ulike-OS/" + FuCore.getInstance().getAppVersion());
        webView.setWebChromeClient(new ChromeClientHandler());
        webView.setWebViewClient(webViewClient);
        webView.setDownloadListener(downloadListener);
        // The BDWebView is wrapped in BdWebViewApi, so the rest of the activity uses the same
        // WebViewApi type that loadAdFragment stores.
        this.webView = new BdWebViewApi(webView);
        webViewContainer.addView(webView);
        this.webView.setup(getApplicationContext(), webViewContainer, null, null, null);
        // Both rewrites run before loadUrl and leave the final string in pageUrl. The error
        // callbacks compare failing requests with it, and the bridge checks it against the allow
        // list.
        addCacheTimestamp();
        replaceUrlPlaceholders();
        this.webView.loadUrl(pageUrl);

    }

    /**
     * Replaces the __REGION__ token with the country code and the __LAN__ token with the app
     * language, each through one replace call. Empty values fall back to the text shown in the
     * existing comments.
     */
    private void replaceUrlPlaceholders() {
        if (MiscUtils.isEmptyString(pageUrl)) {
            return;
        }
        if (pageUrl.indexOf("__REGION__") > 0) {
            String region = CommonInfo.resolveCountryCode();
            if (!MiscUtils.isEmptyString(region)) {
                pageUrl = pageUrl.replace("__REGION__", region);
            } else {  //若region=null则替换成"null"
                pageUrl = pageUrl.replace("__REGION__", "null");
            }
        }
        if (pageUrl.indexOf("__LAN__") > 0) {
            String lan = CommonInfo.getLanguageFromContext(this);
            if (!MiscUtils.isEmptyString(lan)) {
                pageUrl = pageUrl.replace("__LAN__", lan);
            } else {  //若语言为空-->设为默认中文
                pageUrl = pageUrl.replace("__LAN__", "zh");
            }
        }
        Logger.i(TAG, "final mTargetUrl = %s", pageUrl);
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            Logger.d(TAG, "onPageStarted");
            super.onPageStarted(webView, url, favicon);
        }

        @SuppressLint("NewApi")
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.d(TAG, "onPageFinished url = %s", url);
            // The error flag and a connectivity check decide which view stays after a page
            // finishes. When requested, the open callback hears fail or success on every finished
            // page, not only the first.
            if (mIsError || !NetworkUtils.INSTANCE.isConnected()) {
                showError(true);
                if (needOpenCallback && OpenWebViewCallbackHolder.INSTANCE.getOpenCallback() != null) {
                    OpenWebViewCallbackHolder.INSTANCE.getOpenCallback().invoke("fail");
                }
            } else {
                showError(false);
                if (needOpenCallback && OpenWebViewCallbackHolder.INSTANCE.getOpenCallback() != null) {
                    OpenWebViewCallbackHolder.INSTANCE.getOpenCallback().invoke("success");
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
            // cancel stops the load on any certificate error, so a page with a bad certificate is
            // never shown.
            sslErrorHandler.cancel();
            Logger.d(TAG, "onReceivedSslError");
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (request.getUrl().toString().equals(pageUrl)) {
                    mIsError = true;
                    showError(true);
                }
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (request.getUrl().toString().equals(pageUrl)) {
                    mIsError = true;
                    showError(true);
                }
            }
        }

        // Routes every navigation and always returns true, so the WebView never loads a URL on its
        // own. af_dp deep links come first. Web links that are not store links are then loaded
        // again through webView.loadUrl, bridge-scheme URLs come next, and everything else goes to
        // an outside app.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Logger.e(TAG, "url:%s", url);
            WebJSActivity.this.currentUrl = url;
            if (WebJSActivity.this.handleAfUrl(webView, url)) {
                return true;
            }

            boolean isWebUrl = url.startsWith("https://") || url.startsWith("http://") || url.startsWith("wss://");
            if (isWebUrl && !isGpSchema(url)) {
                webView.loadUrl(url);
                return true;
            }
            if (WebJSActivity.this.handleBytedanceScheme(webView, url)) {
                return true;
            }

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                WebJSActivity.this.safeStartActivity(intent);
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
            return true;
        }

    };

    /**
     * Downloads go to whatever app views the URL; the WebView does not save files itself.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            if (MiscUtils.isEmptyString(url)) {
                return;
            }

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    };

    /**
     * When the URL has an af_dp query value, opens that deep link if some app resolves it,
     * otherwise opens a store page. Either way it returns true, so the original URL is never
     * loaded. The store id is the last path segment joined with & to the full query string.
     */
    public boolean handleAfUrl(WebView webView, String url) {
        Uri uri = Uri.parse(url);
        String afUrlRaw = uri.getQueryParameter("af_dp");

        if (!MiscUtils.isEmptyString(afUrlRaw)) {
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(afUrlRaw));
            final PackageManager packageManager = getPackageManager();
            if (intent.resolveActivity(packageManager) != null) {
                safeStartActivity(intent);
            } else {
                uri = Uri.parse(url);
                openMarket(uri.getLastPathSegment() + "&" + uri.getQuery());
            }
            return true;
        }
        return false;
    }

    /**
     * Every URL with the bridge scheme is consumed. Only the private and dispatch_message hosts
     * are acted on; other hosts are dropped without effect.
     */
    public boolean handleBytedanceScheme(WebView webView, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();

        if ("bytedance".equals(scheme)) {
            String host = uri.getHost();
            Logger.e(TAG, "host:%s", host);
            if ("private".equals(host) || "dispatch_message".equals(host)) {
                handleBridgeUrl(webView, url);
            }
            return true;
        }

        return false;
    }

    /**
     * Prefers a market: details link and falls back to the Google Play web page when no app can
     * open that link.
     */
    private void openMarket(String packagename) {
        if (MiscUtils.isEmptyString(packagename)) {
            return;
        }
        final PackageManager packageManager = getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("market://details?id=" + packagename));
        if (intent.resolveActivity(packageManager) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                    + packagename));
        }
        startActivity(intent);
    }

    @Override
    protected void onStop() {
        // All stop handling goes through hookOnStop, which also calls the normal Activity.onStop.
        hookOnStop(this);
    }

    /**
     * Runs the normal onStop through callSuperOnStop. Then, when EnterTransitionCrashOptimizer has
     * a context, it dispatches a pre-draw pass on the decor view and swallows anything that
     * throws. The Lancet TargetClass and Insert annotations mark this method for insertion into
     * Activity.onStop.
     */
    @TargetClass("android.app.Activity")
    @Insert("onStop")
    public static void hookOnStop(WebJSActivity activity) {
        activity.callSuperOnStop();
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity mActivity = activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    mActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                    //ignore
                }

            }
        }
    }

    /**
     * Adds the item only when its package is installed. The com.zing.zalo item goes to the front
     * for Vietnam and to the end everywhere else.
     */
    private void addShareItemIfInstalled(List<ShareItem> shareItems, ShareItem shareItem, String packageName) {
        if (PackageInstallChecker.isPackageInstalled(this, packageName)) {
            if (CommonInfo.isVietnam() && "com.zing.zalo".equals(packageName)) {
                shareItems.add(0, shareItem);
            } else {
                shareItems.add(shareItem);
            }
        }
    }

    /**
     * Checks six app entries in fixed order and always appends the system share item. Only the
     * com.zing.zalo item can move to the front, so the system item is always last.
     */
    private List<ShareItem> buildShareItems() {
        List<ShareItem> shareItems = new ArrayList<>();

        addShareItemIfInstalled(shareItems, new ShareItem(
                R.drawable.bg_share_ins,
                R.string.str_ins,
                new InstagramShare(),
                ShareType.SHARE_TYPE_INSTAGRAM
        ), "com.instagram.android");

        addShareItemIfInstalled(shareItems, new ShareItem(
                R.drawable.bg_share_facebook,
                R.string.str_facebook,
                new FacebookShare(),
                ShareType.SHARE_TYPE_FACEBOOK
        ), "com.facebook.katana");

        addShareItemIfInstalled(shareItems, new ShareItem(
                R.drawable.bg_share_twitter,
                R.string.str_twitter,
                new TwitterShare(),
                ShareType.SHARE_TYPE_TWITTER
        ), "com.twitter.android");

        addShareItemIfInstalled(shareItems, new ShareItem(
                R.drawable.bg_share_line,
                R.string.str_line,
                new LineShare(),
                ShareType.SHARE_TYPE_LINE
        ), "jp.naver.line.android");
        addShareItemIfInstalled(shareItems, new ShareItem(
                R.drawable.bg_share_whatsapp,
                R.string.str_whatsapp,
                new WhatsAppShare(),
                ShareType.SHARE_TYPE_WHATSAPP
        ), "com.whatsapp");

        addShareItemIfInstalled(shareItems, new ShareItem(
                R.drawable.bg_share_zalo,
                R.string.str_zalo,
                new ZaloShare(),
                ShareType.SHARE_TYPE_ZALO
        ), "com.zing.zalo");

        shareItems.add(new ShareItem(
                R.drawable.bg_share_more,
                R.string.share_to_more,
                new DefaultShareChannel(),
                ShareType.SHARE_TYPE_DEFAULT
        ));
        return shareItems;
    }

    private ShareView getOrInflateShareView() {
        // The ViewStub is inflated on first use only and the result is kept in shareView, which
        // starts hidden with both share rows filled. A visibility change to hidden goes through
        // hideShare, so the running share task is cancelled.
        if (shareView == null) {
            shareView = (ShareView) ((ViewStub)findViewById(R.id.rl_choose_share)).inflate();
            shareView.setVisibility(View.GONE);
            shareView.setShareItemList(getShareItemList());
            shareView.setSecondLineShareItemList(buildSecondLineShareItems());
            shareView.setShareVisibleListener(new ShareView.VisibilityListener() {
                @Override
                public void onVisibilityChanged(boolean isVisible) {
                    if (!isVisible) {
                        hideShare();
                    }

                }
            });
        }
        return shareView;
    }

    private List<ShareItem> buildSecondLineShareItems() {

        // The second share row is always empty.
        return new ArrayList<>();
    }

    private List<ShareItem> getShareItemList() {
        return buildShareItems();
    }

    // hide share view
    public void hideShare() {
        // Cancels the running share task before hiding, so closing the panel by back, by a
        // background tap or by the panel's own listener also ends the task.
        jsBridge.cancelCurrentTask();
        if (shareView != null) {
            shareView.setVisibility(View.GONE);
        }
    }

    public void sendLogEvent(JSONObject data) {
        // A missing eventName gives an empty string and missing params give null; both are passed
        // on as they are.
        String eventName = data.optString("eventName");
        JSONObject eventData = data.optJSONObject("params");
        EventReporter.getInstance().report(eventName, eventData);
    }

    /**
     * 切换分享菜单展示或者关闭
     */
    public void toggleShareMenu(JSONObject data) {
        // Only the exact string true shows the button; any other or missing value hides it.
        boolean isShow = "true".equals(data.optString("isShow"));
        setShareButtonVisible(isShow);
    }

    /**
     * Lets the static hookOnStop reach Activity.onStop, which it cannot call through super.
     */
    public void callSuperOnStop() {
        super.onStop();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public ShareView getShareView() {
        return getOrInflateShareView();
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }


    @Override
    protected void onDestroy() {
        // Destroys whichever WebViewApi is held, the local view or the fragment. It then detaches
        // from the shared dispatcher and clears the open callback only if this activity was using
        // it.
        super.onDestroy();

        if (webView != null) {
            webView.destroy();
        }
        jsBridge.detach();
        if (needOpenCallback) {
            OpenWebViewCallbackHolder.INSTANCE.setOpenCallback(null);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // Pause and resume go to whichever WebViewApi is held, so page timers and media follow
            // the activity's lifecycle.
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }

    }

    /**
     * Every show or hide of the photo menu uses the menuHeight measured so far.
     */
    public void toggleMenu(final boolean isShow) {
        animateMenu(isShow, menuHeight, menuChooseLayout);
    }

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // Takes the first positive height and unregisters. Below Jelly Bean the listener stays
            // registered and updates menuHeight on every later layout.
            if (menuChooseLayout.getHeight() > 0) {
                menuHeight = menuChooseLayout.getHeight();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    menuChooseLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        }
    };

    /**
     * True from the start of animateMenu until its end listener runs. bgClickListener checks it to
     * ignore taps while the menu moves.
     */
    public boolean isAnimating;
    /**
     * Target page URL, read in loadPageFromIntent and rewritten by addCacheTimestamp and
     * replaceUrlPlaceholders. The error callbacks, the bridge allow-list check and click reports
     * use the final value.
     */
    public String pageUrl;
}
