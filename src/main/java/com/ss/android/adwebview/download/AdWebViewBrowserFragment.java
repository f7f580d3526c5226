/*
 * Landing-page web fragment that ties one ad download task to its web view and a progress bar at
 * the bottom. While reading arguments, it builds the download event config for app ads, creates
 * the task, registers a listener that is built once, and logs a detail_show event. Web view
 * download requests and progress-bar clicks then go to DownloadServiceDelegate. onPause hands the
 * task to the delegate's resume and onResume registers the listener again, both only for a
 * positive ad id.
 */
package com.ss.android.adwebview.download;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ad.util.DipUtils;
import com.ss.android.adlpwebview.AdLpArgumentsBuilder;
import com.ss.android.adwebview.AdBaseBrowserFragment;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.service.download.DownloadListener2;
import com.ss.android.adwebview.base.service.download.DownloadService.DownloadTask;
import com.ss.android.adwebview.base.service.download.DownloadServiceDelegate;
import com.ss.android.adwebview.base.service.download.model.DownloadEventConfig;
import com.ss.android.adwebview.ui.WebViewDownloadProgressView4Ad;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class AdWebViewBrowserFragment extends AdBaseBrowserFragment {

    /**
     * Built only when isFromAppAd is set; otherwise null, which makes trackDetailShow return
     * before logging its event.
     */
    private DownloadEventConfig downloadModel;
    /**
     * Read from the arguments and passed to startDownload.
     */
    private boolean disableDownloadDialog;

    public DownloadCallback gameDownloadCallback;

    public WebViewDownloadProgressView4Ad progressView;

    private String mAppName;
    /**
     * Set by trackDetailShow and shared by progress-bar clicks, downloads and lifecycle calls.
     */
    public DownloadTask downloadItem;
    private DownloadListener2 defaultCallback;
    /**
     * The last URL the web view asked to download.
     */
    public String downloadUrl;

    /**
     * Built once, so every registerListener and startDownload call uses the same instance.
     */
    private DownloadListener2 getDownloadCallback() {
        if (defaultCallback == null) {
            defaultCallback = createDownloadCallback();
        }
        return defaultCallback;
    }

    /**
     * Needs adWebView and progressView already set, since both are dereferenced here.
     */
    private void bindListeners() {
        gameDownloadCallback = adWebView.getGameDownloadCallback();
        progressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same delegate call that AdDownloadDispatcher.start makes for its task.
                DownloadServiceDelegate.INSTANCE.pause(downloadItem);
            }
        });

        // Creates downloadItem, unless there is no activity yet, in which case it stays null.
        trackDetailShow();
        adWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                handleDownload(url, userAgent, mimeType);
            }
        });

    }

    /*
     * 详情页展示事件
     */
    private void trackDetailShow() {
        if (getActivity() == null) {
            return;
        }

        if (null != this.downloadModel) {
            // The referrer params take the web view's current URL, or an empty string when there
            // is no web view, together with mUrl.
            this.downloadModel.putReferrerParams(null != this.adWebView ? this.adWebView.getUrl() : "", mUrl);
        }
        // The task is created and listened to even without a download model; only the event below
        // needs the model.
        downloadItem = DownloadServiceDelegate.INSTANCE.createTask(adId, downloadAppLogExtra, mAppName, this.downloadModel, null);
        DownloadServiceDelegate.INSTANCE.registerListener(downloadItem, getDownloadCallback());
        if (null == this.downloadModel) {
            return;
        }

        long id;
        // An app extra of "12345" gives id 12345. Null or non-numeric text throws, and the model's
        // own id is used instead.
        try {
            id = Long.parseLong(this.downloadModel.getDownloadAppExtra());
        } catch (Exception e) {
            id = this.downloadModel.getId();
        }
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("is_ad_event", "1");
            jsonObj.put("log_extra", this.downloadModel.getLogExtra());
        } catch (JSONException je) {
            je.printStackTrace();
        }
        String label = this.downloadModel.getEventTag();
        if (TextUtils.isEmpty(label)) {
            label = "landing_ad";
        }
        AdWebViewBaseGlobalInfo.getEventLogger().onEvent("", label, "detail_show", id, 0, jsonObj);
    }

    private void attachDownloadItem() {
        FragmentActivity activity = getActivity();
        // Also skipped when the fragment has no activity.
        if (adId <= 0 || activity == null) {
            return;
        }

        DownloadServiceDelegate.INSTANCE.registerListener(downloadItem, getDownloadCallback());
    }

    private void detachDownloadItem() {
        // Unlike attach, this does no activity check; the task goes to resume whenever the ad id
        // is positive.
        if (adId <= 0) {
            return;
        }

        DownloadServiceDelegate.INSTANCE.resume(downloadItem);
    }

    /**
     * downloadUrl is recorded even when the activity is gone; any exception from starting the
     * download is printed.
     */
    public void handleDownload(String url, String userAgent, String mimeType) {
        try {
            downloadUrl = url;
            if (getActivity() == null) {
                return;
            }
            String referer = null;
            // The referer is the web view's current page, and mUrl is passed separately.
            if (adWebView != null) {
                referer = adWebView.getUrl();
            }
            DownloadServiceDelegate.INSTANCE.startDownload(downloadItem, getActivity(), url, userAgent, mimeType, referer, mUrl, disableDownloadDialog, getDownloadCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // bundle_source becomes the name passed to createTask.
        mAppName = arguments.getString("bundle_source");
        disableDownloadDialog = arguments.getBoolean("bundle_disable_download_dialog");
        if (isFromAppAd) {
            downloadModel = new DownloadEventConfig(adId, downloadAppLogExtra);
            downloadModel.bindBundle(arguments);
        }
        // Runs after downloadModel is set, because trackDetailShow reads it.
        bindListeners();
    }

    @Override
    protected void bindViews(RelativeLayout rootView) {
        super.bindViews(rootView);
        if (getContext() == null) {
            return;
        }
        // Created and added once; later calls only hide it again.
        if (progressView == null) {
            progressView = createProgressView();
            // Index 1 draws it after the container's first child.
            webViewContainer.addView(progressView, 1);
        }
        progressView.setVisibility(View.GONE);
    }

    protected WebViewDownloadProgressView4Ad createProgressView() {
        // 下载进度条
        WebViewDownloadProgressView4Ad progressView = new WebViewDownloadProgressView4Ad(getContext());
        // 15dp left and right and 10dp top and bottom, inside a 60dp-tall bar that is full width
        // and pinned to the parent's bottom.
        int totalPadding = (int) DipUtils.dip2Px(getContext(), 15);
        int verticalPadding = (int) DipUtils.dip2Px(getContext(), 10);
        progressView.setPadding(totalPadding, verticalPadding, totalPadding, verticalPadding);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) DipUtils.dip2Px(getContext(), 60));
        // RelativeLayout treats any non-zero subject as true for parent-alignment rules.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        progressView.setLayoutParams(params);
        return progressView;
    }

    /**
     * Subclasses may override this to supply their own listener; getDownloadCallback calls it at
     * most once.
     */
    protected DownloadListener2 createDownloadCallback() {
        return new DefaultDownloadCallback();
    }

    public class DefaultDownloadCallback implements DownloadListener2 {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        detachDownloadItem();
    }

    @Override
    public void onResume() {
        super.onResume();
        attachDownloadItem();
    }

    @Deprecated
    public static final class LandingArgumentsBuilder extends AdLpArgumentsBuilder {

        public LandingArgumentsBuilder(long adId, String logExtra, String openUrl) {
            // The fourth base argument is always null here.
            super(adId, logExtra, openUrl, null);
        }
    }
}
