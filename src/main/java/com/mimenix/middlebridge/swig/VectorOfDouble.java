/*
 * Exposes a native vector of doubles as a java.util.List of Double, and each operation forwards to
 * a static native function in BasicJNI with the pointer in swigCPtr. Boxed Double arguments are
 * unboxed before each native call, and primitive results are boxed with Double.valueOf on the way
 * out, so elements pass by value rather than as wrappers. List overrides delegate to typed
 * helpers, and MethodCollector.i/o pairs bracket each body. delete or finalize releases the native
 * memory this instance owns.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfDouble extends AbstractList
        implements RandomAccess {

    /**
     * Zero once delete has run. It is transient, so serialization skips it.
     */
    private transient long swigCPtr;
    /**
     * Set by the constructor; delete frees the native vector only when this is true.
     */
    protected transient boolean swigCMemOwn;

    protected VectorOfDouble(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    private void appendNative(double d) {
        MethodCollector.i(28214);
        BasicJNI.VectorOfDouble_doAdd__SWIG_0(this.swigCPtr, this, d);
        MethodCollector.o(28214);
    }

    private void removeRangeNative(int fromIndex, int toIndex) {
        MethodCollector.i(28219);
        BasicJNI.VectorOfDouble_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
        MethodCollector.o(28219);
    }

    private void insertNative(int i, double d) {
        MethodCollector.i(28215);
        BasicJNI.VectorOfDouble_doAdd__SWIG_1(this.swigCPtr, this, i, d);
        MethodCollector.o(28215);
    }

    private int sizeNative() {
        MethodCollector.i(28213);
        int size = BasicJNI.VectorOfDouble_doSize(this.swigCPtr, this);
        MethodCollector.o(28213);
        return size;
    }

    /**
     * Returns the double reported by the native doSet, passed straight through without boxing.
     */
    private double setAt(int i, double d) {
        MethodCollector.i(28218);
        double previous = BasicJNI.VectorOfDouble_doSet(this.swigCPtr, this, i, d);
        MethodCollector.o(28218);
        return previous;
    }

    private double removeNative(int i) {
        MethodCollector.i(28216);
        double removed = BasicJNI.VectorOfDouble_doRemove(this.swigCPtr, this, i);
        MethodCollector.o(28216);
        return removed;
    }

    private double getNative(int i) {
        MethodCollector.i(28217);
        double value = BasicJNI.VectorOfDouble_doGet(this.swigCPtr, this, i);
        MethodCollector.o(28217);
        return value;
    }

    /**
     * Unboxing with doubleValue() throws NullPointerException on a null argument, so nulls never
     * reach the native vector. The result is boxed on the way out, so 2.5 becomes
     * Double.valueOf(2.5).
     */
    public Double replace(int i, Double d) {
        MethodCollector.i(28204);
        Double previous = Double.valueOf(setAt(i, d.doubleValue()));
        MethodCollector.o(28204);
        return previous;
    }

    @Override
    public void add(int i, Object obj) {
        MethodCollector.i(28221);
        insert(i, (Double) obj);
        MethodCollector.o(28221);
    }

    /**
     * Casts to Double, so adding an Integer such as 1 throws ClassCastException instead of
     * converting it to 1.0.
     */
    @Override
    public boolean add(Object obj) {
        MethodCollector.i(28224);
        boolean added = append((Double) obj);
        MethodCollector.o(28224);
        return added;
    }

    /**
     * modCount rises before the native insert, so AbstractList iterators fail fast after the
     * change.
     */
    public void insert(int i, Double d) {
        MethodCollector.i(28206);
        this.modCount++;
        insertNative(i, d.doubleValue());
        MethodCollector.o(28206);
    }

    public boolean append(Double d) {
        MethodCollector.i(28205);
        this.modCount++;
        appendNative(d.doubleValue());
        MethodCollector.o(28205);
        return true;
    }

    @Override
    public void clear() {
        MethodCollector.i(28212);
        BasicJNI.VectorOfDouble_clear(this.swigCPtr, this);
        MethodCollector.o(28212);
    }

    /**
     * Frees only memory this instance owns. Clearing swigCMemOwn and zeroing swigCPtr make
     * repeated calls no-ops, and synchronized keeps finalize from running alongside an explicit
     * call.
     */
    public synchronized void delete() {
        MethodCollector.i(28202);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                BasicJNI.delete_VectorOfDouble(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(28202);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(28201);
        delete();
        MethodCollector.o(28201);
    }

    /**
     * Returns a boxed copy of the stored double; the list changes only through set, add or remove.
     */
    @Override
    public Object get(int i) {
        MethodCollector.i(28223);
        Double element = elementAt(i);
        MethodCollector.o(28223);
        return element;
    }

    @Override
    public boolean isEmpty() {
        MethodCollector.i(28211);
        boolean empty = BasicJNI.VectorOfDouble_isEmpty(this.swigCPtr, this);
        MethodCollector.o(28211);
        return empty;
    }

    @Override
    public Object remove(int i) {
        MethodCollector.i(28220);
        Double removed = removeAt(i);
        MethodCollector.o(28220);
        return removed;
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        MethodCollector.i(28208);
        this.modCount++;
        removeRangeNative(fromIndex, toIndex);
        MethodCollector.o(28208);
    }

    @Override
    public Object set(int i, Object obj) {
        MethodCollector.i(28222);
        Double previous = replace(i, (Double) obj);
        MethodCollector.o(28222);
        return previous;
    }

    @Override
    public int size() {
        MethodCollector.i(28209);
        int size = sizeNative();
        MethodCollector.o(28209);
        return size;
    }

    /**
     * Boxes the primitive returned by getNative; iterating through AbstractList calls this once
     * per element.
     */
    public Double elementAt(int i) {
        MethodCollector.i(28203);
        Double value = Double.valueOf(getNative(i));
        MethodCollector.o(28203);
        return value;
    }

    public Double removeAt(int i) {
        MethodCollector.i(28207);
        this.modCount++;
        Double removed = Double.valueOf(removeNative(i));
        MethodCollector.o(28207);
        return removed;
    }

    /**
     * Allocates a fresh native vector that this instance owns and later frees.
     */
    public VectorOfDouble() {
        this(BasicJNI.new_VectorOfDouble__SWIG_0(), true);
        MethodCollector.i(28210);
        MethodCollector.o(28210);
    }
}
