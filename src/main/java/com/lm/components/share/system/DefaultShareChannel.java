/*
 * Acts as the fallback ShareHandler: it reports itself supported for any activity and hands images
 * and videos to the system chooser and text to a send intent. Each method does nothing when the
 * activity has been collected.
 */
package com.lm.components.share.system;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.share.base.ShareHandler;
import com.lm.components.share.model.ShareParams;
import com.lm.components.share.util.ShareIntents;

/**
 * 默认分享
 */
public class DefaultShareChannel implements ShareHandler {
    @Override
    public boolean isSupported(Activity activity) {
        return true;
    }

    @Override
    public void shareImage(ShareParams params) {
        MethodCollector.i(863);
        Activity activity = params.getActivity();
        if (activity != null) {
            Intent intent = ShareIntents.createFileIntent(activity, "分享", "image/*", "", params.getFilePath());
            if (intent != null) {
                activity.startActivity(intent);
            }
        }
        MethodCollector.o(863);
    }

    @Override
    public void shareVideo(ShareParams params) {
        MethodCollector.i(864);
        Activity activity = params.getActivity();
        if (activity != null) {
            Intent intent = ShareIntents.createFileIntent(activity, "分享", "video/*", "", params.getFilePath());
            if (intent != null) {
                activity.startActivity(intent);
            }
        }
        MethodCollector.o(864);
    }

    @Override
    public void shareText(ShareParams params) {
        MethodCollector.i(865);
        Activity activity = params.getActivity();
        if (activity != null) {
            // Empty or null text starts nothing; unlike the file methods, this sends a plain SEND
            // intent with no chooser and no target package.
            if (!TextUtils.isEmpty(params.getText())) {
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.TEXT", params.getText());
                shareIntent.setType("text/plain");
                activity.startActivity(shareIntent);
            }
        }
        MethodCollector.o(865);
    }
}
