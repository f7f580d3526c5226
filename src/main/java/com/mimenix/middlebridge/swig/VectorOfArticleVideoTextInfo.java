/*
 * Presents a native vector of ArticleVideoTextInfo elements as a java.util.List. Each List method
 * casts its Object argument and calls a typed public method (getItem, replace, append, add,
 * removeItem). That method calls a private *Native helper, which makes one static call on
 * VectorOfArticleVideoTextInfoModuleJNI using the handle in swigCPtr. The Java object holds no
 * element data, and no index is checked in Java. append, add, removeItem and removeRange raise the
 * inherited modCount before calling native code, so open iterators fail fast. delete releases the
 * native vector at most once, and finalize calls delete when the object is collected.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess tells list algorithms to loop with indexed get calls. Here each such call is one
 * native lookup that builds a new wrapper.
 */
public class VectorOfArticleVideoTextInfo extends AbstractList implements RandomAccess {
    /**
     * When true, delete frees the native vector; when false, delete only drops the handle. delete
     * clears it before the native free, so a second delete cannot free the vector again.
     */
    protected transient boolean swigCMemOwn;
    /**
     * Handle passed as the first argument to every native call. delete sets it to 0, and later
     * delete calls then skip all work.
     */
    private transient long swigCPtr;

    /**
     * Sends both the element's handle from getCPtr and the element object to the add-at-end
     * overload, doAdd__SWIG_0.
     */
    private void appendNative(ArticleVideoTextInfo x) {
        MethodCollector.i(28022);
        VectorOfArticleVideoTextInfoModuleJNI.VectorOfArticleVideoTextInfo_doAdd__SWIG_0(this.swigCPtr, this, ArticleVideoTextInfo.getCPtr(x), x);
        MethodCollector.o(28022);
    }

    private int sizeNative() {
        MethodCollector.i(28021);
        int sizeNative = VectorOfArticleVideoTextInfoModuleJNI.VectorOfArticleVideoTextInfo_doSize(this.swigCPtr, this);
        MethodCollector.o(28021);
        return sizeNative;
    }

    /**
     * A native result of 0 becomes null. Any other handle is wrapped in a new ArticleVideoTextInfo
     * with true as the second constructor argument.
     */
    private ArticleVideoTextInfo removeNative(int i) {
        MethodCollector.i(28024);
        long VectorOfArticleVideoTextInfo_doRemove = VectorOfArticleVideoTextInfoModuleJNI.VectorOfArticleVideoTextInfo_doRemove(this.swigCPtr, this, i);
        if (VectorOfArticleVideoTextInfo_doRemove == 0) {
            MethodCollector.o(28024);
            return null;
        }
        ArticleVideoTextInfo articleVideoTextInfo = new ArticleVideoTextInfo(VectorOfArticleVideoTextInfo_doRemove, true);
        MethodCollector.o(28024);
        return articleVideoTextInfo;
    }

    /**
     * Both bounds go to native code unchanged, with no Java-side range check.
     */
    private void removeRangeNative(int i, int i2) {
        MethodCollector.i(28027);
        VectorOfArticleVideoTextInfoModuleJNI.VectorOfArticleVideoTextInfo_doRemoveRange(this.swigCPtr, this, i, i2);
        MethodCollector.o(28027);
    }

    /**
     * Passes the index, the new element's handle and the element. A returned 0 becomes null;
     * otherwise a new wrapper is built around the returned handle.
     */
    private ArticleVideoTextInfo setNative(int i, ArticleVideoTextInfo articleVideoTextInfo) {
        MethodCollector.i(28026);
        long VectorOfArticleVideoTextInfo_doSet = VectorOfArticleVideoTextInfoModuleJNI.VectorOfArticleVideoTextInfo_doSet(this.swigCPtr, this, i, ArticleVideoTextInfo.getCPtr(articleVideoTextInfo), articleVideoTextInfo);
        if (VectorOfArticleVideoTextInfo_doSet == 0) {
            MethodCollector.o(28026);
            return null;
        }
        ArticleVideoTextInfo articleVideoTextInfo2 = new ArticleVideoTextInfo(VectorOfArticleVideoTextInfo_doSet, true);
        MethodCollector.o(28026);
        return articleVideoTextInfo2;
    }

    /**
     * Allocates a new native vector and marks it owned (true), so delete or finalize will free it.
     * The MethodCollector calls come after this(...) because Java requires this(...) first.
     */
    public VectorOfArticleVideoTextInfo() {
        this(VectorOfArticleVideoTextInfoModuleJNI.new_VectorOfArticleVideoTextInfo__SWIG_0(), true);
        MethodCollector.i(28018);
        MethodCollector.o(28018);
    }

    /**
     * Wraps an existing handle; z decides whether this object frees it. With j equal to 0, delete
     * does nothing.
     */
    protected VectorOfArticleVideoTextInfo(long j, boolean z) {
        this.swigCMemOwn = z;
        this.swigCPtr = j;
    }

    @Override
    protected void finalize() {
        MethodCollector.i(28009);
        delete();
        MethodCollector.o(28009);
    }

    /**
     * Synchronized so that two threads, or a thread and the finalizer, cannot both see an owned
     * nonzero handle and both free it. Trace for an owned handle: the flag is cleared, the native
     * delete runs, and the handle becomes 0. A second call sees 0 and returns. For an unowned
     * handle, only the handle is zeroed.
     */
    public synchronized void delete() {
        MethodCollector.i(28010);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VectorOfArticleVideoTextInfoModuleJNI.delete_VectorOfArticleVideoTextInfo(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
        MethodCollector.o(28010);
    }

    public ArticleVideoTextInfo getItem(int i) {
        MethodCollector.i(28011);
        ArticleVideoTextInfo articleVideoTextInfo = getNative(i);
        MethodCollector.o(28011);
        return articleVideoTextInfo;
    }

    public ArticleVideoTextInfo replace(int i, ArticleVideoTextInfo articleVideoTextInfo) {
        MethodCollector.i(28012);
        ArticleVideoTextInfo nativeObj = setNative(i, articleVideoTextInfo);
        MethodCollector.o(28012);
        return nativeObj;
    }

    /**
     * Always returns true, as List.add expects when the element is accepted. modCount rises before
     * the native call, so it is counted even if that call throws.
     */
    public boolean append(ArticleVideoTextInfo articleVideoTextInfo) {
        MethodCollector.i(28013);
        this.modCount++;
        appendNative(articleVideoTextInfo);
        MethodCollector.o(28013);
        return true;
    }

    /**
     * Inserts at i through insertNative, which uses the index-taking native overload.
     */
    public void add(int i, ArticleVideoTextInfo articleVideoTextInfo) {
        MethodCollector.i(28014);
        this.modCount++;
        insertNative(i, articleVideoTextInfo);
        MethodCollector.o(28014);
    }

    public ArticleVideoTextInfo removeItem(int i) {
        MethodCollector.i(28015);
        this.modCount++;
        ArticleVideoTextInfo removeNative = removeNative(i);
        MethodCollector.o(28015);
        return removeNative;
    }

    @Override // java.util.AbstractList
    protected void removeRange(int i, int i2) {
        MethodCollector.i(28016);
        this.modCount++;
        removeRangeNative(i, i2);
        MethodCollector.o(28016);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public int size() {
        MethodCollector.i(28017);
        int size = sizeNative();
        MethodCollector.o(28017);
        return size;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public boolean isEmpty() {
        MethodCollector.i(28019);
        boolean isEmpty = VectorOfArticleVideoTextInfoModuleJNI.VectorOfArticleVideoTextInfo_isEmpty(this.swigCPtr, this);
        MethodCollector.o(28019);
        return isEmpty;
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.Collection
    public void clear() {
        MethodCollector.i(28020);
        VectorOfArticleVideoTextInfoModuleJNI.VectorOfArticleVideoTextInfo_clear(this.swigCPtr, this);
        MethodCollector.o(28020);
    }

    /**
     * Returns null when the lookup yields 0. Otherwise it builds a new wrapper each time, so two
     * gets of the same index return two distinct Java objects that are not ==.
     */
    private ArticleVideoTextInfo getNative(int i) {
        MethodCollector.i(28025);
        long VectorOfArticleVideoTextInfo_doGet = VectorOfArticleVideoTextInfoModuleJNI.VectorOfArticleVideoTextInfo_doGet(this.swigCPtr, this, i);
        if (VectorOfArticleVideoTextInfo_doGet == 0) {
            MethodCollector.o(28025);
            return null;
        }
        ArticleVideoTextInfo articleVideoTextInfo = new ArticleVideoTextInfo(VectorOfArticleVideoTextInfo_doGet, true);
        MethodCollector.o(28025);
        return articleVideoTextInfo;
    }

    /**
     * Same as appendNative but calls doAdd__SWIG_1, which also takes the position i.
     */
    private void insertNative(int i, ArticleVideoTextInfo articleVideoTextInfo) {
        MethodCollector.i(28023);
        VectorOfArticleVideoTextInfoModuleJNI.VectorOfArticleVideoTextInfo_doAdd__SWIG_1(this.swigCPtr, this, i, ArticleVideoTextInfo.getCPtr(articleVideoTextInfo), articleVideoTextInfo);
        MethodCollector.o(28023);
    }

    @Override // java.util.AbstractList, java.util.List, java.util.AbstractCollection, java.util.Collection
    public boolean add(Object obj) {
        MethodCollector.i(28032);
        boolean append = append((ArticleVideoTextInfo) obj);
        MethodCollector.o(28032);
        return append;
    }

    @Override // java.util.AbstractList, java.util.List
    public void add(int i, Object obj) {
        MethodCollector.i(28029);
        add(i, (ArticleVideoTextInfo) obj);
        MethodCollector.o(28029);
    }

    @Override // java.util.AbstractList, java.util.List
    public Object remove(int i) {
        MethodCollector.i(28028);
        ArticleVideoTextInfo removeItem = removeItem(i);
        MethodCollector.o(28028);
        return removeItem;
    }

    @Override // java.util.AbstractList, java.util.List
    public Object get(int i) {
        MethodCollector.i(28031);
        ArticleVideoTextInfo item = getItem(i);
        MethodCollector.o(28031);
        return item;
    }

    @Override // java.util.AbstractList, java.util.List
    public Object set(int i, Object obj) {
        MethodCollector.i(28030);
        ArticleVideoTextInfo replace = replace(i, (ArticleVideoTextInfo) obj);
        MethodCollector.o(28030);
        return replace;
    }
}
