/*
 * Java handles for native objects: Video and each nested class hold a raw native address and an
 * ownership flag, and they share one lifecycle. A public no-argument constructor asks the native
 * side for a fresh object and takes ownership of it. The protected constructor wraps an address
 * that already exists, with whatever ownership the caller passes. delete releases the native
 * object at most once and zeroes the address, and finalize calls delete so that reclaimed wrappers
 * also release. The nested classes are static, so none of them holds a reference to a Video
 * instance; each one frees through its own native delete function.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Video {
  /**
   * Native address of the wrapped object. A value of 0 means the wrapper holds nothing, either
   * because the address was never set or because delete has already run. transient keeps it out of
   * Java serialization, where a raw address would mean nothing in another process.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper must free the native object. A wrapper built with false only
   * borrows the address. delete sets this to false before freeing, so a later call cannot free the
   * object twice.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing address without calling into native code. Passing true hands the release
   * duty to this wrapper; passing false leaves that duty with whoever created the object.
   */
  protected Video(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Allocates a new native Video and owns it, so the object is released either by an explicit
   * delete or later by finalize.
   */
  public Video() {
    this(LVVEModuleJNI.new_Video(), true);
    // Every method here brackets its body with i and o calls that carry the same number, so keep
    // each pair matched when editing.
    MethodCollector.i(29852);
    MethodCollector.o(29852);
  }

  /**
   * Runs when the garbage collector reclaims the wrapper, at a time Java does not guarantee.
   * Because delete zeroes the address, an earlier explicit delete turns this call into a no-op.
   */
  protected void finalize() {
    MethodCollector.i(29850);
    delete();
    MethodCollector.o(29850);
  }

  /**
   * synchronized so that an explicit delete and the finalizer thread cannot both see a non-zero
   * address and free the same object. After the first call the address is 0, so repeated calls do
   * nothing.
   */
  public synchronized void delete() {
    MethodCollector.i(29851);
    if (swigCPtr != 0) {
      // A borrowed address skips the native free.
      if (swigCMemOwn) {
        // Ownership is dropped before the native call, so even if that call throws, a later delete
        // only zeroes the address and does not free again.
        swigCMemOwn = false;
        LVVEModuleJNI.delete_Video(swigCPtr);
      }
      // Zeroed whether or not the object was owned, so a borrowing wrapper stops referring to an
      // object whose lifetime it does not control.
      swigCPtr = 0;
    }
    MethodCollector.o(29851);
  }

  /**
   * Same handle-and-release scheme as Video, for a native object allocated by
   * new_Video_ColorCurves and freed by delete_Video_ColorCurves.
   */
  public static class ColorCurves {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected ColorCurves(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public ColorCurves() {
      this(LVVEModuleJNI.new_Video_ColorCurves(), true);
      MethodCollector.i(29823);
      MethodCollector.o(29823);
    }

    protected void finalize() {
      MethodCollector.i(29821);
      delete();
      MethodCollector.o(29821);
    }

    public synchronized void delete() {
      MethodCollector.i(29822);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          LVVEModuleJNI.delete_Video_ColorCurves(swigCPtr);
        }
        swigCPtr = 0;
      }
      MethodCollector.o(29822);
    }
  }
  public static class Adjust {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Adjust(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public Adjust() {
      this(LVVEModuleJNI.new_Video_Adjust(), true);
      MethodCollector.i(29811);
      MethodCollector.o(29811);
    }

    protected void finalize() {
      MethodCollector.i(29809);
      delete();
      MethodCollector.o(29809);
    }

    public synchronized void delete() {
      MethodCollector.i(29810);
      if (swigCPtr != 0) {
        // Example: new Adjust() followed by delete() twice frees once. The first call sees a
        // non-zero, owned address, clears the flag, frees and zeroes; the second call sees 0 and
        // returns.
        if (swigCMemOwn) {
          swigCMemOwn = false;
          LVVEModuleJNI.delete_Video_Adjust(swigCPtr);
        }
        swigCPtr = 0;
      }
      MethodCollector.o(29810);
    }
  }
  /**
   * Keeps its own address and flag, so deleting a Video wrapper never touches a Background
   * wrapper's address.
   */
  public static class Background {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Background(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public Background() {
      this(LVVEModuleJNI.new_Video_Background(), true);
      MethodCollector.i(29817);
      MethodCollector.o(29817);
    }

    protected void finalize() {
      MethodCollector.i(29815);
      delete();
      MethodCollector.o(29815);
    }

    public synchronized void delete() {
      MethodCollector.i(29816);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          LVVEModuleJNI.delete_Video_Background(swigCPtr);
        }
        swigCPtr = 0;
      }
      MethodCollector.o(29816);
    }
  }
  public static class Stable {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    /**
     * Example: new Stable(p, false).delete() leaves p alive, because the ownership check fails and
     * only the address is zeroed.
     */
    protected Stable(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public Stable() {
      this(LVVEModuleJNI.new_Video_Stable(), true);
      MethodCollector.i(29846);
      MethodCollector.o(29846);
    }

    protected void finalize() {
      MethodCollector.i(29844);
      delete();
      MethodCollector.o(29844);
    }

    public synchronized void delete() {
      MethodCollector.i(29845);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          LVVEModuleJNI.delete_Video_Stable(swigCPtr);
        }
        swigCPtr = 0;
      }
      MethodCollector.o(29845);
    }
  }
  public static class Chroma {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Chroma(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    /**
     * Takes ownership of the fresh native object, exactly as the Video constructor does.
     */
    public Chroma() {
      this(LVVEModuleJNI.new_Video_Chroma(), true);
      MethodCollector.i(29820);
      MethodCollector.o(29820);
    }

    protected void finalize() {
      MethodCollector.i(29818);
      delete();
      MethodCollector.o(29818);
    }

    public synchronized void delete() {
      MethodCollector.i(29819);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          LVVEModuleJNI.delete_Video_Chroma(swigCPtr);
        }
        swigCPtr = 0;
      }
      MethodCollector.o(29819);
    }
  }
  public static class Reshape {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Reshape(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public Reshape() {
      this(LVVEModuleJNI.new_Video_Reshape(), true);
      MethodCollector.i(29843);
      MethodCollector.o(29843);
    }

    protected void finalize() {
      MethodCollector.i(29841);
      delete();
      MethodCollector.o(29841);
    }

    public synchronized void delete() {
      MethodCollector.i(29842);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          LVVEModuleJNI.delete_Video_Reshape(swigCPtr);
        }
        swigCPtr = 0;
      }
      MethodCollector.o(29842);
    }
  }
  public static class Figure {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Figure(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public Figure() {
      this(LVVEModuleJNI.new_Video_Figure(), true);
      MethodCollector.i(29832);
      MethodCollector.o(29832);
    }

    protected void finalize() {
      MethodCollector.i(29830);
      delete();
      MethodCollector.o(29830);
    }

    public synchronized void delete() {
      MethodCollector.i(29831);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          LVVEModuleJNI.delete_Video_Figure(swigCPtr);
        }
        swigCPtr = 0;
      }
      MethodCollector.o(29831);
    }
  }
  public static class Effect {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Effect(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public Effect() {
      this(LVVEModuleJNI.new_Video_Effect(), true);
      MethodCollector.i(29829);
      MethodCollector.o(29829);
    }

    protected void finalize() {
      MethodCollector.i(29827);
      delete();
      MethodCollector.o(29827);
    }

    public synchronized void delete() {
      MethodCollector.i(29828);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          LVVEModuleJNI.delete_Video_Effect(swigCPtr);
        }
        swigCPtr = 0;
      }
      MethodCollector.o(29828);
    }
  }
  public static class Mask {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Mask(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public Mask() {
      this(LVVEModuleJNI.new_Video_Mask(), true);
      MethodCollector.i(29840);
      MethodCollector.o(29840);
    }

    protected void finalize() {
      MethodCollector.i(29838);
      delete();
      MethodCollector.o(29838);
    }

    public synchronized void delete() {
      MethodCollector.i(29839);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          LVVEModuleJNI.delete_Video_Mask(swigCPtr);
        }
        swigCPtr = 0;
      }
      MethodCollector.o(29839);
    }
  }
  public static class Crop {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Crop(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public Crop() {
      this(LVVEModuleJNI.new_Video_Crop(), true);
      MethodCollector.i(29826);
      MethodCollector.o(29826);
    }

    protected void finalize() {
      MethodCollector.i(29824);
      delete();
      MethodCollector.o(29824);
    }

    public synchronized void delete() {
      MethodCollector.i(29825);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          LVVEModuleJNI.delete_Video_Crop(swigCPtr);
        }
        swigCPtr = 0;
      }
      MethodCollector.o(29825);
    }
  }
  public static class Transition {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Transition(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public Transition() {
      this(LVVEModuleJNI.new_Video_Transition(), true);
      MethodCollector.i(29849);
      MethodCollector.o(29849);
    }

    protected void finalize() {
      MethodCollector.i(29847);
      delete();
      MethodCollector.o(29847);
    }

    public synchronized void delete() {
      MethodCollector.i(29848);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          LVVEModuleJNI.delete_Video_Transition(swigCPtr);
        }
        swigCPtr = 0;
      }
      MethodCollector.o(29848);
    }
  }
  /**
   * Allocated through new_Video_Animation and freed through delete_Video_Animation, under the same
   * zero check and ownership rules.
   */
  public static class Animation {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Animation(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public Animation() {
      this(LVVEModuleJNI.new_Video_Animation(), true);
      MethodCollector.i(29814);
      MethodCollector.o(29814);
    }

    protected void finalize() {
      MethodCollector.i(29812);
      delete();
      MethodCollector.o(29812);
    }

    public synchronized void delete() {
      MethodCollector.i(29813);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          LVVEModuleJNI.delete_Video_Animation(swigCPtr);
        }
        swigCPtr = 0;
      }
      MethodCollector.o(29813);
    }
  }
  /**
   * Deleting an Hsl wrapper through delete_Video_Hsl leaves every HslItem wrapper's address and
   * flag unchanged on the Java side.
   */
  public static class Hsl {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Hsl(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public Hsl() {
      this(LVVEModuleJNI.new_Video_Hsl(), true);
      MethodCollector.i(29837);
      MethodCollector.o(29837);
    }

    protected void finalize() {
      MethodCollector.i(29835);
      delete();
      MethodCollector.o(29835);
    }

    public synchronized void delete() {
      MethodCollector.i(29836);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          LVVEModuleJNI.delete_Video_Hsl(swigCPtr);
        }
        swigCPtr = 0;
      }
      MethodCollector.o(29836);
    }

    /**
     * Nested inside Hsl but static, so it holds no Hsl reference; it frees through
     * delete_Video_Hsl_HslItem.
     */
    public static class HslItem {
      private transient long swigCPtr;
      protected transient boolean swigCMemOwn;

      protected void finalize() {
        MethodCollector.i(29833);
        delete();
        MethodCollector.o(29833);
      }

      public synchronized void delete() {
        MethodCollector.i(29834);
        if (swigCPtr != 0) {
          if (swigCMemOwn) {
            swigCMemOwn = false;
            LVVEModuleJNI.delete_Video_Hsl_HslItem(swigCPtr);
          }
          swigCPtr = 0;
        }
        MethodCollector.o(29834);
      }

    }

  }

}
