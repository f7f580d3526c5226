/*
 * Reports the age and gender of a detected face once. execute registers a listener with
 * FaceInfoStore unless a report already happened. The first callback carrying both attribute and
 * detect info removes the listener and sets faceReported, so later execute calls do nothing. An
 * event is posted only when that callback holds exactly one attribute entry. It is built on a pool
 * thread from FaceInfoStore's stored info rather than from the callback arguments.
 */
package com.draletro.beauty.launch;

import com.bytedance.detect.callback.FaceInfoStore;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.report2.EventReporter;
import com.lm.components.threadpool.PoolType;
import com.lm.components.threads.ThreadPool;
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;

import org.json.JSONObject;

/**
 * 人脸年龄数据上报
 *
 */
public class FaceAgeReporter {
    /**
     * Volatile because execute may read it on a different thread from the one that runs the
     * callback and writes it.
     */
    public static volatile boolean faceReported = false;

    public static FaceInfoStore.FaceInfoListener faceListener = new FaceInfoStore.FaceInfoListener() {
        @Override
        public void onFaceInfoChanged(VEFaceAttributeInfo veFaceAttributeInfo, VEFaceDetectInfo veFaceDetectInfo) {
            MethodCollector.i(84492);
            // Callbacks lacking either info leave the listener registered, so it waits for a
            // complete one.
            if(veFaceAttributeInfo == null || veFaceDetectInfo == null || veFaceAttributeInfo.getInfo() == null
                    || veFaceDetectInfo.getInfo() == null) {
                MethodCollector.o(84492);
                return;
            }

            //该次回调仅运行1次
            FaceInfoStore.INSTANCE.removeListener(faceListener);
            faceReported = true;

            // Zero or several faces end here after the listener is gone and the flag is set. No
            // age event follows in that case.
            if (veFaceAttributeInfo.getInfo().length != 1) {
                MethodCollector.o(84492);
                return;
            }
            ThreadPool.postWithPriority(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(84491);
                    final JSONObject faceInfo = new JSONObject();
                    FaceAttrInfoReportHelper.fillFaceAttrInfo(faceInfo);
                    EventReporter.reportJsonEvent("show_user_age_sex", faceInfo);
                    MethodCollector.o(84491);
                }
            }, "show_user_age_sex", PoolType.NORMAL);
            MethodCollector.o(84492);
        }
    };

    /**
     * 开启人脸数据上报事件
     */
    public static void execute() {
        MethodCollector.i(84493);
        if (!faceReported) {
            FaceInfoStore.INSTANCE.addListener(faceListener);
        }
        MethodCollector.o(84493);
    }
}
