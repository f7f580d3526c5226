/*
 * Fills the given JSON with face statistics taken from FaceInfoStore's latest stored detect and
 * attribute info, and returns that same object. A null input returns null. people_cnt is first
 * written as the integer 0, which stays when either info is missing or no face was detected.
 * Otherwise it is overwritten as a string, alongside male, female and a comma-joined age list
 * covering at most five faces. JSON errors are logged and swallowed, so callers always get the
 * object back.
 */
package com.draletro.beauty.launch;

import android.text.TextUtils;

import com.bytedance.detect.callback.FaceInfoStore;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.lm.components.log.Logger;
import com.ss.android.vesdk.faceinfo.VEFaceAttribute;
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;

import java.util.Locale;

import org.json.JSONObject;

/**
 * 人脸年龄数据处理
 *
 */
public class FaceAttrInfoReportHelper {
    public static JSONObject fillFaceAttrInfo(JSONObject jsonObject) {
        MethodCollector.i(84495);
        if (jsonObject == null) {
            MethodCollector.o(84495);
            return null;
        }
        VEFaceAttributeInfo currVEFaceAttributeInfo = FaceInfoStore.INSTANCE.getPrevAttributeInfo();
        VEFaceDetectInfo currVEFaceDetectInfo = FaceInfoStore.INSTANCE.getPrevDetectInfo();
        int maleCount = 0;
        int femaleCount = 0;
        String ages = "";
        try {
            jsonObject.put("people_cnt", 0);
        } catch (Throwable e) {
            ErrorLogger.log(e);
            Logger.e("FaceAttrInfoReportHelper", "addInfo has exception", e);
        }
        if (currVEFaceAttributeInfo == null || currVEFaceDetectInfo == null || currVEFaceAttributeInfo.getInfo() == null
                || currVEFaceDetectInfo.getInfo() == null) {
            MethodCollector.o(84495);
            return jsonObject;
        }
        // The count comes from detect info, but the loop also stops at the attribute array length.
        // So 3 detected faces with 2 attributes report people_cnt "3" with two ages.
        int nFaceCount = currVEFaceDetectInfo.getInfo().length;
        if (nFaceCount > 0) {
            //只取5个人脸统计
            nFaceCount = nFaceCount > 5 ? 5 : nFaceCount;
            // 性别由一个prob浮点值表示，该值大于等于1.0为男性，不然为女性
            for (int i = 0; i < nFaceCount && i < currVEFaceAttributeInfo.getInfo().length; i++) {
                VEFaceAttribute veFaceAttribute = currVEFaceAttributeInfo.getInfo()[i];
                // male and female are set to 1, not incremented, so they mark presence. Two male
                // faces still give male "1" and female "0".
                if (veFaceAttribute.getBoyProb() >= 1.0) {
                    maleCount = 1;
                } else {
                    femaleCount = 1;
                }
                // Ages are truncated to int. For example, 24.7 and 31.2 build "24,31,", and the
                // trailing comma is cut next.
                ages += (int) veFaceAttribute.getAge() + ",";
            }
            // Ages stays empty when the attribute array has no entries, so there is no comma to
            // cut.
            if (!TextUtils.isEmpty(ages)) {
                ages = ages.substring(0, ages.length() - 1);
            }
            Logger.i("FaceAttrInfoReportHelper", String.format(Locale.getDefault(), "faceCount:%d,male:%d,female:%d", nFaceCount, maleCount, femaleCount));
            try {
                jsonObject.put("people_cnt", String.valueOf(nFaceCount));
                jsonObject.put("male", String.valueOf(maleCount));
                jsonObject.put("female", String.valueOf(femaleCount));
                jsonObject.put("age", ages);
            } catch (Throwable e) {
                ErrorLogger.log(e);
                Logger.e("FaceAttrInfoReportHelper", "addInfo has exception", e);
            }

        }

        MethodCollector.o(84495);
        return jsonObject;
    }
}
