/*
 * Exposes a native vector of segments as a java.util.List with the same ownership rules as
 * VectorOfRelationship: swigCPtr holds the native address, swigCMemOwn decides whether delete()
 * frees it, and finalize() calls delete(). Reads, removals and replacements differ from that
 * class. Each returned native address is first wrapped in a non-owning Segment only to read its
 * MetaType. It is then rewrapped as the matching subclass, such as SegmentVideo, SegmentAudio or
 * SegmentText, with ownership true, so callers can downcast the result. Writes pass the element's
 * native address from Segment.getCPtr together with the element itself.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfSegment extends AbstractList implements RandomAccess {
  /**
   * True when delete() must free the native vector; it is cleared just before freeing.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the vector; it becomes 0 once delete() has run.
   */
  private transient long swigCPtr;

  public VectorOfSegment() {
    // Creates an empty native vector owned by this wrapper.
    this(VectorOfSegmentModuleJNI.new_VectorOfSegment__SWIG_0(), true);
    MethodCollector.i(29122);
    MethodCollector.o(29122);
  }

  /**
   * Wraps an existing native vector; passing ownership false leaves freeing to whoever owns it.
   */
  protected VectorOfSegment(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Removes the element at index doRemove natively and returns it as its typed subclass, or null
   * when the native call returns 0.
   */
  private Segment wrapRemoved(int doRemove) {
    MethodCollector.i(29128);
    long cPtr = VectorOfSegmentModuleJNI.VectorOfSegment_doRemove(this.swigCPtr, this, doRemove);
    // The probe is built with ownership false because it only serves to read the MetaType; the
    // wrapper returned below is the one built with ownership true.
    Segment ret = cPtr == 0 ? null : new Segment(cPtr, false);
    // This early return still closes the MethodCollector pair opened above, keeping the i/o calls
    // balanced on every path.
    if (ret == null) {// 兜底return
      MethodCollector.o(29128);
      return null;
    }
    MetaType type = ret.getMetaType();
    // Video, photo and GIF all map to SegmentVideo, so a MetaTypeGif element comes back as a
    // SegmentVideo.
    if (MetaType.MetaTypeVideo.equals(type) || MetaType.MetaTypePhoto.equals(type) || MetaType.MetaTypeGif.equals(type)) {
      ret = new SegmentVideo(cPtr, true);
    } else if (MetaType.MetaTypeMusic.equals(type) || MetaType.MetaTypeExtractMusic.equals(type) || MetaType.MetaTypeSound.equals(type)
            || MetaType.MetaTypeRecord.equals(type) || MetaType.MetaTypeTextToAudio.equals(type) || MetaType.MetaTypeVideoOriginalSound.equals(type)) {
      // All six audio kinds, including recordings, text-to-audio and original video sound, share
      // SegmentAudio.
      ret = new SegmentAudio(cPtr, true);
    } else if (MetaType.MetaTypeText.equals(type) || MetaType.MetaTypeSubtitle.equals(type) || MetaType.MetaTypeLyrics.equals(type)) {
      // Text, subtitles and lyrics all become SegmentText.
      ret = new SegmentText(cPtr, true);
    } else if (MetaType.MetaTypeImage.equals(type)) {
      // MetaTypeImage becomes SegmentImageSticker, which is separate from the MetaTypeSticker
      // branch that follows.
      ret = new SegmentImageSticker(cPtr, true);
    } else if (MetaType.MetaTypeSticker.equals(type)) {
      ret = new SegmentSticker(cPtr, true);
    } else if (MetaType.MetaTypeFilter.equals(type) || MetaType.MetaTypeLUT.equals(type) || MetaType.MetaTypeReshape.equals(type) || MetaType.MetaTypeBeauty.equals(type)) {
      // Filter, LUT, reshape and beauty types share SegmentFilter.
      ret = new SegmentFilter(cPtr, true);
    } else if (MetaType.MetaTypeVideoEffect.equals(type) || MetaType.MetaTypeFaceEffect.equals(type)) {
      ret = new SegmentVideoEffect(cPtr, true);
    } else if (MetaType.MetaTypeAdjust.equals(type)) {
      ret = new SegmentPictureAdjust(cPtr, true);
    } else if (MetaType.MetaTypeTailLeader.equals(type)) {
      ret = new SegmentTailLeader(cPtr, true);
    } else if (MetaType.MetaTypeTextTemplate.equals(type)) {
      ret = new SegmentTextTemplate(cPtr, true);
    } else if (MetaType.MetaTypeComposition.equals(type)) {
      ret = new SegmentComposition(cPtr, true);
    } else {
      // Any MetaType not listed above, including a null type, falls back to a plain owning
      // Segment.
      ret = new Segment(cPtr, true);
    }
    MethodCollector.o(29128);
    return ret;
  }

  /**
   * Uses the same lookup as wrapRemoved but reads without removing. The dispatch table must stay
   * identical in wrapGet, wrapRemoved and nativeSet, or one segment would appear as different
   * classes depending on how it was reached.
   */
  private Segment wrapGet(int doGet) {
    MethodCollector.i(29129);
    long cPtr = VectorOfSegmentModuleJNI.VectorOfSegment_doGet(this.swigCPtr, this, doGet);
    Segment ret = cPtr == 0 ? null : new Segment(cPtr, false);
    if (ret == null) {// 兜底return
      MethodCollector.o(29129);
      return null;
    }
    MetaType type = ret.getMetaType();
    if (MetaType.MetaTypeVideo.equals(type) || MetaType.MetaTypePhoto.equals(type) || MetaType.MetaTypeGif.equals(type)) {
      ret = new SegmentVideo(cPtr, true);
    } else if (MetaType.MetaTypeMusic.equals(type) || MetaType.MetaTypeExtractMusic.equals(type) || MetaType.MetaTypeSound.equals(type)
            || MetaType.MetaTypeRecord.equals(type) || MetaType.MetaTypeTextToAudio.equals(type) || MetaType.MetaTypeVideoOriginalSound.equals(type)) {
      ret = new SegmentAudio(cPtr, true);
    } else if (MetaType.MetaTypeText.equals(type) || MetaType.MetaTypeSubtitle.equals(type) || MetaType.MetaTypeLyrics.equals(type)) {
      ret = new SegmentText(cPtr, true);
    } else if (MetaType.MetaTypeImage.equals(type)) {
      ret = new SegmentImageSticker(cPtr, true);
    } else if (MetaType.MetaTypeSticker.equals(type)) {
      ret = new SegmentSticker(cPtr, true);
    } else if (MetaType.MetaTypeFilter.equals(type) || MetaType.MetaTypeLUT.equals(type) || MetaType.MetaTypeReshape.equals(type) || MetaType.MetaTypeBeauty.equals(type)) {
      ret = new SegmentFilter(cPtr, true);
    } else if (MetaType.MetaTypeVideoEffect.equals(type) || MetaType.MetaTypeFaceEffect.equals(type)) {
      ret = new SegmentVideoEffect(cPtr, true);
    } else if (MetaType.MetaTypeAdjust.equals(type)) {
      ret = new SegmentPictureAdjust(cPtr, true);
    } else if (MetaType.MetaTypeTailLeader.equals(type)) {
      ret = new SegmentTailLeader(cPtr, true);
    } else if (MetaType.MetaTypeTextTemplate.equals(type)) {
      ret = new SegmentTextTemplate(cPtr, true);
    } else if (MetaType.MetaTypeComposition.equals(type)) {
      ret = new SegmentComposition(cPtr, true);
    } else {
      ret = new Segment(cPtr, true);
    }
    MethodCollector.o(29129);
    return ret;
  }

  private void nativeAddAt(int doAdd, Segment element) {
    MethodCollector.i(29127);
    // Inserts at index doAdd, passing the element as its native address plus the object.
    VectorOfSegmentModuleJNI.VectorOfSegment_doAdd__SWIG_1(this.swigCPtr, this, doAdd, Segment.getCPtr(element), element);
    MethodCollector.o(29127);
  }

  private void nativeAdd(Segment element) {
    MethodCollector.i(29126);
    VectorOfSegmentModuleJNI.VectorOfSegment_doAdd__SWIG_0(this.swigCPtr, this, Segment.getCPtr(element), element);
    MethodCollector.o(29126);
  }

  private void nativeRemoveRange(int fromIndex, int toIndex) {
    MethodCollector.i(29131);
    VectorOfSegmentModuleJNI.VectorOfSegment_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    MethodCollector.o(29131);
  }

  /**
   * Replaces the element at doSet and returns what the native call reports, typed by the same
   * MetaType dispatch as wrapGet; a returned 0 yields null.
   */
  private Segment nativeSet(int doSet, Segment element) {
    MethodCollector.i(29130);
    long cPtr = VectorOfSegmentModuleJNI.VectorOfSegment_doSet(this.swigCPtr, this, doSet, Segment.getCPtr(element), element);
    Segment ret = cPtr == 0 ? null : new Segment(cPtr, false);
    if (ret == null) {// 兜底return
     MethodCollector.o(29130);
     return null;
    }
    MetaType type = ret.getMetaType();
    if (MetaType.MetaTypeVideo.equals(type) || MetaType.MetaTypePhoto.equals(type) || MetaType.MetaTypeGif.equals(type)) {
      ret = new SegmentVideo(cPtr, true);
    } else if (MetaType.MetaTypeMusic.equals(type) || MetaType.MetaTypeExtractMusic.equals(type) || MetaType.MetaTypeSound.equals(type)
            || MetaType.MetaTypeRecord.equals(type) || MetaType.MetaTypeTextToAudio.equals(type) || MetaType.MetaTypeVideoOriginalSound.equals(type)) {
      ret = new SegmentAudio(cPtr, true);
    } else if (MetaType.MetaTypeText.equals(type) || MetaType.MetaTypeSubtitle.equals(type) || MetaType.MetaTypeLyrics.equals(type)) {
      ret = new SegmentText(cPtr, true);
    } else if (MetaType.MetaTypeImage.equals(type)) {
      ret = new SegmentImageSticker(cPtr, true);
    } else if (MetaType.MetaTypeSticker.equals(type)) {
      ret = new SegmentSticker(cPtr, true);
    } else if (MetaType.MetaTypeFilter.equals(type) || MetaType.MetaTypeLUT.equals(type) || MetaType.MetaTypeReshape.equals(type) || MetaType.MetaTypeBeauty.equals(type)) {
      ret = new SegmentFilter(cPtr, true);
    } else if (MetaType.MetaTypeVideoEffect.equals(type) || MetaType.MetaTypeFaceEffect.equals(type)) {
      ret = new SegmentVideoEffect(cPtr, true);
    } else if (MetaType.MetaTypeAdjust.equals(type)) {
      ret = new SegmentPictureAdjust(cPtr, true);
    } else if (MetaType.MetaTypeTailLeader.equals(type)) {
      ret = new SegmentTailLeader(cPtr, true);
    } else if (MetaType.MetaTypeTextTemplate.equals(type)) {
      ret = new SegmentTextTemplate(cPtr, true);
    } else if (MetaType.MetaTypeComposition.equals(type)) {
      ret = new SegmentComposition(cPtr, true);
    } else {
      ret = new Segment(cPtr, true);
    }
    MethodCollector.o(29130);
    return ret;
  }

  private int nativeSize() {
    MethodCollector.i(29125);
    int ret = VectorOfSegmentModuleJNI.VectorOfSegment_doSize(this.swigCPtr, this);
    MethodCollector.o(29125);
    return ret;
  }

  public Segment getSegmentAt(int index) {
    MethodCollector.i(29115);
    Segment ret = wrapGet(index);
    MethodCollector.o(29115);
    return ret;
  }

  public Segment removeSegmentAt(int index) {
    MethodCollector.i(29119);
    // modCount is raised before the native removal so AbstractList iterators fail fast on their
    // next step.
    modCount++;
    Segment ret = wrapRemoved(index);
    MethodCollector.o(29119);
    return ret;
  }

  /**
   * Does not touch modCount, because a set is not a structural change under List rules.
   */
  public Segment setSegmentAt(int index, Segment element) {
    MethodCollector.i(29116);
    Segment ret = nativeSet(index, element);
    MethodCollector.o(29116);
    return ret;
  }

  @Override
  public void add(int index, Object element) {
    MethodCollector.i(29133);
    // A non-Segment argument fails the cast with ClassCastException before anything reaches native
    // code.
    addSegmentAt(index, (Segment) element);
    MethodCollector.o(29133);
  }

  @Override
  public boolean add(Object element) {
    MethodCollector.i(29136);
    boolean b = addSegment((Segment) element);
    MethodCollector.o(29136);
    return b;
  }

  public void addSegmentAt(int index, Segment element) {
    MethodCollector.i(29118);
    ++modCount;
    nativeAddAt(index, element);
    MethodCollector.o(29118);
  }

  public boolean addSegment(Segment element) {
    MethodCollector.i(29117);
    ++modCount;
    nativeAdd(element);
    MethodCollector.o(29117);
    // Always true, since the native append reports no result.
    return true;
  }

  public void clear() {
    MethodCollector.i(29124);
    // Clears natively in one call instead of using AbstractList's per-index removal.
    VectorOfSegmentModuleJNI.VectorOfSegment_clear(this.swigCPtr, this);
    MethodCollector.o(29124);
  }

  public void delete() {
    // Synchronized so finalize() and an explicit delete() cannot both free the vector.
    synchronized (this) {
      MethodCollector.i(29114);
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          VectorOfSegmentModuleJNI.delete_VectorOfSegment(this.swigCPtr);
        }
        // The address is zeroed whether or not the vector is owned, so a second delete() does
        // nothing.
        this.swigCPtr = 0;
      }
      MethodCollector.o(29114);
    }
  }

  protected void finalize() {
    MethodCollector.i(29113);
    delete();
    MethodCollector.o(29113);
  }

  @Override
  public Object get(int index) {
    MethodCollector.i(29135);
    // Returns the typed subclass, so a get result can be cast to SegmentAudio when its MetaType
    // is, for example, MetaTypeSound.
    Segment element = getSegmentAt(index);
    MethodCollector.o(29135);
    return element;
  }

  @Override
  public boolean isEmpty() {
    MethodCollector.i(29123);
    boolean b = VectorOfSegmentModuleJNI.VectorOfSegment_isEmpty(this.swigCPtr, this);
    MethodCollector.o(29123);
    return b;
  }

  @Override
  public Object remove(int index) {
    MethodCollector.i(29132);
    Segment ret = removeSegmentAt(index);
    MethodCollector.o(29132);
    return ret;
  }

  /**
   * Called by AbstractList, for example when a subList is cleared; fromIndex is inclusive and
   * toIndex exclusive.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(29120);
    ++modCount;
    nativeRemoveRange(fromIndex, toIndex);
    MethodCollector.o(29120);
  }

  @Override
  public Object set(int oldIndex, Object element) {
    MethodCollector.i(29134);
    Segment ret = setSegmentAt(oldIndex, (Segment) element);
    MethodCollector.o(29134);
    return ret;
  }

  @Override
  public int size() {
    MethodCollector.i(29121);
    // Read from native code on every call, so the iterator's end check in AbstractList always
    // reflects the current native length.
    int size = nativeSize();
    MethodCollector.o(29121);
    return size;
  }
}
