/*
 * Runs one Weibo share and then closes. onCreate reads the share request from the Intent extras,
 * installs the Weibo SDK with the configured app key, builds a picture, video or text-link
 * WeiboMultiMessage and passes it to the WbShareHandler. The outcome comes back through
 * onNewIntent, which hands the intent to that handler with this activity as the WbShareCallback.
 * Each callback reports a code to ShareConfig and finishes. onActivityResult only records that a
 * result arrived, which lets a tap on the root view close the screen. onCreate creates the handler
 * before any share call, since the share methods and onNewIntent all use it.
 */
package com.lm.components.share.weibo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.lm.components.share.R;
import com.lm.components.share.a.BaseShareActivity;
import com.lm.components.share.h.ShareConfig;
import com.lm.components.share.k.DisplayUtil;
import com.lm.components.log.Logger;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoSourceObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WeiboShareActivity extends BaseShareActivity implements WbShareCallback {

    final static String TAG = "WeiboShareActivity";
    /**
     * Read once when the class is initialised, so ShareConfig must already hold the Weibo key
     * before this class is first touched; later changes to the config are not seen here.
     */
    static final String APP_KEY = ShareConfig.getInstance().getWeiboAppKey();//微博开放平台为应用申请的Appkey
    static final String SHARE_URL = "http://sns.whalecloud.com/sina2/onEvent";
    static final String SCOPE =//微博开放平台为应用申请的高级权限
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog,invitation_write";

    /**
     * Extra keys for the launching Intent. onCreate reads TYPE, FILE_PATH_KEY and TITLE, and also
     * LINK_KEY for link shares.
     */
    public static final String TITLE = "title";

    public static final String URI_KEY = "uri_key";

    public static final String SUB_TITLE_KEY = "subTitle";

    public static final String FILE_PATH_KEY = "filepath";

    public static final String TYPE = "type";

    public static final String THUMB_KEY = "thumb_key";

    public static final String LINK_KEY = "link_key";
    /**
     * 分享失败是否显示“分享失败”提示
     */
    public static final String SHOW_FAILED_TIPS_KEY = "show_failed_tips";

    public static final String IS_ALBUM_IMPORT_KEY = "is_album_import";

    public static final String ALBUM_EFFECT_ID_KEY = "album_effect_id";

    /**
     * Values of the TYPE extra. Any other value, including the -1 default for a missing extra,
     * makes onCreate finish without sharing.
     */
    public static final int TYPE_PIC = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_LINK = 3;

    /**
     * Set only by onActivityResult; until then a tap on the root view does nothing.
     */
    boolean shareResultReceived;

    /**
     * Each value is derived from the one before: picType is 1, videoType is 1 + 1 = 2 and linkType
     * is 2 + 1 = 3, matching TYPE_PIC, TYPE_VIDEO and TYPE_LINK.
     */
    int picType = TYPE_PIC, videoType = picType + 1, linkType = videoType + 1;

    /**
     * Stays 0 for a link share, because only the picture and video branches assign it.
     */
    private int currentShareType = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_empty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate");
        // The launching Intent must carry extras, because getExtras returns null otherwise and the
        // getInt call below would throw.
        Bundle bundle = getIntent().getExtras();
        final int type = bundle.getInt(TYPE, -1);
        String path = bundle.getString(FILE_PATH_KEY);
        String title = bundle.getString(TITLE);
        // SDK install, handler creation and registration come before the branch because every
        // share method calls mShareHandler.
        WbSdk.install(this,new AuthInfo(this, APP_KEY, SHARE_URL , SCOPE));
        mShareHandler = new WbShareHandler(this);
        mShareHandler.setProgressColor(0x00000000);
        mShareHandler.registerApp();
        if (type == TYPE_PIC) {
            currentShareType = picType;
            sharePic(path, title);
        } else if (type == TYPE_VIDEO) {
            currentShareType = videoType;
            shareVideo(path, title);
        } else if (type == TYPE_LINK) {
            final String link = bundle.getString(LINK_KEY);
            // A missing or empty link ends the screen, and the return also skips the root click
            // listener.
            if (TextUtils.isEmpty(link)) {
                finish();
                return;
            }
            shareLink(link);
        } else {
            // finish() only schedules closing, so an unknown type still falls through to the
            // listener setup below.
            finish();
        }
        View root = findViewById(R.id.rl_activity_root);
        if (root != null) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (shareResultReceived) {
                        WeiboShareActivity.this.finish();
                    }
                }
            });
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.i(TAG, "onNewIntent");
        // Weibo's result arrives as a new Intent. The null check covers an intent that comes
        // before onCreate has built the handler.
        if (mShareHandler != null) {
            mShareHandler.doResultIntent(intent, this);
        }
    }

    /**
     * 分享链接
     */
    void shareLink(String link) {
        Logger.i(TAG, "shareLinkToWB");
        // A link share sends only text: the link becomes the post body, with no image or video
        // object.
        TextObject textObject = new TextObject();
        textObject.text = link;
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = textObject;
        mShareHandler.shareMessage(weiboMessage, true);
    }

    /**
     * 分享图片
     */
    void sharePic(String imagePath, String title) {
        Logger.i(TAG, "sharePicToWB");
        TextObject textObject = new TextObject();
        textObject.text = title;
        ImageObject imageObject = new ImageObject();
        // A fresh GUID on every call gives each image object its own identifier.
        imageObject.identify = Utility.generateGUID();
        imageObject.imagePath = imagePath;
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = textObject;
        weiboMessage.imageObject = imageObject;
        mShareHandler.shareMessage(weiboMessage, true);
    }

    /**
     * 分享视频
     */
    void shareVideo(String videoPath, String title) {
        Logger.i(TAG, "shareVideoToWB");
        VideoSourceObject videoObject = new VideoSourceObject();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(this, ShareConfig.getInstance().getFileProviderAuthority(), new File(videoPath));
            videoObject.videoPath = uri;
        } else {
            videoObject.videoPath = Uri.fromFile(new File(videoPath));
        }

        TextObject textObject = new TextObject();
        textObject.text = title;
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = textObject;
        weiboMessage.videoSourceObject = videoObject;
        mShareHandler.shareMessage(weiboMessage, true);

    }

    private WbShareHandler mShareHandler;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "resultCode = " + resultCode + ", requestCode = " + requestCode);
        // Only marks that a result came back, which enables tap-to-close in onCreate. The request
        // and result codes are logged but not acted on.
        shareResultReceived = true;
    }


    static void showToast(final Activity activity, final String message) {
        // Posting to the main looper lets this be called from any thread. The toast sits at the
        // bottom centre, raised by 20 dp converted to pixels.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DisplayUtil.dpToPx(20.0F));
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onWbShareSuccess() {
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("shareSucc", "weibo_share_success");
        // Result codes sent to ShareConfig are 1 for success, 0 for cancel and 2 for failure, each
        // tagged share_weibo, and the screen finishes after each one.
        ShareConfig.getInstance().onShareResult(1, "share_weibo");
        finish();
    }

    @Override
    public void onWbShareCancel() {
        ShareConfig.getInstance().onShareResult(0, "share_weibo");
        finish();
    }

    @Override
    public void onWbShareFail() {
        ShareConfig.getInstance().onShareResult(2, "share_weibo");
        finish();
    }

}
