/*
 * Stand-in for the sign-in SDK's account security switch (obfuscated name), which the app gives
 * as a lambda.
 */
package com.ss.android.account.c;

public interface a_2 {
    /** Whether the security checks are on. */
    boolean czs();
}
