/*
 * Empty interface; PipoConfig stores an instance as payOptions.
 */
package com.bytedance.android.pipopay.api;

public interface PayOptions {
}
