/*
 * Handles share requests from web-page JavaScript and sends them to the weixin, weixin_moments,
 * qq, qzone and qzone_sns platforms, or to a weitoutiao repost schema. The public share entry
 * point records the JS callback, checks that the target app can take the share, and either shares
 * at once or first shows a progress dialog and downloads the image on a background ShareTask. Both
 * the task and a 3.5-second timeout post MSG_DO_SHARE to a main-thread handler, and a share
 * counter lets only the first of these messages go on to doShare. Weixin results come back
 * asynchronously through onWxShareResp, matched by transaction id, which then completes the stored
 * JS callback.
 */
package com.ss.android.adwebview.thirdlib.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ss.android.ad.utils.DigestUtils;
import com.ss.android.ad.util.UrlUtils2;
import com.ss.android.ad.utils.ToastUtils;
import com.ss.android.ad.utils.helper.LruHelper;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.JsCallResult;
import com.ss.android.adwebview.thirdlib.AdWebViewShareGlobalInfo;
import com.ss.android.adwebview.thirdlib.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class JsShareHelper implements WXShareRespCallBack {

    /**
     * Bound to the main looper, so handleMsg runs on the UI thread whether the message comes from
     * the timeout or from ShareTask's background thread.
     */
    private Handler mHandler;

    private WeakReference<Context> mContextRef;
    private IWXAPI mWxApi;
    /**
     * JS callback for a pending weixin share, sent later by onWxShareResp or a failure path; a new
     * weixin share replaces any earlier pending one.
     */
    private JsCallResult mWXShareCallResult;
    /**
     * Transaction id of the last weixin request sent; only a response carrying this id completes
     * mWXShareCallResult.
     */
    private String mWXTransaction;

    /**
     * Incremented on each image download and again when one share message is accepted, so stale or
     * duplicate MSG_DO_SHARE messages fail the id check in handleMsg.
     */
    private int mPendingShareId;

    private static final int MSG_DO_SHARE = 12;

    public JsShareHelper(WeakReference<Context> ctxRef) {
        mContextRef = ctxRef;
        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                handleMsg(msg);
                return true;
            }
        });
        // Registers with the static callback list; onDestroy must be called to remove it, or the
        // list keeps this helper reachable.
        WXShareCallBackManager.registerWXShareRespCallBack(this);
    }

    public void onDestroy() {
        WXShareCallBackManager.unregisterWXShareRespCallBack(this);
    }

    /**
     * Created lazily on first use and then reused for the check in tryShare and the send in
     * handleWeixinShare.
     */
    private IWXAPI getWxApi() {
        if (null == mWxApi) {
            mWxApi = AdWebViewShareGlobalInfo.getWXAPIFactory().createWXAPI(getContext());
        }
        return mWxApi;
    }

    /**
     * Without an Activity, reports result code 0 and stops. For weixin targets the callback is
     * held and not sent right away; for all other platforms code 1 is set at once, before the
     * share has actually happened.
     */
    public void share(JSONObject params, JsCallResult jsCallback) throws JSONException {
        Activity activity = null;
        Context context = getContext();
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null) {
            jsCallback.setResultCode(0);
            return;
        }
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.extract(params);
        if ("weixin".equals(shareInfo.platform) || "weixin_moments".equals(shareInfo.platform)) {
            mWXShareCallResult = jsCallback;
            // Makes the JS bridge wait, so the result reflects the real weixin response rather
            // than this call returning.
            mWXShareCallResult.setIsSendCallbackPromptly(false);
        } else {
            jsCallback.setResultCode(1);
        }
        share(shareInfo);
    }

    private void share(ShareInfo info) {
        // A share with no platform or no url is dropped silently, and any weixin callback stored
        // above stays pending.
        if (info == null || TextUtils.isEmpty(info.platform) || TextUtils.isEmpty(info.url)) {
            return;
        }
        tryShare(info.platform, info);
    }

    /**
     * analyticPos is the platform string; platforms other than the weixin, qq/qzone and weitoutiao
     * ones return here without sharing.
     */
    private void tryShare(String analyticPos, ShareInfo shareInfo) {
        Context context = getContext();
        if (null == context) {
            return;
        }
        // 1. check application installed
        if ("weixin".equals(analyticPos) || "weixin_moments".equals(analyticPos)) {
            IWXAPI wxApi = getWxApi();
            // If weixin is missing, the stored JS callback is failed with code 0 and the pending
            // state is cleared, so a later response cannot match it.
            if (null == wxApi || !wxApi.isWXAppInstalled()) {
                ToastUtils.showToast(context, R.string.webview_sdk_toast_weixin_not_install,
                        R.drawable.webview_sdk_close_popup_textpage);
                if (null != mWXShareCallResult) {
                    mWXShareCallResult.setResultCode(0);
                    mWXShareCallResult.sendCallbackMsg();
                    mWXShareCallResult = null;
                    mWXTransaction = null;
                }
                return;
            }
        } else if ("qzone_sns".equals(analyticPos) || "qzone".equals(analyticPos) || "qq".equals(analyticPos)) {
            if (!AdWebViewShareGlobalInfo.getQQApi().supportShareToQQ(context)) {
                ToastUtils.showToast(context, R.string.webview_sdk_toast_qq_not_install,
                        R.drawable.webview_sdk_close_popup_textpage);
                return;
            }
        } else if (!"weitoutiao".equals(analyticPos)) {
            return;
        }

        // 2. prepare image
        if (TextUtils.isEmpty(shareInfo.image) || "weitoutiao".equals(analyticPos)) {
            // No image, or the weitoutiao platform, needs no download, so the share goes ahead at
            // once with no dialog.
            doShare(shareInfo);
            return;
        }
        // For example, with the counter at 0 this share gets id 1. Whichever of the timeout or the
        // task message arrives first sees 1 == 1, bumps the counter to 2 and shares; the later one
        // sees 1 != 2 and is ignored.
        final int shareId = ++mPendingShareId;
        shareInfo.shareId = shareId;
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.webview_sdk_tip_prepare_image_for_share));
        progressDialog.setCancelable(true);
        progressDialog.show();
        shareInfo.mDlgRef = new WeakReference<ProgressDialog>(progressDialog);
        Message msg = mHandler.obtainMessage(MSG_DO_SHARE, shareInfo);
        // Timeout fallback: after 3500 ms the share proceeds with whatever thumb or local image
        // the task has filled in so far, possibly none.
        mHandler.sendMessageDelayed(msg, 3500);
        Context appCtx = context.getApplicationContext();
        new ShareTask(appCtx, mHandler, shareInfo).execute();
    }

    private void doShare(ShareInfo info) {
        String platform = info.platform;
        String shareTitle = info.title;
        String shareText = info.desc;
        String targetUrl = info.url;
        // Only http(s) image URLs are passed to QQ as remote images; other values are reduced to
        // null.
        String imageUrl = (UrlUtils2.isHttpUrl(info.image) ? info.image : null);
        byte[] wxThumb = info.thumb;
        String qqImage = info.imageLocalUrl;
        if ("weixin".equals(platform)) {
            handleWeixinShare(false, shareTitle, shareText, targetUrl, wxThumb);
        } else if ("weixin_moments".equals(platform)) {
            handleWeixinShare(true, shareTitle, shareText, targetUrl, wxThumb);
        } else if ("qzone_sns".equals(platform) || "qzone".equals(platform)) {
            handleQQShare(true, shareTitle, shareText, imageUrl, qqImage, targetUrl);
        } else if ("qq".equals(platform)) {
            handleQQShare(false, shareTitle, shareText, imageUrl, qqImage, targetUrl);
        } else if ("weitoutiao".equals(platform)) {
            handleWeitoutiaoShare(info);
        }
    }

    /**
     * Builds a webpage message with an optional JPEG thumbnail. toCircle selects the timeline
     * scene, otherwise the chat-session scene.
     */
    private void handleWeixinShare(boolean toCircle, String shareTitle, String shareText,
                                   String targetUrl, byte[] wxThumb) {
        Context context = null;
        if (mContextRef != null) {
            context = mContextRef.get();
        }
        if (null == context) {
            return;
        }
        IWXAPI wxApi = getWxApi();
        if (null == wxApi || !wxApi.isWXAppInstalled()) {
            ToastUtils.showToast(context, R.string.webview_sdk_toast_weixin_not_install,
                    R.drawable.webview_sdk_close_popup_textpage);
            return;
        }
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = targetUrl;
        WXMediaMessage wxMsg = new WXMediaMessage();
        wxMsg.mediaObject = webpageObj;
        wxMsg.title = shareTitle;
        wxMsg.description = shareText;
        if (null != wxThumb) {
            wxMsg.thumbData = wxThumb;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request id that onWxShareResp matches
        // against.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.scene = (toCircle ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession);
        req.message = wxMsg;
        // If the request cannot be sent, the JS callback fails right away with code 0; otherwise
        // its transaction is stored and the callback waits for the response.
        if (!wxApi.sendReq(req)) {
            if (null != mWXShareCallResult) {
                mWXShareCallResult.setResultCode(0);
                ToastUtils.showToast(context, R.string.webview_sdk_ss_share_failed,
                        R.drawable.webview_sdk_close_popup_textpage);
                mWXShareCallResult.sendCallbackMsg();
                mWXShareCallResult = null;
                mWXTransaction = null;
            }
        } else {
            mWXTransaction = req.transaction;
        }
    }

    /**
     * Requires an Activity context. Passes both the remote image URL and the locally cached path
     * from ShareTask, and uses the app name string as the source name.
     */
    private void handleQQShare(boolean toQzone, String shareTitle, String shareText,
                               String shareImageUrl, String qqImage, String targetUrl) {
        Context context = getContext();
        if (null == context) {
            return;
        }
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null) {
            return;
        }
        if (!AdWebViewShareGlobalInfo.getQQApi().supportShareToQQ(activity)) {
            ToastUtils.showToast(activity, R.string.webview_sdk_toast_qq_not_install,
                    R.drawable.webview_sdk_close_popup_textpage);
            return;
        }
        String appName = activity.getString(R.string.app_name);
        if (toQzone) {
            AdWebViewShareGlobalInfo.getQQApi().shareToQzone(
                    activity, targetUrl, shareTitle, shareText, shareImageUrl, qqImage, appName);
        } else {
            AdWebViewShareGlobalInfo.getQQApi().shareToQQ(
                    activity, targetUrl, shareTitle, shareText, shareImageUrl, qqImage, appName);
        }
    }

    /**
     * A weitoutiao share only forwards its repost schema to the global schema handler; with an
     * empty schema nothing happens.
     */
    private void handleWeitoutiaoShare(ShareInfo info) {
        if (TextUtils.isEmpty(info.repost_schema)) {
            return;
        }
        AdWebViewBaseGlobalInfo.getSchemaHandler().handleSchema(info.repost_schema);
    }

    @Override
    public void onWxShareResp(BaseResp baseResp) {
        if (mWXShareCallResult != null) {
            // Responses for other transactions, or ones that arrive when no weixin share is
            // pending, are ignored.
            if (!TextUtils.isEmpty(mWXTransaction) && mWXTransaction.equals(baseResp.transaction)) {
                // ERR_OK maps to 1 and any other error code to 0; the raw code also goes to the
                // page as "errorCode".
                int resultCode = (baseResp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : 0);
                mWXShareCallResult.setResultCode(resultCode);
                mWXShareCallResult.addExtraResult("errorCode", baseResp.errCode);
                mWXShareCallResult.sendCallbackMsg();
                mWXShareCallResult = null;
                mWXTransaction = null;
                Context context = getContext();
                if (null != context) {
                    if (resultCode != 0) {
                        ToastUtils.showToast(context, R.string.webview_sdk_ss_share_success,
                                R.drawable.webview_sdk_doneicon_popup_textpage);
                    } else {
                        ToastUtils.showToast(context, R.string.webview_sdk_ss_share_failed,
                                R.drawable.webview_sdk_close_popup_textpage);
                    }
                }
            }
        }
    }

    private void handleMsg(Message msg) {
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            case MSG_DO_SHARE:
                if (msg.obj instanceof ShareInfo) {
                    ShareInfo shareInfo = (ShareInfo) msg.obj;
                    ProgressDialog progressDialog = null;
                    if (shareInfo.mDlgRef != null) {
                        progressDialog = shareInfo.mDlgRef.get();
                    }
                    if (null != progressDialog && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The dialog is dismissed before this check, so it is closed even when the
                    // context is gone and the share is dropped.
                    Context context = getContext();
                    if (null == context) {
                        return;
                    }
                    if (shareInfo.shareId == mPendingShareId) {
                        mPendingShareId++;
                        doShare(shareInfo);
                    }
                }
                break;
            default:
                break;
        }
    }

    private Context getContext() {
        return mContextRef != null ? mContextRef.get() : null;
    }

    /**
     * Runs off the main thread and writes its results into the shared ShareInfo (thumb for weixin,
     * imageLocalUrl otherwise), then posts MSG_DO_SHARE.
     */
    public static class ShareTask extends AsyncTask<Void, Void, Void> {
        final Context mCtx;
        final ShareInfo mInfo;
        final Handler mHandler;

        private static final String CACHE_DIR = "share_image";

        public ShareTask(Context ctx, Handler handler, ShareInfo info) {
            mCtx = ctx.getApplicationContext();
            mHandler = handler;
            mInfo = info;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Bitmap bitmap = null;
                String url = mInfo.image;
                boolean isWxShare = "weixin".equals(mInfo.platform) ||
                        "weixin_moments".equals(mInfo.platform);
                if (UrlUtils2.isHttpUrl(url)) {
                    // The MD5 hex of the URL is the cache file key, so the same image URL maps to
                    // the same cached file.
                    String key = DigestUtils.md5Hex(url);
                    InputStream is = AdWebViewBaseGlobalInfo.getWebViewNetwork().downloadFile(url);
                    LruHelper.getIns(mCtx).writeToCache(CACHE_DIR, key, is);
                    // Weixin needs bytes for thumbData, so the cached file is decoded; QQ
                    // platforms take a file path instead.
                    if (isWxShare) {
                        InputStream cacheIs = LruHelper.getIns(mCtx).readCache(CACHE_DIR, key);
                        try {
                            bitmap = BitmapFactory.decodeStream(cacheIs);
                        } finally {
                            if (cacheIs != null) {
                                cacheIs.close();
                            }
                        }
                    } else {
                        mInfo.imageLocalUrl = LruHelper.getIns(mCtx).getCacheFilePath(
                                CACHE_DIR, key, true);
                    }
                }
                if (isWxShare && null != bitmap) {
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    // Re-encoded as JPEG at quality 85; the bitmap is recycled after its bytes are
                    // copied.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, os);
                    byte[] buf = os.toByteArray();
                    if (buf != null) {
                        mInfo.thumb = buf;
                    }
                    os.close();
                    bitmap.recycle();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Posted even after an exception, so the share still goes ahead, just without the
            // image data.
            Message msg = mHandler.obtainMessage(MSG_DO_SHARE, mInfo);
            mHandler.sendMessage(msg);
            return null;
        }
    }
}
