/*
 * Classifies the running device once, in a static initializer that runs when the class is first
 * used, and exposes the results through static getters; CameraDeviceSettings.reset() reads them to
 * pick its defaults. Build.MODEL is checked against fixed model lists, either by case-insensitive
 * equality or by case-sensitive substring. The manufacturer name, the SDK level, the core settings
 * switch and the CPU hardware string from CommonInfo add further flags. All flags are private and
 * assigned only in that initializer, so they stay fixed afterwards.
 */
package com.bytedance.corecamera.config.data;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.Logger;
import com.draletro.beauty.filehook.LogTextFormatter;
import com.lemon.faceu.common.info.CommonInfo;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class DeviceProfile {

    private static boolean isSamsungC5 = false;

    private static boolean isMix2s = false;

    private static boolean hdPictureSupported = false;

    private static boolean needsCompat = false;

    private static boolean isOppoA83 = false;

    /**
     * Starts true and is cleared only when the model equals a blacklistedModels entry, ignoring
     * case.
     */
    private static boolean compatible = true;

    private static boolean isRedmiK20 = false;

    private static boolean isMi9Family = false;

    private static boolean mi9MiUiRom102 = false;

    public static boolean isHighPerformanceCpu() {
        return highPerformanceCpu;
    }

    /**
     * Set in the same step as hdPictureSupported by the CPU hardware match, so the two always hold
     * the same value.
     */
    private static boolean highPerformanceCpu = false;

    public static boolean isSamsungC5() {
        return isSamsungC5;
    }

    public static boolean isMix2s() {
        return isMix2s;
    }

    public static boolean isHdPictureSupported() {
        return hdPictureSupported;
    }

    public static boolean needsCompatFlag() {
        return needsCompat;
    }

    public static boolean isOppoA83() {
        return isOppoA83;
    }

    public static boolean isCompatible() {
        return compatible;
    }

    public static boolean isMi9MiUiRom102() {
        return mi9MiUiRom102;
    }

    public static boolean isXiaomiDevice() {
        return isXiaomiDevice;
    }

    /**
     * Each entry is searched for as a substring of the upper-cased CPU hardware string.
     */
    private static String[] highPerformanceCpus = {
            "SDM632",
            "SDM636",
            "SDM638",
            "SDM660",
            "SDM670",
            "SDM710",
            "SDM720",
            "MSM8996",
            "MSM8998",
            "SDM845",
            "KIRIN980",
            "KIRIN970",
            "KIRIN710",
            "HI3660",
            "MT6771",
            "Exynos 9810",
            "Exynos 8895",
            "Exynos 9825",
            "Exynos 9820",
            "Exynos 9810",
            "kirin990",
            "kirin990 5g",
            "kirin980"
    };
    private static String[] samsungC5Models = {
            "SM-C5000",
            "SM-C5018",
            "SM-C5010",
    };

    /**
     * An exact case-insensitive match with any entry here sets isMix2s, which reset() copies into
     * freezePreview.
     */
    private static String[] mixModels = {
            "MIX 2S",
            "vivo NEX A",
    };

    /**
     * An exact case-insensitive match sets needsCompat; the SDK level and the settings switch can
     * also set it, further down.
     */
    private static String[] flaggedModels = {
            "ANE-AL00",
            "BAC-AL00",
            "HWI-AL00",
            "PAR-AL00",
            "INE-AL00",
            "PIC-AL00",
            "MHA-AL00",
            "vivo NEX A",
            "vivo NEX",
            "vivo NEX S",
            "Mi Note 3",
            "VTR-AL00",
            "VKY-AL00",
            "16th",
    };

    private static String[] oppoA83Models = {
            "OPPO R9s",
            "oppo a83",
            "oppo a83t"
    };

    private static String[] blacklistedModels = {
            "GT-N7100", "MI 4LTE","SM-N9006","MI PAD","SM-N9108","DLI-AL10",
            "SM-A7100",
            "SM-N9109", "MI NOTE LTE",
            "SM-J7109",
            "OPPO N5207",
            "OPPO N5207",
            "GT-N7108",
            "SHV-E250S", "Lenovo A3900",
            "SLA-AL00", "MI 3",
            "AIO-3399J", "SM-A8000", "PCKM80", "PCDM10"
    };

    private static String[] redmiK20Models = {
            "Redmi K20",
    };

    private static String[] mi9Models = {
            "MI 9",
            "PACM00",
            "PCT-AL10",
            "16th",
            "PBEM00",
            "HMA-AL00",
            "VOG-AL00",
            "Redmi K20",
            "PDET10",
            "PDEM10",
            "SM-A715F",
            "PCKM00"

    };

    private static boolean isXiaomiDevice = false;
    /**
     * Matched case-sensitively as substrings of the model. The manufacturer check that follows can
     * also set isXiaomiDevice, so either source is enough.
     */
    private static String[] xiaomiModels = {
            "MP1710",
            "MI 6",
            "M721C",
            "OD103",
            "Lenovo L38012",
            "Mi Note 3",
            "MP1718",
            "M6 Note",
            "Lenovo L78011",
            "vivo X9s",
            "CMCC M761",
            "Lenovo L38041",
            "M1822",
            "HUAWEI MLA-AL10",
            "dig-al00",
            "meizu e3", "huawei caz-al10", "hisense f23",
            "1713-a01",
            "v1818a", "0c105", "readboy_g100a",
            "v1818t", "huawei caz-tl20", "fs8016",
            "1807-a01", "sugar c11", "m6",
            "sugar s20", "oppo r9m", "od105",
            "vivo z1"
    };

    static {
        MethodCollector.i(73131);
        String model = Build.MODEL;
        // When Build.MODEL is null, every model-based flag keeps its default.
        if (model != null) {
            // These exact-match loops use equalsIgnoreCase, so a lower-case spelling of an entry
            // matches, but the entry with any added suffix does not.
            for (String m : samsungC5Models) {
                if (model.equalsIgnoreCase(m)) {
                    isSamsungC5 = true;
                    break;
                }
            }
            for (String m : mixModels) {
                if (model.equalsIgnoreCase(m)) {
                    isMix2s = true;
                    break;
                }
            }
            for (String m : flaggedModels) {
                if (model.equalsIgnoreCase(m)) {
                    needsCompat = true;
                    break;
                }
            }
            // From API level 29 (Q) onward needsCompat is true on every device, whatever the
            // model.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                needsCompat = true;
            }
            // Also forced on whenever the core settings main switch is on. Later code can
            // therefore only add to this flag, never clear it.
            if (CoreSettingsHandler.INSTANCE.enabledSettings.isEnabled()) {
                needsCompat = true;
            }
            for (String m : oppoA83Models) {
                if (model.equalsIgnoreCase(m)) {
                    isOppoA83 = true;
                    break;
                }
            }
            for (String m : blacklistedModels) {
                if (model.equalsIgnoreCase(m)) {
                    compatible = false;
                    break;
                }
            }
            // These three lists use String.contains, which is case-sensitive and accepts partial
            // names: a model consisting of an entry plus a suffix still sets the flag.
            for (String m : redmiK20Models) {
                if (model.contains(m)) {
                    isRedmiK20 = true;
                    break;
                }
            }
            for (String m : mi9Models) {
                if (model.contains(m)) {
                    isMi9Family = true;
                    break;
                }
            }
            for (String m : xiaomiModels) {
                if (model.contains(m)) {
                    isXiaomiDevice = true;
                    break;
                }
            }
        }

        // Runs even when Build.MODEL is null. The manufacturer is lower-cased before an exact
        // comparison, so any capitalisation of the checked name sets isXiaomiDevice.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null && manufacturer.length() > 0) {
            if (manufacturer.toLowerCase().equals("xiaomi")) {
                isXiaomiDevice = true;
            }
        }

        String cpuHardware = CommonInfo.getCpuHardware();

        logError("LocalSvrCameraInfo", "cpuHardware: " + cpuHardware);

        // A null or empty hardware string skips the match, leaving hdPictureSupported and
        // highPerformanceCpu false. Otherwise upper-casing lets a hardware string reported in
        // lower case still contain an upper-case entry, and the first hit sets both flags.
        if (!TextUtils.isEmpty(cpuHardware)) {
            cpuHardware = cpuHardware.toUpperCase();
            for (String s : highPerformanceCpus) {
                if (cpuHardware.contains(s)) {
                    hdPictureSupported = true;
                    highPerformanceCpu = true;
                    break;
                }
            }
        }

        Logger.INSTANCE.i("LocalSvrCameraInfo", "soft system version：" + Build.VERSION.INCREMENTAL);
        // mi9MiUiRom102 needs both conditions: the incremental build string contains "10.2." and
        // the model equals the checked literal, ignoring case. A longer model name fails here,
        // even though it would pass the contains check behind isMi9Family.
        if (Build.VERSION.INCREMENTAL.contains("10.2.")) {
            Logger.INSTANCE.i("LocalSvrCameraInfo","found is 10.2. soft system");
            if (model.equalsIgnoreCase("MI 9")) {
                Logger.INSTANCE.i("LocalSvrCameraInfo","found is mi 9");
                mi9MiUiRom102 = true;
            }
        }

        // Logged only after the CPU-related flags have their final values.
        Logger.INSTANCE.i("LocalSvrCameraInfo",
                String.format("cpuHardware=%s,supportHDPicture=%s , isHighPerformanceCpu = %s,isMi9MiUiRom_10_2 =  %s", cpuHardware, hdPictureSupported
                        , highPerformanceCpu, mi9MiUiRom102));
        MethodCollector.o(73131);
    }

    // Lancet hook for Log.e; the message goes through the formatter first
    @Proxy
    @TargetClass
    public static int logError(String tag, String msg) {
        MethodCollector.i(73132);
        // Returns Log.e's own result, so the method can stand in for a direct Log.e call; above it
        // logs the raw CPU hardware string.
        int result = Log.e(tag, LogTextFormatter.format(msg));
        MethodCollector.o(73132);
        return result;
    }
}
