/*
 * Printer contract taking a type tag and log text at debug, info or error level.
 */
package com.bytedance.apm.log2;

public interface LogPrinter {

    void debug(String type, String log);

    void info(String type, String log);

    void error(String type, String log);

}
