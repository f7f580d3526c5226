/*
 * Wraps a native node reached through NodeModuleJNI. Instances come only from the protected
 * constructor, which records the address and whether this wrapper owns it. delete frees an owned
 * node once, and getId reads its id string.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Node {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected Node(long cPtr, boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
        this.swigCPtr = cPtr;
    }

    public synchronized void delete() {
        MethodCollector.i(26840);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                NodeModuleJNI.delete_Node(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(26840);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(26839);
        delete();
        MethodCollector.o(26839);
    }

    public String getId() {
        MethodCollector.i(26841);
        // Passing this keeps the wrapper reachable, so finalize cannot free the node during the
        // call.
        String id = NodeModuleJNI.Node_getId(this.swigCPtr, this);
        MethodCollector.o(26841);
        return id;
    }
}
