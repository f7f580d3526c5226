/*
 * Java side of a native IAVFilePathFetcher that can be created from Java and is wired into the
 * native object as a SWIG director, so native code can call Java overrides. Ownership moves
 * between the two sides through swigReleaseOwnership and swigTakeOwnership. swigDirectorDisconnect
 * drops Java ownership before delete(), so the native object is not freed from here.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class IAVFilePathFetcher {
   private transient boolean swigCMemOwn;
   private transient long swigCPtr;

   public IAVFilePathFetcher() {
      this(TemplateModuleJNI.new_IAVFilePathFetcher(), true);
      MethodCollector.i(26111);
      // The director is connected only after this(...) has stored swigCPtr, because the call needs
      // the new address.
      TemplateModuleJNI.IAVFilePathFetcher_director_connect(this, this.swigCPtr, true, false);
      MethodCollector.o(26111);
   }

   protected IAVFilePathFetcher(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   protected static long getCPtr(IAVFilePathFetcher iAVFilePathFetcher) {
      return iAVFilePathFetcher == null?0L:iAVFilePathFetcher.swigCPtr;
   }

   public void delete() {
      synchronized(this) {
         MethodCollector.i(26105);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               TemplateModuleJNI.delete_IAVFilePathFetcher(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         MethodCollector.o(26105);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(26104);
      this.delete();
      MethodCollector.o(26104);
   }

   public MapOfStringString getAVFilePathMap(String value, SetOfString values) {
      MethodCollector.i(26110);
      // The map comes back owned, so the MapOfStringString frees it. The set is passed as an
      // address together with its wrapper.
      MapOfStringString result = new MapOfStringString(TemplateModuleJNI.IAVFilePathFetcher_getAVFilePathMap(this.swigCPtr, this, value, SetOfString.getCPtr(values), values), true);
      MethodCollector.o(26110);
      return result;
   }

   public SWIGTYPE_p_void getVoidPointer() {
      MethodCollector.i(26109);
      // The void wrapper does not own the address, so it stays valid only while this handle is not
      // deleted.
      SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
      MethodCollector.o(26109);
      return voidPointer;
   }

   protected void swigDirectorDisconnect() {
      MethodCollector.i(26106);
      // Because ownership is cleared first, delete() only zeroes swigCPtr and leaves the native
      // object alive.
      this.swigSetCMemOwn(false);
      this.delete();
      MethodCollector.o(26106);
   }

   public void swigReleaseOwnership() {
      MethodCollector.i(26107);
      this.swigSetCMemOwn(false);
      TemplateModuleJNI.IAVFilePathFetcher_change_ownership(this, this.swigCPtr, false);
      MethodCollector.o(26107);
   }

   protected void swigSetCMemOwn(boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
   }

   public void swigTakeOwnership() {
      MethodCollector.i(26108);
      this.swigSetCMemOwn(true);
      TemplateModuleJNI.IAVFilePathFetcher_change_ownership(this, this.swigCPtr, true);
      MethodCollector.o(26108);
   }
}
