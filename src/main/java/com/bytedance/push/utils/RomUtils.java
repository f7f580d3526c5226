/*
 * Detects the device's vendor ROM and its major version from Android system properties, for
 * callers that branch on MIUI, ColorOS, vivo OS or EMUI. Each isX check reads one property once
 * through get() (isMiui calls SystemProperties directly), keeps the non-empty string in a field
 * and reuses it. The version checks call the matching isX check first, then parse the major number
 * from that cached string; the OPPO, vivo and EMUI checks also keep the parsed number so it is
 * computed only once. State lives in one lazily created, process-wide instance.
 */
package com.bytedance.push.utils;

import android.os.SystemProperties;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class RomUtils {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    private static volatile RomUtils instance;

    private String TAG = "RomUtils";
    /**
     * Created by reflection on first use and kept; stays null if creation fails, so the next call
     * tries again.
     */
    private volatile Object systemPropertiesInstance;
    private final String emuiPropKey = "ro.build.version.emui";

    /**
     * 该属性值为"ro.build.version.opporom"
     */
    public final String oppoRomPropKey = "ro.build.version.opporom";

    /**
     * 该属性值为"ro.vivo.os.build.display.id"
     */
    private final String vivoOsPropKey = "ro.vivo.os.build.display.id";
    private final String manufacturer = "oppo";
    /**
     * -1 means "not parsed yet"; the version checks parse only while the value is still -1, so a
     * failed parse is retried on the next call.
     */
    private double emuiVersionNumber = -1;
    private double oppoVersionNumber = -1;
    private double vivoVersionNumber = -1;

    /**
     * An empty or null string means the property was missing, so the matching isX check reads it
     * again on its next call.
     */
    String miuiVersion;

    String oppoVersion;

    String vivoVersion;

    String emuiVersion;


    public static RomUtils getInstance() {
        if (instance == null) {
            synchronized (RomUtils.class) {
                if (instance == null) {
                    instance = new RomUtils();
                }
            }
        }
        return instance;
    }

    private RomUtils() {

    }

    private Object getSystemPropertiesInstance() {
        if (this.systemPropertiesInstance == null) {
            synchronized (RomUtils.class) {
                if (this.systemPropertiesInstance == null) {
                    try {
                        this.systemPropertiesInstance = Class.forName("android.os.SystemProperties").newInstance();
                    } catch (Throwable e) {
                        // ignore
                    }
                }
            }
        }
        return this.systemPropertiesInstance;
    }

    /**
     * Not cached: parses again on each call. For "V12.5", dropping the first character gives
     * "12.5", cutting at the dot gives "12", so the result is 12; any parse error gives -1.
     */
    private int getMiuiVersionNumber() {
        //获取Miui的系统版本号
        int versionNumber = -1;
        if (!isMiui()) {
            return versionNumber;
        }
        try {
            if (!TextUtils.isEmpty(miuiVersion) && miuiVersion.length() >= 2) {
                String numberSubStr = miuiVersion.substring(1);
                if (numberSubStr.indexOf(".") > 0) {
                    numberSubStr = numberSubStr.substring(0, numberSubStr.indexOf("."));
                }
                versionNumber = Integer.parseInt(numberSubStr);
            }
        } catch (Throwable e) {
            return -1;
        }
        return versionNumber;
    }

    /**
     * Tries the framework SystemProperties first; if that throws, falls back to a reflective get
     * on a created instance. If reflection fails for any reason other than
     * IllegalArgumentException, the empty string is returned.
     */
    private String get(String key) throws IllegalArgumentException {

        try {
            return SystemProperties.get(key);
        } catch (Throwable e) {
            // ignore
        }
        String resultString = "";
        try {
            Object properties = getSystemPropertiesInstance();
            Method getMethod = properties.getClass().getMethod("get", new Class[]{String.class});
            resultString = (String) getMethod.invoke(properties, new Object[]{key});
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Throwable e) {
            // ignore
        }
        return resultString;
    }


    public boolean isMiui() {
        if (TextUtils.isEmpty(miuiVersion)) {
            // Reads with an empty default, so a missing property leaves miuiVersion empty and
            // isMiui false.
            miuiVersion = SystemProperties.get("ro.miui.ui.version.name", "");
        }
        return !TextUtils.isEmpty(miuiVersion);
    }

    public boolean isMiui12() {
        return getMiuiVersionNumber() == 12;
    }

    public boolean isMiuiAbove12() {
        return getMiuiVersionNumber() > 12;
    }


    public boolean isColorOs7OrLater() {
        //是否是Oppo7.0(ColorOs) 及以上
        if (!isOppo()) {
            return false;
        }
        boolean flag = false;
        try {
            // For "V7.1": "7.1" after the first character, "7" before the dot, 7.0 parsed, so the
            // check is true.
            if (oppoVersionNumber == -1 && !TextUtils.isEmpty(oppoVersion) && oppoVersion.length() >= 2) {
                String numberSubStr = oppoVersion.substring(1);
                if (numberSubStr.indexOf(".") > 0) {
                    numberSubStr = numberSubStr.substring(0, numberSubStr.indexOf("."));
                }
                oppoVersionNumber = Double.parseDouble(numberSubStr);
            }
            if (oppoVersionNumber >= 7) {
                flag = true;
            }
        } catch (Throwable e) {
            // parse exception
            flag = false;
        }
        return flag;
    }


    public boolean isVivoRom() {
        if (TextUtils.isEmpty(vivoVersion)) {
            vivoVersion = get(vivoOsPropKey);
        }
        return !TextUtils.isEmpty(vivoVersion);
    }


    public boolean isVivoOsVersionAtMost4() {
        //是否是Vivo4.0 及以下
        if (!isVivoRom()) {
            return false;
        }
        boolean flag = false;
        try {
            // A string shorter than two characters skips parsing, and the -1 default then passes
            // the <= 4 test.
            if (vivoVersionNumber == -1 && !TextUtils.isEmpty(vivoVersion) && vivoVersion.length() >= 2) {
                // Takes the text after the first underscore, or the whole string when there is
                // none (indexOf gives -1, plus one is 0). For "X_4.0": "4.0", then "4", then 4.0.
                String numberSubStr = vivoVersion.substring(vivoVersion.indexOf("_") + 1);
                if (numberSubStr.indexOf(".") > 0) {
                    numberSubStr = numberSubStr.substring(0, numberSubStr.indexOf("."));
                }
                vivoVersionNumber = Double.parseDouble(numberSubStr);
            }
            if (vivoVersionNumber <= 4) {
                flag = true;
            }
        } catch (Throwable e) {
            flag = false;
        }
        return flag;
    }

    public boolean isEmuiBelow5() {
        //是否是Emui5以下
        if (!isEMUI()) {
            return false;
        }
        boolean flag = false;
        try {
            // emuiVersionNumber is shared with isEmuiAtLeast10, so whichever check runs first
            // parses it and the other reuses the value.
            if (emuiVersionNumber == -1) {
                if (TextUtils.isEmpty(emuiVersion)) {
                    return false;
                }
                String numberSubStr = emuiVersion.substring(emuiVersion.indexOf("_") + 1);
                if (numberSubStr.indexOf(".") > 0) {
                    numberSubStr = numberSubStr.substring(0, numberSubStr.indexOf("."));
                }
                emuiVersionNumber = Double.parseDouble(numberSubStr);
            }
            if (emuiVersionNumber < 5) {
                flag = true;
            }
        } catch (Throwable e) {
            flag = false;
        }
        return flag;
    }

    public boolean isEmuiAtLeast10() {
        //是否是Emui10 及以上
        if (!isEMUI()) {
            return false;
        }
        boolean flag = false;
        try {
            // Same parse as isEmuiBelow5: "X_10.0" gives "10.0", then "10", then 10.0, so the
            // check is true.
            if (emuiVersionNumber == -1) {
                if (TextUtils.isEmpty(emuiVersion)) {
                    return false;
                }
                String numberSubStr = emuiVersion.substring(emuiVersion.indexOf("_") + 1);
                if (numberSubStr.indexOf(".") > 0) {
                    numberSubStr = numberSubStr.substring(0, numberSubStr.indexOf("."));
                }
                emuiVersionNumber = Double.parseDouble(numberSubStr);
            }
            if (emuiVersionNumber >= 10) {
                flag = true;
            }
        } catch (Throwable e) {
            flag = false;
        }
        return flag;
    }

    public boolean isEMUI() {
        if (TextUtils.isEmpty(emuiVersion)) {
            emuiVersion = get(emuiPropKey);
        }
        return !TextUtils.isEmpty(emuiVersion);
    }



    public boolean isOppo() {
        if (TextUtils.isEmpty(oppoVersion)) {
            oppoVersion = get(oppoRomPropKey);
        }
        return !TextUtils.isEmpty(oppoVersion);
    }


}
