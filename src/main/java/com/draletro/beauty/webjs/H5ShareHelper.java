/*
 * Turns share requests from web pages into calls on a share handler, and maps share targets to
 * names for reporting. parseShareType turns a page's type string into a numeric code: url gives 2,
 * link gives 3 and anything else gives 0. isShareParamValid checks the fields that code needs. The
 * share overloads make a text share with a cover for 2 and 3, and an image share otherwise, taking
 * both kinds of thumbnail from loadThumbnail. reportShare sends the getSdkName result to the
 * ShareManager singleton, and getChannelName gives a second naming for the same targets.
 */
package com.draletro.beauty.webjs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.lemon.faceu.common.utils.ErrorLogger;
import com.draletro.beauty.share.ShareType;
import com.draletro.beauty.uiwidget.widget.CustomToast;
import com.draletro.beauty.webjs.data.ShareData;
import com.draletro.beauty.webjs.data.ShareDataLite;
import com.draletro.beauty.webjs.task.ShareManager;
import com.lm.components.log.Logger;
import com.lm.components.share.base.ShareHandler;
import com.lm.components.share.model.ShareParams;
import com.lm.components.share.topic.TopicShareHandler;
import com.lm.components.utils.BitmapUtils;

import java.lang.reflect.Field;

public class H5ShareHelper {
    /**
     * Matching ignores case, and a null or unknown type gives 0, the image code that
     * isShareParamValid and share(ShareData) also use.
     */
    public static int parseShareType(String type) {
        if ("url".equalsIgnoreCase(type)) {
            return 2;
        }
        if ("link".equalsIgnoreCase(type)) {
            return 3;
        }
        return 0;
    }

    // Scales the image to 200px height and recompresses it as a JPEG of at most 30 KB.
    private static Bitmap loadThumbnail(String path) {
        try {
            // A missing or undecodable file gives null here, and the callers then skip the image
            // share.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                return null;
            }
            // Scaling works on a mutable ARGB_8888 copy, while the original is still read below
            // for its dimensions.
            Bitmap thumbnail = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // Scale factor keeps the aspect ratio: a 1000x800 image gives scale = 4, so the
            // thumbnail is 250x200.
            float scale = bitmap.getHeight() / 200.0F;
            // The int cast truncates the width, so 1001x800 gives 1001 / 4 = 250.25 and a
            // 250-pixel-wide thumbnail.
            thumbnail = BitmapUtils.scaleBitmap(thumbnail, (int) (bitmap.getWidth() / scale), 200.0D);
            byte[] jpegBytes = BitmapUtils.compressToSizeRange(thumbnail, Bitmap.CompressFormat.JPEG, 30720, 0);
            // The returned bitmap is decoded from the compressed bytes, so it carries the JPEG
            // loss rather than being the scaled copy.
            return BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
        } catch (Exception e) {
            // Any failure in decoding, scaling or compressing is only logged and becomes a null
            // thumbnail.
            Logger.e("H5ShareHelper", "get share thumb failed, " + e);
        }
        return null;
    }

    /**
     * Branches on the raw type string rather than on the numeric code, and "url" and "link" build
     * the same text share with the page URL and preview image.
     */
    public static void share(Activity activity, ShareHandler shareHandler, ShareDataLite shareData) {
        // Prefixing "" turns a null shareType into the string "null", so a missing one falls through
        // to the image branch instead of throwing.
        if ("url".equalsIgnoreCase("" + shareData.shareType)) {
            shareHandler.shareText(ShareParams.createTextWithCover(activity, shareData.title, shareData.desc, shareData.pageUrl, shareData.imagePreview));
        } else if ("link".equalsIgnoreCase("" + shareData.shareType)) {
            shareHandler.shareText(ShareParams.createTextWithCover(activity, shareData.title, shareData.desc, shareData.pageUrl, shareData.imagePreview));
        } else {
            // If no thumbnail can be made, nothing is shared and the caller gets no signal.
            Bitmap thumbnail = loadThumbnail(shareData.filePath);
            if (thumbnail != null) {
                shareHandler.shareImage(ShareParams.create(activity, shareData.filePath, shareData.title, shareData.desc, thumbnail));
            }
        }
    }

    /**
     * Works on the numeric code from parseShareType: codes 2 and 3 share text with a cover, and
     * every other code shares the image file.
     */
    public static void share(Activity activity, ShareHandler shareHandler, ShareData shareData) {
        if (2 == shareData.shareType || 3 == shareData.shareType) {
            String title = shareData.title;
            // Topic handlers take the topic string as their title instead of the page title.
            if ((shareHandler instanceof TopicShareHandler)) {
                title = shareData.topic;
            }
            ShareParams shareParams = ShareParams.createTextWithCover(activity, title, shareData.desc, shareData.pageUrl, shareData.imagePreview);
            try {
                // The thumbnail is written into the private field by reflection, so a rename of
                // that field in ShareParams makes this step fail.
                Field thumbnailField = ShareParams.class.getDeclaredField("thumbnail");
                thumbnailField.setAccessible(true);
                thumbnailField.set(shareParams, loadThumbnail(shareData.filePath));
            } catch (Exception e) {
                // A reflection failure is logged and the text share still goes ahead without a
                // thumbnail, and a null from loadThumbnail is stored as is.
                ErrorLogger.logException(e);
            }
            shareHandler.shareText(shareParams);
        } else {
            Bitmap thumbnail = loadThumbnail(shareData.filePath);
            if (thumbnail != null) {
                shareHandler.shareImage(ShareParams.create(activity, shareData.filePath, shareData.title, shareData.desc, thumbnail));
            }
        }
    }

    public static void showToast(Context context, String text) {
        CustomToast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Code 2 needs imagePreview and fileName, 3 needs fileName and pageUrl, 0 needs only
     * fileName; any other code is invalid.
     */
    public static boolean isShareParamValid(int shareType, String fileName, String imagePreview, String pageUrl) {
        if (shareType == 2) {
            return (!TextUtils.isEmpty(imagePreview)) && (!TextUtils.isEmpty(fileName));
        }
        if (shareType == 3) {
            return (!TextUtils.isEmpty(fileName)) && (!TextUtils.isEmpty(pageUrl));
        }
        if (shareType == 0) {
            return !TextUtils.isEmpty(fileName);
        }
        return false;
    }

    public static String getSdkName(ShareType shareType) {
        // A null shareType throws NullPointerException at the enum switch, and types not listed
        // return null.
        switch (shareType) {
            default:
                return null;
            case SHARE_TYPE_AWEME:
                return "tiktok";
            case SHARE_TYPE_DEFAULT:
            case SHARE_TYPE_SYSTEM:
                return "more";
            case SHARE_TYPE_ZALO:
                return "zalo";
            case SHARE_TYPE_INSTAGRAM:
                return "instagram";
            case SHARE_TYPE_LINE:
                return "line";
            case SHARE_TYPE_WHATSAPP:
                return "whatsapp";
            case SHARE_TYPE_TWITTER:
                return "twitter";
            case SHARE_TYPE_FACEBOOK:
                return "facebook";
            case SHARE_TYPE_MICROBLOG:
                return "weibo";
            case SHARE_TYPE_QZONE:
                return "qzone";
            case SHARE_TYPE_TECENTQQ:
                return "qq";
            case SHARE_TYPE_WECHATTIMELINE:
                return "wx_moments";
            case SHARE_TYPE_WECHAT:
        }
        // SHARE_TYPE_WECHAT has no return of its own and leaves the switch, so it reaches this
        // return.
        return "weixin";
    }

    /**
     * Same mapping as getSdkName except for the two WeChat targets, which are named "circle" and
     * "wechat" here instead of "wx_moments" and "weixin".
     */
    public static String getChannelName(ShareType shareType) {
        switch (shareType) {
            default:
                return null;
            case SHARE_TYPE_AWEME:
                return "tiktok";
            case SHARE_TYPE_DEFAULT:
            case SHARE_TYPE_SYSTEM:
                return "more";
            case SHARE_TYPE_ZALO:
                return "zalo";
            case SHARE_TYPE_INSTAGRAM:
                return "instagram";
            case SHARE_TYPE_LINE:
                return "line";
            case SHARE_TYPE_WHATSAPP:
                return "whatsapp";
            case SHARE_TYPE_TWITTER:
                return "twitter";
            case SHARE_TYPE_FACEBOOK:
                return "facebook";
            case SHARE_TYPE_MICROBLOG:
                return "weibo";
            case SHARE_TYPE_QZONE:
                return "qzone";
            case SHARE_TYPE_TECENTQQ:
                return "qq";
            case SHARE_TYPE_WECHATTIMELINE:
                return "circle";
            case SHARE_TYPE_WECHAT:
        }
        return "wechat";
    }

    public static void reportShare(ShareType shareType) {
        String sdkName = getSdkName(shareType);
        // For unmapped types sdkName is null and is passed on unchanged.
        ShareManager.getInstance().reportShareWhere(sdkName);
    }
}
