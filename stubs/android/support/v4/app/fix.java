/*
 * Stand-in for a build-time patch hook that the release build injects at the start of
 * Activity.onResume (the same source's other copy of the app's BaseActivity has no such call). No
 * patch is shipped here, so it does nothing.
 */
package android.support.v4.app;

import android.app.Activity;

public final class fix {
    private fix() {
    }

    public static void a(Activity activity) {
    }
}
