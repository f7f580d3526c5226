/*
 * Wraps a native vector of chars as a java.util.List of Character, sending every read and write
 * through BasicJNI with swigCPtr and this object. The Object-typed overrides cast to Character and
 * go through the typed public methods. Those call private native wrappers, and the boxing and
 * unboxing happen at that boundary. Inserts, appends, removals and range removals increment
 * modCount so AbstractList iterators detect them. delete releases the native vector only if this
 * wrapper owns it, and finalize calls delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfChar extends AbstractList implements RandomAccess {
    /**
     * Ownership flag. Only an owning wrapper calls delete_VectorOfChar, and the flag is reset
     * first so the free happens once.
     */
    protected transient boolean swigCMemOwn;
    /**
     * Native vector address. It becomes 0 after delete.
     */
    private transient long swigCPtr;

    /**
     * Lets other wrappers pass this vector to native code. A null vector maps to pointer 0.
     */
    protected static long getCPtr(VectorOfChar vectorOfChar) {
        if (vectorOfChar == null) {
            return 0;
        }
        return vectorOfChar.swigCPtr;
    }

    private char setNative(int index, char value) {
        MethodCollector.i(28122);
        // The char that doSet returns becomes set's return value through replaceAt.
        char VectorOfChar_doSet = BasicJNI.VectorOfChar_doSet(this.swigCPtr, this, index, value);
        MethodCollector.o(28122);
        return VectorOfChar_doSet;
    }

    @Override // java.util.AbstractList, java.util.List
    public void add(int index, Object element) {
        MethodCollector.i(28125);
        // Throws ClassCastException for non-Character input. A null Character throws
        // NullPointerException when insertAt unboxes it for insertChar.
        insertAt(index, (Character) element);
        MethodCollector.o(28125);
    }

    @Override
    public boolean add(Object obj) {
        MethodCollector.i(28128);
        boolean addItem = addItem((Character) obj);
        MethodCollector.o(28128);
        return addItem;
    }

    @Override
    public void clear() {
        MethodCollector.i(28116);
        // Clears natively and leaves modCount unchanged, unlike removeRange and the single-element
        // removals.
        BasicJNI.VectorOfChar_clear(this.swigCPtr, this);
        MethodCollector.o(28116);
    }

    /**
     * Synchronized so delete and finalize cannot race past the zero check and free the vector
     * twice.
     */
    public synchronized void delete() {
        MethodCollector.i(28106);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                BasicJNI.delete_VectorOfChar(this.swigCPtr);
            }
            // Reset whether or not the vector was owned, so repeated delete calls skip both
            // branches.
            this.swigCPtr = 0;
        }
        MethodCollector.o(28106);
    }

    @Override // java.util.AbstractList
    public Object get(int index) {
        MethodCollector.i(28127);
        Character item = getItem(index);
        MethodCollector.o(28127);
        return item;
    }

    @Override
    protected void finalize() {
        MethodCollector.i(28105);
        delete();
        MethodCollector.o(28105);
    }

    @Override
    public boolean isEmpty() {
        MethodCollector.i(28115);
        boolean VectorOfChar_isEmpty = BasicJNI.VectorOfChar_isEmpty(this.swigCPtr, this);
        MethodCollector.o(28115);
        return VectorOfChar_isEmpty;
    }

    @Override // java.util.AbstractList, java.util.List
    public Object remove(int index) {
        MethodCollector.i(28124);
        Character removeItem = removeItem(index);
        MethodCollector.o(28124);
        return removeItem;
    }

    @Override // java.util.AbstractList
    protected void removeRange(int fromIndex, int toIndex) {
        MethodCollector.i(28112);
        // The modCount increment comes before the native call, so it still counts even if the
        // native removal throws. AbstractList's subList clear routes here.
        this.modCount++;
        removeRangeNative(fromIndex, toIndex);
        MethodCollector.o(28112);
    }

    @Override
    public Object set(int index, Object element) {
        MethodCollector.i(28126);
        Character replaceAt = replaceAt(index, (Character) element);
        MethodCollector.o(28126);
        return replaceAt;
    }

    @Override // java.util.AbstractCollection
    public int size() {
        MethodCollector.i(28113);
        int nativeSize = nativeSize();
        MethodCollector.o(28113);
        return nativeSize;
    }

    public VectorOfChar() {
        // The delegating call has to be the first statement, so the collector pair runs only after
        // the native vector exists. true marks it as owned.
        this(BasicJNI.new_VectorOfChar__SWIG_0(), true);
        MethodCollector.i(28114);
        MethodCollector.o(28114);
    }

    /**
     * Adopts a native pointer created elsewhere. Ownership decides whether delete frees it or only
     * forgets it.
     */
    protected VectorOfChar(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    private void insertChar(int index, char value) {
        MethodCollector.i(28119);
        BasicJNI.VectorOfChar_doAdd__SWIG_1(this.swigCPtr, this, index, value);
        MethodCollector.o(28119);
    }

    private void removeRangeNative(int fromIndex, int toIndex) {
        MethodCollector.i(28123);
        BasicJNI.VectorOfChar_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
        MethodCollector.o(28123);
    }

    private int nativeSize() {
        MethodCollector.i(28117);
        int VectorOfChar_doSize = BasicJNI.VectorOfChar_doSize(this.swigCPtr, this);
        MethodCollector.o(28117);
        return VectorOfChar_doSize;
    }

    private void appendNative(char obj) {
        MethodCollector.i(28118);
        BasicJNI.VectorOfChar_doAdd__SWIG_0(this.swigCPtr, this, obj);
        MethodCollector.o(28118);
    }

    private char removeNative(int index) {
        MethodCollector.i(28120);
        char VectorOfChar_doRemove = BasicJNI.VectorOfChar_doRemove(this.swigCPtr, this, index);
        MethodCollector.o(28120);
        return VectorOfChar_doRemove;
    }

    private char getNative(int index) {
        MethodCollector.i(28121);
        char VectorOfChar_doGet = BasicJNI.VectorOfChar_doGet(this.swigCPtr, this, index);
        MethodCollector.o(28121);
        return VectorOfChar_doGet;
    }

    public Character replaceAt(int index, Character value) {
        MethodCollector.i(28108);
        // Unboxing value for setNative throws NullPointerException on null. The returned char is
        // boxed back into a Character.
        Character value2 = setNative(index, value);
        MethodCollector.o(28108);
        return value2;
    }

    public boolean addItem(Character obj) {
        MethodCollector.i(28109);
        this.modCount++;
        appendNative(obj);
        MethodCollector.o(28109);
        // Returns true unconditionally, matching the List.add contract for appends.
        return true;
    }

    public void insertAt(int index, Character value) {
        MethodCollector.i(28110);
        this.modCount++;
        insertChar(index, value);
        MethodCollector.o(28110);
    }

    public Character removeItem(int index) {
        MethodCollector.i(28111);
        this.modCount++;
        Character removeNative = removeNative(index);
        MethodCollector.o(28111);
        return removeNative;
    }

    public Character getItem(int index) {
        MethodCollector.i(28107);
        // The char from the native side is autoboxed, so get always yields a non-null Character.
        Character nativeItem = getNative(index);
        MethodCollector.o(28107);
        return nativeItem;
    }
}
