/*
 * Resolves the device's country code once and caches it in a static field. getCountryCode reads
 * the network operator string from the telephony service and takes its first three characters as
 * the MCC. mccToCountryCode then maps that MCC to a country code through a table of pairs. Every
 * failure path stores and returns an empty string.
 */
package com.lemon.faceu.common.info;

import android.telephony.TelephonyManager;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.core.FuCore;
import com.lm.components.utils.MccConstants;
import com.lm.components.utils.MiscUtils;

public class CountryCodeInfo {
    private static String countryCode = null;

    public static String getCountryCode() {
        MethodCollector.i(77661);
        // A cached empty string also counts as resolved, so a lookup that failed once is not
        // retried later.
        if (countryCode != null) {
            String cached = countryCode;
            MethodCollector.o(77661);
            return cached;
        }
        TelephonyManager telephonyManager = (TelephonyManager) FuCore.getInstance().getContext().getSystemService("phone");
        if (telephonyManager == null) {
            countryCode = "";
            String noTelephony = countryCode;
            MethodCollector.o(77661);
            return noTelephony;
        }
        String networkOperator = telephonyManager.getNetworkOperator();
        // Operator strings shorter than three characters would make substring(0, 3) throw, so they
        // are treated as unknown.
        if (MiscUtils.isEmptyString(networkOperator) || networkOperator.length() < 3) {
            countryCode = "";
            String noOperator = countryCode;
            MethodCollector.o(77661);
            return noOperator;
        }
        // The first three digits of the network operator are the MCC
        countryCode = mccToCountryCode(networkOperator.substring(0, 3));
        String result = countryCode;
        MethodCollector.o(77661);
        return result;
    }

    /**
     * Scans the pairs in order and returns the second element of the first pair whose first
     * element equals the MCC, or an empty string when none matches.
     */
    private static String mccToCountryCode(String mcc) {
        MethodCollector.i(77662);
        for (String[] pair : MccConstants.mccCountryCodes) {
            if (pair[0].equals(mcc)) {
                String country = pair[1];
                MethodCollector.o(77662);
                return country;
            }
        }
        MethodCollector.o(77662);
        return "";
    }
}
