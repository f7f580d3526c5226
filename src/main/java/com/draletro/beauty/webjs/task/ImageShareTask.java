/*
 * Turns share parameters from a web page into a local JPEG and opens a share panel once that file
 * exists. loadShareData parses the JSON into shareData, and execute then checks it and calls
 * prepareAndShare. prepareAndShare reuses a cached file, downloads http names with Glide, or
 * decodes other names as base64 on a background AsyncTask; each path records filePath and shows
 * shareView unless the task was cancelled. The click listener set in the constructor sends the
 * share and reports the platform through callback. cancelTask sets cancelled and detaches the
 * background task, so the pending callbacks skip the panel.
 */
package com.draletro.beauty.webjs.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.lemon.faceu.plugin.vecamera.utils.BitmapSaver;
import com.draletro.beauty.share.ShareListView;
import com.draletro.beauty.share.ShareType;
import com.draletro.beauty.share.ShareView;
import com.draletro.beauty.uiwidget.widget.LoginToast;
import com.draletro.beauty.uiwidget.widget.ShareItemsLayout.OnItemsClickEventListener;
import com.draletro.beauty.webjs.H5ShareHelper;
import com.draletro.beauty.webjs.Md5Utils;
import com.draletro.beauty.webjs.context.BridgeResult;
import com.draletro.beauty.webjs.data.ShareDataLite;
import com.lm.components.log.Logger;
import com.lm.components.share.base.ShareHandler;
import com.lm.components.utils.BitmapUtils;
import com.lm.components.utils.MiscUtils;
import com.mimenix.image.GlideImageLoader;
import com.mimenix.image.ImageLoadCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageShareTask extends ShareTask {

	/**
	 * Background decode-and-save step for file names that are not http links. It holds its owning
	 * task until finish clears the link.
	 */
	private static class SaveImageTask extends AsyncTask{
		ImageShareTask owner;

		SaveImageTask(ImageShareTask owner) {
			this.owner = owner;
		}

		/**
		 * With owner null, compressImage no longer records filePath and showResult returns early,
		 * so a cancelled task never shows the panel.
		 */
		public void finish() {
			owner = null;
		}

		/**
		 * params[0] is the base64 image text and params[1] the target JPEG path, both passed by
		 * prepareAndShare; the result reports whether the save succeeded.
		 */
		protected Boolean compressImage(String... params) {
			MethodCollector.i(85175);
			String inFile = params[0];
			String outFile = params[1];

			Bitmap bitmap = BitmapUtils.decodeBase64Bitmap(inFile);
			boolean success = BitmapSaver.saveWithFormat(bitmap,
			        new File(outFile), Bitmap.CompressFormat.JPEG);
			// finish may clear owner while decoding runs; the file is then still written but not
			// recorded.
			if (success && owner != null) {
				owner.shareData.filePath = outFile;
			}
			Boolean result = Boolean.valueOf(success);
			MethodCollector.o(85175);
			return result;
		}

		@Override
		protected Object doInBackground(Object[] objects) {
			MethodCollector.i(85178);
			// The cast holds because prepareAndShare executes this task with a String array.
			Object doInBackground = compressImage((String[]) objects);
			MethodCollector.o(85178);
			return doInBackground;
		}

		@Override
		protected void onPreExecute() {
		}

		/**
		 * Runs on the main thread after the save; all UI work is skipped once the activity is
		 * gone.
		 */
		protected void showResult(Boolean result) {
			MethodCollector.i(85176);
			if (owner == null
					|| owner.mActivity == null
					|| owner.mActivity.isFinishing()) {
				MethodCollector.o(85176);
				return;
			}
			if (result) {
				// A cancelled task keeps its saved file but does not open the panel.
				if (!owner.cancelled) {
					owner.shareView.show();
				}
			} else {
				H5ShareHelper.showToast(owner.mActivity,
						owner.mActivity.getString(R.string.str_share_pic_failed));
			}
			MethodCollector.o(85176);
		}

		@Override
		protected void onPostExecute(Object o) {
			MethodCollector.i(85177);
			showResult((Boolean) o);
			MethodCollector.o(85177);
		}
	}

	/**
	 * One listener serves both rows of the share panel.
	 */
	public ImageShareTask(Activity activity, ShareView shareView,
                      ShareTask.Callback callback, BridgeResult result) {
		super(activity, callback);
		MethodCollector.i(85180);
		this.shareView = shareView;
		this.hostInfo = result;
		
		ShareListView.ShareClickListener shareClickListener = new ShareListView.ShareClickListener() {
			@Override
			public void onClick(ShareType shareType, ShareHandler shareHandler) {
				MethodCollector.i(85171);
				// A missing or finishing activity ends the task through notifyShareDone instead of
				// sharing.
				if (activity == null
						|| (activity != null && activity.isFinishing())) {
					notifyShareDone();
					MethodCollector.o(85171);
					return;
				}
				// When the target app is not installed, a type-specific tip is shown if
				// getNotFoundTipRes has one (0 means none), and the task stays open.
				if (!shareHandler.isSupported(activity)) {
					int tipRes = getNotFoundTipRes(shareType);
					if (tipRes != 0) {
						LoginToast.INSTANCE.show(tipRes);
					}
					MethodCollector.o(85171);
					return;
				}
				String shareTypeText = shareData.shareType;
				int iShareType = H5ShareHelper.parseShareType(shareTypeText);
				// The share goes out only when the parameters fit the type parsed from shareType.
				// Otherwise the click is just logged.
				if (H5ShareHelper.isShareParamValid(iShareType, shareData.fileName,
				                                    shareData.imagePreview, shareData.pageUrl)) {
					H5ShareHelper.share(activity, shareHandler, shareData);
					String sdkName = H5ShareHelper.getSdkName(shareType);
					// Only platforms with an SDK name are reported, as {"platform": name} with the
					// source from getShareSource.
					if (sdkName != null && callback != null) {
						JSONObject retData = new JSONObject();
						try {
							retData.put("platform", sdkName);
						} catch (JSONException e) {
							ErrorLogger.report(e);
						}
						callback.respond(getShareSource(), retData, hostInfo);
					}
				} else {
					Logger.e("ShareTask", "share data not ready!!!");
				}
				MethodCollector.o(85171);
			}
		};
		
		shareView.setShareClickListener(shareClickListener);
		shareView.setSecondLineShareClickListener(shareClickListener);
		MethodCollector.o(85180);
	}

	/**
	 * Builds tmpDir/md5.jpg and creates the directory first so the save can write there. The same
	 * fileName always gives the same path, which is what lets prepareAndShare reuse an earlier
	 * save.
	 */
	private String getImageFilePath(String md5) {
		MethodCollector.i(85186);
		String shareTmpDir = Constants.beautyTmpDir;
		MiscUtils.createDirectory(shareTmpDir);
		String imageFilePath = shareTmpDir + "/" + md5 + ".jpg";
		MethodCollector.o(85186);
		return imageFilePath;
	}
	
	private void prepareAndShare() {
		MethodCollector.i(85184);
		String imageFilePath = getImageFilePath(Md5Utils.md5(shareData.fileName));
		
		// The panel's second row is visible only for the "url" and "link" types.
		boolean isLinkShare = "url".equals(shareData.shareType) 
				|| "link".equals(shareData.shareType);
		shareView.setSecondLineVisible(isLinkShare);
		
		// Cache hit: a file saved earlier for the same fileName is reused with no download or
		// decode.
		if (new File(imageFilePath).exists()) {
			shareData.filePath = imageFilePath;
			shareView.show();
			MethodCollector.o(85184);
			return;
		}
		
		// Names starting with "http" are downloaded; any other name is treated as base64 image
		// data.
		if (shareData.fileName.startsWith("http")) {
			GlideImageLoader.INSTANCE.loadBitmap(mActivity,
					shareData.fileName,
					0,
					0,
			        new ImageLoadCallback() {
				        public void onBitmapReady(String model, Bitmap bitmap) {
					        MethodCollector.i(85172);
					        // The bitmap can arrive after the activity has closed; nothing is
					        // saved then.
					        if (mActivity == null || mActivity.isFinishing()) {
						        MethodCollector.o(85172);
						        return;
					        }
					        boolean success = BitmapSaver.saveWithFormat(bitmap,
			                        new File(imageFilePath), Bitmap.CompressFormat.JPEG);
					        if (success) {
				                shareData.filePath = imageFilePath;
				                if (!cancelled) {
				                    shareView.show();
				                }
			                } else {
							    H5ShareHelper.showToast(mActivity,
							            mActivity.getString(R.string.str_share_pic_failed));
				            }
					        MethodCollector.o(85172);
				        }

				        @Override
				        public void onResourceReady(String model, Object resource) {
					        MethodCollector.i(85174);
					        onBitmapReady(model, (Bitmap) resource);
					        MethodCollector.o(85174);
				        }

				        @Override
				        public void onFailed() {
					        MethodCollector.i(85173);
					        if (mActivity != null && !mActivity.isFinishing()) {
							    H5ShareHelper.showToast(mActivity,
							            mActivity.getString(R.string.str_share_pic_failed));
					        }
					        // A download failure ends the task through the callback even when the
					        // toast is skipped.
					        notifyShareDone();
					        MethodCollector.o(85173);
				        }
			        });
		} else {
			// Kept in saveTask so cancelTask can detach it.
			saveTask = new SaveImageTask(this);
			saveTask.execute(new String[]{shareData.fileName, imageFilePath});
		}
		MethodCollector.o(85184);
	}
	
	@Override
	public void loadShareData(String params) {
		MethodCollector.i(85185);
		// Each call starts from fresh data. A parse failure leaves shareData null, and execute
		// then ends the task.
		shareData = new ShareDataLite();
		
		try {
			JSONObject json = new JSONObject(params);
			// optString gives "" for missing keys, which the isEmpty fallbacks below rely on.
			shareData.fileName = json.optString("fileName");
			shareData.pageUrl = json.optString("pageUrl");
			shareData.topic = json.optString("topic");
			shareData.shareType = json.optString("shareType");
			shareData.imagePreview = json.optString("ImgPrev");
			shareData.title = json.optString("title");
			shareData.desc = json.optString("desc");
			
			String altFileName = json.optString("image");
			String altPageUrl = json.optString("url");
			String altShareType = json.optString("type");
			// Alternate keys fill a field only when the primary key is empty. For example,
			// {"image":"a.png"} with no "fileName" gives fileName "a.png"; when both keys are
			// present, "fileName" wins.
			if (!altFileName.isEmpty() && shareData.fileName.isEmpty()) {
				shareData.fileName = altFileName;
			}
			if (!altPageUrl.isEmpty() && shareData.pageUrl.isEmpty()) {
				shareData.pageUrl = altPageUrl;
			}
			if (!altShareType.isEmpty() && shareData.shareType.isEmpty()) {
				shareData.shareType = altShareType;
			}
			
		} catch (Exception e) {
			Logger.e("ShareTask", "parseParams() exception", e);
			shareData = null;
		}
		MethodCollector.o(85185);
	}

	/**
	 * Maps a share type to its not-installed tip string, or 0 when the type has none.
	 */
	public int getNotFoundTipRes(ShareType shareType) {
		MethodCollector.i(85188);
		int res = 0;
		switch (shareType) {
		case SHARE_TYPE_AWEME: {
			res = R.string.str_aweme_not_found_tips;
			break;
		}
		case SHARE_TYPE_WECHATTIMELINE:
		case SHARE_TYPE_WECHAT: {
			res = R.string.str_wx_not_found_tips;
			break;
		}
		case SHARE_TYPE_MICROBLOG: {
			res = R.string.str_wb_not_found_tips;
			break;
		}
		case SHARE_TYPE_QZONE:
		case SHARE_TYPE_TECENTQQ: {
			res = R.string.str_qq_not_found_tips;
			break;
		}
		case SHARE_TYPE_TIKTOK: {
			res = R.string.str_tiktok_not_found_tips;
			break;
		}
		default:
			break;
		}
		MethodCollector.o(85188);
		return res;
	}

	@Override
	public void cancelTask() {
		MethodCollector.i(85182);
		cancelled = true;
		if (saveTask != null) {
			saveTask.finish();
		}
		MethodCollector.o(85182);
	}
	
	/**
	 * Always reports false to the callback.
	 */
	public void notifyShareDone() {
		MethodCollector.i(85189);
		if (callback != null) {
			callback.onShareFinished(false, this);
		}
		MethodCollector.o(85189);
	}
	
	@Override
	public int getType() {
		return 2;
	}
	
	/**
	 * Returns "app.share" only when hostInfo exists without a callback id; otherwise "LMShare",
	 * including when hostInfo is null.
	 */
	public String getShareSource() {
		MethodCollector.i(85187);
		if (hostInfo != null) {
			if (hostInfo.hasCallbackId()) {
				MethodCollector.o(85187);
				return "LMShare";
			} else {
				MethodCollector.o(85187);
				return "app.share";
			}
		}
		MethodCollector.o(85187);
		return "LMShare";
	}

	@Override
	public boolean isDuplicate(ShareTask task) {
		MethodCollector.i(85181);
		if (task.getType() == 2
				&& shareData != null
				&& ((ImageShareTask) task).shareData != null
				&& shareData.fileName != null
				&& shareData.fileName.equals(((ImageShareTask) task).shareData.fileName)) {
			MethodCollector.o(85181);
			return true;
		}
		MethodCollector.o(85181);
		return false;
	}
	
	@Override
	public void execute() {
		MethodCollector.i(85183);
		if (shareData == null || MiscUtils.isEmptyString(shareData.fileName)) {
			notifyShareDone();
			MethodCollector.o(85183);
		} else {
			prepareAndShare();

			MethodCollector.o(85183);
		}
	}

	private OnItemsClickEventListener itemsListener =
	        new OnItemsClickEventListener() {
	};
	public ShareView shareView;
	/**
	 * Null after a failed parse; filePath is set once the JPEG exists.
	 */
	public ShareDataLite shareData;
	private BridgeResult hostInfo;
	private SaveImageTask saveTask;
	/**
	 * Read by the save and download callbacks to decide whether to show the panel.
	 */
	public boolean cancelled;
}
