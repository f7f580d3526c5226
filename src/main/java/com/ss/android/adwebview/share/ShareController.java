/*
 * Turns a share request from the web page into a WeChat chat or moments share, a QQ/Qzone call
 * through the ad tracker, or a weitoutiao repost schema. share(JSONObject, JsEventMessage) parses
 * ShareParams and sets the callback status, then shareToPlatform checks that the platform is
 * available. When there is an image URL, it shows a progress dialog and races a background
 * ShareImageTask against a 3.5 second timeout, both posting message 12 to a main-thread handler.
 * The first of these messages runs dispatchShare, which routes to the platform method. Only WeChat
 * requests keep the JsEventMessage in shareCallback, which is sent with status 0 on failure. The
 * constructor registers the instance in ShareObserverRegistry, and onDestroy removes it.
 */
package com.ss.android.adwebview.share;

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

import com.lorsavia.liteinternational.R;
import com.ss.android.ad.util.HexUtils;
import com.ss.android.ad.util.ToastUtils;
import com.ss.android.ad.util.UrlUtils2;
import com.ss.android.ad.util.cache.FileCache;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.JsEventMessage;
import com.ss.android.adwebview.base.api.NetworkClient;
import com.ss.android.adwebview.pay.PayServices;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareController implements ShareObserver {
	private final Handler mHandler;
	/**
	 * Holding the context weakly lets it be collected while the controller lives, so every use
	 * goes through getContext and checks for null.
	 */
	private final WeakReference<Context> mContextRef;
	/**
	 * Transaction id of the last WeChat request that sendReq accepted; every WeChat failure path
	 * clears it.
	 */
	private String pendingRequestId;
	/**
	 * Tags each share that waits for an image; handleMsg dispatches only params whose requestSeq
	 * still matches and then bumps it, so at most one of the timeout and task messages starts a
	 * share.
	 */
	private int requestSeq;
	private IWXAPI wxApi;
	private JsEventMessage shareCallback;

	public ShareController(Context context) {
		mContextRef = new WeakReference<>(context);
		// The main looper makes the timeout and the background task's result run on the UI thread,
		// where the dialog and the share calls are made.
		mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message message) {
				handleMsg(message);
				return true;
			}
		});
		// The static registry list keeps this instance reachable until onDestroy unregisters it.
		ShareObserverRegistry.register(this);
	}

	/**
	 * fromJson leaves a missing url as an empty string, so such requests stop here without any
	 * share.
	 */
	private void share(ShareParams shareParams) {
		if (shareParams != null
				&& !TextUtils.isEmpty(shareParams.platform)
				&& !TextUtils.isEmpty(shareParams.url)) {
			shareToPlatform(shareParams.platform, shareParams);
		}
	}

	/**
	 * 平台判定
	 */
	private void shareToPlatform(String platform, ShareParams shareParams) {
		// 分享到微信，需要判断下是否安装
		Context context = this.getContext();
		if (context == null) {
			return;
		}

		// Only WeChat, QQ/Qzone and weitoutiao go on from here; any other platform stops silently.
		if ("weixin".equals(platform) || "weixin_moments".equals(platform)) {
			IWXAPI api = this.getWxApi();
			if (api == null || !api.isWXAppInstalled()) {
				ToastUtils.showResourceIcon(context, R.string.adlp_toast_weixin_not_install, R.drawable.adlp_close_popup_textpage);
				// shareCallback is set only for WeChat requests; it reports status 0 and is
				// cleared so it cannot be sent twice.
				if (shareCallback != null) {
					shareCallback.setStatusCode(0);
					shareCallback.sendCallback();
					shareCallback = null;
					pendingRequestId = null;
				}
				return;
			}
		} else if ("qzone_sns".equals(platform) || "qzone".equals(platform) || "qq".equals(platform)) {
			// This branch returns without touching the callback, which share(JSONObject,
			// JsEventMessage) already set to status 1.
			if (!PayServices.getAdTracker().isAvailable(context)) {
				ToastUtils.showResourceIcon(context, R.string.adlp_toast_qq_not_install, R.drawable.adlp_close_popup_textpage);
				return;
			}
		} else if (!"weitoutiao".equals(platform)) {
			return;
		}

		// 对于需要分享图片的，需要尝试获取thumb
		if (!TextUtils.isEmpty(shareParams.imageUrl)
				&& !"weitoutiao".equals(platform)) {
			// Example: with requestSeq at 4, it becomes 5 and these params carry 5; any params
			// still pending with 4 no longer match and are dropped by handleMsg.
			requestSeq++;
			shareParams.requestSeq = requestSeq;
			ProgressDialog progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(context.getString(R.string.adlp_tip_prepare_image_for_share));
			// The user may cancel the dialog, which is why handleMsg checks isShowing before
			// dismissing it.
			progressDialog.setCancelable(true);
			progressDialog.show();
			shareParams.progressDialog = new WeakReference<ProgressDialog>(progressDialog);
			// 先放超时消息，图片未准备好时也会继续分享
			mHandler.sendMessageDelayed(mHandler.obtainMessage(12, shareParams), 3500);
			// The task receives the application context, so the background work does not hold the
			// Activity.
			context = context.getApplicationContext();
			// The timeout and the task both post the same params object with what 12, so only
			// requestSeq tells which one arrives first.
			new ShareImageTask(context, mHandler, shareParams).execute();
		} else {
			dispatchShare(shareParams);
		}
	}

	private void shareToQQ(boolean isQzoneOnly, final String title, final String description,
							final String imageUri, final String thumbPath, final String targetUrl) {
		// Both the QQ and Qzone routes need an Activity context; any other context makes this a
		// no-op.
		Context context = this.getContext();
		if (context == null) {
			return;
		}
		Activity activity = null;
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
		if (activity == null) {
			return;
		}
		if (!PayServices.getAdTracker().isAvailable(activity)) {
			ToastUtils.showResourceIcon(activity, R.string.adlp_toast_qq_not_install, R.drawable.adlp_close_popup_textpage);
			return;
		}
		String appName = activity.getString(R.string.app_name);
		// coverUrl is null unless it was an http URL, and thumbPath is null unless the image task
		// stored the file before the timeout.
		if (isQzoneOnly) {
			PayServices.getAdTracker().trackEventV3(activity, targetUrl, title, description, imageUri, thumbPath, appName);
		} else {
			PayServices.getAdTracker().trackEvent(activity, targetUrl, title, description, imageUri, thumbPath, appName);
		}
	}

	private void shareWebpageToWeixin(boolean isMoments, String title, String description, String targetUrl, byte[] thumbData) {

		Context context = mContextRef != null ? mContextRef.get() : null;
		if (context == null) {
			return;
		}
		IWXAPI api = this.getWxApi();
		if (api == null || !api.isWXAppInstalled()) {
			ToastUtils.showResourceIcon(context, R.string.adlp_toast_weixin_not_install, R.drawable.adlp_close_popup_textpage);
			return;
		}

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = targetUrl;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = webpage;
		msg.title = title;
		msg.description = description;
		// thumbData stays null when there was no image, its decode failed, or the timeout won the
		// race.
		if (thumbData != null) {
			msg.thumbData = thumbData;
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds becomes the transaction id, which is stored as
		// pendingRequestId when the request is accepted.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.scene = isMoments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		req.message = msg;

		boolean success = api.sendReq(req);
		if (success) pendingRequestId = req.transaction;
		else {
			if (shareCallback != null) {
				shareCallback.setStatusCode(0);
				ToastUtils.showResourceIcon(context, R.string.adlp_ss_share_failed, R.drawable.adlp_close_popup_textpage);
				shareCallback.sendCallback();
				shareCallback = null;
				pendingRequestId = null;
			}
		}
	}

	private void dispatchShare(ShareParams params) {
		String platform = params.platform;
		final String title = params.title;
		final String description = params.desc;
		final String targetUrl = params.url;
		// 仅保留http、https开头的图片地址
		final String originCoverUrl = params.imageUrl;
		// A non-http image address, such as a local path, becomes a null cover for the QQ routes.
		final String coverUrl = UrlUtils2.isHttpUrl(originCoverUrl) ? originCoverUrl : null;
		byte[] thumbData = params.thumbData;
		String thumbPath = params.thumbPath;

		if ("weixin".equals(platform)) {
			shareWebpageToWeixin(false, title, description, targetUrl, thumbData);
		} else if ("weixin_moments".equals(platform)) {
			shareWebpageToWeixin(true, title, description, targetUrl, thumbData);
		} else if ("qzone_sns".equals(platform) || "qzone".equals(platform)) {
			shareToQQ(true, title, description, coverUrl, thumbPath, targetUrl);
		} else if ("qq".equals(platform)) {
			shareToQQ(false, title, description, coverUrl, thumbPath, targetUrl);
		} else if ("weitoutiao".equals(platform)) {
			openRepostSchema(params);
		}
	}

	private void openRepostSchema(ShareParams params) {
		if (!TextUtils.isEmpty(params.repostSchema)) {
			// The context may be null here if the Activity has been collected.
			AdWebViewBaseGlobalInfo.getSchemaHandler().canOpenScheme(getContext(), params.repostSchema);
		}
	}

	private IWXAPI getWxApi() {
		// The API is created on first use and cached; a null result is retried on the next call.
		if (this.wxApi == null) {
			this.wxApi = PayServices.getWxApiProvider().createWxApi(this.getContext());
		}
		return this.wxApi;
	}

	private Context getContext() {
		return mContextRef != null ? mContextRef.get() : null;
	}

	/**
	 * A JSONException from fromJson propagates before any status is set. A non-Activity context
	 * gets status 0, and nothing is shared.
	 */
	public void share(JSONObject args, JsEventMessage ev) throws JSONException {
		Context context = this.getContext();
		Activity activity = null;
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
		if (activity != null) {
			ShareParams params = new ShareParams();
			params.fromJson(args);

			if ("weixin".equals(params.platform)
					|| "weixin_moments".equals(params.platform)) {
				this.shareCallback = ev;
				// WeChat requests defer their callback; the other platforms report status 1 right
				// away, before the share is attempted.
				ev.setEnabled(false);
			} else {
				ev.setStatusCode(1);
			}
			share(params);
		} else {
			ev.setStatusCode(0);
		}
	}

	public void handleMsg(Message msg) {
		if (msg != null) {
			if (msg.what == 12) {
				if (msg.obj instanceof ShareParams) {
					ShareParams params = (ShareParams) msg.obj;
					ProgressDialog progressDialog = null;
					// The dialog is dismissed for whichever of the two messages comes in, even the
					// ignored second one.
					if (params.progressDialog != null) {
						progressDialog = params.progressDialog.get();
					}
					// 需要查看progressDialog是否还存在，因为用户可能点了取消
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}

					Context context = getContext();
					if (context == null) {
						// Returning here leaves requestSeq unchanged, so a later matching message
						// could still dispatch.
						return;
					}
					// 序列号判定，超时消息与图片任务消息只处理一次
					if (params.requestSeq == this.requestSeq) {
						this.requestSeq++;
						dispatchShare(params);
					}
				}
			}
		}
	}

	public void onDestroy() {
		ShareObserverRegistry.unregister(this);
	}

	/**
	 * The class is static, so the task holds no reference to the controller, only the handler and
	 * the params.
	 */
	public static class ShareImageTask extends AsyncTask<Void, Void, Void> {
		final Context appContext;
		final Handler mHandler;
		final ShareParams shareParams;

		public ShareImageTask(Context context, Handler handler, ShareParams shareParams) {
			this.appContext = context.getApplicationContext();
			this.mHandler = handler;
			this.shareParams = shareParams;
		}

		@Override
		protected Void doInBackground(Void... voids) {
			try {
				String imageUrl = shareParams.imageUrl;
				boolean isForWeixin = "weixin".equals(shareParams.platform)
						|| "weixin_moments".equals(shareParams.platform);
				Bitmap bitmap = null;
				if (UrlUtils2.isHttpUrl(imageUrl)) {
					// The MD5 hex of the URL is the cache key, so the same image URL maps to the
					// same cache entry.
					String key = HexUtils.md5Hex(imageUrl);
					// 微信分享使用byte数组图片，其他平台使用本地文件路径
					AdWebViewBaseGlobalInfo.getNetworkClient().fetch(imageUrl, new NetworkClient.StreamCallback() {
						@Override
						public void onStream(InputStream stream) throws Exception {
							FileCache.getInstance(appContext).put("share_image", key, stream);
						}
					});
					// WeChat needs the decoded bitmap compressed to bytes, while the QQ routes
					// take the cached file's path from putFile.
					if (isForWeixin) {
						InputStream cacheStream = FileCache.getInstance(appContext).openStream("share_image", key);
						try {
							bitmap = BitmapFactory.decodeStream(cacheStream);
						} finally {
							if (cacheStream != null) {
								cacheStream.close();
							}
						}
					} else {
						shareParams.thumbPath = FileCache.getInstance(appContext).putFile("share_image", key, true);
					}
				}
				if (isForWeixin && bitmap != null) {
					ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
					// The image is re-encoded as JPEG at quality 85, whatever its original format
					// was.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
					byte[] bytes = outputStream.toByteArray();
					if (bytes != null) {
						shareParams.thumbData = bytes;
					}
					outputStream.close();
					bitmap.recycle();
				}
			} catch (Throwable e) {
			} finally {
				// 不管成功与否，都继续，因为thumb不是必需
				Message msg = mHandler.obtainMessage(12, shareParams);
				mHandler.sendMessage(msg);
			}
			return null;
		}
	}
}
