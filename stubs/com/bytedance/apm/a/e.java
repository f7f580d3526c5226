/*
 * Stand-in for the APM SDK's log-upload flush hook (obfuscated name): called so the app flushes
 * its log buffer before the files are read.
 */
package com.bytedance.apm.a;

public interface e {
    void od();
}
