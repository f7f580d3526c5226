/*
 * Opens a URL as a deep link by starting an ACTION_VIEW intent from the core context, and returns
 * whether an activity was launched. openByScheme is the variant without a deeplink name.
 */
package com.draletro.beauty.splash;

import android.content.Intent;
import android.net.Uri;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.core.FuCore;
import com.lm.components.log.Logger;

class SplashSchemeJumper {
    static boolean openByScheme(String url) {
        MethodCollector.i(71336);
        boolean tryOpenByScheme = tryOpenByScheme(url, null);
        MethodCollector.o(71336);
        return tryOpenByScheme;
    }

    static boolean tryOpenByScheme(String url, String deeplinkName) {
        MethodCollector.i(71337);
        // Route sslocal links to the app's own scheme.
        if (url.contains("sslocal")) {
            url = url.replace("sslocal", Constants.SchemeConfig.scheme);
        }
        if (com.ss.android.ad.splash.utils.StringUtils.isEmpty(url)) {
            MethodCollector.o(71337);
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(uri);
            intent.putExtra("key.intent.deeplink.category", "splash_deeplink");
            if (deeplinkName != null) {
                intent.putExtra("key.intent.deeplink.name", deeplinkName);
            }
            // Checking resolution first avoids starting an intent that has no target, which would
            // throw ActivityNotFoundException.
            if (!com.ss.android.ad.splash.utils.IntentUtils.canResolveIntent(FuCore.getInstance().getContext(), intent)) {
                MethodCollector.o(71337);
                return false;
            }
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            FuCore.getInstance().getContext().startActivity(intent);
            Logger.i("JumpUtil", "open by scheme");
            MethodCollector.o(71337);
            return true;
        } catch (Exception e) {
            Logger.e("JumpUtil", "error at tryOpenByScheme :" + e.getMessage());
            MethodCollector.o(71337);
            return false;
        }
    }
}
