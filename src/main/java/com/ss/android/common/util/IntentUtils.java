package com.ss.android.common.util;

import android.content.Context;
import android.content.Intent;

/**
 * Intent helpers.
 */
public class IntentUtils {

    /**
     * Whether some installed activity can handle the intent.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        return context != null && intent != null
                && !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
