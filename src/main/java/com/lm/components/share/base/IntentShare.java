/*
 * Shares through Android send intents aimed at the package a subclass supplies, or at a component
 * it may name. Text goes out as a plain-text ACTION_SEND inside a chooser. Images and videos go
 * through shareWithMimeType: the file path becomes a URI, and a SEND or SEND_MULTIPLE intent is
 * built, targeted, wrapped by wrapChooser, given text and title extras and started. A null
 * context, empty text or missing file ends the share with nothing started.
 */
package com.lm.components.share.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.lm.components.share.model.ShareParams;
import com.lm.components.share.model.ShareSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class IntentShare implements ShareHandler {
    /**
     * Read once when the class is initialised, so ShareSettings must hold the authority before the
     * first IntentShare is used; it has to match a FileProvider declared in the manifest or
     * getUriForFile fails.
     */
    private static final String AUTHORITY = ShareSettings.getInstance().getFileProviderAuthority();

    @Override
    public void shareImage(ShareParams params) {
        shareWithMimeType(params, "image/*");
    }

    @Override
    public boolean isSupported(Activity activity) {
        return true;
    }

    @Override
    public void shareVideo(ShareParams params) {
        shareWithMimeType(params, "video/*");
    }

    @Override
    public void shareText(ShareParams params) {
        Context context = params.getActivity();
        if (context == null) {
            return;
        }

        if (!TextUtils.isEmpty(params.getText())) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.setPackage(getPackageName());
            intent.putExtra("android.intent.extra.TEXT", params.getText());

            // Here a named component is set in addition to the package; shareWithMimeType uses one
            // or the other.
            ComponentName component = getTargetComponent();
            if (component != null) {
                intent.setComponent(component);
            }

            // Needed because the context may not be an activity task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, "Share to"));
        }
    }

    protected abstract String getPackageName();

    //子类可指定目标组件，默认不指定
    protected ComponentName getTargetComponent() {
        return null;
    }

    private void shareWithMimeType(ShareParams params, String mimeType) {
        Context context = params.getActivity();
        if (context == null) {
            return;
        }

        // One path gives a list of at most one URI; if the file does not exist the list is empty
        // and the share stops here.
        ArrayList<Uri> uriList = toSingleUriList(context, params.getFilePath());
        if (uriList == null || uriList.isEmpty()) {
            return;
        }

        Intent intent = new Intent();
        intent.setType(mimeType);
        if (uriList.size() > 1) {
            //multi-images
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        } else {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uriList.get(0));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //可自定义target

        ComponentName targetComponent = getTargetComponent();
        if (targetComponent != null) {
            intent.setComponent(targetComponent);
        } else {
            intent.setPackage(getPackageName());
        }

        // Subclasses may override wrapChooser, for example returning the intent unchanged to skip
        // the chooser.
        intent = wrapChooser(intent);
        putShareExtras(intent, params);
        context.startActivity(intent);
    }

    protected Intent wrapChooser(Intent intent) {
        return Intent.createChooser(intent, "Share to");
    }

    private void putShareExtras(Intent intent, ShareParams params) {
        if (!TextUtils.isEmpty(params.getText())) {
            intent.putExtra("android.intent.extra.TEXT", params.getText());
            // The text is stored twice: under EXTRA_TEXT and under the custom key Kdescription.
            intent.putExtra("Kdescription", params.getText());
        }

        if (!TextUtils.isEmpty(params.getTitle())) {
            intent.putExtra("android.intent.extra.SUBJECT", params.getTitle());
        }

    }

    /**
     * Wraps one path in a list so it can go through toUriList.
     */
    private ArrayList<Uri> toSingleUriList(Context context, String URI) {
        List<String> list = new ArrayList<>();
        list.add(URI);
        return toUriList(context, list);
    }

    private ArrayList<Uri> toUriList(Context context, List<String> mediaUrlArrayList) {
        if (mediaUrlArrayList == null && mediaUrlArrayList.isEmpty()) {
            return null;
        }
        ArrayList<Uri> uriArrayList = new ArrayList<>(mediaUrlArrayList.size());

        for (String mediaUrl : mediaUrlArrayList) {
            // Each entry is treated as a local file path, not a URI string; entries whose file
            // does not exist are dropped, so the result can be shorter than the input.
            File file = new File(mediaUrl);
            if (file.exists()) {
                // From API 24 the file is exposed through FileProvider with AUTHORITY, since plain
                // file URIs handed to another app fail there; older versions use a file URI.
                Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, AUTHORITY, file)
                        : Uri.fromFile(file);
                uriArrayList.add(uri);
            }
        }
        return uriArrayList;
    }

}
