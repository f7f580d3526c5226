/*
 * Declares the native entry points for LutDeleteParam: creation, deletion, upcast to its parent,
 * and getting or setting its lut_file_list field as the address of a native string vector.
 */
package com.mimenix.middlebridge.swig;

public class LutDeleteParamModuleJNI {
    public static final native long LutDeleteParam_SWIGUpcast(long cPtr);

    public static final native long LutDeleteParam_lut_file_list_get(long cPtr, LutDeleteParam lutDeleteParam);

    /**
     * The setter receives the vector's native address together with its VectorOfString wrapper.
     */
    public static final native void LutDeleteParam_lut_file_list_set(long cPtr, LutDeleteParam lutDeleteParam, long valueCPtr, VectorOfString vectorOfString);

    public static final native void delete_LutDeleteParam(long cPtr);

    public static final native long new_LutDeleteParam();
}
