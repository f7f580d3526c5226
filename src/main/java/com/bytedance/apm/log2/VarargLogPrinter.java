/*
 * Printer contract at info, warning, debug and error levels, each taking a type and any number of
 * text pieces.
 */
package com.bytedance.apm.log2;

public interface VarargLogPrinter {

    void info(String type, String... strings);
    void warn(String type, String... strings);

    void debug(String type, String... strings);

    void error(String type, String... strings);
}
