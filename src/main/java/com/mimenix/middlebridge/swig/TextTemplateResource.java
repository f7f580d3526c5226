/*
 * Wraps two native types with one pattern: TextTemplateResource and its static nested
 * TextTemplateDependResource each hold their own native long and ownership flag, and each frees
 * through its own LVVEModuleJNI delete call. Deleting the outer wrapper touches nothing in a
 * nested wrapper, so each must be deleted or finalized on its own.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TextTemplateResource {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected TextTemplateResource(long j, boolean z) {
        this.swigCMemOwn = z;
        this.swigCPtr = j;
    }

    public TextTemplateResource() {
        this(LVVEModuleJNI.new_TextTemplateResource(), true);
        MethodCollector.i(27621);
        MethodCollector.o(27621);
    }

    public synchronized void delete() {
        MethodCollector.i(27620);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_TextTemplateResource(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(27620);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(27619);
        delete();
        MethodCollector.o(27619);
    }

    /**
     * As a static nested class it holds no reference to an enclosing TextTemplateResource, so it
     * can be created and kept alive apart from one.
     */
    public static class TextTemplateDependResource {
        protected transient boolean swigCMemOwn;
        private transient long swigCPtr;

        protected TextTemplateDependResource(long j, boolean z) {
            this.swigCMemOwn = z;
            this.swigCPtr = j;
        }

        public TextTemplateDependResource() {
            this(LVVEModuleJNI.new_TextTemplateResource_TextTemplateDependResource(), true);
            MethodCollector.i(27618);
            MethodCollector.o(27618);
        }

        public synchronized void delete() {
            MethodCollector.i(27617);
            if (this.swigCPtr != 0) {
                if (this.swigCMemOwn) {
                    int i = 3 | 0;
                    this.swigCMemOwn = false;
                    LVVEModuleJNI.delete_TextTemplateResource_TextTemplateDependResource(this.swigCPtr);
                }
                // The long is zeroed whether or not the wrapper owned it, so a non-owning wrapper
                // stops pointing at memory it never frees.
                this.swigCPtr = 0;
            }
            MethodCollector.o(27617);
        }

        @Override
        protected void finalize() {
            MethodCollector.i(27616);
            delete();
            MethodCollector.o(27616);
        }
    }
}
