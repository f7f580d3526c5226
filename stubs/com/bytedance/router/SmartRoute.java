/*
 * Stand-in for SmartRouter's route: a link with its parameters, opened as a VIEW intent that the
 * system resolves.
 */
package com.bytedance.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class SmartRoute {
    private final Context context;
    private final RouterConfig config;
    private final String url;
    private final Intent extras = new Intent();

    SmartRoute(Context context, RouterConfig config, String url) {
        this.context = context;
        this.config = config;
        this.url = url;
    }

    public SmartRoute withParam(String key, String value) {
        extras.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, java.io.Serializable value) {
        extras.putExtra(key, value);
        return this;
    }

    /** The link with the configured scheme put in front of a scheme-less "//host/path". */
    public Uri getUri() {
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null && url.startsWith("//")) {
            uri = Uri.parse(config.getScheme() + ":" + url);
        }
        return uri;
    }

    public Intent buildIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW, getUri());
        intent.putExtras(extras);
        if (context != null) {
            intent.setPackage(context.getPackageName());
        }
        return intent;
    }

    /** Starts the resolved activity; false when the scheme is not accepted or nothing resolves. */
    public boolean open() {
        Uri uri = getUri();
        if (context == null || !config.acceptsScheme(uri.getScheme())) {
            return false;
        }
        Intent intent = buildIntent();
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
