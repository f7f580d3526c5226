/*
 * Declares JNI entry points for setting and reading license parameters and for fetching or
 * updating a license, and loads the native library named effect once, when the class is
 * initialised.
 */
package com.bytedance.labcv.licenselibrary;

import app.util.library.LibraryLoader;

import java.util.HashMap;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class BytedLicenseWrapper {
    static
    {
        try
        {
            BytedLicenseWrapper.loadLibrary("effect");
            System.err.println("licenseWrapper_jni: library load!");
        }
        catch (UnsatisfiedLinkError e)
        {
            // Only UnsatisfiedLinkError is caught, so a missing library still lets the class load,
            // but any native call then throws that error.
            System.err.println("WARNING: licenseWrapper_jni Could not load library!");
            System.err.print(e);
        }
    }

    // Hook point through which the native library load is routed
    @Proxy
    @TargetClass
    public static void loadLibrary(String libName) {
        LibraryLoader.load(libName);
    }

    private native void nativeSetParam(String key, String value);
    private native String nativeGetParam(String key);
    private native int nativeGetInstanceWithParam(HashMap<String, String> params);
    /**
     * Both license calls take the parameter map, a flag for storing the license locally and a
     * callback, and return an int.
     */
    private native int nativeGetLicenseWithParams(HashMap<String, String> params,boolean isStoreLicenseToLocal, LicenseCallback listener);
    private native int nativeUpdateLicenseWithParams(HashMap<String, String> params,boolean isStoreLicenseToLocal, LicenseCallback listener);
    private native void nativeClearParams();

}
