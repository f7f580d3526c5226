/*
 * Reports facts about the running device: manufacturer and ROM checks, the model, raw system
 * properties and a derived device id. Every ROM check goes through isRom, which probes system
 * properties once via getSystemProperty and caches the ROM it detects in romName, so later checks
 * are only string comparisons. getDeviceId likewise caches its UUID in deviceId. These companion
 * fields are public and mutable, so a caller that clears romName or deviceId makes the next call
 * detect again.
 */
package com.lm.components.utils

import android.os.Build
import android.text.TextUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.UUID

class DeviceInfo {

    companion object RomInfo {
        @JvmField
        var deviceId: String? = null
        @JvmField
        val lock = ByteArray(0)
        @JvmField
        val limit = 100_000_000L
        @JvmField
        var romName: String? = null
        @JvmField
        var displayVersion: String? = null

        @JvmStatic
        val isOnePlus: Boolean
            get() {
                // Any Throwable raised while reading the manufacturer yields false instead of
                // propagating.
                return try {
                    "OnePlus".equals(Build.MANUFACTURER, ignoreCase = true)
                } catch (e: Throwable) {
                    false
                }
            }

        @JvmStatic
        val isSamsung: Boolean
            get() {
                return try {
                    "samsung".equals(Build.MANUFACTURER, ignoreCase = true)
                } catch (e: Throwable) {
                    false
                }
            }

        /**
         * 判断是否为emui
         */
        @JvmStatic
        val isEmui: Boolean
            get() = isRom("EMUI")

        @JvmStatic
        val isVivo: Boolean
            get() = isRom("VIVO")

        @JvmStatic
        val isOppo: Boolean
            get() = isRom("OPPO")

        /**
         * A device of none of the vendors with their own notch API (EMUI, OPPO, vivo, MIUI,
         * OnePlus), which reports its cutout through the system's built-in cutout config.
         */
        @JvmStatic
        val isBuiltIn: Boolean
            get() = !isEmui && !isOppo && !isVivo && !isMiui && !isOnePlus

        /**
         * The device's model name.
         */
        @JvmStatic
        fun getModel(): String? = android.os.Build.MODEL

        @JvmStatic
        fun isRom(rom: String): Boolean {
            // Detection runs only while romName is null. The comparison is case-sensitive, so
            // callers must pass the uppercase names assigned below.
            if (romName != null) return romName == rom
            // Order matters because the first non-empty property wins: a device exposing both the
            // MIUI and the EMUI property is reported as MIUI.
            if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
                romName = "MIUI"
            } else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) {
                romName = "EMUI"
            } else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"))) {
                romName = "OPPO"
            } else if (!TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"))) {
                romName = "VIVO"
            } else if (!TextUtils.isEmpty(getSystemProperty("ro.smartisan.version"))) {
                romName = "SMARTISAN"
            } else {
                // With no vendor property, a Build.DISPLAY containing "flyme" in any case gives
                // FLYME. Otherwise the uppercased manufacturer is used, so "Google" becomes
                // "GOOGLE", and displayVersion is overwritten with "unknown".
                displayVersion = Build.DISPLAY
                displayVersion!!.let {
                    if (it.uppercase().contains("FLYME")) {
                        romName = "FLYME"
                    } else {
                        displayVersion = "unknown"
                        romName = Build.MANUFACTURER.uppercase()
                    }
                }
            }
            return romName == rom
        }

        /**
         * 获取系统属性
         */
        @JvmStatic
        fun getSystemProperty(name: String): String? {
            var input: BufferedReader? = null
            var p: Process? = null
            try {
                // Runs the getprop shell command and returns its first output line. readLine gives
                // null when there is no output, and an IOException also gives null.
                p = Runtime.getRuntime().exec("getprop $name")
                input = BufferedReader(InputStreamReader(p.inputStream), 1024)
                val line = input.readLine()
                input.close()
                return line
            } catch (ex: IOException) {
                return null
            } finally {
                if (input != null) {
                    try {
                        input.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // The reader is closed first, and then the process is destroyed on every path.
                p?.destroy()
            }
        }

        /*获取设备编号*/
        @JvmStatic
        fun getDeviceId(): String? {
            // A non-empty cached id is returned at once, so the UUID is computed only while the
            // cache is empty.
            if (!TextUtils.isEmpty(DeviceInfo.deviceId)) {
                return DeviceInfo.deviceId
            }
            var serial: String? = null
            // Builds "35" followed by one digit per Build field, each digit being that field's
            // length mod 10. For example, a BOARD of 12 characters contributes 2, giving 15
            // characters in all.
            val m_szDevIDShort = "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 + Build.HOST.length % 10 + Build.ID.length % 10 + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 + Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 + Build.USER.length % 10 // 13 digits
            try {
                // Build.SERIAL is read by reflection. If that throws, the literal "serial" is
                // hashed instead, so the id then depends only on the Build field lengths.
                serial = Build::class.java.getField("SERIAL").get(null).toString()
                // The UUID's high bits are the digit string's hashCode and its low bits are the
                // serial's hashCode, so the same field lengths and serial always give the same id.
                DeviceInfo.deviceId = UUID(m_szDevIDShort.hashCode().toLong(), serial.hashCode().toLong()).toString()
                return DeviceInfo.deviceId
            } catch (exception: Exception) {
                serial = "serial"
            }

            DeviceInfo.deviceId = UUID(m_szDevIDShort.hashCode().toLong(), serial.hashCode().toLong()).toString()
            return DeviceInfo.deviceId
        }

        @JvmStatic
        val isMiui: Boolean
            get() = isRom("MIUI")

    }

}
