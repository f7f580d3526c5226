/*
 * Declares native calls on a Draft, each taking the raw Draft pointer and the owning Java object.
 * Name and version string come back as Strings, fps as a double, color space and version as ints
 * and the cover flag as a boolean, while the remaining getters return a long that the caller must
 * turn into the right wrapper or value. Besides getters there is a name setter and two calls that
 * change dirty-state flags.
 */
package com.mimenix.middlebridge.swig;

public class DraftModuleJNI {
  public static final native long Draft_SWIGSmartPtrUpcast(long cPtr);

  /**
   * Three node lists are exposed: all executable nodes, removed ones and updated ones.
   */
  public static final native long Draft_getAllExecutableNodes(long cPtr, Draft draft);

  public static final native long Draft_getCanvasConfig(long cPtr, Draft draft);

  public static final native int Draft_getColorSpace(long cPtr, Draft draft);

  public static final native long Draft_getConfig(long cPtr, Draft draft);

  public static final native long Draft_getCover(long cPtr, Draft draft);

  public static final native boolean Draft_getCoverEnable(long cPtr, Draft draft);

  public static final native long Draft_getCreateTime(long cPtr, Draft draft);

  public static final native long Draft_getDuration(long cPtr, Draft draft);

  public static final native long Draft_getExtraInfo(long cPtr, Draft draft);

  public static final native double Draft_getFps(long cPtr, Draft draft);

  public static final native long Draft_getGroupContainer(long cPtr, Draft draft);

  public static final native long Draft_getLastModifiedPlatform(long cPtr, Draft draft);

  /**
   * getMutableConfig is declared beside getConfig; both take the same arguments and return a long.
   */
  public static final native long Draft_getMutableConfig(long cPtr, Draft draft);

  public static final native String Draft_getName(long cPtr, Draft draft);

  public static final native String Draft_getNewVersion(long cPtr, Draft draft);

  public static final native long Draft_getPlatform(long cPtr, Draft draft);

  public static final native long Draft_getRelationships(long cPtr, Draft draft);

  public static final native long Draft_getRemovedExecutableNodes(long cPtr, Draft draft);

  public static final native long Draft_getTracks(long cPtr, Draft draft);

  public static final native long Draft_getUpdateTime(long cPtr, Draft draft);

  public static final native long Draft_getUpdatedExecutableNodes(long cPtr, Draft draft);

  public static final native int Draft_getVersion(long cPtr, Draft draft);

  /**
   * These two calls change native dirty state instead of reading it, and setName is the only
   * setter declared.
   */
  public static final native void Draft_reorganizeDirtyStates(long cPtr, Draft draft);

  public static final native void Draft_resetIsDirty(long cPtr, Draft draft);

  public static final native void Draft_setName(long cPtr, Draft draft, String name);

  public static final native void delete_Draft(long cPtr);
}
