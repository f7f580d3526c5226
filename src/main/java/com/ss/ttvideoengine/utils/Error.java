/* Stand-in for the TTVideoEngine player SDK: a playback error, its code and description. */
package com.ss.ttvideoengine.utils;

public class Error {
    public static final int NO_SOURCE = -1;

    public final int code;
    public final String description;

    public Error(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "Error(" + code + ", " + description + ")";
    }
}
