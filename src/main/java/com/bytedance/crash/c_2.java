package com.bytedance.crash;

/**
 * Reports a throwable the app should never have met (an "ensure"): it is written as an ENSURE
 * record and the ENSURE callbacks hear of it; the app goes on.
 */
public final class c_2 {
    private c_2() {
    }

    public static void ensureNotReachHere(Throwable throwable) {
        if (throwable != null) {
            Npth.report(CrashType.ENSURE, throwable, Thread.currentThread());
        }
    }
}
