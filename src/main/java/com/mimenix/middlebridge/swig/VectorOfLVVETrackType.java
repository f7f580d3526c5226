/*
 * Presents a native vector of LVVETrackType values as a java.util List, keeping only a long handle
 * and passing each read, write and size query to static methods of VectorOfLVVETrackTypeModuleJNI.
 * Elements cross the native boundary as ints: swigValue turns an enum into an int on the way in,
 * and LVVETrackType.swigToEnum turns the returned int back on the way out. The Object-typed List
 * methods cast their argument and call the typed getElement, addElement, insertElement, setElement
 * or removeElement, which call the private native wrappers. Native memory is released by delete,
 * called directly or from finalize, and only when this object owns the handle.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfLVVETrackType extends AbstractList
	implements RandomAccess
{
	/**
	 * Handle of the native vector that every native call receives. delete sets it to 0. It is
	 * transient, so it is never serialized with the list.
	 */
	private transient long swigCPtr;
	/**
	 * True when delete must free the native vector; false when the wrapper only points at storage
	 * it does not own.
	 */
	protected transient boolean swigCMemOwn;
	
	/**
	 * Wraps an existing native handle without allocating anything. The flag decides whether delete
	 * later frees that storage.
	 */
	protected VectorOfLVVETrackType (long paramLong, boolean paramBoolean)
	{
		this.swigCMemOwn = paramBoolean;
		this.swigCPtr = paramLong;
	}
	
	public VectorOfLVVETrackType ()
	{
		// The native allocation sits inside this(...) because a delegating constructor call must
		// come first, so it runs before the MethodCollector bracket opens. Passing true makes this
		// wrapper the owner.
		this (VectorOfLVVETrackTypeModuleJNI.new_VectorOfLVVETrackType__SWIG_0 (), true);
		MethodCollector.i (28642);
		MethodCollector.o (28642);
	}
	
	private LVVETrackType removeAt (int paramInt)
	{
		MethodCollector.i (28648);
		// doRemove reports the removed element as an int, and that int is turned back into the
		// enum here.
		LVVETrackType localLVVETrackType = LVVETrackType.swigToEnum (VectorOfLVVETrackTypeModuleJNI.VectorOfLVVETrackType_doRemove (this.swigCPtr, this, paramInt));
		MethodCollector.o (28648);
		return localLVVETrackType;
	}
	
	private LVVETrackType getAt (int paramInt)
	{
		MethodCollector.i (28649);
		LVVETrackType localLVVETrackType = LVVETrackType.swigToEnum (VectorOfLVVETrackTypeModuleJNI.VectorOfLVVETrackType_doGet (this.swigCPtr, this, paramInt));
		MethodCollector.o (28649);
		return localLVVETrackType;
	}
	
	private void appendNative (LVVETrackType paramLVVETrackType)
	{
		MethodCollector.i (28646);
		// A null element throws NullPointerException at swigValue before the native side is
		// reached.
		VectorOfLVVETrackTypeModuleJNI.VectorOfLVVETrackType_doAdd__SWIG_0 (this.swigCPtr, this, paramLVVETrackType.swigValue ());
		MethodCollector.o (28646);
	}
	
	private void insertNative (int paramInt, LVVETrackType paramLVVETrackType)
	{
		MethodCollector.i (28647);
		// Uses the doAdd overload that takes an index. List.add(int, E) reaches it through
		// insertElement.
		VectorOfLVVETrackTypeModuleJNI.VectorOfLVVETrackType_doAdd__SWIG_1 (this.swigCPtr, this, paramInt, paramLVVETrackType.swigValue ());
		MethodCollector.o (28647);
	}
	
	private void removeRangeNative (int paramInt1, int paramInt2)
	{
		MethodCollector.i (28651);
		// AbstractList calls removeRange with a from-inclusive, to-exclusive pair, for example (1,
		// 3) removes indexes 1 and 2. The pair is passed to the native side unchanged.
		VectorOfLVVETrackTypeModuleJNI.VectorOfLVVETrackType_doRemoveRange (this.swigCPtr, this, paramInt1, paramInt2);
		MethodCollector.o (28651);
	}
	
	private LVVETrackType setNative (int paramInt, LVVETrackType paramLVVETrackType)
	{
		MethodCollector.i (28650);
		// The int that doSet returns becomes the enum handed back as the result of set.
		LVVETrackType localLVVETrackType = LVVETrackType.swigToEnum (VectorOfLVVETrackTypeModuleJNI.VectorOfLVVETrackType_doSet (this.swigCPtr, this, paramInt, paramLVVETrackType.swigValue ()));
		MethodCollector.o (28650);
		return localLVVETrackType;
	}
	
	private int sizeNative ()
	{
		MethodCollector.i (28645);
		int i = VectorOfLVVETrackTypeModuleJNI.VectorOfLVVETrackType_doSize (this.swigCPtr, this);
		MethodCollector.o (28645);
		return i;
	}
	
	public LVVETrackType getElement (int paramInt)
	{
		MethodCollector.i (28635);
		LVVETrackType localLVVETrackType = getAt (paramInt);
		MethodCollector.o (28635);
		return localLVVETrackType;
	}
	
	public LVVETrackType removeElement (int paramInt)
	{
		MethodCollector.i (28639);
		// modCount is raised before the structural change, so any iterator opened earlier throws
		// ConcurrentModificationException on its next step.
		this.modCount += 1;
		LVVETrackType localLVVETrackType = removeAt (paramInt);
		MethodCollector.o (28639);
		return localLVVETrackType;
	}
	
	public LVVETrackType setElement (int paramInt, LVVETrackType paramLVVETrackType)
	{
		MethodCollector.i (28636);
		// set does not change the size, so unlike add and remove it leaves modCount unchanged.
		paramLVVETrackType = setNative (paramInt, paramLVVETrackType);
		MethodCollector.o (28636);
		return paramLVVETrackType;
	}
	
	public boolean addElement (LVVETrackType paramLVVETrackType)
	{
		MethodCollector.i (28637);
		this.modCount += 1;
		appendNative (paramLVVETrackType);
		MethodCollector.o (28637);
		// Always returns true, which is what Collection.add requires when the list has changed.
		return true;
	}
	
	@Override
	public void add (int paramInt, Object paramObject)
	{
		MethodCollector.i (28653);
		// The Object overloads cast to LVVETrackType, so an element of any other type throws
		// ClassCastException here.
		insertElement (paramInt, (LVVETrackType)paramObject);
		MethodCollector.o (28653);
	}
	
	@Override
	public boolean add (Object paramObject)
	{
		MethodCollector.i (28656);
		boolean bool = addElement ((LVVETrackType)paramObject);
		MethodCollector.o (28656);
		return bool;
	}
	
	public void insertElement (int paramInt, LVVETrackType paramLVVETrackType)
	{
		MethodCollector.i (28638);
		this.modCount += 1;
		insertNative (paramInt, paramLVVETrackType);
		MethodCollector.o (28638);
	}
	
	@Override
	public void clear ()
	{
		MethodCollector.i (28644);
		// Clears the whole native vector in one call instead of going through AbstractList's
		// removeRange loop.
		VectorOfLVVETrackTypeModuleJNI.VectorOfLVVETrackType_clear (this.swigCPtr, this);
		MethodCollector.o (28644);
	}
	
	public void delete ()
	{
		// The lock keeps finalize and an explicit call from freeing the handle at the same time.
		// Zeroing swigCPtr turns every later call into a no-op.
		synchronized (this)
		{
			MethodCollector.i (28634);
			long l = this.swigCPtr;
			if (l != 0L)
			{
				// A non-owning wrapper only drops its handle. The flag is cleared before the
				// native free, so this object never frees the same storage twice.
				if (this.swigCMemOwn)
				{
					this.swigCMemOwn = false;
					VectorOfLVVETrackTypeModuleJNI.delete_VectorOfLVVETrackType (this.swigCPtr);
				}
				this.swigCPtr = 0L;
			}
			MethodCollector.o (28634);
		}
	}
	
	@Override
	protected void finalize ()
	{
		MethodCollector.i (28633);
		// Frees the native vector if delete was never called. After an explicit delete this does
		// nothing, because swigCPtr is already 0.
		delete ();
		MethodCollector.o (28633);
	}
	
	@Override
	public Object get (int paramInt)
	{
		MethodCollector.i (28655);
		LVVETrackType localLVVETrackType = getElement (paramInt);
		MethodCollector.o (28655);
		return localLVVETrackType;
	}
	
	@Override
	public boolean isEmpty ()
	{
		MethodCollector.i (28643);
		// Asks the native side directly instead of comparing size() with 0.
		boolean bool = VectorOfLVVETrackTypeModuleJNI.VectorOfLVVETrackType_isEmpty (this.swigCPtr, this);
		MethodCollector.o (28643);
		return bool;
	}
	
	@Override
	public Object remove (int paramInt)
	{
		MethodCollector.i (28652);
		LVVETrackType localLVVETrackType = removeElement (paramInt);
		MethodCollector.o (28652);
		return localLVVETrackType;
	}
	
	@Override
	protected void removeRange (int paramInt1, int paramInt2)
	{
		MethodCollector.i (28640);
		this.modCount += 1;
		removeRangeNative (paramInt1, paramInt2);
		MethodCollector.o (28640);
	}
	
	@Override
	public Object set (int paramInt, Object paramObject)
	{
		MethodCollector.i (28654);
		paramObject = setElement (paramInt, (LVVETrackType)paramObject);
		MethodCollector.o (28654);
		return paramObject;
	}
	
	@Override
	public int size ()
	{
		MethodCollector.i (28641);
		int i = sizeNative ();
		MethodCollector.o (28641);
		return i;
	}
}
