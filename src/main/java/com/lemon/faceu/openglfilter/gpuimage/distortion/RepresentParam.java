/*
 * Parses one comma-separated text line into a distortion parameter record and logs the line with
 * its parsed values.
 */
package com.lemon.faceu.openglfilter.gpuimage.distortion;

import android.text.TextUtils;

import com.lm.components.log.Logger;

import java.util.Arrays;

public class RepresentParam {
    private static final String TAG = "RepresentParam";
    public int actionType;
    public int symmetriType;           // 对称形式
    public float[] coeff1 = new float[]{0, 0};
    public float[] coeff2 = new float[]{0, 0};
    public int id;
    public float radiusCoeff;
    public float intensity;

    public static RepresentParam parseParam(String paramLineStr) {
        RepresentParam representParam = new RepresentParam();
        // A null or empty line yields a record of zeros with zeroed coefficient pairs.
        if (!TextUtils.isEmpty(paramLineStr)) {
            // Only the whole line is trimmed, and fields are read by position. For example,
            // "2,1,0.5,0.5,0,0,3,1.2,0.8" gives actionType 2, symmetriType 1, coeff1 {0.5,0.5},
            // coeff2 {0,0}, id 3, radiusCoeff 1.2, intensity 0.8. Fewer than nine fields throws
            // ArrayIndexOutOfBoundsException, extra fields are ignored, and a non-numeric field
            // throws NumberFormatException.
            String[] params = paramLineStr.trim().split(",");

            representParam.actionType = Integer.parseInt(params[0]);
            representParam.symmetriType = Integer.parseInt(params[1]);
            representParam.coeff1[0] = Float.parseFloat(params[2]);
            representParam.coeff1[1] = Float.parseFloat(params[3]);
            representParam.coeff2[0] = Float.parseFloat(params[4]);
            representParam.coeff2[1] = Float.parseFloat(params[5]);
            representParam.id = Integer.parseInt(params[6]);
            representParam.radiusCoeff = Float.parseFloat(params[7]);
            representParam.intensity = Float.parseFloat(params[8]);
        }
        Logger.d(TAG, "parseParam: " + paramLineStr + ", result: " + representParam);
        return representParam;
    }

    @Override
    public String toString() {
        return "RepresentParam{" +
                "actionType=" + actionType +
                ", symmetriType=" + symmetriType +
                ", coeff1=" + Arrays.toString(coeff1) +
                ", coeff2=" + Arrays.toString(coeff2) +
                ", id=" + id +
                ", radiusCoeff=" + radiusCoeff +
                ", intensity=" + intensity +
                '}';
    }
}
