/*
 * Share handler that treats every media type alike: image, text and video sharing all copy the
 * params' copy text to the clipboard when there is any, then open the launcher activity of the
 * package each subclass supplies. It reports itself as supported on every activity, so a missing
 * app only shows as nothing opening.
 */
package com.lm.components.share.base;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorsavia.liteinternational.R;
import com.lm.components.share.model.ShareParams;

public abstract class ClipboardShare implements ShareHandler {

    /**
     * 各个第三方平台，自己实现，各自的pkgName
     */
    public abstract String getPackageName();

    @Override
    public void shareImage(ShareParams params) {
        copyAndLaunch(params);
    }

    @Override
    public void shareText(ShareParams params) {
        copyAndLaunch(params);
    }

    @Override
    public boolean isSupported(Activity activity) {
        return true;
    }

    @Override
    public void shareVideo(ShareParams params) {
        copyAndLaunch(params);
    }

    private void copyAndLaunch(ShareParams params) {
        Context context = params.getActivity();
        if (context == null) {
            return;
        }

        // Null or empty copy text skips the clipboard and the toast, but the app is still
        // launched.
        if (params.getCopyText() != null && !TextUtils.isEmpty(params.getCopyText())) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(
                    android.content.Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                cmb.setText(params.getCopyText());
                Toast.makeText(context, R.string.str_already_copied, Toast.LENGTH_SHORT).show();
            }
        }
        launchApp(context);
    }

    private void launchApp(Context context) {
        PackageManager manager = context.getPackageManager();
        // Null when no app with that package is installed or it has no launcher activity; the
        // share then ends silently.
        Intent intent = manager.getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // Added so the launch works even when the context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                //Ignore
            }
        }
    }
}
