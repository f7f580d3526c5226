package com.mimenix.middlebridge.swig;

/**
 * Keys of audio metadata; the engine hands the values, no constant is named on this side.
 */
public enum AudioMetaKey {
;

  public final int swigValue() {
    return swigValue;
  }

  public static AudioMetaKey swigToEnum(int swigValue) {
    AudioMetaKey[] swigValues = AudioMetaKey.class.getEnumConstants();
    // Fast path: when values match ordinals the array index finds the constant directly; otherwise
    // the linear scan below handles gaps or custom values.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AudioMetaKey swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AudioMetaKey.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AudioMetaKey() {
    // Enum constants are built in order during class initialization, so this static counter hands
    // each one the previous value plus one.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AudioMetaKey(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AudioMetaKey(AudioMetaKey swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    public static int next = 0;
  }
}
