/*
 * Declares the native entry points for the matting module: constructors (new_*), destructors
 * (delete_*), field accessors, vector operations, client create, start and cancel, and the
 * callback ownership and functor calls. Instance-level functions take the native address followed
 * by the Java wrapper. Two plain Java static methods run the other way, letting native code
 * deliver callback values to Java objects. The static initializer calls swig_module_init once,
 * when the class is initialized, before any of these functions runs through this class.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AIMattingClientModuleJNI {
  /**
   * takeOwnership true hands freeing to Java, and false leaves it to native code.
   */
  public static final native void AIMattingAvgCostCallback_change_ownership(AIMattingAvgCostCallback obj, long cPtr, boolean takeOwnership);

  public static final native long AIMattingAvgCostCallback_createFunctor(long cPtr, AIMattingAvgCostCallback obj);

  public static final native void AIMattingAvgCostCallback_destroyFunctor(long functorPtr);

  /**
   * Links the native object at cPtr to obj so native calls can reach its Java methods.
   */
  public static final native void AIMattingAvgCostCallback_director_connect(AIMattingAvgCostCallback obj, long cPtr, boolean memOwn, boolean weakGlobal);

  public static final native void AIMattingAvgCostCallback_onAvgCost(long cPtr, AIMattingAvgCostCallback obj, float cost);

  public static final native void AIMattingAvgCostCallback_onAvgCostSwigExplicitAIMattingAvgCostCallback(long cPtr, AIMattingAvgCostCallback obj, float cost);

  public static final native void AIMattingClient_cancel(long cPtr, AIMattingClient obj);

  /**
   * The video list is passed as both its native address and its Java wrapper.
   */
  public static final native long AIMattingClient_create(String path, long videoInfosPtr, VectorOfAIMattingVideoInfo videoInfos);

  /**
   * The three long arguments are native addresses.
   */
  public static final native boolean AIMattingClient_start(long cPtr, AIMattingClient obj, long firstArg, long secondArg, long thirdArg);

  public static final native void AIMattingProgressCallback_change_ownership(AIMattingProgressCallback obj, long cPtr, boolean takeOwnership);

  public static final native long AIMattingProgressCallback_createFunctor(long cPtr, AIMattingProgressCallback obj);

  public static final native void AIMattingProgressCallback_destroyFunctor(long functorPtr);

  public static final native void AIMattingProgressCallback_director_connect(AIMattingProgressCallback obj, long cPtr, boolean memOwn, boolean weakGlobal);

  public static final native void AIMattingProgressCallback_onProgress(long cPtr, AIMattingProgressCallback obj, float progress);

  public static final native void AIMattingProgressCallback_onProgressSwigExplicitAIMattingProgressCallback(long cPtr, AIMattingProgressCallback obj, float progress);

  /**
   * Duration values travel as a Java long.
   */
  public static final native long AIMattingVideoInfo_videoDuration_get(long cPtr, AIMattingVideoInfo obj);

  public static final native void AIMattingVideoInfo_videoDuration_set(long cPtr, AIMattingVideoInfo obj, long duration);

  /**
   * Returns a native address rather than a wrapper object.
   */
  public static final native long AIMattingVideoInfo_video_get(long cPtr, AIMattingVideoInfo obj);

  public static final native void AIMattingVideoInfo_video_set(long cPtr, AIMattingVideoInfo obj, long videoPtr, Video video);

  /**
   * Called from native code; it uses normal virtual dispatch, so a subclass override of onAvgCost
   * receives the value, and a null callback throws NullPointerException.
   */
  public static void SwigDirector_AIMattingAvgCostCallback_onAvgCost(AIMattingAvgCostCallback callback, float cost) {
    MethodCollector.i(25527);
    callback.onAvgCost(cost);
    MethodCollector.o(25527);
  }

  /**
   * Same routing as the average-cost dispatcher, here for progress values to onProgress.
   */
  public static void SwigDirector_AIMattingProgressCallback_onProgress(AIMattingProgressCallback callback, float progress)
  {
    MethodCollector.i(25526);
    callback.onProgress(progress);
    MethodCollector.o(25526);
  }

  public static final native long VectorOfAIMattingVideoInfo_capacity(long cPtr, VectorOfAIMattingVideoInfo obj);

  public static final native void VectorOfAIMattingVideoInfo_clear(long cPtr, VectorOfAIMattingVideoInfo obj);

  /**
   * SWIG_0 appends the element at the end, and SWIG_1 inserts it at a given index.
   */
  public static final native void VectorOfAIMattingVideoInfo_doAdd__SWIG_0(long cPtr, VectorOfAIMattingVideoInfo obj, long elementPtr, AIMattingVideoInfo element);

  public static final native void VectorOfAIMattingVideoInfo_doAdd__SWIG_1(long cPtr, VectorOfAIMattingVideoInfo obj, int index, long elementPtr, AIMattingVideoInfo element);

  public static final native long VectorOfAIMattingVideoInfo_doGet(long cPtr, VectorOfAIMattingVideoInfo obj, int index);

  public static final native long VectorOfAIMattingVideoInfo_doRemove(long cPtr, VectorOfAIMattingVideoInfo obj, int index);

  /**
   * Removes the elements between fromIndex and toIndex.
   */
  public static final native void VectorOfAIMattingVideoInfo_doRemoveRange(long cPtr, VectorOfAIMattingVideoInfo obj, int fromIndex, int toIndex);

  /**
   * Replaces the element at index.
   */
  public static final native long VectorOfAIMattingVideoInfo_doSet(long cPtr, VectorOfAIMattingVideoInfo obj, int index, long elementPtr, AIMattingVideoInfo element);

  public static final native int VectorOfAIMattingVideoInfo_doSize(long cPtr, VectorOfAIMattingVideoInfo obj);

  public static final native boolean VectorOfAIMattingVideoInfo_isEmpty(long cPtr, VectorOfAIMattingVideoInfo obj);

  /**
   * count is a long, unlike the int indexes used by the other vector calls.
   */
  public static final native void VectorOfAIMattingVideoInfo_reserve(long cPtr, VectorOfAIMattingVideoInfo obj, long count);

  public static final native void delete_AIMattingAvgCostCallback(long cPtr);

  public static final native void delete_AIMattingClient(long cPtr);

  public static final native void delete_AIMattingProgressCallback(long cPtr);

  public static final native void delete_AIMattingVideoInfo(long cPtr);

  public static final native void delete_VectorOfAIMattingVideoInfo(long cPtr);

  public static final native long new_AIMattingAvgCostCallback();

  public static final native long new_AIMattingProgressCallback();

  public static final native long new_AIMattingVideoInfo();

  /**
   * Three constructors: SWIG_0 makes an empty vector, SWIG_1 takes another vector, and SWIG_2
   * takes a count and one element.
   */
  public static final native long new_VectorOfAIMattingVideoInfo__SWIG_0();

  public static final native long new_VectorOfAIMattingVideoInfo__SWIG_1(long otherPtr, VectorOfAIMattingVideoInfo other);

  public static final native long new_VectorOfAIMattingVideoInfo__SWIG_2(int count, long elementPtr, AIMattingVideoInfo element);

  private static final native void swig_module_init();

  /**
   * Runs once, when the class is initialized, so module setup precedes any use of the entry points
   * through this class.
   */
  static
  {
    MethodCollector.i(25528);
    swig_module_init();
    MethodCollector.o(25528);
  }
}
