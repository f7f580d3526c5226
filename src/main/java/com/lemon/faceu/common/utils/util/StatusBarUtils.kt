/*
 * Detects the status bar features of the device and applies them to windows: the ROM (Flyme from
 * Build.DISPLAY, MIUI from a system property), the SDK level, the display density and the status
 * bar height. Each is computed lazily once, then cached for the process in the companion object.
 * Density, screen size and status bar height read resources through AppContextHolder, so its
 * application must be set before their first use. setDarkStatusBar tries the MIUI reflection path,
 * then the Meizu path, then the API 23 light status bar flag, and stops at the first that works.
 */
package com.lemon.faceu.common.utils.util

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.lemon.faceu.common.app.AppContextHolder
import com.lm.components.log.Logger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class StatusBarUtils{
    companion object StatusBarHelper {
        private val immersiveSupported: Boolean by lazy {
            return@lazy isSdkAtLeast21()
        }

        private val flyme: Boolean by lazy {
            if (TextUtils.isEmpty(Build.DISPLAY) || !Build.DISPLAY.contains("Flyme")) {
                return@lazy false
            }

            val strs = Build.DISPLAY.split(" ")

            val regex = Regex(pattern = "^[4-9]\\.(\\d+\\.)+\\S*")
            strs.forEach {
                if (regex.containsMatchIn(it)) return@lazy true
            }
            return@lazy false

        }

        /**
         * MIUI counts only when the version code property parses to an integer of 4 or more. A
         * null result becomes "" and gives false, and a non-numeric value is logged and also gives
         * false. Reading it starts a getprop process, once per process lifetime.
         */
        private val miui: Boolean by lazy {
            val versionCode = getSystemProperty("ro.miui.ui.version.code") ?: ""
            if (!TextUtils.isEmpty(versionCode)) {
                try {
                    return@lazy Integer.parseInt(versionCode) >= 4
                } catch (e: Exception) {
                    Logger.e("SystemUtils", "Integer.parseInt error")
                }
            }
            return@lazy false
        }

        private val screenHeight: Int by lazy {
            val wm = AppContextHolder.instance.application.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Falls back to 0 when there is no default display; the width below does the same.
            return@lazy wm.defaultDisplay?.height ?: 0
        }

        private val screenWidth: Int by lazy {
            val wm = AppContextHolder.instance.application.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            return@lazy wm.defaultDisplay?.width ?: 0
        }

        private val sdk21: Boolean by lazy {
            return@lazy Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        }

        private val sdk23: Boolean by lazy {
            return@lazy Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        }

        /**
         * Read once, so every dp conversion in this class uses the density of the first access.
         */
        private val cachedDensity: Float by lazy {
            return@lazy AppContextHolder.instance.application.resources.displayMetrics.density
        }

        @TargetApi(value = Build.VERSION_CODES.KITKAT)
        fun makeStatusBarTransparent(activity: Activity) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return
            }
            // From Lollipop the translucent flag is cleared and the bar painted transparent
            // instead. KitKat only has the translucent flag. A null window makes every call here a
            // no-op.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0
                activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                activity.window?.statusBarColor = Color.TRANSPARENT
            } else {
                activity.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }

        @TargetApi(value = Build.VERSION_CODES.KITKAT)
        fun setFullScreen(activity: Activity) {
            if (!isImmersiveSupported()) {
                return
            }
            activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)

            // The current flags are read and ORed so flags already set on the decor view survive.
            // Layout-fullscreen lets content draw under the status bar without hiding it. If the
            // window or decor view is null, the result is null and nothing is written.
            var uiOptionsVal:Int? = activity.window?.decorView?.systemUiVisibility?.let {
                var uiOptions = it

                uiOptions = uiOptions or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                uiOptions = uiOptions or View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 防止系统栏隐藏时内容区域大小发生变化
                uiOptions
            }

            uiOptionsVal?.apply {
                activity.window?.decorView?.systemUiVisibility = this
            }
        }

        fun dpToPx(dp: Float): Int {
            // Adding 0.5 before truncation rounds to nearest, for example 10dp at density 2.75
            // gives 27.5 + 0.5 = 28 px.
            return (dp * getDensity() + 0.5f).toInt()
        }

        fun dpToPxInt(dp: Int): Int {
            return (dp * getDensity() + 0.5f).toInt()
        }

        fun isDarkStatusBarSupported(): Boolean {
            // True whenever at least one of the three paths tried by setDarkStatusBar can apply on
            // this device.
            return isMiui() || isFlyme() || isSdkAtLeast23()
        }

        fun isImmersiveSupported(): Boolean {
            return immersiveSupported
        }

        fun getStatusBarHeight(): Int {
            return cachedStatusBarHeight
        }

        /**
         * Moves the view's content below the status bar (top padding of its height), for pages
         * drawn under a transparent status bar. A null view is left alone.
         */
        fun adaptForNotch(activity: Activity, view: View?) {
            view ?: return
            view.setPadding(view.paddingLeft, getStatusBarHeight(), view.paddingRight, view.paddingBottom)
        }

        fun getDensity(): Float {
            return cachedDensity
        }

        fun isSdkAtLeast21(): Boolean {
            return sdk21
        }

        private fun isSdkAtLeast23(): Boolean {
            return sdk23
        }

        private fun isFlyme(): Boolean {
            return flyme
        }

        private fun isMiui(): Boolean {
            return miui
        }

        /**
         * Looks up the internal status_bar_height resource id by reflection. On any failure it
         * takes navigation_bar_height instead, and if that id is missing it uses a fixed 24dp from
         * Lollipop or 25dp before it. At density 3 that is 72 px or 75 px.
         */
        private val cachedStatusBarHeight: Int by lazy {
            var dimenRes: Int
            try {
                val aClass = Class.forName("com.android.internal.R\$dimen")
                val dimenInstance = aClass.newInstance()
                val field = aClass.getField("status_bar_height")
                val dimenResText = field.get(dimenInstance).toString()
                dimenRes = Integer.parseInt(dimenResText)
                // The last expression of the try block is the lazy value.
                AppContextHolder.instance.application.resources.getDimensionPixelSize(dimenRes)
            } catch (e: Exception) {
                // 当没有获取到statusBarHeight时，尝试获取navigationBarHeight（虚拟导航栏）
                var height = AppContextHolder.instance.application.resources.getIdentifier("navigation_bar_height", "dimen", "android")
                if (height > 0) {
                    height = AppContextHolder.instance.application.resources.getDimensionPixelSize(height)
                } else {
                    // 获取都获取不到，只能写死
                    height = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        dpToPxInt(24)
                    } else {
                        dpToPxInt(25)
                    }
                }
                height

            }
        }

        /**
         * Sets or clears the Meizu dark-icon bit in the window's layout params by reflection. Any
         * missing field or access failure returns false so setDarkStatusBar can try the next path.
         */
        private fun setMeizuDarkIcon(window: Window, dark: Boolean): Boolean {
            val ret = true
            try {
                val lp = window.attributes
                val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")

                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                val bit = darkFlag.getInt(null)
                var value = meizuFlags.getInt(lp)
                if (dark) {
                    value = value or bit
                } else {
                    value = value and bit.inv()
                }
                meizuFlags.setInt(lp, value)
                // Assigning the params back makes the window apply the changed flags.
                window.attributes = lp
            } catch (e: Exception) {
                return false
            }
            return ret
        }

        /**
         * setExtraFlags takes a value and a mask. With the dark-mode flag as mask, passing the
         * flag sets it and passing 0 clears only that bit. Returns false when the MIUI classes or
         * method are absent.
         */
        private fun setMiuiDarkIcon(window: Window, dark: Boolean): Boolean {
            var result = true
            try {
                val clazz = window.javaClass
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                val darkModeFlag = field.getInt(layoutParams)
                val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag)//状态栏黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag)//清除黑色字体
                }
            } catch (e: Exception) {
                result = false
            }
            return result
        }

        /**
         * Each later path runs only if the earlier ones did not succeed. The result is false when
         * none applies, for example on a stock API 21 device.
         */
        fun setDarkStatusBar(window: Window, dark: Boolean): Boolean {
            var result = false
            if (isMiui()) {
                result = setMiuiDarkIcon(window, dark)
            }
            if (!result && isFlyme()) {
                result = setMeizuDarkIcon(window, dark)
            }
            if (!result && isSdkAtLeast23()) {
                // Only the light-status-bar bit is toggled and other visibility flags are kept;
                // that bit is what gives dark icons on stock Android.
                window.decorView.systemUiVisibility = if (dark) window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                result = true
            }
            return result
        }

        /**
         * Runs "getprop <name>" and returns its first output line, or null on an IOException. The
         * finally block runs on both paths, closing the reader and destroying the process.
         */
        fun getSystemProperty(propName: String): String? {
            var line: String?
            var input: BufferedReader? = null
            var p: Process? = null
            try {
                p = Runtime.getRuntime().exec("getprop $propName")
                input = BufferedReader(InputStreamReader(p.inputStream), 1024)
                line = input.readLine()
            } catch (ex: IOException) {
                return null
            } finally {
                if (input != null) {
                    try {
                        input.close()
                    } catch (e: IOException) {
                        Logger.e("SystemUtils", "close error")
                    }

                }
                p?.destroy()
            }
            return line
        }
    }
}
