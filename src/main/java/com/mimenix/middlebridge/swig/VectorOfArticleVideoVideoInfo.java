/*
 * Wraps a native vector of ArticleVideoVideoInfo elements in the java.util.List interface. Untyped
 * List calls cast their argument and go through typed methods (getItem, replace, append, add,
 * removeItem). Those methods reach private *Native helpers that each make one static call into
 * VectorOfArticleVideoVideoInfoModuleJNI with the swigCPtr handle. Elements, size and bounds live
 * only on the native side, and Java performs no index check. modCount rises before each structural
 * native call in append, add, removeItem and removeRange. Release happens through delete, which
 * finalize also calls, and frees the native vector at most once.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Because RandomAccess is declared, list algorithms iterate with indexed get calls, and each one
 * crosses into native code and creates a new wrapper.
 */
public class VectorOfArticleVideoVideoInfo extends AbstractList implements RandomAccess {
    /**
     * Decides whether delete calls delete_VectorOfArticleVideoVideoInfo or only zeroes the handle.
     * delete resets it first, so the free can happen only once.
     */
    protected transient boolean swigCMemOwn;
    /**
     * Handle passed first to every native call; it becomes 0 after delete.
     */
    private transient long swigCPtr;

    /**
     * Passes the element both as its getCPtr handle and as the object to doAdd__SWIG_0, the
     * overload without an index.
     */
    private void appendNative(ArticleVideoVideoInfo x) {
        MethodCollector.i(28046);
        VectorOfArticleVideoVideoInfoModuleJNI.VectorOfArticleVideoVideoInfo_doAdd__SWIG_0(this.swigCPtr, this, ArticleVideoVideoInfo.getCPtr(x), x);
        MethodCollector.o(28046);
    }

    private int sizeNative() {
        MethodCollector.i(28045);
        int sizeNative = VectorOfArticleVideoVideoInfoModuleJNI.VectorOfArticleVideoVideoInfo_doSize(this.swigCPtr, this);
        MethodCollector.o(28045);
        return sizeNative;
    }

    /**
     * Maps a 0 result to null. For any other result it returns a new ArticleVideoVideoInfo built
     * with true around the returned handle.
     */
    private ArticleVideoVideoInfo removeNative(int i) {
        MethodCollector.i(28048);
        long VectorOfArticleVideoVideoInfo_doRemove = VectorOfArticleVideoVideoInfoModuleJNI.VectorOfArticleVideoVideoInfo_doRemove(this.swigCPtr, this, i);
        if (VectorOfArticleVideoVideoInfo_doRemove == 0) {
            MethodCollector.o(28048);
            return null;
        }
        ArticleVideoVideoInfo articleVideoVideoInfo = new ArticleVideoVideoInfo(VectorOfArticleVideoVideoInfo_doRemove, true);
        MethodCollector.o(28048);
        return articleVideoVideoInfo;
    }

    /**
     * Bounds are forwarded as given; no check is made in Java that i <= i2 or that either is
     * within size().
     */
    private void removeRangeNative(int i, int i2) {
        MethodCollector.i(28051);
        VectorOfArticleVideoVideoInfoModuleJNI.VectorOfArticleVideoVideoInfo_doRemoveRange(this.swigCPtr, this, i, i2);
        MethodCollector.o(28051);
    }

    /**
     * Forwards the index and the new element. A 0 result yields null; otherwise the result is a
     * new wrapper around the returned handle.
     */
    private ArticleVideoVideoInfo setNative(int i, ArticleVideoVideoInfo articleVideoVideoInfo) {
        MethodCollector.i(28050);
        long VectorOfArticleVideoVideoInfo_doSet = VectorOfArticleVideoVideoInfoModuleJNI.VectorOfArticleVideoVideoInfo_doSet(this.swigCPtr, this, i, ArticleVideoVideoInfo.getCPtr(articleVideoVideoInfo), articleVideoVideoInfo);
        if (VectorOfArticleVideoVideoInfo_doSet == 0) {
            MethodCollector.o(28050);
            return null;
        }
        ArticleVideoVideoInfo articleVideoVideoInfo2 = new ArticleVideoVideoInfo(VectorOfArticleVideoVideoInfo_doSet, true);
        MethodCollector.o(28050);
        return articleVideoVideoInfo2;
    }

    /**
     * Creates a new native vector and marks this wrapper as its owner. The MethodCollector calls
     * follow this(...), which Java requires to come first.
     */
    public VectorOfArticleVideoVideoInfo() {
        this(VectorOfArticleVideoVideoInfoModuleJNI.new_VectorOfArticleVideoVideoInfo__SWIG_0(), true);
        MethodCollector.i(28042);
        MethodCollector.o(28042);
    }

    /**
     * Wraps an existing handle; z sets whether delete frees it. A zero handle makes delete a
     * no-op.
     */
    protected VectorOfArticleVideoVideoInfo(long j, boolean z) {
        this.swigCMemOwn = z;
        this.swigCPtr = j;
    }

    @Override
    protected void finalize() {
        MethodCollector.i(28033);
        delete();
        MethodCollector.o(28033);
    }

    /**
     * Synchronized so that concurrent calls, including one from the finalizer, cannot free the
     * same vector twice. Example: the first call on an owned handle clears the flag, frees the
     * vector and sets the handle to 0; any later call skips the whole block. On an unowned handle
     * it only sets the handle to 0.
     */
    public synchronized void delete() {
        MethodCollector.i(28034);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VectorOfArticleVideoVideoInfoModuleJNI.delete_VectorOfArticleVideoVideoInfo(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
        MethodCollector.o(28034);
    }

    public ArticleVideoVideoInfo getItem(int i) {
        MethodCollector.i(28035);
        ArticleVideoVideoInfo articleVideoVideoInfo = getNative(i);
        MethodCollector.o(28035);
        return articleVideoVideoInfo;
    }

    public ArticleVideoVideoInfo replace(int i, ArticleVideoVideoInfo articleVideoVideoInfo) {
        MethodCollector.i(28036);
        ArticleVideoVideoInfo nativeObj = setNative(i, articleVideoVideoInfo);
        MethodCollector.o(28036);
        return nativeObj;
    }

    /**
     * Returns true on every path, matching List.add for a list that accepts the element. modCount
     * is raised before the native call, so the count changes even if that call throws.
     */
    public boolean append(ArticleVideoVideoInfo articleVideoVideoInfo) {
        MethodCollector.i(28037);
        this.modCount++;
        appendNative(articleVideoVideoInfo);
        MethodCollector.o(28037);
        return true;
    }

    /**
     * Inserts at position i through insertNative and the index-taking native overload.
     */
    public void add(int i, ArticleVideoVideoInfo articleVideoVideoInfo) {
        MethodCollector.i(28038);
        this.modCount++;
        insertNative(i, articleVideoVideoInfo);
        MethodCollector.o(28038);
    }

    public ArticleVideoVideoInfo removeItem(int i) {
        MethodCollector.i(28039);
        this.modCount++;
        ArticleVideoVideoInfo removeNative = removeNative(i);
        MethodCollector.o(28039);
        return removeNative;
    }

    @Override // java.util.AbstractList
    protected void removeRange(int i, int i2) {
        MethodCollector.i(28040);
        this.modCount++;
        removeRangeNative(i, i2);
        MethodCollector.o(28040);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public int size() {
        MethodCollector.i(28041);
        int size = sizeNative();
        MethodCollector.o(28041);
        return size;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public boolean isEmpty() {
        MethodCollector.i(28043);
        boolean isEmpty = VectorOfArticleVideoVideoInfoModuleJNI.VectorOfArticleVideoVideoInfo_isEmpty(this.swigCPtr, this);
        MethodCollector.o(28043);
        return isEmpty;
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.Collection
    public void clear() {
        MethodCollector.i(28044);
        VectorOfArticleVideoVideoInfoModuleJNI.VectorOfArticleVideoVideoInfo_clear(this.swigCPtr, this);
        MethodCollector.o(28044);
    }

    /**
     * Yields null for a 0 handle. Otherwise it wraps the handle in a new object on every call, so
     * repeated gets of one index are never == to each other.
     */
    private ArticleVideoVideoInfo getNative(int i) {
        MethodCollector.i(28049);
        long VectorOfArticleVideoVideoInfo_doGet = VectorOfArticleVideoVideoInfoModuleJNI.VectorOfArticleVideoVideoInfo_doGet(this.swigCPtr, this, i);
        if (VectorOfArticleVideoVideoInfo_doGet == 0) {
            MethodCollector.o(28049);
            return null;
        }
        ArticleVideoVideoInfo articleVideoVideoInfo = new ArticleVideoVideoInfo(VectorOfArticleVideoVideoInfo_doGet, true);
        MethodCollector.o(28049);
        return articleVideoVideoInfo;
    }

    /**
     * Calls doAdd__SWIG_1, which takes the index i in addition to the arguments appendNative
     * sends.
     */
    private void insertNative(int i, ArticleVideoVideoInfo articleVideoVideoInfo) {
        MethodCollector.i(28047);
        VectorOfArticleVideoVideoInfoModuleJNI.VectorOfArticleVideoVideoInfo_doAdd__SWIG_1(this.swigCPtr, this, i, ArticleVideoVideoInfo.getCPtr(articleVideoVideoInfo), articleVideoVideoInfo);
        MethodCollector.o(28047);
    }

    @Override // java.util.AbstractList, java.util.List, java.util.AbstractCollection, java.util.Collection
    public boolean add(Object obj) {
        MethodCollector.i(28056);
        boolean append = append((ArticleVideoVideoInfo) obj);
        MethodCollector.o(28056);
        return append;
    }

    @Override // java.util.AbstractList, java.util.List
    public void add(int i, Object obj) {
        MethodCollector.i(28053);
        add(i, (ArticleVideoVideoInfo) obj);
        MethodCollector.o(28053);
    }

    @Override // java.util.AbstractList, java.util.List
    public Object remove(int i) {
        MethodCollector.i(28052);
        ArticleVideoVideoInfo removeItem = removeItem(i);
        MethodCollector.o(28052);
        return removeItem;
    }

    @Override // java.util.AbstractList, java.util.List
    public Object get(int i) {
        MethodCollector.i(28055);
        ArticleVideoVideoInfo item = getItem(i);
        MethodCollector.o(28055);
        return item;
    }

    @Override // java.util.AbstractList, java.util.List
    public Object set(int i, Object obj) {
        MethodCollector.i(28054);
        ArticleVideoVideoInfo replace = replace(i, (ArticleVideoVideoInfo) obj);
        MethodCollector.o(28054);
        return replace;
    }
}
