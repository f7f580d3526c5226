package ms.bd.net;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's install facts for the native side: package name, version name and code, first install
 * and last update time, one line separated by commas.
 */
final class InfoHelper {
    private final Context context;

    private InfoHelper(Context context) {
        this.context = context;
    }

    static InfoHelper of(Context context) {
        return new InfoHelper(context);
    }

    String getInfo() {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.packageName + "," + info.versionName + "," + info.versionCode + ","
                    + info.firstInstallTime + "," + info.lastUpdateTime;
        } catch (Exception e) {
            return context.getPackageName();
        }
    }
}
