package com.lemon.faceu.common.info;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.corecamera.config.data.CoreSettingsHandler;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.log.Logger;

public class DeviceCompatInfo {
    private static String[] cameraModelsE;
    private static String[] cameraModelsF;
    private static String[] cameraModelsH;
    private static String[] cameraModelsI;
    private static String[] cpuHardwareKeywords;
    private static String[] excludedModels;
    private static String[] highEndModelKeywords;
    /**
     * Always set in the same step as isHighPerformanceCpu, so the two flags always hold the same
     * value.
     */
    private static boolean isCpuSupported = false;
    private static boolean isHighEndModel = false;
    private static boolean isHighPerformanceCpu = false;
    private static boolean isInModelSetE = false;
    private static boolean isInModelSetF = false;
    private static boolean isInModelSetH = false;
    private static boolean isInModelSetI = false;
    private static boolean isMi9MiUiRom102 = false;
    private static boolean isRedmiK20 = false;
    /**
     * Starts true and is cleared only by an exact match against excludedModels.
     */
    private static boolean isRegularDevice = true;
    private static boolean isXiaomiDevice = false;
    private static String[] redmiModelKeywords;
    private static String[] xiaomiModelKeywords;

    static {
        MethodCollector.i(77660);
        cameraModelsE = new String[]{"SM-C5000", "SM-C5018", "SM-C5010"};
        cameraModelsF = new String[]{"MIX 2S", "vivo NEX A"};
        cpuHardwareKeywords = new String[]{"SDM632", "SDM636", "SDM638", "SDM660", "SDM670", "SDM710", "SDM720", "MSM8996", "MSM8998", "SDM845", "KIRIN980", "KIRIN970", "KIRIN710", "HI3660", "MT6771", "Exynos 9810", "Exynos 8895", "Exynos 9825", "Exynos 9820", "Exynos 9810", "kirin990", "kirin990 5g", "kirin980"};
        cameraModelsH = new String[]{"ANE-AL00", "BAC-AL00", "HWI-AL00", "PAR-AL00", "INE-AL00", "PIC-AL00", "MHA-AL00", "vivo NEX A", "vivo NEX", "vivo NEX S", "Mi Note 3", "VTR-AL00", "VKY-AL00", "16th"};
        cameraModelsI = new String[]{"OPPO R9s", "oppo a83", "oppo a83t"};
        excludedModels = new String[]{"GT-N7100", "MI 4LTE", "SM-N9006", "MI PAD", "SM-N9108", "DLI-AL10", "SM-A7100", "SM-N9109", "MI NOTE LTE", "SM-J7109", "OPPO N5207", "OPPO N5207", "GT-N7108", "SHV-E250S", "Lenovo A3900", "SLA-AL00", "MI 3", "AIO-3399J", "SM-A8000", "PCKM80", "PCDM10"};
        redmiModelKeywords = new String[]{"Redmi K20"};
        highEndModelKeywords = new String[]{"MI 9", "PACM00", "PCT-AL10", "16th", "PBEM00", "HMA-AL00", "VOG-AL00", "Redmi K20", "PDET10", "PDEM10", "SM-A715F", "PCKM00", "PDNM00", "PDNT00", "PDPM00", "PDPT00", "PDKT00", "PDKM00", "PDHM00", "PDEM30", "PCLM50", "PDCM00", "PDCT00", "PCRT00", "PCRM00", "PCLM10", "PDAM10", "PDAT10", "VOG-AL10", "PBAM00", "PDYM20", "PDYT20", "PDYM10", "JEF-AN00", "ALP-AL00"};
        xiaomiModelKeywords = new String[]{"MP1710", "MI 6", "M721C", "OD103", "Lenovo L38012", "Mi Note 3", "MP1718", "M6 Note", "Lenovo L78011", "vivo X9s", "CMCC M761", "Lenovo L38041", "M1822", "HUAWEI MLA-AL10", "dig-al00", "meizu e3", "huawei caz-al10", "hisense f23", "1713-a01", "v1818a", "0c105", "readboy_g100a", "v1818t", "huawei caz-tl20", "fs8016", "1807-a01", "sugar c11", "m6", "sugar s20", "oppo r9m", "od105", "vivo z1"};
        // When MODEL is null, every model list check is skipped and those flags keep their
        // defaults. The manufacturer, CPU and ROM checks below still run.
        String model = Build.MODEL;
        // Declared here but used only as the index of the Xiaomi keyword loop at the end of the
        // block, so it must still be zero when that loop starts.
        int i = 0;
        if (model != null) {
            String[] setE = cameraModelsE;
            int lengthE = setE.length;
            int indexE = 0;
            while (true) {
                if (indexE >= lengthE) {
                    break;
                } else if (model.equalsIgnoreCase(setE[indexE])) {
                    isInModelSetE = true;
                    break;
                } else {
                    indexE++;
                }
            }
            String[] setF = cameraModelsF;
            int lengthF = setF.length;
            int indexF = 0;
            while (true) {
                if (indexF >= lengthF) {
                    break;
                } else if (model.equalsIgnoreCase(setF[indexF])) {
                    isInModelSetF = true;
                    break;
                } else {
                    indexF++;
                }
            }
            String[] setH = cameraModelsH;
            int lengthH = setH.length;
            int indexH = 0;
            while (true) {
                if (indexH >= lengthH) {
                    break;
                } else if (model.equalsIgnoreCase(setH[indexH])) {
                    isInModelSetH = true;
                    break;
                } else {
                    indexH++;
                }
            }
            // Any device on API 29 or newer joins set H whatever its model, and so does any device
            // the core settings main switch is on; these checks can only add, never remove, membership.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isInModelSetH = true;
            }
            if (CoreSettingsHandler.INSTANCE.enabledSettings.isEnabled()) {
                isInModelSetH = true;
            }
            String[] setI = cameraModelsI;
            int lengthI = setI.length;
            int indexI = 0;
            while (true) {
                if (indexI >= lengthI) {
                    break;
                } else if (model.equalsIgnoreCase(setI[indexI])) {
                    isInModelSetI = true;
                    break;
                } else {
                    indexI++;
                }
            }
            String[] excluded = excludedModels;
            int excludedCount = excluded.length;
            int excludedIndex = 0;
            while (true) {
                if (excludedIndex >= excludedCount) {
                    break;
                } else if (model.equalsIgnoreCase(excluded[excludedIndex])) {
                    // Clearing isRegularDevice here is the only change made to it anywhere in the
                    // block.
                    isRegularDevice = false;
                    break;
                } else {
                    excludedIndex++;
                }
            }
            String[] redmiKeywords = redmiModelKeywords;
            int redmiCount = redmiKeywords.length;
            int redmiIndex = 0;
            while (true) {
                if (redmiIndex >= redmiCount) {
                    break;
                } else if (model.contains(redmiKeywords[redmiIndex])) {
                    isRedmiK20 = true;
                    break;
                } else {
                    redmiIndex++;
                }
            }
            String[] highEndKeywords = highEndModelKeywords;
            int highEndCount = highEndKeywords.length;
            int highEndIndex = 0;
            while (true) {
                if (highEndIndex >= highEndCount) {
                    break;
                } else if (model.contains(highEndKeywords[highEndIndex])) {
                    isHighEndModel = true;
                    break;
                } else {
                    highEndIndex++;
                }
            }
            String[] xiaomiKeywords = xiaomiModelKeywords;
            int xiaomiCount = xiaomiKeywords.length;
            while (true) {
                if (i >= xiaomiCount) {
                    break;
                } else if (model.contains(xiaomiKeywords[i])) {
                    isXiaomiDevice = true;
                    break;
                } else {
                    i++;
                }
            }
        }
        String manufacturer = Build.MANUFACTURER;
        // The manufacturer is lowercased first, so "Xiaomi" and "XIAOMI" both count. This check
        // can only set the flag and never clears a keyword match from above.
        if (manufacturer != null && manufacturer.length() > 0 && manufacturer.toLowerCase().equals("xiaomi")) {
            isXiaomiDevice = true;
        }
        String cpuHardware = CommonInfo.getCpuHardware();
        // A null or empty hardware string skips the CPU check and leaves both CPU flags false.
        if (!TextUtils.isEmpty(cpuHardware)) {
            String upperCaseHardware = cpuHardware.toUpperCase();
            String[] cpuKeywords = cpuHardwareKeywords;
            int cpuCount = cpuKeywords.length;
            int cpuIndex = 0;
            while (true) {
                if (cpuIndex >= cpuCount) {
                    break;
                } else if (upperCaseHardware.contains(cpuKeywords[cpuIndex].toUpperCase())) {
                    isHighPerformanceCpu = true;
                    isCpuSupported = true;
                    break;
                } else {
                    cpuIndex++;
                }
            }
            // From here on the log line below prints the upper-cased hardware string, not the raw
            // one.
            cpuHardware = upperCaseHardware;
        }
        Logger.i("LocalSvrCameraInfo", "soft system version：%s", Build.VERSION.INCREMENTAL);
        // Any incremental build containing "10.2." qualifies, but only together with an exact,
        // case-insensitive model name of "MI 9" or "MI 9 Transparent Edition". A null model simply
        // fails the comparison.
        if (Build.VERSION.INCREMENTAL.contains("10.2.")) {
            Logger.i("LocalSvrCameraInfo", "found is 10.2. soft system");
            if ("MI 9".equalsIgnoreCase(model) || "MI 9 Transparent Edition".equalsIgnoreCase(model)) {
                Logger.i("LocalSvrCameraInfo", "found is mi 9");
                isMi9MiUiRom102 = true;
            }
        }
        // The two CPU flags are always set together, so the two CPU values logged here always
        // agree.
        Logger.i("LocalSvrCameraInfo", "cpuHardware=%s,supportHDPicture=%s , isHighPerformanceCpu = %s,isMi9MiUiRom_10_2 =  %s", cpuHardware, Boolean.valueOf(isHighPerformanceCpu), Boolean.valueOf(isCpuSupported), Boolean.valueOf(isMi9MiUiRom102));
        MethodCollector.o(77660);
    }

    /**
     * True when the model contains "Redmi K20" exactly as written, as decided at class load.
     */
    public static boolean isRedmiK20Device() {
        return isRedmiK20;
    }

    /**
     * True only when the static block found a "10.2." build on an MI 9 model. The value is fixed
     * for the life of the loaded class.
     */
    public static boolean isMi9MiUiRom() {
        return isMi9MiUiRom102;
    }

    /**
     * Reflects a substring match against highEndModelKeywords, so any model containing, for
     * example, "PDEM10" reports true.
     */
    public static boolean isHighEndDevice() {
        return isHighEndModel;
    }
}
