/*
 * Routes downloads started in the host's web view to DownloadServiceDelegate and reports each one
 * as an analytics event. onInit creates one download task from the view model and binds
 * startDownload as the web view's download listener. onResume and onPause register and clear a
 * lazily created DownloadCallback on that task, but only for ads with a positive id. onRelease
 * unbinds the listener and detaches the view found by viewId. downloadController is the handle
 * every delegate call uses, so onInit must run before the other hooks.
 */
package com.ss.android.adlpwebview.extension;

import android.view.View;
import android.webkit.WebView;

import com.ss.android.adlpwebview.AdLpExtension;
import com.ss.android.adlpwebview.AdLpViewModel;
import com.ss.android.adlpwebview.ctx.AdLpContext;
import com.ss.android.adlpwebview.util.ViewUtils;
import com.ss.android.adlpwebview.util.WebViewUtils;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.service.download.DownloadListener2;
import com.ss.android.adwebview.base.service.download.DownloadServiceDelegate;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadExtension extends AdLpExtension {

  /**
   * Task handle returned by createTask in onInit and passed back unchanged to every delegate call.
   */
  protected Object downloadController;

  private DownloadCallback downloadListener;

  /**
   * Id of the view that onRelease unhooks and removes; -1 unless a subclass sets it.
   */
  protected int viewId = -1;

  /**
   * Builds the fields download_url and enter_from; putOpt skips null values, so enter_from is
   * absent without a host or view model. A JSON error is printed and the event is still sent.
   */
  private void sendDownloadEvent(final String url) {
    final JSONObject extra = new JSONObject();
    try {
      extra.putOpt("download_url", url);
      final AdLpContext context = getHost();
      final String enterFrom = context != null && context.getViewModel() != null ? context.getViewModel()
          .enterFrom : null;
      extra.putOpt("enter_from", enterFrom);
    } catch (final JSONException e) {
      e.printStackTrace();
    }

    AdWebViewBaseGlobalInfo.getEventListener()
        .onEventV3("webview_download_app", extra);
  }

  /**
   * Stops quietly without a host or view model. The web view's current URL and the view model's
   * mUrl go along with the request, while contentDisposition and contentLength are not forwarded.
   * The event is sent only after the delegate call.
   */
  protected void startDownload(final String url, final String userAngent,
      final String contentDisposition,
      final String mimetype, final long contentLength) {
    final AdLpContext host = getHost();
    if (host == null) {
      return;
    }
    final AdLpViewModel viewModel = host.getViewModel();
    if (viewModel == null) {
      return;
    }

    // With the view model's disableDownloadDialog the download starts without asking first.
    final WebView webView = host.getWebView();
    DownloadServiceDelegate.INSTANCE
        .startDownload(downloadController, ViewUtils.findActivity(host.getWebView()), url, userAngent,
            mimetype,
            webView != null ? webView.getUrl() : null, viewModel.mUrl, viewModel.disableDownloadDialog,
            getDownloadListener());
    sendDownloadEvent(url);
  }

  @Override
  public void onInit() {
    final AdLpContext host = getHost();
    if (host == null) {
      return;
    }

    final AdLpViewModel viewModel = host.getViewModel();
    // Without a view model the task gets ad id 0 and null log extra and model, which also makes
    // onResume and onPause skip listener registration.
    downloadController = DownloadServiceDelegate.INSTANCE
        .createTask(viewModel != null ? viewModel.adId : 0L,
            viewModel != null ? viewModel.logExtra : null,
            null,
            viewModel != null ? viewModel.downloadModel : null,
            getExtraParams());

    // startDownload takes the same arguments as the web view's download callback, so the method
    // reference serves as the listener.
    WebViewUtils.bindDownloadListener(host.getWebView(), this::startDownload);
  }

  @Override
  public void onResume() {
    final AdLpContext host = getHost();
    if (host == null) {
      return;
    }
    final AdLpViewModel viewModel = host.getViewModel();
    // Ad ids of 0 or less, such as a page with no ad, register nothing.
    if (viewModel != null && viewModel.adId > 0L) {
      if (viewModel.downloadModel != null) {
        final WebView webView = host.getWebView();
        // Refreshes referrer params with the current page URL, or an empty string when there is no
        // web view.
        viewModel.downloadModel.putReferrerParams(webView != null ? webView.getUrl() : "", viewModel.mUrl);
      }
      DownloadServiceDelegate.INSTANCE.registerListener(downloadController, getDownloadListener());
    }
  }

  @Override
  public void onPause() {
    final AdLpContext host = getHost();
    if (host == null) {
      return;
    }
    final AdLpViewModel viewModel = host.getViewModel();
    if (viewModel != null && viewModel.adId > 0L) {
      // Clears the task's listener while paused; onResume registers it again.
      DownloadServiceDelegate.INSTANCE.registerListener(downloadController, null);
    }
  }

  @Override
  public void onRelease() {
    final AdLpContext host = getHost();
    if (host == null) {
      return;
    }
    WebViewUtils.bindDownloadListener(host.getWebView(), null);

    final View view = host.findViewById(viewId);
    // The click listener is cleared before the view is taken out of its parent.
    ViewUtils.setClickListener(view, null);
    ViewUtils.removeFromParent(view);
  }

  /**
   * Created once and reused, so each onResume registers the same instance.
   */
  protected DownloadListener2 getDownloadListener() {
    if (this.downloadListener == null) {
      this.downloadListener = new DownloadCallback(this);
    }

    return this.downloadListener;
  }

  /**
   * Subclass hook whose result goes into createTask in onInit; null by default.
   */
  protected JSONObject getExtraParams() {
    return null;
  }

  @Override
  public String getKey() {
    return "adlp.ext.download";
  }

  /**
   * Keeps a reference to the extension that created it through getDownloadListener.
   */
  public static class DownloadCallback implements DownloadListener2 {

    private final DownloadExtension owner;

    public DownloadCallback(final DownloadExtension owner) {
      this.owner = owner;
    }
  }
}
