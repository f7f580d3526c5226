/*
 * Stand-in for the style engine's resource-path converter callback.
 */
package com.ss.android.medialib.style;

public interface StylePathConvertCallback {
    String[] convert(String[] inputArray);
}
