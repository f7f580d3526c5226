/*
 * Wraps a native vector of CopyResourceInfo elements as a java.util.List, and every operation
 * forwards to a static native function in TemplateModuleJNI using the pointer kept in swigCPtr.
 * The List overrides cast their Object arguments and delegate to typed methods (insert, append,
 * replace, elementAt, removeAt), which reach the JNI layer through private helpers. AbstractList
 * builds iteration and searching on get and size. Each method body sits between MethodCollector.i
 * and MethodCollector.o calls that share one id. The native storage stays alive until delete runs,
 * either called directly or by finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfCopyResourceInfo extends AbstractList
        implements RandomAccess {

    /**
     * Raw native address, which delete sets to zero so that later deletes do nothing. It is
     * transient, so Java serialization does not write it.
     */
    private transient long swigCPtr;
    /**
     * Decides whether delete frees the native vector or only drops the pointer.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Wraps a pointer obtained elsewhere; passing false leaves the freeing to whoever allocated
     * it.
     */
    protected VectorOfCopyResourceInfo(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    private void insertNative(int i, CopyResourceInfo copyResourceInfo) {
        MethodCollector.i(28191);
        TemplateModuleJNI.VectorOfCopyResourceInfo_doAdd__SWIG_1(this.swigCPtr, this, i, CopyResourceInfo.getCPtr(copyResourceInfo), copyResourceInfo);
        MethodCollector.o(28191);
    }

    private void appendNative(CopyResourceInfo copyResourceInfo) {
        MethodCollector.i(28190);
        TemplateModuleJNI.VectorOfCopyResourceInfo_doAdd__SWIG_0(this.swigCPtr, this, CopyResourceInfo.getCPtr(copyResourceInfo), copyResourceInfo);
        MethodCollector.o(28190);
    }

    private void removeRangeNative(int fromIndex, int toIndex) {
        MethodCollector.i(28195);
        TemplateModuleJNI.VectorOfCopyResourceInfo_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
        MethodCollector.o(28195);
    }

    /**
     * The returned pointer is wrapped with second argument true, as in removeNative, while
     * getNative passes false.
     */
    private CopyResourceInfo setAt(int i, CopyResourceInfo copyResourceInfo) {
        MethodCollector.i(28194);
        CopyResourceInfo previous = new CopyResourceInfo(TemplateModuleJNI.VectorOfCopyResourceInfo_doSet(this.swigCPtr, this, i, CopyResourceInfo.getCPtr(copyResourceInfo), copyResourceInfo), true);
        MethodCollector.o(28194);
        return previous;
    }

    private int sizeNative() {
        MethodCollector.i(28189);
        int size = TemplateModuleJNI.VectorOfCopyResourceInfo_doSize(this.swigCPtr, this);
        MethodCollector.o(28189);
        return size;
    }

    private CopyResourceInfo removeNative(int i) {
        MethodCollector.i(28192);
        CopyResourceInfo copyResourceInfo = new CopyResourceInfo(TemplateModuleJNI.VectorOfCopyResourceInfo_doRemove(this.swigCPtr, this, i), true);
        MethodCollector.o(28192);
        return copyResourceInfo;
    }

    /**
     * Builds a new CopyResourceInfo wrapper on every call, so repeated get(i) results are distinct
     * objects even for the same index.
     */
    private CopyResourceInfo getNative(int i) {
        MethodCollector.i(28193);
        CopyResourceInfo copyResourceInfo = new CopyResourceInfo(TemplateModuleJNI.VectorOfCopyResourceInfo_doGet(this.swigCPtr, this, i), false);
        MethodCollector.o(28193);
        return copyResourceInfo;
    }

    public CopyResourceInfo replace(int i, CopyResourceInfo copyResourceInfo) {
        MethodCollector.i(28180);
        CopyResourceInfo previous = setAt(i, copyResourceInfo);
        MethodCollector.o(28180);
        return previous;
    }

    @Override
    public void add(int i, Object obj) {
        MethodCollector.i(28197);
        insert(i, (CopyResourceInfo) obj);
        MethodCollector.o(28197);
    }

    /**
     * An argument that is not a CopyResourceInfo fails the cast with ClassCastException before any
     * native call.
     */
    @Override
    public boolean add(Object obj) {
        MethodCollector.i(28200);
        boolean added = append((CopyResourceInfo) obj);
        MethodCollector.o(28200);
        return added;
    }

    /**
     * modCount is raised before the insert, so open iterators throw
     * ConcurrentModificationException on their next step.
     */
    public void insert(int i, CopyResourceInfo copyResourceInfo) {
        MethodCollector.i(28182);
        this.modCount++;
        insertNative(i, copyResourceInfo);
        MethodCollector.o(28182);
    }

    public boolean append(CopyResourceInfo copyResourceInfo) {
        MethodCollector.i(28181);
        this.modCount++;
        appendNative(copyResourceInfo);
        MethodCollector.o(28181);
        return true;
    }

    @Override
    public void clear() {
        MethodCollector.i(28188);
        TemplateModuleJNI.VectorOfCopyResourceInfo_clear(this.swigCPtr, this);
        MethodCollector.o(28188);
    }

    /**
     * The zero-pointer check, together with clearing swigCMemOwn first, means a second delete (for
     * example from finalize after an explicit call) frees nothing. synchronized keeps two such
     * calls from interleaving.
     */
    public synchronized void delete() {
        MethodCollector.i(28178);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                TemplateModuleJNI.delete_VectorOfCopyResourceInfo(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(28178);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(28177);
        delete();
        MethodCollector.o(28177);
    }

    @Override
    public Object get(int i) {
        MethodCollector.i(28199);
        CopyResourceInfo element = elementAt(i);
        MethodCollector.o(28199);
        return element;
    }

    @Override
    public boolean isEmpty() {
        MethodCollector.i(28187);
        boolean empty = TemplateModuleJNI.VectorOfCopyResourceInfo_isEmpty(this.swigCPtr, this);
        MethodCollector.o(28187);
        return empty;
    }

    @Override
    public Object remove(int i) {
        MethodCollector.i(28196);
        CopyResourceInfo removed = removeAt(i);
        MethodCollector.o(28196);
        return removed;
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        MethodCollector.i(28184);
        this.modCount++;
        removeRangeNative(fromIndex, toIndex);
        MethodCollector.o(28184);
    }

    @Override
    public Object set(int i, Object obj) {
        MethodCollector.i(28198);
        CopyResourceInfo previous = replace(i, (CopyResourceInfo) obj);
        MethodCollector.o(28198);
        return previous;
    }

    @Override
    public int size() {
        MethodCollector.i(28185);
        int size = sizeNative();
        MethodCollector.o(28185);
        return size;
    }

    public CopyResourceInfo elementAt(int i) {
        MethodCollector.i(28179);
        CopyResourceInfo element = getNative(i);
        MethodCollector.o(28179);
        return element;
    }

    /**
     * Counts as a structural change, so modCount rises here just as it does in insert and append.
     */
    public CopyResourceInfo removeAt(int i) {
        MethodCollector.i(28183);
        this.modCount++;
        CopyResourceInfo removed = removeNative(i);
        MethodCollector.o(28183);
        return removed;
    }

    /**
     * Allocates a native vector and takes ownership of it.
     */
    public VectorOfCopyResourceInfo() {
        this(TemplateModuleJNI.new_VectorOfCopyResourceInfo__SWIG_0(), true);
        MethodCollector.i(28186);
        MethodCollector.o(28186);
    }
}
