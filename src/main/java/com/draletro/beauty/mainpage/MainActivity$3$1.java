package com.draletro.beauty.mainpage;

/**
 * MainActivity's answer to the end of the app-list prompt (MainActivityDismissListener): the
 * camera page takes touches again.
 */
public final class MainActivity$3$1 {
    private MainActivity$3$1() {
    }

    public static void _lambda$0qep6IcHKgy0I3cehW8O2iIPupY(MainActivity activity) {
        if (activity.mainPage != null) {
            activity.mainPage.setCameraState(false);
        }
    }
}
