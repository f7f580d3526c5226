/*
 * Lets a web page share either a picture or a link through a share panel. loadShareData takes the
 * request from the ShareManager singleton; execute then picks the image or URL path by shareType,
 * and prepareAndShow caches the picture as a JPEG under an md5-named file, sets shareData.filePath
 * and shows the panel. The click listener installed by the constructor checks that the chosen
 * target is available, tells the page the channel through Callback.respond, passes the share to
 * H5ShareHelper and reports the click. The task depends on loadShareData having run before
 * execute, and cancelTask sets a flag that only the base64 save path reads.
 */
package com.draletro.beauty.webjs.task;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lemon.faceu.plugin.vecamera.utils.BitmapSaver;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.share.ShareListView;
import com.draletro.beauty.share.ShareType;
import com.draletro.beauty.share.ShareView;
import com.draletro.beauty.webjs.H5ShareHelper;
import com.draletro.beauty.webjs.context.BridgeResult;
import com.draletro.beauty.webjs.data.ShareData;
import com.lm.components.log.Logger;
import com.lm.components.threads.ThreadPool;
import com.lm.components.push.util.ImageDownloader;
import com.lm.components.share.base.ShareHandler;
import com.lm.components.share.tiktok.TikTokShare;
import com.lm.components.utils.BitmapUtils;
import com.lm.components.utils.MiscUtils;
import com.mimenix.image.GlideImageLoader;
import com.mimenix.image.ImageLoadCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuShareTask extends ShareTask {

    /**
     * The page's bridge context: it picks the callback name and lets notifyPlatform decide whether
     * the page is told the chosen channel.
     */
    private BridgeResult webContext;
    /**
     * Set by loadShareData; the save paths fill in its filePath once the local JPEG exists.
     */
    public ShareData shareData;
    public ShareView shareView;

    /**
     * Set by cancelTask and read only by SaveImageTask's result handler, which then skips showing
     * the panel.
     */
    public boolean cancelled;
    /**
     * Kept so cancelTask can detach a pending base64 save from this task.
     */
    private SaveImageTask saveTask;

    /**
     * A single listener serves both rows of the share view, so a target in either row goes through
     * the same checks, page notification and report.
     */
    public MenuShareTask(Activity mActivity, ShareView shareView, Callback callback, BridgeResult webContext) {
        super(mActivity, callback);
        MethodCollector.i(85127);
        this.shareView = shareView;
        ShareListView.ShareClickListener onShareClickListener = new ShareListView.ShareClickListener() {
            @Override
            public void onClick(ShareType shareType, ShareHandler sHandler) {
                MethodCollector.i(85117);
                // The TikTok target uses its own availability query and returns without a toast.
                // Any other unavailable target shows the tip from getNotFoundTipRes, and nothing
                // appears when that returns 0.
                if (shareType == ShareType.SHARE_TYPE_TIKTOK) {
                    if (!TikTokShare.querySupported(mActivity)) {
                        MethodCollector.o(85117);
                        return;
                    }
                } else if (!sHandler.isSupported(mActivity)) {
                    // 未安装对应应用时提示
                    showToast(getNotFoundTipRes(shareType), mActivity);
                    MethodCollector.o(85117);
                    return;
                }

                // Only valid parameters lead to the share report, the page notification and the
                // actual share. The target click at reportShareTarget is reported either way.
                if (H5ShareHelper.isShareParamValid(shareData.shareType, shareData.fileName, shareData.imagePreview, shareData.pageUrl)) {
                    H5ShareHelper.reportShare(shareType);
                    notifyPlatform(H5ShareHelper.getChannelName(shareType));
                    H5ShareHelper.share(mActivity, sHandler, shareData);
                } else {
                    Logger.e("ClientShareTask", "share data not ready!!!");
                }
                reportShareTarget(shareType);
                // After a copy-link click the panel is hidden here.
                if (shareType == ShareType.SHARE_TYPE_COPY && MenuShareTask.this.shareView != null) {
                    MenuShareTask.this.shareView.hide();
                }
                MethodCollector.o(85117);
            }
        };
        this.shareView.setShareClickListener(onShareClickListener);
        this.shareView.setSecondLineShareClickListener(onShareClickListener);
        this.webContext = webContext;
        MethodCollector.o(85127);
    }

    /**
     * Creates the share directory, then returns SHARE_DIR + "/" + md5 + ".jpg". For example, md5
     * "ab12" gives SHARE_DIR/ab12.jpg. The same source always maps to the same file, which is what
     * lets prepareAndShow reuse it.
     */
    private String getImageCachePath(String md5) {
        MethodCollector.i(85139);
        String cacheDir = Constants.SHARE_DIR;
        MiscUtils.createDirectory(cacheDir);
        String localPath = cacheDir + "/" + md5 + ".jpg";
        MethodCollector.o(85139);
        return localPath;
    }

    /**
     * An empty fileName ends the task as failed through the callback, if one is set, and never
     * opens the panel.
     */
    private void shareImage() {
        MethodCollector.i(85134);
        if (MiscUtils.isEmptyString(shareData.fileName)) {
            if (callback != null) {
                callback.onShareFinished(false, this);
            }
            MethodCollector.o(85134);
            return;
        }
        prepareAndShow(0);
        MethodCollector.o(85134);
    }

    /**
     * Like shareImage, but it requires pageUrl and takes the URL path, which shows the panel's
     * second row and uses imagePreview as the picture.
     */
    private void shareUrl() {
        MethodCollector.i(85135);
        if (MiscUtils.isEmptyString(shareData.pageUrl)) {
            if (callback != null) {
                callback.onShareFinished(false, this);
            }
            MethodCollector.o(85135);
            return;
        }
        prepareAndShow(2);
        MethodCollector.o(85135);
    }

    /**
     * The class is static so that it reaches the task only through owner. Once finish clears
     * owner, the save still runs, but neither filePath nor the panel is touched.
     */
    private static class SaveImageTask extends AsyncTask {

        MenuShareTask owner;

        SaveImageTask(MenuShareTask shareTask) {
            owner = shareTask;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            MethodCollector.i(85124);
            Boolean succeed = saveImage((String[]) objects);
            MethodCollector.o(85124);
            return succeed;
        }

        public void finish() {
            this.owner = null;
        }

        /**
         * args[0] is the base64 image text and args[1] the target path, the order in which
         * prepareAndShow passes them. filePath is set on the background thread, and only when the
         * JPEG was written and the task is still attached.
         */
        protected Boolean saveImage(String... args) {
            MethodCollector.i(85121);
            String base64Img = args[0];
            String fullPath = args[1];
            Bitmap bmp = BitmapUtils.decodeBase64Bitmap(base64Img);
            boolean succeed = BitmapSaver.saveBitmap(bmp, new File(fullPath), Bitmap.CompressFormat.JPEG);
            if (succeed) {
                if (owner != null) {
                    owner.shareData.filePath = fullPath;
                }
            }
            MethodCollector.o(85121);
            return succeed;
        }

        @Override
        protected void onPostExecute(Object o) {
            MethodCollector.i(85123);
            Boolean succeed = (Boolean) o;
            onSaveResult(succeed);
            MethodCollector.o(85123);
        }

        /**
         * Runs on the main thread and does nothing once the task is detached or the activity is
         * missing or finishing. A failed save shows a toast even after cancelling, while a
         * successful save shows the panel only if the task was not cancelled.
         */
        protected void onSaveResult(Boolean succeed) {
            MethodCollector.i(85122);
            if (owner == null || owner.mActivity == null || owner.mActivity.isFinishing()) {
                MethodCollector.o(85122);
                return;
            }
            if (succeed) {
                if (!owner.cancelled) {
                    owner.shareView.show();
                }
            } else {
                H5ShareHelper.showToast(owner.mActivity, owner.mActivity.getString(R.string.str_share_pic_failed));
            }
            MethodCollector.o(85122);
        }
    }

    /**
     * Without a bridge context the name is LMMenuShare. With one, it is LMMenuShare when the page
     * sent a callback id and app.setShareInfo otherwise.
     */
    private String getCallbackName() {
        MethodCollector.i(85140);
        if (webContext != null) {
            String result;
            if (webContext.hasCallbackId()) {
                result = "LMMenuShare";
            } else {
                result = "app.setShareInfo";
            }
            MethodCollector.o(85140);
            return result;
        }
        MethodCollector.o(85140);
        return "LMMenuShare";
    }

    /**
     * Runs the save on a ThreadPool thread and the view update on the main thread.
     */
    private void saveBitmapAndShow(final String fullPath, final Bitmap bmp) {
        MethodCollector.i(85141);
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(85125);
                boolean isSuccess = BitmapSaver.saveBitmap(bmp,
                        new File(fullPath),
                        Bitmap.CompressFormat.JPEG);
                // filePath is assigned on the pool thread before show is posted, so the panel
                // opens with the path already set. The view and toast calls are posted back to the
                // UI thread.
                if (isSuccess) {
                    shareData.filePath = fullPath;
                    mActivity.runOnUiThread(() -> shareView.show());
                } else {
                    mActivity.runOnUiThread(() -> H5ShareHelper.showToast(mActivity, mActivity.getString(R.string.str_share_pic_failed)));
                }
                MethodCollector.o(85125);
            }
        }, "save_share_picture");
        MethodCollector.o(85141);
    }

    /**
     * Type 2 is a URL share, and any other value counts as an image share.
     */
    private boolean isUrlType(int shareType) {
        return shareType == 2;
    }

    /**
     * shareType is 0 when called from shareImage and 2 when called from shareUrl.
     */
    private void prepareAndShow(int shareType) {
        MethodCollector.i(85136);
        boolean needDownload = isUrlType(shareType);
        // The second row of targets is visible only for URL shares.
        shareView.setSecondLineVisible(needDownload);
        final String uri;
        if (needDownload) {
            uri = shareData.imagePreview;
        } else {
            uri = shareData.fileName;
        }
        // The cache key is the md5 of the source text itself, so a repeated fileName or
        // imagePreview reuses the file an earlier share wrote.
        final String fullPath = getImageCachePath(DebugSwitch.md5(uri));
        File cacheFile = new File(fullPath);
        // A cached file skips all loading and opens the panel at once.
        if (cacheFile.exists()) {
            shareData.filePath = fullPath;
            shareView.show();
            MethodCollector.o(85136);
            return;
        }
        // Remote sources are fetched twice: ImageLoader and ImageDownloader both with
        // uri; both write the same path and may each show the view.
        if (uri.startsWith("http")) {
            // onResourceReady forwards the bitmap to onBitmapLoaded, which saves it and shows the
            // panel unless the activity is finishing. onFailed only shows the no-network toast.
            GlideImageLoader.INSTANCE.loadBitmap(mActivity, uri, 0, 0, new ImageLoadCallback() {
                @Override
                public void onFailed() {
                    MethodCollector.i(85119);
                    if (mActivity != null && !mActivity.isFinishing()) {
                        H5ShareHelper.showToast(mActivity, mActivity.getString(R.string.str_share_pic_no_net));
                    }
                    MethodCollector.o(85119);
                }

                public void onBitmapLoaded(String key,Bitmap bmp){
                    MethodCollector.i(85118);
                    if (mActivity == null || mActivity.isFinishing()) {
                        MethodCollector.o(85118);
                        return;
                    }
                    boolean isSuccess = BitmapSaver.saveBitmap(bmp,
                            new File(fullPath),
                            Bitmap.CompressFormat.JPEG);
                    if (isSuccess) {
                        shareData.filePath = fullPath;
                        shareView.show();
                    } else {
                        H5ShareHelper.showToast(mActivity, mActivity.getString(R.string.str_share_pic_failed));
                    }
                    MethodCollector.o(85118);
                }

                @Override
                public void onResourceReady(String key ,Object resource){
                    MethodCollector.i(85120);
                    onBitmapLoaded(key,(Bitmap) resource);
                    MethodCollector.o(85120);
                }
            });
            ImageDownloader.downloadImage(uri, bmp -> saveBitmapAndShow(fullPath, bmp));
        } else {
            // Any source not starting with http is treated as base64 image text, which
            // SaveImageTask decodes and saves off the main thread.
            saveTask = new SaveImageTask(this);
            saveTask.execute(new String[]{uri, fullPath});
        }
        MethodCollector.o(85136);
    }

    @Override
    public void loadShareData(String shareData) {
        MethodCollector.i(85137);
        this.shareData = ShareManager.getInstance().getShareData();
        MethodCollector.o(85137);
    }

    /**
     * Responds only when the page supplied a callback id or the bridge has a context. The payload
     * is {"platform": <channel name>}, sent under the name from getCallbackName.
     */
    public void notifyPlatform(String platform) {
        MethodCollector.i(85138);
        if (!MiscUtils.isEmptyString(webContext.getCallbackId()) || webContext.hasContext()) {
            JSONObject json = new JSONObject();
            try {
                json.put("platform", platform);
            } catch (JSONException exp) {
                Logger.e("ClientShareTask", exp.getMessage());
            }
            callback.respond(getCallbackName(), json, webContext);
        }
        MethodCollector.o(85138);
    }

    /**
     * Targets without a tip get 0, which showToast treats as nothing to show.
     */
    public int getNotFoundTipRes(ShareType code) {
        MethodCollector.i(85130);
        int notFoundTip = 0;
        switch (code) {
            case SHARE_TYPE_WECHAT:
            case SHARE_TYPE_WECHATTIMELINE:
                notFoundTip = R.string.str_wx_not_found_tips;
                break;
            case SHARE_TYPE_TECENTQQ:
            case SHARE_TYPE_QZONE:
                notFoundTip = R.string.str_qq_not_found_tips;
                break;
            case SHARE_TYPE_MICROBLOG:
                notFoundTip = R.string.str_wb_not_found_tips;
                break;
            case SHARE_TYPE_AWEME:
                notFoundTip = R.string.str_aweme_not_found_tips;
                break;
            case SHARE_TYPE_TIKTOK:
                notFoundTip = R.string.str_tiktok_not_found_tips;
                break;
            default:
                break;
        }
        MethodCollector.o(85130);
        return notFoundTip;
    }

    /**
     * Shows a long, centred toast built from the toast_share layout. A null context or a 0
     * resource shows nothing.
     */
    public void showToast(int postErrorToast, Context mContext) {
        MethodCollector.i(85129);
        if (mContext != null && postErrorToast != 0) {
            Toast toast = new Toast(mContext);
            View view = View.inflate(mContext, R.layout.toast_share, null);
            ((TextView) view.findViewById(R.id.tv_toast)).setText(postErrorToast);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        MethodCollector.o(85129);
    }

    @Override
    public void cancelTask() {
        MethodCollector.i(85132);
        this.cancelled = true;
        if (saveTask != null) {
            saveTask.finish();
        }
        MethodCollector.o(85132);
    }

    @Override
    public int getType() {
        // 6 marks menu share tasks, and isDuplicate compares only tasks with this type.
        return 6;
    }

    @Override
    public boolean isDuplicate(ShareTask task) {
        MethodCollector.i(85131);
        int type = task.getType();
        if (type != 6) {
            MethodCollector.o(85131);
            return false;
        }
        MenuShareTask clientShare = (MenuShareTask) task;
        if (shareData.shareType == 0) {
            boolean result = shareData.fileName != null && shareData.fileName.equals(clientShare.shareData.fileName);
            MethodCollector.o(85131);
            return result;
        }
        if (shareData.shareType == 2) {
            boolean result = shareData.pageUrl != null && shareData.pageUrl.equals(clientShare.shareData.pageUrl);
            MethodCollector.o(85131);
            return result;
        }
        MethodCollector.o(85131);
        return false;
    }

    @Override
    public void execute() {
        // Nothing happens when shareData is null or shareType is neither 0 nor 2.
        MethodCollector.i(85133);
        if (shareData == null) {
            MethodCollector.o(85133);
            return;
        }
        switch (shareData.shareType) {
            case 0:
                shareImage();
                break;
            case 2:
                shareUrl();
                break;
        }
        MethodCollector.o(85133);
    }

    /**
     * System and default targets report share_where=system, copy reports copy_link, and any other
     * target reports share_ plus its SDK name. enter_from_page is always h5.
     */
    public void reportShareTarget(ShareType target) {
        MethodCollector.i(85128);
        Map<String, String> params = new HashMap<>(2);
        params.put("enter_from_page", "h5");
        if (target == ShareType.SHARE_TYPE_SYSTEM || target == ShareType.SHARE_TYPE_DEFAULT) {
            params.put("share_where", "system");
        } else {
            if (target == ShareType.SHARE_TYPE_COPY) {
                params.put("share_where", "copy_link");
            } else {
                String shareWhere = "share_" + H5ShareHelper.getSdkName(target);
                params.put("share_where", shareWhere);
            }
        }
        EventReporter.report("click_shared_where", params);
        MethodCollector.o(85128);
    }
}
