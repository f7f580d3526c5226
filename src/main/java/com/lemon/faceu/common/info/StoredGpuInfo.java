package com.lemon.faceu.common.info;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The GPU facts cached for this device ("gpu_info" preferences): the renderer name and the number
 * of shader ALUs; empty and 0 until the camera side has stored them.
 */
public class StoredGpuInfo {
    public final String renderer;
    public final int alus;

    public StoredGpuInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("gpu_info", Context.MODE_PRIVATE);
        renderer = prefs.getString("renderer", "");
        alus = prefs.getInt("alus", 0);
    }
}
