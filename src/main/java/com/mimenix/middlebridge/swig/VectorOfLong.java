/*
 * Exposes a native vector as a java.util List of Integer, keeping a long handle and sending each
 * operation to static methods of BasicJNI. Values cross the native boundary as int: the typed
 * methods unbox with intValue and box results with Integer.valueOf. The Object-typed List methods
 * cast to Integer and call the typed methods, which raise modCount for structural changes before
 * calling the private native wrappers. delete frees the native storage when this object owns it,
 * whether it is called directly or from finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfLong extends AbstractList
	implements RandomAccess
{
	/**
	 * Handle of the native vector that every BasicJNI call receives. delete sets it to 0.
	 */
	private transient long swigCPtr;
	/**
	 * True when delete must free the native vector that the handle refers to.
	 */
	protected transient boolean swigCMemOwn;
	
	protected VectorOfLong (long paramLong, boolean paramBoolean)
	{
		this.swigCMemOwn = paramBoolean;
		this.swigCPtr = paramLong;
	}
	
	public VectorOfLong ()
	{
		// Allocates an empty native vector and owns it. The native call must come first because it
		// sits inside the delegating this(...) call.
		this (BasicJNI.new_VectorOfLong__SWIG_0 (), true);
		MethodCollector.i (28666);
		MethodCollector.o (28666);
	}
	
	private void removeRangeNative (int paramInt1, int paramInt2)
	{
		MethodCollector.i (28675);
		BasicJNI.VectorOfLong_doRemoveRange (this.swigCPtr, this, paramInt1, paramInt2);
		MethodCollector.o (28675);
	}
	
	private void appendIndexNative (int paramInt1, int paramInt2)
	{
		MethodCollector.i (28671);
		// Uses the doAdd overload that takes an index. insertElement routes List.add(int, E) here.
		BasicJNI.VectorOfLong_doAdd__SWIG_1 (this.swigCPtr, this, paramInt1, paramInt2);
		MethodCollector.o (28671);
	}
	
	private int setNative (int paramInt1, int paramInt2)
	{
		MethodCollector.i (28674);
		// The value that doSet returns is passed back and boxed by setElement as the result of
		// set.
		paramInt1 = BasicJNI.VectorOfLong_doSet (this.swigCPtr, this, paramInt1, paramInt2);
		MethodCollector.o (28674);
		return paramInt1;
	}
	
	private int sizeNative ()
	{
		MethodCollector.i (28669);
		int i = BasicJNI.VectorOfLong_doSize (this.swigCPtr, this);
		MethodCollector.o (28669);
		return i;
	}
	
	private void appendNative (int paramInt)
	{
		MethodCollector.i (28670);
		BasicJNI.VectorOfLong_doAdd__SWIG_0 (this.swigCPtr, this, paramInt);
		MethodCollector.o (28670);
	}
	
	private int removeAtNative (int paramInt)
	{
		MethodCollector.i (28672);
		paramInt = BasicJNI.VectorOfLong_doRemove (this.swigCPtr, this, paramInt);
		MethodCollector.o (28672);
		return paramInt;
	}
	
	private int getAtNative (int paramInt)
	{
		MethodCollector.i (28673);
		paramInt = BasicJNI.VectorOfLong_doGet (this.swigCPtr, this, paramInt);
		MethodCollector.o (28673);
		return paramInt;
	}
	
	@Override
	public void add (int paramInt, Object paramObject)
	{
		MethodCollector.i (28677);
		// A non-Integer argument throws ClassCastException here. A null argument throws
		// NullPointerException at intValue before any native call.
		insertElement (paramInt, (Integer)paramObject);
		MethodCollector.o (28677);
	}
	
	@Override
	public boolean add (Object paramObject)
	{
		MethodCollector.i (28680);
		boolean bool = addElement ((Integer)paramObject);
		MethodCollector.o (28680);
		return bool;
	}
	
	public Integer setElement (int paramInt, Integer paramInteger)
	{
		MethodCollector.i (28660);
		// Unboxing a null value throws NullPointerException before the native side is reached, so
		// set never stores null.
		paramInteger = Integer.valueOf (setNative (paramInt, paramInteger.intValue ()));
		MethodCollector.o (28660);
		return paramInteger;
	}
	
	@Override
	public void clear ()
	{
		MethodCollector.i (28668);
		BasicJNI.VectorOfLong_clear (this.swigCPtr, this);
		MethodCollector.o (28668);
	}
	
	public void insertElement (int paramInt, Integer paramInteger)
	{
		MethodCollector.i (28662);
		// modCount is raised before the insert, so iterators created earlier fail fast on their
		// next use.
		this.modCount += 1;
		appendIndexNative (paramInt, paramInteger.intValue ());
		MethodCollector.o (28662);
	}
	
	public void delete ()
	{
		synchronized (this)
		{
			MethodCollector.i (28658);
			// A second call finds a zero handle and does nothing. The native free runs only when
			// swigCMemOwn is still true, and the flag is cleared before the free.
			if (this.swigCPtr != 0L)
			{
				if (this.swigCMemOwn)
				{
					this.swigCMemOwn = false;
					BasicJNI.delete_VectorOfLong (this.swigCPtr);
				}
				this.swigCPtr = 0L;
			}
			MethodCollector.o (28658);
		}
	}
	
	@Override
	protected void finalize ()
	{
		MethodCollector.i (28657);
		// Frees the native vector if no one called delete. After an explicit delete this is a
		// no-op.
		delete ();
		MethodCollector.o (28657);
	}
	
	@Override
	public Object get (int paramInt)
	{
		MethodCollector.i (28679);
		Integer localInteger = getElement (paramInt);
		MethodCollector.o (28679);
		return localInteger;
	}
	
	@Override
	public boolean isEmpty ()
	{
		MethodCollector.i (28667);
		boolean bool = BasicJNI.VectorOfLong_isEmpty (this.swigCPtr, this);
		MethodCollector.o (28667);
		return bool;
	}
	
	@Override
	public Object remove (int paramInt)
	{
		MethodCollector.i (28676);
		Integer localInteger = removeElement (paramInt);
		MethodCollector.o (28676);
		return localInteger;
	}
	
	@Override
	protected void removeRange (int paramInt1, int paramInt2)
	{
		MethodCollector.i (28664);
		// Receives AbstractList's from-inclusive, to-exclusive bounds; for example, (2, 5) covers
		// indexes 2, 3 and 4. They are passed to the native side as given.
		this.modCount += 1;
		removeRangeNative (paramInt1, paramInt2);
		MethodCollector.o (28664);
	}
	
	@Override
	public Object set (int paramInt, Object paramObject)
	{
		MethodCollector.i (28678);
		paramObject = setElement (paramInt, (Integer)paramObject);
		MethodCollector.o (28678);
		return paramObject;
	}
	
	@Override
	public int size ()
	{
		MethodCollector.i (28665);
		int i = sizeNative ();
		MethodCollector.o (28665);
		return i;
	}
	
	public boolean addElement (Integer paramInteger)
	{
		MethodCollector.i (28661);
		this.modCount += 1;
		// A null value fails at intValue before anything is appended. addElement then returns
		// true, as Collection.add requires.
		appendNative (paramInteger.intValue ());
		MethodCollector.o (28661);
		return true;
	}
	
	public Integer removeElement (int paramInt)
	{
		MethodCollector.i (28663);
		this.modCount += 1;
		paramInt = removeAtNative (paramInt);
		MethodCollector.o (28663);
		// Boxing happens after the bracket closes. Integer.valueOf reuses cached objects for small
		// values such as 5, so comparing results with == can give misleading answers.
		return Integer.valueOf (paramInt);
	}
	
	public Integer getElement (int paramInt)
	{
		MethodCollector.i (28659);
		paramInt = getAtNative (paramInt);
		MethodCollector.o (28659);
		return Integer.valueOf (paramInt);
	}
}
