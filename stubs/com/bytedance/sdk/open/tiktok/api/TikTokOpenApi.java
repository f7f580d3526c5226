/*
 * Stand-in for the TikTok open SDK (share to the TikTok app; the maker's SDK, served by no
 * registry): the api: whether the TikTok app can take a share, and sharing a request's media to it with a send intent;
 * a result intent the TikTok app sends back (extras of BaseResp) goes to the handler as a share
 * response, any other intent to its onErrorIntent.
 */
package com.bytedance.sdk.open.tiktok.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.bytedance.sdk.open.tiktok.TikTokOpenConfig;
import com.bytedance.sdk.open.tiktok.base.ImageObject;
import com.bytedance.sdk.open.tiktok.base.VideoObject;
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.tiktok.common.model.BaseResp;
import com.bytedance.sdk.open.tiktok.share.Share;

import java.util.ArrayList;
import java.util.List;

public class TikTokOpenApi implements TiktokOpenApi {
    private static final String[] PACKAGES = {"com.zhiliaoapp.musically", "com.ss.android.ugc.trill"};

    private final Activity activity;
    private final TikTokOpenConfig config;

    public TikTokOpenApi(Activity activity, TikTokOpenConfig config) {
        this.activity = activity;
        this.config = config;
    }

    private String installedPackage() {
        PackageManager pm = activity.getPackageManager();
        for (String pkg : PACKAGES) {
            try {
                pm.getPackageInfo(pkg, 0);
                return pkg;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return null;
    }

    /** Whether a TikTok app that takes shares is installed. */
    public boolean arU() {
        return installedPackage() != null;
    }

    /** Sends the request's images or video to the TikTok app; false when none is installed. */
    public boolean a(Share.Request request) {
        String pkg = installedPackage();
        if (pkg == null || request == null || request.cgG == null) {
            return false;
        }
        List<String> paths = new ArrayList<>();
        String type = "image/*";
        if (request.cgG.cgw instanceof ImageObject) {
            paths.addAll(((ImageObject) request.cgG.cgw).cgv);
        } else if (request.cgG.cgw instanceof VideoObject) {
            paths.addAll(((VideoObject) request.cgG.cgw).cgx);
            type = "video/*";
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(Uri.parse(path));
        }
        Intent intent = new Intent(uris.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND).setPackage(pkg).setType(type);
        if (uris.size() > 1) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        } else if (!uris.isEmpty()) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        }
        if (request.extras != null) {
            intent.putExtras(request.extras);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
        return true;
    }

    @Override
    public boolean isAppSupported() {
        return arU();
    }

    @Override
    public boolean share(Share.Request request) {
        return a(request);
    }

    /** Hands a share result to the handler; false (and onErrorIntent) for an intent that holds none. */
    @Override
    public boolean handleIntent(Intent data, IApiEventHandler eventHandler) {
        if (eventHandler == null) {
            return false;
        }
        if (data == null || data.getExtras() == null
                || data.getExtras().getInt(BaseResp.EXTRA_TYPE, 0) != Share.Response.TYPE) {
            eventHandler.onErrorIntent(data);
            return false;
        }
        Share.Response response = new Share.Response();
        response.fromBundle(data.getExtras());
        eventHandler.onResp(response);
        return true;
    }
}
