/*
 * Supplier of a time value through getNtpTime, returned as a long.
 */
package com.bytedance.apm.callback;

public interface NtpTimeProvider {
    long getNtpTime();
}
