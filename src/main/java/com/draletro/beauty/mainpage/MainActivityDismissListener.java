/*
 * Forwards each onDismiss of a DismissCallback to a static method on MainActivity$3$1, passing the
 * MainActivity stored at construction.
 */
package com.draletro.beauty.mainpage;

import com.draletro.beauty.legal.DismissCallback;

public final class MainActivityDismissListener implements DismissCallback {
    private final MainActivity activity;

    public MainActivityDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        MainActivity$3$1._lambda$0qep6IcHKgy0I3cehW8O2iIPupY(this.activity);
    }
}
