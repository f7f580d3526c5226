/*
 * Native entry points for FileUtils: creation, deletion, and a static copyFileTo that takes two
 * path strings and returns a boolean.
 */
package com.mimenix.middlebridge.swig;

public class FileUtilsModuleJNI {

    public final static native void delete_FileUtils(long jarg1);
    public final static native long new_FileUtils();
    public final static native boolean FileUtils_copyFileTo(String jarg1, String jarg2);


  
}
