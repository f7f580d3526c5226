/*
 * Holds the device brand, model, SDK level and release name from Build.
 */
package com.bytedance.bdturing.device

import android.os.Build

object DeviceInfo {
    val brand = Build.BRAND
    val model = Build.MODEL
    val sdkInt = Build.VERSION.SDK_INT
    val release = Build.VERSION.RELEASE
}
