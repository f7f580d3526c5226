/*
 * Maps each track kind to an int code and back. The constants take codes 0 through 10 in
 * declaration order, because each one calls the no-argument constructor, which draws its code from
 * the shared counter in SwigNext.
 */
package com.mimenix.middlebridge.swig;

public enum LVVETrackType {
  TrackTypeNone,
  TrackTypeVideo,
  TrackTypeAudio,
  TrackTypeSticker,
  TrackTypeText,
  TrackTypeVideoEffect,
  TrackTypeFilter,
  TrackTypeAdjust,
  TrackTypeTextToVideoText,
  TrackTypeTextToVideoTextAudio,
  TrackTypeComposition;

  public final int swigValue() {
    return swigValue;
  }

  public static LVVETrackType swigToEnum(int swigValue) {
    LVVETrackType[] swigValues = LVVETrackType.class.getEnumConstants();
    // Fast path: when a code matches its constant's position, the value works as an array index.
    // The equality check catches a constant that was given an explicit, out-of-sequence code.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LVVETrackType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LVVETrackType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LVVETrackType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LVVETrackType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LVVETrackType(LVVETrackType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    public static int next = 0;
  }
}
