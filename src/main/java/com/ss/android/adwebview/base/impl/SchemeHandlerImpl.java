/*
 * Answers canOpenScheme by passing the same Context and scheme to IntentUtils.launchViewIntent and
 * returning its result.
 */
package com.ss.android.adwebview.base.impl;

import android.content.Context;

import com.ss.android.adwebview.base.api.SchemeHandler;
import com.ss.android.adwebview.base.util.IntentUtils;

public class SchemeHandlerImpl implements SchemeHandler {
    @Override
    public boolean canOpenScheme(Context context, String scheme) {
        return IntentUtils.launchViewIntent(context, scheme);
    }
}
