/*
 * Shares images and videos through the TikTok open SDK; text sharing does nothing. Each media
 * method checks the params, the activity and that the file exists, then consults a support check
 * cached for three minutes in static fields shared by all instances. If the check fails it shows a
 * toast and stops; otherwise it builds a Share.Request holding a media object, the extras and the
 * text, and passes it to the lazily created api. Images pass the raw file path, videos the string
 * FileUriHelper makes from it.
 */
package com.lm.components.share.tiktok;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;
import com.bytedance.sdk.open.tiktok.TikTokOpenConfig;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.base.ImageObject;
import com.bytedance.sdk.open.tiktok.base.MediaContent;
import com.bytedance.sdk.open.tiktok.base.VideoObject;
import com.bytedance.sdk.open.tiktok.share.Share;
import com.lm.components.share.base.ShareHandler;
import com.lm.components.share.model.ShareParams;
import com.lm.components.share.model.ShareSettings;

import java.io.File;
import java.util.ArrayList;

public class TikTokShare implements ShareHandler {
    /**
     * Created on the first getApi call and reused by this instance; querySupported does not use
     * it.
     */
    private TikTokOpenApi api;

    /**
     * Shared by every instance and by querySupported; lastCheckTime 0 means no check has run yet.
     */
    private static volatile boolean cachedSupported = false;
    private static long lastCheckTime = 0;

    private TikTokOpenApi getApi(Activity activity) {
        if (api == null) {
            // The client key is read from ShareSettings here, on first use, so it must be set
            // before the first share.
            TikTokOpenApiFactory.a(new TikTokOpenConfig(ShareSettings.getInstance().getClientKey()));
            api = TikTokOpenApiFactory.w(activity);
        }
        return api;
    }

    private boolean isSupportedCached(Activity activity) {
        long now = System.currentTimeMillis();
        // Re-queries when no check has run or the last one is over 180000 ms old; with a check at
        // t=0 s, a call at t=200 s re-queries, while one at t=100 s returns the cached value.
        if (lastCheckTime <= 0 || now - lastCheckTime > 3 * 60 * 1000) {
            cachedSupported = getApi(activity).arU();
            // The time is read again after the query, so a slow query does not shorten the next
            // cache window.
            lastCheckTime = System.currentTimeMillis();
        }
        return cachedSupported;
    }

    @Override
    public void shareText(final ShareParams params) {

    }

    @Override
    public void shareImage(final ShareParams params) {
        if (params == null || TextUtils.isEmpty(params.getFilePath())) {
            return;
        }
        final Activity activity = params.getActivity();
        if (activity == null) {
            return;
        }
        File file = new File(params.getFilePath());
        if (!file.exists()) {
            return;
        }

        // When the cached check fails, a toast asks the user to upgrade the app and nothing is
        // shared.
        if (!isSupportedCached(activity)) {
            Toast.makeText(activity, "当前抖音版本过低，请升级版本", Toast.LENGTH_SHORT).show();
            return;
        }

        ArrayList<String> paths = new ArrayList<>();
        if (params.getFilePath() != null) {
            paths.add(params.getFilePath());
        }

        //构建图片媒体对象
        ImageObject imageObject = new ImageObject();
        imageObject.cgv = paths;

        //构建内容对象
        MediaContent content = new MediaContent();
        content.cgw = imageObject;

        //构建请求
        Share.Request request = new Share.Request();
        request.cgG = content;
        request.cgK = "ww";
        // Caller extras are merged into the request Bundle, created if absent; keys already
        // present are overwritten.
        if (params.getExtras() != null) {
            if (request.extras == null) {
                request.extras = new Bundle();
            }
            request.extras.putAll(params.getExtras());
        }

        ArrayList<String> texts = new ArrayList<>();
        // The text is added as the only entry even when it is null or empty.
        texts.add(params.getText());
        request.cgF = texts;
        getApi(activity).a(request);
    }

    @Override
    public void shareVideo(final ShareParams params) {
        if (params == null || TextUtils.isEmpty(params.getFilePath())) {
            return;
        }
        final Activity activity = params.getActivity();
        if (activity == null) {
            return;
        }
        File file = new File(params.getFilePath());
        if (!file.exists()) {
            return;
        }

        if (!isSupportedCached(activity)) {
            Toast.makeText(activity, "当前抖音版本过低，请升级版本", Toast.LENGTH_SHORT).show();
            return;
        }

        ArrayList<String> paths = new ArrayList<>();
        if (params.getFilePath() != null) {
            paths.add(FileUriHelper.INSTANCE.toUriString(activity.getApplicationContext(), params.getFilePath()));
        }

        VideoObject videoObject = new VideoObject();
        videoObject.cgx = paths;

        //构建内容对象
        MediaContent content = new MediaContent();
        content.cgw = videoObject;

        //构建请求
        Share.Request request = new Share.Request();
        request.cgG = content;
        request.cgK = "ss";
        if (params.getExtras() != null) {
            if (request.extras == null) {
                request.extras = new Bundle();
            }
            request.extras.putAll(params.getExtras());
        }
        ArrayList<String> texts = new ArrayList<>();
        texts.add(params.getText());
        request.cgF = texts;
        getApi(activity).a(request);
    }

    /**
     * 抖音是否支持分享
     */
    public static boolean querySupported(Activity activity) {
        // Same three-minute cache as isSupportedCached, but each refresh builds a fresh factory
        // api instead of using the instance field, so it works without an instance.
        long now = System.currentTimeMillis();
        if (lastCheckTime <= 0 || now - lastCheckTime > 3 * 60 * 1000) {
            TikTokOpenConfig config = new TikTokOpenConfig(ShareSettings.getInstance().getClientKey());
            TikTokOpenApiFactory.a(config);
            cachedSupported = TikTokOpenApiFactory.w(activity).arU();
            lastCheckTime = System.currentTimeMillis();
        }
        return cachedSupported;
    }

    @Override
    public boolean isSupported(Activity activity) {
        // Delegates to the static check, so instances and static callers share one cached result.
        return querySupported(activity);
    }
}
