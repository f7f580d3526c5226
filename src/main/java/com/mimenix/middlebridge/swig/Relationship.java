/*
 * Wraps a native Relationship that is also a Node. The constructor upcasts the address with the
 * smart-pointer upcast and hands the result to Node, while keeping its own address and ownership
 * flag. delete frees this level first and then lets Node release its part.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Relationship extends Node {
    private transient boolean ownsMemory;
    private transient long swigCPtr;

    protected Relationship(long j, boolean z) {
        // Node is always told it owns the upcast address, whatever z says; only this level's flag
        // follows the caller.
        super(RelationshipModuleJNI.Relationship_SWIGSmartPtrUpcast(j), true);
        MethodCollector.i(27007);
        this.ownsMemory = z;
        this.swigCPtr = j;
        MethodCollector.o(27007);
    }

    /**
     * Returns 0 for a null Relationship, so native calls receive an empty address rather than
     * failing in Java.
     */
    protected static long getCPtr(Relationship relationship) {
        if (relationship == null) {
            return 0;
        }
        return relationship.swigCPtr;
    }

    @Override // com.mimenix.middlebridge.swig.Node, java.lang.Object
    protected void finalize() {
        MethodCollector.i(27008);
        delete();
        MethodCollector.o(27008);
    }

    @Override // com.mimenix.middlebridge.swig.Node
    public synchronized void delete() {
        MethodCollector.i(27009);
        if (this.swigCPtr != 0) {
            if (this.ownsMemory) {
                this.ownsMemory = false;
                RelationshipModuleJNI.delete_Relationship(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        // Runs even when this level was already cleared, so Node's own cleanup still happens on
        // every delete.
        super.delete();
        MethodCollector.o(27009);
    }
}
