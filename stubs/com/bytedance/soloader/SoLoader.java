/*
 * Stand-in for the SoLoader native library loader: loads a library by name through the system.
 */
package com.bytedance.soloader;

public class SoLoader {
    public static void loadLibrary(String name) {
        System.loadLibrary(name);
    }
}
