/*
 * Answers the page with the ad's identifiers, taken from the view model held by the context
 * holder, plus download details when present. It replies with a failure key when no view model
 * exists.
 */
package com.ss.android.adlpwebview.jsb.forward;

import android.webkit.WebView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adlpwebview.AdLpViewModel;
import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler;
import com.ss.android.adlpwebview.jsb.frontend.JsbResult;

import org.json.JSONObject;

public class AdInfoHandler extends BaseJsbHandler {

    @Override
    public void handleJson(JsbFrontendFuncHandler frontendFuncHandler, WebView webView, JSONObject json,
                           JsbResult result) {
        MethodCollector.i(1242);
        AdLpViewModel adLpViewModel = frontendFuncHandler.getContextHolder().getViewModel();
        // Without a view model there is nothing to report, so the page gets JSB_FAILED with no
        // data.
        if (adLpViewModel == null) {
            result.setResultKey("JSB_FAILED");
            result.respond(webView);
            MethodCollector.o(1242);
            return;
        }
        result.putData("cid", adLpViewModel.adId);
        result.putData("log_extra", adLpViewModel.logExtra);
        result.putData("ad_extra_data", adLpViewModel.extraData);
        // The three download fields are added only when a download model exists; otherwise the
        // success reply carries just cid, log_extra and ad_extra_data.
        if (adLpViewModel.downloadModel != null) {
            result.putData("download_url", adLpViewModel.downloadModel.getDownloadUrl());
            result.putData("package_name", adLpViewModel.downloadModel.getAppPackageName());
            result.putData("app_name", adLpViewModel.downloadModel.getAppName());
        }
        result.setResultKey("JSB_SUCCESS");
        result.respond(webView);
        MethodCollector.o(1242);
    }
}
