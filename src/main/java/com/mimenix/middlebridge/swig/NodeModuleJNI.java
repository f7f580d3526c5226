/*
 * Declares the native entry points behind Node, plus an int-to-string conversion.
 */
package com.mimenix.middlebridge.swig;

public class NodeModuleJNI {
    public static final native String Node_getId(long cPtr, Node node);

    public static final native void delete_Node(long cPtr);

    public static final native String to_string(int value);
}
