/*
 * Static wrappers that pass error and info messages to the app logger. The one-argument info uses
 * the fixed tag "DataProvider", and each call is bracketed by MethodCollector enter and exit
 * calls.
 */
package com.lemon.dataprovider.download2;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class DataLogger {
    public static void error(String tag, String message) {
        MethodCollector.i(76563);
        com.lm.components.log.Logger.e(tag, message);
        MethodCollector.o(76563);
    }

    public static void info(String message) {
        MethodCollector.i(76561);
        com.lm.components.log.Logger.i("DataProvider", message);

        MethodCollector.o(76561);
    }

    public static void info(String tag, String message) {
        MethodCollector.i(76562);
        com.lm.components.log.Logger.i(tag, message);

        MethodCollector.o(76562);
    }
}
