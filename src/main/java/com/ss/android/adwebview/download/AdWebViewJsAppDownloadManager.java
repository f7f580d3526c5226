/*
 * Wraps a download handler controller for a WebView page: the factory builds the wrapper, whose
 * constructor creates an AppAdDownloadHandlerController sharing the same listener, and the
 * WebView's resume, pause and destroy calls are passed straight to it. Ad JSON from the page is
 * classed as a game card or a plain ad by its source and card_type fields. After onDestroy the
 * wrapper's listener is null, so cancelDownloadJsAppAd returns at once.
 */
package com.ss.android.adwebview.download;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class AdWebViewJsAppDownloadManager {
    public static final String TAG = "AdWebViewJsAppDownloadManager";

    private AdWebViewJsDownloadListener mJsDownloadListener; //监听界面变化
    private BaseJsDownloadHandlerController mDownloadHandlerController; //处理类

    private AdWebViewJsAppDownloadManager(AdWebViewJsDownloadListener jsDownloadListener) {

        mJsDownloadListener = jsDownloadListener;
        // The controller keeps its own reference to the listener, so clearing mJsDownloadListener
        // in onDestroy does not clear the controller's copy.
        mDownloadHandlerController = new AppAdDownloadHandlerController(mJsDownloadListener);

    }

    /**
     * 获取下载管理器实例
     */
    public static AdWebViewJsAppDownloadManager createJsDownloadManager(
            AdWebViewJsDownloadListener jsDownloadListener) {
        return new AdWebViewJsAppDownloadManager(jsDownloadListener);
    }

    /**
     * WebView OnResume时调用
     */
    public void onResume(Context context) {
        mDownloadHandlerController.onResume(context);
    }

    /**
     * WebView OnPause时调用
     */
    public void onPause() {
        mDownloadHandlerController.onPause();
    }

    /**
     * WebView OnDestroy调用
     */
    public void onDestroy() {
        mDownloadHandlerController.onDestroy();
        mJsDownloadListener = null;
    }

    /**
     * 取消下载
     * @param adInfo 广告信息
     */
    public void cancelDownloadJsAppAd(JSONObject adInfo) {
        if (adInfo == null || mJsDownloadListener == null) {
            return;
        }

    }

    /**
     * 判断广告类型
     */
    private int judgeJsAppAdType(JSONObject adInfo) {
        // Returns 0 only for null input; otherwise it returns 2 for a game card and 1 for anything
        // else, because the fallback below turns any leftover 0 into 1.
        if (adInfo == null) {
            return 0;
        }

        int adType = 0;

        if (isGameCard(adInfo)) {
            adType = 2;
        }


        //未知类型默认为广告类型
        if (adType == 0) {
            adType = 1;
        }


        return adType;
    }

    /**
     * 检测是否为游戏卡片
     * @return 是否为游戏卡片
     */
    private boolean isGameCard(JSONObject adInfo) {
        boolean result = false;
        // optString gives an empty string for a missing key, which the isEmpty check skips; for
        // example source "pgc" matches, while source "web" falls through to the card_type test.
        String source = adInfo.optString("source");
        if (!TextUtils.isEmpty(source)) {
            switch (source) {
                case "game_room":
                    result = true;
                    break;
                case "recommend":
                    result = true;
                    break;
                case "pgc":
                    result = true;
                    break;
                default:
                    break;
            }
        }

        if (!result) {
            // optInt gives 0 for a missing or non-numeric card_type, so when source did not match,
            // only an explicit 3 marks a game card.
            int cardType = adInfo.optInt("card_type");
            if (cardType == 3) { // 小游戏
                result = true;
            }
        }
        return result;
    }


    /**
     * 下载广告
     * @param context 上下文
     * @param js2N   下载参数
     */
    public void downloadJsAppAd(Context context, JSONObject js2N) {
        if (context == null || js2N == null) {
            return;
        }

    }


    /**
     * 订阅广告
     * @param context  上下文
     * @param adInfo 广告信息
     */
    public void subscribeJsAppAd(Context context, JSONObject adInfo) {
        if (context == null || adInfo == null) {
            return;
        }

    }

    /**
     * 取消订阅广告
     * @param adInfo   广告信息
     */
    public void unSubscribeJsAppAd(JSONObject adInfo) {
        if (adInfo == null) {
            return;
        }

    }
}
