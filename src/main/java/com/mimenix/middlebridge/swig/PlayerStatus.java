/*
 * Converts player states to int codes and back, with paused as 0 up to prepared as 5, each code
 * one above the previous constant's.
 */
package com.mimenix.middlebridge.swig;

public enum PlayerStatus {
  paused,
  playing,
  play_eof,
  seek_done,
  stopped,
  prepared;

  public final int swigValue() {
    return swigValue;
  }

  public static PlayerStatus swigToEnum(int swigValue) {
    PlayerStatus[] swigValues = PlayerStatus.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // The linear scan covers codes that differ from their constant's position; a value such as 6
    // or -1 falls through to the exception.
    for (PlayerStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PlayerStatus.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PlayerStatus() {
    // Post-increment hands out the current counter value, then advances it for the next constant.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PlayerStatus(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PlayerStatus(PlayerStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    public static int next = 0;
  }
}
