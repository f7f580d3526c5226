/*
 * Lists the static native functions that VectorOfRecognizeTask calls. Instance functions take the
 * native handle and the Java wrapper as their first two arguments. Element inputs come as a
 * RecognizeTask handle together with the RecognizeTask object. Element outputs come back as raw
 * long handles that the wrapper turns into objects or null.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfRecognizeTaskModuleJNI {
    public static final native long VectorOfRecognizeTask_capacity(long cPtr, VectorOfRecognizeTask vectorOfRecognizeTask);

    public static final native void VectorOfRecognizeTask_clear(long cPtr, VectorOfRecognizeTask vectorOfRecognizeTask);

    public static final native void VectorOfRecognizeTask_doAdd__SWIG_0(long cPtr, VectorOfRecognizeTask vectorOfRecognizeTask, long valueCPtr, RecognizeTask recognizeTask);

    /**
     * Inserting form of doAdd, with the target index placed before the element's handle and
     * object.
     */
    public static final native void VectorOfRecognizeTask_doAdd__SWIG_1(long cPtr, VectorOfRecognizeTask vectorOfRecognizeTask, int i, long valueCPtr, RecognizeTask recognizeTask);

    /**
     * doGet, doRemove and doSet return a handle; the wrapper maps zero to null.
     */
    public static final native long VectorOfRecognizeTask_doGet(long cPtr, VectorOfRecognizeTask vectorOfRecognizeTask, int i);

    public static final native long VectorOfRecognizeTask_doRemove(long cPtr, VectorOfRecognizeTask vectorOfRecognizeTask, int i);

    public static final native void VectorOfRecognizeTask_doRemoveRange(long cPtr, VectorOfRecognizeTask vectorOfRecognizeTask, int fromIndex, int toIndex);

    public static final native long VectorOfRecognizeTask_doSet(long cPtr, VectorOfRecognizeTask vectorOfRecognizeTask, int i, long valueCPtr, RecognizeTask recognizeTask);

    public static final native int VectorOfRecognizeTask_doSize(long cPtr, VectorOfRecognizeTask vectorOfRecognizeTask);

    public static final native boolean VectorOfRecognizeTask_isEmpty(long cPtr, VectorOfRecognizeTask vectorOfRecognizeTask);

    public static final native void VectorOfRecognizeTask_reserve(long cPtr, VectorOfRecognizeTask vectorOfRecognizeTask, long capacity);

    /**
     * Called from delete only while the wrapper owns the vector.
     */
    public static final native void delete_VectorOfRecognizeTask(long cPtr);

    /**
     * Constructors: SWIG_0 takes no argument, SWIG_1 another vector's handle and wrapper, SWIG_2
     * an int count and one RecognizeTask; all return a long handle.
     */
    public static final native long new_VectorOfRecognizeTask__SWIG_0();

    public static final native long new_VectorOfRecognizeTask__SWIG_1(long otherCPtr, VectorOfRecognizeTask other);

    public static final native long new_VectorOfRecognizeTask__SWIG_2(int count, long valueCPtr, RecognizeTask recognizeTask);
}
