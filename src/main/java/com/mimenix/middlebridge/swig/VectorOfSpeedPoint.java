/*
 * Wraps a native vector of SpeedPoint as a java.util.List, passing the stored handle to
 * VectorOfSpeedPointModuleJNI on each call. Reads, replacements and removals return native
 * pointers, which become new owning SpeedPoint wrappers, or null when the pointer is 0. The List
 * overrides cast their arguments and call the typed methods getAt, insertAt, appendPoint,
 * replaceAt and removeAt, which call private helpers. Appends, inserts and removals increment
 * modCount before touching native memory. delete frees the vector only when this wrapper owns it,
 * and finalize calls delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfSpeedPoint extends AbstractList implements RandomAccess {
    /**
     * Set by the constructor and cleared by delete just before the native free, so the vector is
     * freed at most once.
     */
    protected transient boolean swigCMemOwn;
    /**
     * Handle given to every VectorOfSpeedPointModuleJNI call; delete sets it to 0.
     */
    private transient long swigCPtr;

    /**
     * Creates a new native vector and owns it.
     */
    public VectorOfSpeedPoint() {
        this(VectorOfSpeedPointModuleJNI.new_VectorOfSpeedPoint__SWIG_0(), true);
        MethodCollector.i(29266);
        MethodCollector.o(29266);
    }

    /**
     * Wraps a handle that already exists; the caller decides ownership.
     */
    protected VectorOfSpeedPoint(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    private SpeedPoint removeAtNative(int i) {
        MethodCollector.i(29272);
        long cPtr = VectorOfSpeedPointModuleJNI.VectorOfSpeedPoint_doRemove(this.swigCPtr, this, i);
        // Marking the new SpeedPoint as owner (true) makes that wrapper responsible for freeing
        // the pointer that doRemove returned.
        SpeedPoint speedPoint = cPtr == 0 ? null : new SpeedPoint(cPtr, true);
        MethodCollector.o(29272);
        return speedPoint;
    }

    private SpeedPoint getAtNative(int i) {
        MethodCollector.i(29273);
        long cPtr = VectorOfSpeedPointModuleJNI.VectorOfSpeedPoint_doGet(this.swigCPtr, this, i);
        SpeedPoint speedPoint = cPtr == 0 ? null : new SpeedPoint(cPtr, true);
        MethodCollector.o(29273);
        return speedPoint;
    }

    private void insertNative(int i, SpeedPoint speedPoint) {
        MethodCollector.i(29271);
        // SpeedPoint.getCPtr supplies the element's handle; the speedPoint object is passed too,
        // so it stays reachable until the native insert returns.
        VectorOfSpeedPointModuleJNI.VectorOfSpeedPoint_doAdd__SWIG_1(this.swigCPtr, this, i, SpeedPoint.getCPtr(speedPoint), speedPoint);
        MethodCollector.o(29271);
    }

    private void appendNative(SpeedPoint speedPoint) {
        MethodCollector.i(29270);
        VectorOfSpeedPointModuleJNI.VectorOfSpeedPoint_doAdd__SWIG_0(this.swigCPtr, this, SpeedPoint.getCPtr(speedPoint), speedPoint);
        MethodCollector.o(29270);
    }

    private void removeRangeNative(int i, int i2) {
        MethodCollector.i(29275);
        VectorOfSpeedPointModuleJNI.VectorOfSpeedPoint_doRemoveRange(this.swigCPtr, this, i, i2);
        MethodCollector.o(29275);
    }

    private SpeedPoint setNative(int i, SpeedPoint speedPoint) {
        MethodCollector.i(29274);
        long cPtr = VectorOfSpeedPointModuleJNI.VectorOfSpeedPoint_doSet(this.swigCPtr, this, i, SpeedPoint.getCPtr(speedPoint), speedPoint);
        // The returned pointer is wrapped the same way as in getAtNative: an owning SpeedPoint, or
        // null for 0.
        SpeedPoint speedPoint2 = cPtr == 0 ? null : new SpeedPoint(cPtr, true);
        MethodCollector.o(29274);
        return speedPoint2;
    }

    private int sizeNative() {
        MethodCollector.i(29269);
        int count = VectorOfSpeedPointModuleJNI.VectorOfSpeedPoint_doSize(this.swigCPtr, this);
        MethodCollector.o(29269);
        return count;
    }

    public SpeedPoint getAt(int i) {
        MethodCollector.i(29259);
        SpeedPoint speedPoint = getAtNative(i);
        MethodCollector.o(29259);
        return speedPoint;
    }

    public SpeedPoint removeAt(int i) {
        MethodCollector.i(29263);
        // Counting the removal before the native call means an earlier iterator fails with
        // ConcurrentModificationException on its next step.
        this.modCount++;
        SpeedPoint removeAtNative = removeAtNative(i);
        MethodCollector.o(29263);
        return removeAtNative;
    }

    public SpeedPoint replaceAt(int i, SpeedPoint speedPoint) {
        // A replacement is not structural, so modCount stays the same and open iterators keep
        // working.
        MethodCollector.i(29260);
        SpeedPoint speedPoint2 = setNative(i, speedPoint);
        MethodCollector.o(29260);
        return speedPoint2;
    }

    @Override
    public void add(int i, Object obj) {
        MethodCollector.i(29277);
        insertAt(i, (SpeedPoint) obj);
        MethodCollector.o(29277);
    }

    @Override
    public boolean add(Object obj) {
        MethodCollector.i(29280);
        // The cast runs first, so a non-SpeedPoint argument throws ClassCastException with the
        // vector unchanged.
        boolean appendPoint = appendPoint((SpeedPoint) obj);
        MethodCollector.o(29280);
        return appendPoint;
    }

    public void insertAt(int i, SpeedPoint speedPoint) {
        MethodCollector.i(29262);
        this.modCount++;
        insertNative(i, speedPoint);
        MethodCollector.o(29262);
    }

    public boolean appendPoint(SpeedPoint speedPoint) {
        MethodCollector.i(29261);
        this.modCount++;
        appendNative(speedPoint);
        MethodCollector.o(29261);
        // Returns true every time, as List.add expects.
        return true;
    }

    @Override
    public void clear() {
        MethodCollector.i(29268);
        VectorOfSpeedPointModuleJNI.VectorOfSpeedPoint_clear(this.swigCPtr, this);
        MethodCollector.o(29268);
    }

    /**
     * Synchronized against a concurrent delete or finalize. With swigCMemOwn true, the first call
     * frees the vector and zeroes the handle; a second call finds 0 and does nothing.
     */
    public synchronized void delete() {
        MethodCollector.i(29258);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VectorOfSpeedPointModuleJNI.delete_VectorOfSpeedPoint(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(29258);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(29257);
        delete();
        MethodCollector.o(29257);
    }

    @Override
    public Object get(int i) {
        MethodCollector.i(29279);
        // Each call builds a new SpeedPoint wrapper, so list.get(0) == list.get(0) is false for a
        // non-null element.
        SpeedPoint speedPoint = getAt(i);
        MethodCollector.o(29279);
        return speedPoint;
    }

    @Override
    public boolean isEmpty() {
        MethodCollector.i(29267);
        boolean empty = VectorOfSpeedPointModuleJNI.VectorOfSpeedPoint_isEmpty(this.swigCPtr, this);
        MethodCollector.o(29267);
        return empty;
    }

    @Override
    public Object remove(int i) {
        MethodCollector.i(29276);
        SpeedPoint removed = removeAt(i);
        MethodCollector.o(29276);
        return removed;
    }

    @Override
    protected void removeRange(int i, int i2) {
        MethodCollector.i(29264);
        this.modCount++;
        removeRangeNative(i, i2);
        MethodCollector.o(29264);
    }

    @Override
    public Object set(int i, Object obj) {
        MethodCollector.i(29278);
        SpeedPoint replaceAt = replaceAt(i, (SpeedPoint) obj);
        MethodCollector.o(29278);
        return replaceAt;
    }

    @Override
    public int size() {
        MethodCollector.i(29265);
        // Every call is a JNI round trip, and AbstractList's iterator makes one on each hasNext.
        int sizeNative = sizeNative();
        MethodCollector.o(29265);
        return sizeNative;
    }
}
