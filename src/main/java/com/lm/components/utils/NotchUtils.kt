/*
 * Detects whether the screen has a notch or cutout and how tall it is. It combines vendor probes
 * (reflection into vendor or framework classes, system properties, a system feature, a model list,
 * a framework resource) with the Android P+ DisplayCutout insets of an activity's window. hasNotch
 * ORs every probe together, and getNotchHeight calls it first, then picks a height by platform and
 * lets a positive inset height from getNotchInsets override it. Each probe caches its answer in a
 * pair of companion fields, a checked flag and a result, so the work runs once per process; the
 * Android P probe also saves its answer in SharedPreferences.
 */
package com.lm.components.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.WindowInsets
import android.view.WindowManager
import com.lemon.faceu.common.utils.file.DebugSwitch

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

import kotlin.jvm.JvmStatic

/**
 * 获取刘海屏信息
 */
class NotchUtils {

    companion object NotchDetector {

        /**
         * Reads an integer system property by reflection through SystemProperties.getInt(key, 0),
         * so an unset key or any of the five caught reflection failures yields 0. Exceptions of
         * other types reach the caller.
         */
        private fun getSystemPropertyInt(key: String, context: Context): Int {
            var ret = 0
            try {
                val systemProperties = context.classLoader.loadClass("android.os.SystemProperties")
                //Parameters Types
                val paramTypes = arrayOfNulls<Class<*>>(2)
                paramTypes[0] = String::class.java
                paramTypes[1] = Int::class.javaPrimitiveType
                val getInt = systemProperties.getMethod("getInt", *paramTypes)
                //Parameters
                val params = arrayOfNulls<Any>(2)
                params[0] = key
                params[1] = ret
                // getInt is static, so the class object passed as receiver is ignored; the boxed
                // result is cast straight to Int.
                ret = getInt.invoke(systemProperties, *params) as Int
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }

            return ret
        }

        /**
         * Android P版本获取是否有刘海
         */
        @JvmStatic
        fun hasNotchInAndroidP(activity: Activity?): Boolean {
            // Answers come from three levels in order: the in-memory flag, then the "android_p"
            // key in the "notch_info" preferences, then the live window insets.
            if (androidPChecked) {
                return androidPHasNotch
            }
            // A null activity returns false without setting the checked flag, so a later call with
            // an activity still probes.
            if (null != activity) {
                // 安卓P以下机型，全部都不适用刘海屏判断
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    androidPChecked = true
                    return false
                }

                val sharedPreferences = activity.getSharedPreferences("notch_info", Context.MODE_PRIVATE)
                if (sharedPreferences.contains("android_p")) { // 有缓存取缓存的
                    androidPChecked = true
                    androidPHasNotch = sharedPreferences.getBoolean("android_p", androidPHasNotch)
                } else { // 获取一次关键数据并保存下来
                    val attributes = activity.window?.attributes
                    if (attributes != null) {
                        if (attributes.layoutInDisplayCutoutMode or WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT) {
                            Log.e("MayaNotchUtil", "You should set LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES flag before calling hasNotchInScreenInAndroidP")
                            return androidPHasNotch
                        }
                    }

                    // Insets are null until the decor view is attached. Returning here leaves
                    // androidPChecked false, so a later call, such as one after the window is
                    // shown, tries again.
                    val rootWindowInsets = activity.window.decorView.rootWindowInsets
                    if (rootWindowInsets == null) {
                        Log.e("MayaNotchUtil", "RootWindowInsets is currently null.")
                        return androidPHasNotch
                    }


                    try {
                        val displayCutout = activity.window.decorView.rootWindowInsets?.displayCutout
                        // Only the top safe inset counts. If the cutout is null,
                        // androidPHasNotch keeps its current value, and that value is still saved
                        // and marked checked.
                        val notchCount = displayCutout?.safeInsetTop
                        if (notchCount != null) {
                            androidPHasNotch = notchCount > 0
                        }
                        // The value is saved before the flag is set, so later processes read it
                        // from preferences and skip the insets lookup. Any throw in this block
                        // leaves both unset and the next call retries.
                        sharedPreferences.edit().putBoolean("android_p", androidPHasNotch).apply()

                        androidPChecked = true
                    } catch (ignored: Throwable) {

                    }
                }

                return androidPHasNotch
            }

            return false
        }

        /**
         * 获取刘海的宽度和高度
         */
        @JvmStatic
        fun getNotchInsets(activity: Activity?): IntArray {
            // Returns [width, height] of the cutout: [0, 0] for a null activity, below Android P,
            // or when there is no cutout; [-1, -1] when the lookup throws.
            var values: IntArray = intArrayOf(0, 0)
            if (null != activity) {
                // 安卓P以下机型，全部都不适用刘海屏判断
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                    try {
                        val attributes = activity.window?.attributes
                        if (attributes != null) {
                            if (attributes.layoutInDisplayCutoutMode or WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT) {
                                Log.e("MayaNotchUtil", "You should set LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES flag before calling hasNotchInScreenInAndroidP")
                            }
                        }
                        // 没有 WindowInsets 时抛出异常，返回 -1 表示暂时无法获取
                        val rootWindowInsets: WindowInsets = activity.window.decorView.rootWindowInsets
                        val displayCutout = rootWindowInsets.displayCutout
                        val top = displayCutout?.safeInsetTop ?: 0
                        val bottom = displayCutout?.safeInsetBottom ?: 0

                        val left = displayCutout?.safeInsetLeft ?: 0
                        val right = displayCutout?.safeInsetRight ?: 0
                        // Each value is the gap between opposite safe insets. For example, top 90,
                        // bottom 0, left 0, right 0 gives [0, 90]; a cutout reported on both top
                        // and bottom with equal insets gives 0 height.
                        values = intArrayOf(
                            Math.abs(left - right),
                            Math.abs(top - bottom)
                        )


                    } catch (ignored: Throwable) {
                        values = intArrayOf(-1, -1)
                    }
                }

                return values
            }

            return values
        }

        @JvmStatic
        fun hasMiuiNotchViaReader(): Boolean {
            // Shares miuiChecked and miuiHasNotch with hasMiuiNotchViaProperty, so whichever of
            // the two runs first fixes the answer for both. The flag is set before the platform
            // check, so a non-MIUI device caches false.
            if (miuiChecked) return miuiHasNotch
            miuiChecked = true
            if (!DeviceInfo.isMiui) return false
            // A missing property or a value that is not an integer becomes 0, meaning no notch.
            val value = DeviceInfo.getSystemProperty("ro.miui.notch")?.toIntOrNull() ?: 0
            miuiHasNotch = value != null && value == 1
            return miuiHasNotch
        }

        /**
         * hasNotch in Screen
         */
        @JvmStatic
        fun hasNotch(context: Context?): Boolean {
            // Kotlin's Boolean or does not short-circuit, so every probe runs (and caches) on each
            // call even after one returns true. Each probe returns false at once on a platform it
            // does not match.
            if (context == null) return false
            return (hasHuaweiNotch(context) or
                    hasOppoNotch(context) or
                    hasFtNotch(context) or
                    hasMiuiNotchViaProperty(context) or
                    hasOnePlusNotch(context) or
                    hasBuiltInCutout(context) or
                    hasNotchInAndroidP(DebugSwitch.getActivity(context)))

        }

        @JvmStatic
        fun getNotchHeight(context: Context?): Int {
            if (context == null) return 0
            // hasNotch runs before the cache check, so a cached height is only returned while some
            // probe still reports a notch.
            if (!hasNotch(context)) return 0
            if (cutoutResolved) return cachedNotchHeight
            cutoutResolved = true

            // The platform branches run in order and a later match overwrites an earlier one. On
            // EMUI, index 1 of the array from getHuaweiNotchSize is used, which is 0 when that
            // lookup fails.
            if (DeviceInfo.isEmui) {
                val sizes = getHuaweiNotchSize(context)
                cachedNotchHeight = sizes[1]
            }
            if (DeviceInfo.isOppo) {
                cachedNotchHeight = 80
            }

            if (DeviceInfo.isVivo || DeviceInfo.isMiui || DeviceInfo.isOnePlus || DeviceInfo.isBuiltIn) {
                cachedNotchHeight = ScreenUtils.getStatusBarHeight(context)
            }

            // On Android P+, a positive inset height replaces the platform value, for example 90
            // over a status-bar height. A -1 (insets not ready) clears cutoutResolved so the next
            // call recomputes, while this call returns whatever was set above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val size = getNotchInsets(DebugSwitch.getActivity(context))[1]
                if (size > 0) cachedNotchHeight = size
                if (size == -1) cutoutResolved = false
            }
            return cachedNotchHeight
        }

        /**
         * Huawei Notch
         */
        @JvmStatic
        fun hasHuaweiNotch(context: Context?): Boolean {
            if (context == null) return false
            // The checked flag is set before the EMUI check and the reflection, so a failed lookup
            // caches false for the rest of the process.
            if (huaweiChecked) return huaweiHasNotch
            huaweiChecked = true
            if (!DeviceInfo.isEmui) return false
            try {
                val clx = context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
                // hasNotchInScreen is called as a static method, with the class object as an
                // ignored receiver.
                val result = clx.getMethod("hasNotchInScreen").invoke(clx)
                huaweiHasNotch = result as Boolean
            } catch (ignored: Exception) {
            } catch (ignored: Throwable) {
            }
            return huaweiHasNotch
        }

        @JvmStatic
        fun getHuaweiNotchSize(context: Context?): IntArray {
            val rectSize = intArrayOf(0, 0)
            try {
                // A null context throws here from the !! operator; the catch turns that into the
                // [0, 0] default.
                val classHwNotchSizeUtil = context!!.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
                val get = classHwNotchSizeUtil.getMethod("getNotchSize") as Method
                return get.invoke(classHwNotchSizeUtil) as IntArray
            } catch (ignored: Exception) {
            } catch (ignored: Throwable) {
            }
            return rectSize
        }

        /**
         * Oppo Notch
         */
        @JvmStatic
        fun hasOppoNotch(context: Context?): Boolean {
            // Unlike most probes this one has no null check on context; a null context leaves pm
            // null and caches false.
            if (oppoChecked) return oppoHasNotch
            oppoChecked = true
            if (!DeviceInfo.isOppo) return false
            val pm = context?.packageManager
            oppoHasNotch = pm?.hasSystemFeature("com.oppo.feature.screen.heteromorphism") ?: false
            return oppoHasNotch
        }

        /**
         * Ft Notch
         */
        @JvmStatic
        fun hasFtNotch(context: Context?): Boolean {
            if (ftChecked) return ftHasNotch
            ftChecked = true
            if (!DeviceInfo.isVivo) return false
            try {
                val classFtFeature = Class.forName("android.util.FtFeature")
                val method = classFtFeature.getDeclaredMethod("isFeatureSupport", Int::class.java)
                // 32: 刘海, 8: 圆角
                ftHasNotch = method.invoke(classFtFeature, 32) as Boolean
                // On Android P+, the inset height replaces the FtFeature answer; a -1 from
                // getNotchInsets counts as no notch, which then falls through to the second
                // feature check below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val size = getNotchInsets(DebugSwitch.getActivity(context))[1]
                    ftHasNotch = size > 0
                }
                if (!ftHasNotch) {
                    ftHasNotch = method.invoke(classFtFeature, 8) as Boolean
                }
            } catch (ignored: Exception) {
            }
            return ftHasNotch
        }

        /**
         * Miui Notch
         */
        @JvmStatic
        fun hasMiuiNotchViaProperty(context: Context): Boolean {
            // Same cache fields as hasMiuiNotchViaReader; this path reads the property through
            // getSystemPropertyInt, where a missing key gives 0 and so false.
            if (miuiChecked) return miuiHasNotch
            miuiChecked = true
            if (!DeviceInfo.isMiui) return false
            val notch = getSystemPropertyInt("ro.miui.notch", context)
            miuiHasNotch = notch == 1
            return miuiHasNotch
        }

        /**
         * OnePlus Notch
         */
        @JvmStatic
        fun hasOnePlusNotch(context: Context?): Boolean {
            if (onePlusChecked) return onePlusHasNotch
            onePlusChecked = true
            if (!DeviceInfo.isOnePlus) return false
            run {
                // Matches Build.MODEL case-insensitively against a fixed list; any other model on
                // this platform caches false.
                onePlusHasNotch =
                    ("ONEPLUS A6000".equals(Build.MODEL, true)
                            || "ONEPLUS A6010".equals(Build.MODEL, true)
                            || "IN2010".equals(Build.MODEL, true)
                            || "IN2020".equals(Build.MODEL, true)
                            || ("KB2000".equals(Build.MODEL, true)))
            }
            return onePlusHasNotch
        }

        /**
         * Built-in Notch
         */
        @JvmStatic
        fun hasBuiltInCutout(context: Context?): Boolean {
            if (builtInChecked) return builtInCutoutFound
            builtInChecked = true
            if (!DeviceInfo.isBuiltIn) return false
            // Looks up the framework string resource config_mainBuiltInDisplayCutout; a missing
            // resource (id 0) or an empty string counts as no cutout. A null context still sets
            // builtInChecked, so false is then cached for the process.
            try {
                if (context != null) {
                    val res = context.resources
                    val resourceId = res.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android")
                    var spec: String? = null
                    if (resourceId > 0) spec = res.getString(resourceId)
                    builtInCutoutFound = spec != null && !TextUtils.isEmpty(spec)
                }
            } catch (ignored: Exception) {
            }
            return builtInCutoutFound
        }

        /**
         * cutoutResolved guards cachedNotchHeight; getNotchHeight clears it when the insets are
         * not yet available, so the height is computed again.
         */
        @JvmField
        var cutoutResolved = false
        @JvmField
        var cachedNotchHeight = 0

        /**
         * Each checked flag below pairs with the result field after it. A result is only
         * meaningful once its flag is true, and the flags are set before the probe runs.
         */
        @JvmField
        var huaweiChecked = false
        @JvmField
        var huaweiHasNotch = false

        @JvmField
        var oppoChecked = false
        @JvmField
        var oppoHasNotch = false

        @JvmField
        var ftChecked = false
        @JvmField
        var ftHasNotch = false

        @JvmField
        var miuiChecked = false
        @JvmField
        var miuiHasNotch = false

        @JvmField
        var onePlusChecked = false
        @JvmField
        var onePlusHasNotch = false

        @JvmField
        var builtInChecked = false
        @JvmField
        var builtInCutoutFound = false

        /**
         * The only cache that is also saved to SharedPreferences, and the only one that
         * hasNotchInAndroidP may leave unset after a call, so that it can retry.
         */
        @JvmField
        var androidPChecked: Boolean = false
        @JvmField
        var androidPHasNotch: Boolean = false
    }
}
