/*
 * Exposes a native vector of 64-bit values as a java.util List of Long, keeping a long handle and
 * sending each operation to static methods of BasicJNI. The typed methods unbox with longValue on
 * the way in and box with Long.valueOf on the way out. The Object-typed List methods cast to Long
 * and call those typed methods, which raise modCount for structural changes and then call private
 * native wrappers. getCPtr hands the raw handle to other code and maps a null vector to 0. delete
 * frees the native vector when this object owns it, whether it is called directly or from
 * finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfLongLong extends AbstractList
	implements RandomAccess
{
	/**
	 * Handle of the native vector. It becomes 0 after delete.
	 */
	private transient long swigCPtr;
	/**
	 * Decides whether delete frees the native vector or only forgets the handle.
	 */
	protected transient boolean swigCMemOwn;
	
	protected VectorOfLongLong (long paramLong, boolean paramBoolean)
	{
		this.swigCMemOwn = paramBoolean;
		this.swigCPtr = paramLong;
	}
	
	public VectorOfLongLong ()
	{
		// Allocates an empty native vector and takes ownership. The native call runs before the
		// tracing bracket because this(...) must come first.
		this (BasicJNI.new_VectorOfLongLong__SWIG_0 (), true);
		MethodCollector.i (28690);
		MethodCollector.o (28690);
	}
	
	private long removeAtNative (int paramInt)
	{
		MethodCollector.i (28696);
		long l = BasicJNI.VectorOfLongLong_doRemove (this.swigCPtr, this, paramInt);
		MethodCollector.o (28696);
		return l;
	}
	
	private long getAtNative (int paramInt)
	{
		MethodCollector.i (28697);
		long l = BasicJNI.VectorOfLongLong_doGet (this.swigCPtr, this, paramInt);
		MethodCollector.o (28697);
		return l;
	}
	
	private void insertNative (int paramInt, long paramLong)
	{
		MethodCollector.i (28695);
		// Index-taking doAdd overload. insertElement routes List.add(int, E) here.
		BasicJNI.VectorOfLongLong_doAdd__SWIG_1 (this.swigCPtr, this, paramInt, paramLong);
		MethodCollector.o (28695);
	}
	
	private long setNative (int paramInt, long paramLong)
	{
		MethodCollector.i (28698);
		// doSet returns a value that setElement boxes and set hands back as its result.
		paramLong = BasicJNI.VectorOfLongLong_doSet (this.swigCPtr, this, paramInt, paramLong);
		MethodCollector.o (28698);
		return paramLong;
	}
	
	/**
	 * Lets other code pass this vector to a native call. A null vector becomes handle 0 instead of
	 * throwing.
	 */
	protected static long getCPtr (VectorOfLongLong paramVectorOfLongLong)
	{
		long l;
		if (paramVectorOfLongLong == null) {
			l = 0L;
		} else {
			l = paramVectorOfLongLong.swigCPtr;
		}
		return l;
	}
	
	private void removeRangeNative (int paramInt1, int paramInt2)
	{
		MethodCollector.i (28699);
		BasicJNI.VectorOfLongLong_doRemoveRange (this.swigCPtr, this, paramInt1, paramInt2);
		MethodCollector.o (28699);
	}
	
	private int sizeNative ()
	{
		MethodCollector.i (28693);
		int i = BasicJNI.VectorOfLongLong_doSize (this.swigCPtr, this);
		MethodCollector.o (28693);
		return i;
	}
	
	private void appendNative (long paramLong)
	{
		MethodCollector.i (28694);
		BasicJNI.VectorOfLongLong_doAdd__SWIG_0 (this.swigCPtr, this, paramLong);
		MethodCollector.o (28694);
	}
	
	public Long getElement (int paramInt)
	{
		MethodCollector.i (28683);
		long l = getAtNative (paramInt);
		MethodCollector.o (28683);
		return Long.valueOf (l);
	}
	
	public Long removeElement (int paramInt)
	{
		MethodCollector.i (28687);
		// modCount is raised before the removal, so earlier iterators throw
		// ConcurrentModificationException instead of reading shifted elements.
		this.modCount += 1;
		long l = removeAtNative (paramInt);
		MethodCollector.o (28687);
		return Long.valueOf (l);
	}
	
	public Long setElement (int paramInt, Long paramLong)
	{
		MethodCollector.i (28684);
		// Unboxing a null Long throws NullPointerException before the native call, so null is
		// never stored.
		paramLong = Long.valueOf (setNative (paramInt, paramLong.longValue ()));
		MethodCollector.o (28684);
		return paramLong;
	}
	
	@Override
	public void add (int paramInt, Object paramObject)
	{
		MethodCollector.i (28701);
		// A non-Long argument throws ClassCastException here, even for an Integer value.
		insertElement (paramInt, (Long)paramObject);
		MethodCollector.o (28701);
	}
	
	@Override
	public boolean add (Object paramObject)
	{
		MethodCollector.i (28704);
		boolean bool = addElement ((Long)paramObject);
		MethodCollector.o (28704);
		return bool;
	}
	
	public void insertElement (int paramInt, Long paramLong)
	{
		MethodCollector.i (28686);
		// Raises modCount before the native insert so iterators can detect the structural change.
		this.modCount += 1;
		insertNative (paramInt, paramLong.longValue ());
		MethodCollector.o (28686);
	}
	
	@Override
	public void clear ()
	{
		MethodCollector.i (28692);
		// Empties the native vector in one call rather than through AbstractList's per-range
		// removal.
		BasicJNI.VectorOfLongLong_clear (this.swigCPtr, this);
		MethodCollector.o (28692);
	}
	
	public void delete ()
	{
		// Synchronized and idempotent. After the first call swigCPtr is 0, so later calls,
		// including the one from finalize, do nothing. The native free runs only when this object
		// owns the storage.
		synchronized (this)
		{
			MethodCollector.i (28682);
			if (this.swigCPtr != 0L)
			{
				if (this.swigCMemOwn)
				{
					this.swigCMemOwn = false;
					BasicJNI.delete_VectorOfLongLong (this.swigCPtr);
				}
				this.swigCPtr = 0L;
			}
			MethodCollector.o (28682);
		}
	}
	
	@Override
	protected void finalize ()
	{
		MethodCollector.i (28681);
		// Frees the native vector if delete was never called explicitly.
		delete ();
		MethodCollector.o (28681);
	}
	
	@Override
	public Object get (int paramInt)
	{
		MethodCollector.i (28703);
		Long localLong = getElement (paramInt);
		MethodCollector.o (28703);
		return localLong;
	}
	
	@Override
	public boolean isEmpty ()
	{
		MethodCollector.i (28691);
		boolean bool = BasicJNI.VectorOfLongLong_isEmpty (this.swigCPtr, this);
		MethodCollector.o (28691);
		return bool;
	}
	
	public boolean addElement (Long paramLong)
	{
		MethodCollector.i (28685);
		this.modCount += 1;
		appendNative (paramLong.longValue ());
		MethodCollector.o (28685);
		return true;
	}
	
	@Override
	public Object remove (int paramInt)
	{
		MethodCollector.i (28700);
		Long localLong = removeElement (paramInt);
		MethodCollector.o (28700);
		return localLong;
	}
	
	@Override
	protected void removeRange (int paramInt1, int paramInt2)
	{
		MethodCollector.i (28688);
		// Raises modCount, then passes AbstractList's from-inclusive, to-exclusive bounds, for
		// example (0, 2) for the first two elements, to the native side.
		this.modCount += 1;
		removeRangeNative (paramInt1, paramInt2);
		MethodCollector.o (28688);
	}
	
	@Override
	public Object set (int paramInt, Object paramObject)
	{
		MethodCollector.i (28702);
		// A non-Long argument fails with ClassCastException. The returned object is the boxed
		// value that doSet reported.
		paramObject = setElement (paramInt, (Long)paramObject);
		MethodCollector.o (28702);
		return paramObject;
	}
	
	@Override
	public int size ()
	{
		MethodCollector.i (28689);
		// The size comes from the native side on each call; no count is cached in Java.
		int i = sizeNative ();
		MethodCollector.o (28689);
		return i;
	}
}
