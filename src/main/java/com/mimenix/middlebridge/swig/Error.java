/*
 * Wraps a native error record that has a message and a numeric code. setMsg/getMsg and
 * setCode/getCode go through the native field accessors, while set_msg/get_msg/set_code/get_code
 * call separate native methods. The public constructor creates an owned record, and delete or
 * finalize frees it. getVoidPointer exposes the same address without ownership.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Error {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected Error(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    protected static long getCPtr(Error error) {
        if (error == null) {
            return 0;
        }
        return error.swigCPtr;
    }

    protected void swigSetCMemOwn(boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
    }

    @Override
    protected void finalize() {
        MethodCollector.i(25923);
        delete();
        MethodCollector.o(25923);
    }

    /**
     * Frees the record only if owned, and zeroes the pointer in every case, so later calls and
     * finalize do nothing.
     */
    public synchronized void delete() {
        MethodCollector.i(25924);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_Error(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(25924);
    }

    /**
     * Built with ownership false, so the view never takes responsibility for this record's memory.
     */
    public SWIGTYPE_p_void getVoidPointer() {
        MethodCollector.i(25925);
        SWIGTYPE_p_void sWIGTYPE_p_void = new SWIGTYPE_p_void(getCPtr(this), false);
        MethodCollector.o(25925);
        return sWIGTYPE_p_void;
    }

    /**
     * Writes the native message field directly.
     */
    public void setMsg(String str) {
        MethodCollector.i(25926);
        LVVEModuleJNI.Error_msg_set(this.swigCPtr, this, str);
        MethodCollector.o(25926);
    }

    public String getMsg() {
        MethodCollector.i(25927);
        String Error_msg_get = LVVEModuleJNI.Error_msg_get(this.swigCPtr, this);
        MethodCollector.o(25927);
        return Error_msg_get;
    }

    public void setCode(long code) {
        MethodCollector.i(25928);
        LVVEModuleJNI.Error_code_set(this.swigCPtr, this, code);
        MethodCollector.o(25928);
    }

    public long getCode() {
        MethodCollector.i(25929);
        long Error_code_get = LVVEModuleJNI.Error_code_get(this.swigCPtr, this);
        MethodCollector.o(25929);
        return Error_code_get;
    }

    /**
     * Calls a separate native method, not the field setter that setMsg uses.
     */
    public void set_msg(String str) {
        MethodCollector.i(25931);
        LVVEModuleJNI.Error_set_msg(this.swigCPtr, this, str);
        MethodCollector.o(25931);
    }

    public String get_msg() {
        MethodCollector.i(25930);
        String Error_get_msg = LVVEModuleJNI.Error_get_msg(this.swigCPtr, this);
        MethodCollector.o(25930);
        return Error_get_msg;
    }

    /**
     * Separate native method; setCode writes the field directly instead.
     */
    public void set_code(long code) {
        MethodCollector.i(25933);
        LVVEModuleJNI.Error_set_code(this.swigCPtr, this, code);
        MethodCollector.o(25933);
    }

    public long get_code() {
        MethodCollector.i(25932);
        long Error_get_code = LVVEModuleJNI.Error_get_code(this.swigCPtr, this);
        MethodCollector.o(25932);
        return Error_get_code;
    }

    public Error() {
        this(LVVEModuleJNI.new_Error(), true);
        MethodCollector.i(25934);
        MethodCollector.o(25934);
    }
}
