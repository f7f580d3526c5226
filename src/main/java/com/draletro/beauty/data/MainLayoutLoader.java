/*
 * Preloads the frag_camera_main layout for the given context through ViewPreloader, wrapped in a
 * MethodCollector entry and exit pair.
 */
package com.draletro.beauty.data;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.libbaseuicomponent.base.ViewPreloader;

public class MainLayoutLoader {
    public static void applyMainLayout(Context context) {
        MethodCollector.i(84066);
        ViewPreloader.preload(context, R.layout.frag_camera_main);
        MethodCollector.o(84066);
    }
}
