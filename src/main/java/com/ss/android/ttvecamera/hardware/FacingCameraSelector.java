/*
 * Chooses among cameras of the requested facing by physical sensor height. selectCameraByFacing
 * reads each id's lens facing and maps back cameras to 0 and all others to 1. For each matching
 * non-back camera it records the sensor height in the shared sensorHeights map. When at least two
 * were counted it returns the id picked by getLargestSensorId. Entries are added without clearing
 * the map, so ids recorded by earlier calls also take part in the comparison.
 */
package com.ss.android.ttvecamera.hardware;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.SizeF;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.HashMap;
import java.util.Map;

public class FacingCameraSelector extends CameraDeviceBase {
    public Map<String, Float> sensorHeights;
    public FacingCameraSelector(Context context) {
        super(context);
        MethodCollector.i(32080);
        sensorHeights = new HashMap<>();
        MethodCollector.o(32080);
    }

    /**
     * Returns the id of the camera with the tallest sensor when at least two
     * non-back cameras match the requested facing, otherwise null.
     */
    public String selectCameraByFacing(CameraManager cameraManager, int facing, String[] cameraIds)
            throws CameraAccessException {
        MethodCollector.i(32083);
        int numFacingCams = 0;
        for (String id : cameraIds) {
            CameraCharacteristics chars = cameraManager.getCameraCharacteristics(id);
            // 0 for back-facing lenses, 1 for all others
            int deviceFacing = chars.get(CameraCharacteristics.LENS_FACING) ==
                    CameraCharacteristics.LENS_FACING_BACK ? 0 : 1;
            // Example: a requested facing of 0 lets back cameras through, but only facing 1 is
            // counted below, so the count stays 0 and the result is null.
            if (deviceFacing != facing) {
                continue;
            }

            if (deviceFacing == 1) {
                recordSensorHeight(chars, id);
                numFacingCams++;
            }
        }

        // Example: one front camera gives a count of 1 and returns null. Two cameras with heights
        // 3.6 and 4.8 return the id of the 4.8 one.
        if (numFacingCams >= 2) {
            String largestId = getLargestSensorId();
            MethodCollector.o(32083);
            return largestId;
        } else {
            MethodCollector.o(32083);
            return null;
        }
    }

    public void recordSensorHeight(CameraCharacteristics chars, String id) {
        MethodCollector.i(32081);
        SizeF sensorSize = chars.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
        // Throws if the camera does not report a physical sensor size, because getHeight is called
        // on null.
        float sensorHeight = sensorSize.getHeight();
        sensorHeights.put(id, sensorHeight);
        MethodCollector.o(32081);
    }

    public String getLargestSensorId() {
        MethodCollector.i(32082);
        if (sensorHeights == null) {
            MethodCollector.o(32082);
            return null;
        }
        // The search starts from 0 and "", so an empty map, or one holding only zero or negative
        // heights, returns "" rather than null.
        float maxSensorHeight = 0.0f;
        String maxKey = "";
        for (String key : sensorHeights.keySet()) {
            float sensorHeight = sensorHeights.get(key);
            // The strict comparison keeps the first key reached among equal heights. HashMap
            // iteration order decides which one that is.
            if (maxSensorHeight < sensorHeight) {
                maxSensorHeight = sensorHeight;
                maxKey = key;
            }
        }
        MethodCollector.o(32082);
        return maxKey;
    }
}
