package com.ss.android.adlpwebview.preload.offline;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.ss.android.adlpwebview.util.UrlHelper;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves an ad's landing page from the offline package kept for it: the files under
 * files/adlp_offline/ADID (splash ads: files/adlp_offline/splash/ADID), one per url as
 * HOST/PATH (a path ending in "/" is its index.html). An ad without a package gets none.
 */
public class AdOfflineDataInterceptor {
    private final File root;

    private AdOfflineDataInterceptor(File root) {
        this.root = root;
    }

    public static AdOfflineDataInterceptor create(long adId, boolean isSplash) {
        Context context = AdWebViewBaseGlobalInfo.getContext();
        if (context == null || adId <= 0) {
            return null;
        }
        File base = new File(context.getFilesDir(), "adlp_offline");
        File root = new File(isSplash ? new File(base, "splash") : base, String.valueOf(adId));
        return root.isDirectory() ? new AdOfflineDataInterceptor(root) : null;
    }

    public WebResourceResponse interceptRequest(WebView webView, String url) {
        if (!UrlHelper.isHttpUrl(url)) {
            return null;
        }
        Uri uri = Uri.parse(UrlHelper.stripQuery(url));
        String path = uri.getPath();
        if (TextUtils.isEmpty(path) || path.endsWith("/")) {
            path = (path == null ? "/" : path) + "index.html";
        }
        File file = new File(new File(root, String.valueOf(uri.getHost())), path);
        if (!file.isFile() || !isInsideRoot(file)) {
            return null;
        }
        try {
            return new WebResourceResponse(UrlHelper.getMimeType(file.getName()), "UTF-8", new FileInputStream(file));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    private boolean isInsideRoot(File file) {
        try {
            return file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The page is gone; nothing of the package stays open between requests (each response's
     * stream belongs to the web view that reads it).
     */
    public void onDestroy() {
    }

    /**
     * Reports that the page served from the package was left.
     */
    public void reportPageExit(String url, String logExtra, JSONObject extraData) {
        JSONObject params = new JSONObject();
        try {
            params.put("url", url);
            params.put("log_extra", logExtra);
            params.put("ad_extra_data", extraData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdWebViewBaseGlobalInfo.getEventListener().onEventV3("landing_offline_page_exit", params);
    }
}
