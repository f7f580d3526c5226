/*
 * Maps each aspect-ratio constant to the string used in serialized form, and back again. toValue
 * and forValue are inverses over the ten strings listed.
 */
package com.ss.android.ugc.cutsame.model.autogen;

import java.io.IOException;

public enum CropRatio {
    FREE,
    THE_11,
    THE_11252436,
    THE_169,
    THE_1851,
    THE_21,
    THE_2351,
    THE_34,
    THE_43,
    THE_916
    ;

    /**
     * The switch covers all ten constants, so the return null after it is reached only by a
     * constant that has no case.
     */
    public String toValue() {
        switch (this) {
            case FREE: return "free";
            case THE_11: return "1:1";
            case THE_11252436: return "1.125:2.436";
            case THE_169: return "16:9";
            case THE_1851: return "1.85:1";
            case THE_21: return "2:1";
            case THE_2351: return "2.35:1";
            case THE_34: return "3:4";
            case THE_43: return "4:3";
            case THE_916: return "9:16";
        }
        return null;
    }

    /**
     * Matching is exact and case-sensitive: "16:9" gives THE_169, while "16/9" or "Free" throws
     * IOException. A null value throws NullPointerException from value.equals.
     */
    public static CropRatio forValue(String value) throws IOException {
        if (value.equals("free")) return FREE;
        if (value.equals("1:1")) return THE_11;
        if (value.equals("1.125:2.436")) return THE_11252436;
        if (value.equals("16:9")) return THE_169;
        if (value.equals("1.85:1")) return THE_1851;
        if (value.equals("2:1")) return THE_21;
        if (value.equals("2.35:1")) return THE_2351;
        if (value.equals("3:4")) return THE_34;
        if (value.equals("4:3")) return THE_43;
        if (value.equals("9:16")) return THE_916;
        throw new IOException("Cannot deserialize CropRatio");
    }
}
