/*
 * Adapts a native vector of Group elements to java.util.List through AbstractList, forwarding each
 * operation to VectorOfGroupModuleJNI with swigCPtr and this. Element results from get, set and
 * remove come back as raw pointers: a 0 pointer becomes null and any other is wrapped in a new
 * Group built with its ownership flag true. delete, also reached from finalize, frees the native
 * vector only when swigCMemOwn is set, then zeroes swigCPtr. Insertions and removals bump modCount
 * for AbstractList's fail-fast iterators.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfGroup extends AbstractList implements RandomAccess {
    /**
     * When true, delete frees the native vector.
     */
    protected transient boolean swigCMemOwn;
    /**
     * Native vector address, set to 0 once delete has run.
     */
    private transient long swigCPtr;

    /**
     * Allocates a native vector with the no-argument native constructor and owns it.
     */
    public VectorOfGroup() {
        this(VectorOfGroupModuleJNI.new_VectorOfGroup__SWIG_0(), true);
        int i = 2 ^ 1;
        MethodCollector.i(28402);
        MethodCollector.o(28402);
    }

    /**
     * Wraps an existing pointer as is; swigCMemOwn decides whether delete frees it.
     */
    protected VectorOfGroup(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    private void nativeInsert(int i, Group group) {
        MethodCollector.i(28407);
        // Group.getCPtr supplies the element pointer, and the Group itself is passed alongside it.
        VectorOfGroupModuleJNI.VectorOfGroup_doAdd__SWIG_1(this.swigCPtr, this, i, Group.getCPtr(group), group);
        MethodCollector.o(28407);
    }

    private void nativeAppend(Group group) {
        MethodCollector.i(28406);
        VectorOfGroupModuleJNI.VectorOfGroup_doAdd__SWIG_0(this.swigCPtr, this, Group.getCPtr(group), group);
        MethodCollector.o(28406);
    }

    private void nativeRemoveRange(int i, int i2) {
        MethodCollector.i(28411);
        VectorOfGroupModuleJNI.VectorOfGroup_doRemoveRange(this.swigCPtr, this, i, i2);
        MethodCollector.o(28411);
    }

    private Group replaceNative(int i, Group group) {
        MethodCollector.i(28410);
        long VectorOfGroup_doSet = VectorOfGroupModuleJNI.VectorOfGroup_doSet(this.swigCPtr, this, i, Group.getCPtr(group), group);
        // A result of 0 maps to null rather than to a wrapper around address 0.
        Group group2 = VectorOfGroup_doSet == 0 ? null : new Group(VectorOfGroup_doSet, true);
        MethodCollector.o(28410);
        return group2;
    }

    private int nativeSize() {
        MethodCollector.i(28405);
        int VectorOfGroup_doSize = VectorOfGroupModuleJNI.VectorOfGroup_doSize(this.swigCPtr, this);
        MethodCollector.o(28405);
        return VectorOfGroup_doSize;
    }

    private Group nativeRemoveAt(int i) {
        MethodCollector.i(28408);
        long VectorOfGroup_doRemove = VectorOfGroupModuleJNI.VectorOfGroup_doRemove(this.swigCPtr, this, i);
        Group group = VectorOfGroup_doRemove == 0 ? null : new Group(VectorOfGroup_doRemove, true);
        MethodCollector.o(28408);
        return group;
    }

    private Group nativeGetAt(int i) {
        MethodCollector.i(28409);
        long VectorOfGroup_doGet = VectorOfGroupModuleJNI.VectorOfGroup_doGet(this.swigCPtr, this, i);
        // As with set and remove, a nonzero result is wrapped with the ownership flag true, and 0
        // gives null.
        Group group = VectorOfGroup_doGet == 0 ? null : new Group(VectorOfGroup_doGet, true);
        MethodCollector.o(28409);
        return group;
    }

    /**
     * Returns the element previously at i, or null for a 0 pointer; this is not a structural
     * change, so modCount stays.
     */
    public Group setGroup(int i, Group group) {
        MethodCollector.i(28396);
        Group replaceNative = replaceNative(i, group);
        MethodCollector.o(28396);
        return replaceNative;
    }

    @Override
    public void add(int i, Object o) {
        MethodCollector.i(28413);
        insertGroup(i, (Group) o);
        MethodCollector.o(28413);
    }

    @Override
    public boolean add(Object o) {
        MethodCollector.i(28416);
        boolean added = addGroup((Group) o);
        MethodCollector.o(28416);
        return added;
    }

    public void insertGroup(int i, Group group) {
        MethodCollector.i(28398);
        // Bumped before the native insert, so iterators opened earlier throw
        // ConcurrentModificationException on their next step.
        this.modCount++;
        nativeInsert(i, group);
        MethodCollector.o(28398);
    }

    public boolean addGroup(Group group) {
        MethodCollector.i(28397);
        this.modCount++;
        nativeAppend(group);
        MethodCollector.o(28397);
        return true;
    }

    @Override
    public void clear() {
        MethodCollector.i(28404);
        VectorOfGroupModuleJNI.VectorOfGroup_clear(this.swigCPtr, this);
        MethodCollector.o(28404);
    }

    /**
     * Frees at most once: the flag is cleared before the native delete and the pointer is zeroed
     * afterwards, so repeat calls and a later finalize do nothing.
     */
    public synchronized void delete() {
        MethodCollector.i(28394);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VectorOfGroupModuleJNI.delete_VectorOfGroup(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(28394);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(28393);
        delete();
        MethodCollector.o(28393);
    }

    @Override
    public Object get(int i) {
        MethodCollector.i(28415);
        Group group = getGroup(i);
        MethodCollector.o(28415);
        return group;
    }

    @Override
    public boolean isEmpty() {
        MethodCollector.i(28403);
        boolean VectorOfGroup_isEmpty = VectorOfGroupModuleJNI.VectorOfGroup_isEmpty(this.swigCPtr, this);
        MethodCollector.o(28403);
        return VectorOfGroup_isEmpty;
    }

    @Override
    public Object remove(int i) {
        MethodCollector.i(28412);
        Group removeGroup = removeGroup(i);
        MethodCollector.o(28412);
        return removeGroup;
    }

    @Override
    protected void removeRange(int i, int i2) {
        MethodCollector.i(28400);
        this.modCount++;
        nativeRemoveRange(i, i2);
        MethodCollector.o(28400);
    }

    @Override
    public Object set(int i, Object o) {
        MethodCollector.i(28414);
        Group group2 = setGroup(i, (Group) o);
        MethodCollector.o(28414);
        return group2;
    }

    @Override
    public int size() {
        MethodCollector.i(28401);
        int nativeSize = nativeSize();
        MethodCollector.o(28401);
        return nativeSize;
    }

    public Group getGroup(int i) {
        MethodCollector.i(28395);
        Group nativeGetAt = nativeGetAt(i);
        MethodCollector.o(28395);
        return nativeGetAt;
    }

    /**
     * Returns the removed element as an owning Group, or null when native returns 0.
     */
    public Group removeGroup(int i) {
        MethodCollector.i(28399);
        this.modCount++;
        Group nativeRemoveAt = nativeRemoveAt(i);
        MethodCollector.o(28399);
        return nativeRemoveAt;
    }
}
