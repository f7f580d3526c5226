/*
 * Builds file-system paths for effect resources from a root directory. getEffectRootDir picks that
 * root, which always ends in a separator. getEffectVeDir appends one of two subfolder names chosen
 * by request type, and buildEffectPath adds the effect id below that. getUpdateEffectDir and
 * getDeprecatedOlderPath sit directly in the app files directory and ignore the test setting.
 * Every MethodCollector.i call is matched by an o call before each return or throw.
 */
package com.lemon.dataprovider.effect;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.core.FuCore;
import com.lm.components.utils.SettingsStore;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RequesterHelper {

    @Retention(RetentionPolicy.SOURCE)
    public @interface REQUEST_TYPE {
    }


    public static String buildEffectPath(@REQUEST_TYPE int type, long effectId) {
        MethodCollector.i(76123);
        // For type 0 and id 42 with the default root, this gives the files directory followed by
        // effect_ve/42. An unsupported type throws from getEffectVeDir before any path is built.
        String deleteTask = getEffectVeDir(type) + File.separator + effectId;
        MethodCollector.o(76123);
        return deleteTask;
    }

    public static String getEffectRootDir() {
        MethodCollector.i(76122);
        // Only when the stored setting beauty_pref_effect_test is exactly "true" do effects come
        // from Constants.beautyDir. Any other result, null included, selects the app files
        // directory.
        String pref = SettingsStore.INSTANCE.queryValue(FuCore.getInstance().getContext(), "beauty_pref_effect_test");
        if ("true".equals(pref)) {
            // Both branches end in a separator, which getEffectVeDir relies on when it appends a
            // folder name without one.
            String absolutePath = Constants.beautyDir + "/";
            MethodCollector.o(76122);
            return absolutePath;
        }
        String absolutePath = FuCore.getInstance().getContext().getFilesDir() + File.separator;
        MethodCollector.o(76122);
        return absolutePath;
    }

    public static String getUpdateEffectDir() {
        MethodCollector.i(76125);
        String deleteTask = FuCore.getInstance().getContext().getFilesDir() + File.separator + "update_effect";
        MethodCollector.o(76125);
        return deleteTask;
    }

    public static String getDeprecatedOlderPath() {
        MethodCollector.i(76124);
        String deleteTask = FuCore.getInstance().getContext().getFilesDir() + File.separator + "effect";
        MethodCollector.o(76124);
        return deleteTask;
    }

    public static String getEffectVeDir(@REQUEST_TYPE int type) {
        MethodCollector.i(76121);
        // Only 0 and 1 are accepted: 0 maps to effect_ve and 1 to update_effect_ve under the root.
        switch (type) {
            case 0:
                String deleteTask = getEffectRootDir() + "effect_ve";
                MethodCollector.o(76121);
                return deleteTask;
            case 1:
                String task = getEffectRootDir() + "update_effect_ve";
                MethodCollector.o(76121);
                return task;
        }
        // The exception is built first so that o can close the trace pair before the throw.
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException("request type not support!");
        MethodCollector.o(76121);
        throw illegalArgumentException;
    }

}
