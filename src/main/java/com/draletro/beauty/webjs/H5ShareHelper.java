package com.draletro.beauty.webjs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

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
     * Maps the page's share type string to the codes used by isShareParamValid and
     * ShareData.shareType: "url" is 2, "link" is 3, anything else, including null, is 0.
     */
    public static int parseShareType(String paramString) {
        if ("url".equalsIgnoreCase(paramString)) {
            return 2;
        }
        if ("link".equalsIgnoreCase(paramString)) {
            return 3;
        }
        return 0;
    }

    // Scales the image to 200px height and recompresses it as a JPEG of at most 30 KB.
    private static Bitmap loadThumbnail(String paramString) {
        try {
            Bitmap localBitmap = BitmapFactory.decodeFile(paramString);
            if (localBitmap == null) {
                return null;
            }
            Object localObject = localBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // Scale factor keeps the aspect ratio: a 1000x800 image gives f = 4, so the thumbnail
            // is 250x200.
            float f = localBitmap.getHeight() / 200.0F;
            localObject = BitmapUtils.scaleBitmap((Bitmap) localObject, (int) (localBitmap.getWidth() / f), 200.0D);
            // The result is re-encoded as JPEG with a 30 KB (30720 bytes) ceiling; the decoded
            // bitmap returned is no longer that size in memory.
            byte[] arrayOfByte = BitmapUtils.compressToSizeRange((Bitmap) localObject, Bitmap.CompressFormat.JPEG, 30720, 0);
            return BitmapFactory.decodeByteArray(arrayOfByte, 0, arrayOfByte.length);
        } catch (Exception e) {
            Logger.e("H5ShareHelper", "get share thumb failed, " + e);
        }
        return null;
    }

    public static void share(Activity paramActivity, ShareHandler paramShareHandler, ShareDataLite paramShareDataLite) {
        // Prefixing "" turns a null cover into the string "null", so a missing cover falls through
        // to the image branch instead of throwing.
        if ("url".equalsIgnoreCase("" + paramShareDataLite.cover)) {
            paramShareHandler.shareText(ShareParams.createTextWithCover(paramActivity, paramShareDataLite.title, paramShareDataLite.desc, paramShareDataLite.pageUrl, paramShareDataLite.imagePreview));
        } else if ("link".equalsIgnoreCase("" + paramShareDataLite.cover)) {
            paramShareHandler.shareText(ShareParams.createTextWithCover(paramActivity, paramShareDataLite.title, paramShareDataLite.desc, paramShareDataLite.pageUrl, paramShareDataLite.imagePreview));
        } else {
            // An image share is silently skipped when the file cannot be decoded; no error or
            // toast reaches the caller.
            Bitmap localBitmap = com.draletro.beauty.webjs.H5ShareHelper.loadThumbnail(paramShareDataLite.filePath);
            if (localBitmap != null) {
                paramShareHandler.shareImage(ShareParams.create(paramActivity, paramShareDataLite.filePath, paramShareDataLite.title, paramShareDataLite.desc, localBitmap));
            }
        }
    }

    public static void share(Activity paramActivity, ShareHandler paramShareHandler, ShareData paramShareData) {
        if (2 == paramShareData.shareType || 3 == paramShareData.shareType) {
            Object localObject = paramShareData.title;
            if ((paramShareHandler instanceof TopicShareHandler)) {
                localObject = paramShareData.topic;
            }
            localObject = ShareParams.createTextWithCover(paramActivity, (String) localObject, paramShareData.desc, paramShareData.pageUrl, paramShareData.imagePreview);
            try {
                // The thumbnail is injected into a private ShareParams field by reflection because
                // createLinkParams takes no bitmap; a rename of that field only logs the exception
                // and the link is shared without a thumbnail.
                Field localField = ShareParams.class.getDeclaredField("thumbnail");
                localField.setAccessible(true);
                // A null thumbnail from loadThumbnail is stored as is; the link share still goes
                // ahead.
                localField.set(localObject, loadThumbnail(paramShareData.filePath));
            } catch (Exception localException) {
                ErrorLogger.logException(localException);
            }
            paramShareHandler.shareText((ShareParams) localObject);
        } else {
            Bitmap localBitmap = loadThumbnail(paramShareData.filePath);
            if (localBitmap != null) {
                paramShareHandler.shareImage(ShareParams.create(paramActivity, paramShareData.filePath, paramShareData.title, paramShareData.desc, localBitmap));
            }
        }
    }

    public static void showToast(Context paramContext, String paramString) {
        CustomToast.makeText(paramContext, paramString, 0).show();
    }

    /**
     * Code 2 needs the second and first strings, 3 needs the first and third, 0 needs only the
     * first; any other code is invalid.
     */
    public static boolean isShareParamValid(int paramInt, String paramString1, String paramString2, String paramString3) {
        if (paramInt == 2) {
            return (!TextUtils.isEmpty(paramString2)) && (!TextUtils.isEmpty(paramString1));
        }
        if (paramInt == 3) {
            return (!TextUtils.isEmpty(paramString1)) && (!TextUtils.isEmpty(paramString3));
        }
        if (paramInt == 0) {
            return !TextUtils.isEmpty(paramString1);
        }
        return false;
    }

    public static String getSdkName(ShareType paramShareType) {
        switch (paramShareType) {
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
            // Falls out of the switch to return "weixin"; a new case added after this one would
            // share that result unless it returns itself.
            case SHARE_TYPE_WECHAT:
        }
        return "weixin";
    }

    /**
     * Same mapping as getSdkName except the two WeChat entries, which use "circle" and "wechat"
     * here.
     */
    public static String getChannelName(ShareType paramShareType) {
        switch (paramShareType) {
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

    /**
     * Reports the SDK name, not the channel name; unmapped types pass null to the report.
     */
    public static void reportShare(ShareType paramShareType) {
        String sdkName = getSdkName(paramShareType);
        ShareManager.getInstance().reportShareWhere(sdkName);
    }
}
