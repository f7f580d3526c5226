/*
 * Creates a native retriever and uses it to load Metadata for a file path. Both create and
 * getMetadataByPath turn a zero pointer from native code into null, so callers must check for
 * null. The Metadata results are wrapped as owned, while the retriever itself is wrapped as not
 * owned.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class MetadataRetriever {
  protected transient boolean swigCMemOwn;

  private transient long swigCPtr;

  protected MetadataRetriever(long paramLong, boolean paramBoolean) {
    this.swigCMemOwn = paramBoolean;
    this.swigCPtr = paramLong;
  }

  public static MetadataRetriever create() {
    MethodCollector.i(26746);
    long l = LVVEModuleJNI.MetadataRetriever_create();
    // Because ownership is false, delete zeroes the pointer and never calls
    // delete_MetadataRetriever for this instance.
    MetadataRetriever metadataRetriever = (l == 0L) ? null : new MetadataRetriever(l, false);
    MethodCollector.o(26746);
    return metadataRetriever;
  }

  public synchronized void delete() {
    MethodCollector.i(26744);
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        LVVEModuleJNI.delete_MetadataRetriever(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    MethodCollector.o(26744);
  }

  protected void finalize() {
    MethodCollector.i(26743);
    delete();
    MethodCollector.o(26743);
  }

  public Metadata getMetadataByPath(String paramString) {
    MethodCollector.i(26745);
    long l = LVVEModuleJNI.MetadataRetriever_getAvByPath__SWIG_1(this.swigCPtr, this, paramString);
    Metadata metadata = (l == 0L) ? null : new Metadata(l, true);
    MethodCollector.o(26745);
    return metadata;
  }
}
