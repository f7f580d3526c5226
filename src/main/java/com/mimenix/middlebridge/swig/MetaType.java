/*
 * Maps each kind of draft material to the integer code used across the binding, and maps codes
 * back to constants. All 24 constants use the no-argument constructor, so their values follow
 * declaration order, from 0 for MetaTypeVideo to 23 for MetaTypeComposition.
 */
package com.mimenix.middlebridge.swig;

/**
 * Kind of material a draft segment holds, as the engine numbers it (sequential from 0).
 */
public enum MetaType {
  MetaTypeVideo,
  MetaTypePhoto,
  MetaTypeGif,
  MetaTypeMusic,
  MetaTypeExtractMusic,
  MetaTypeSound,
  MetaTypeRecord,
  MetaTypeTextToAudio,
  MetaTypeVideoOriginalSound,
  MetaTypeText,
  MetaTypeSubtitle,
  MetaTypeLyrics,
  MetaTypeImage,
  MetaTypeSticker,
  MetaTypeFilter,
  MetaTypeLUT,
  MetaTypeReshape,
  MetaTypeBeauty,
  MetaTypeVideoEffect,
  MetaTypeFaceEffect,
  MetaTypeAdjust,
  MetaTypeTailLeader,
  MetaTypeTextTemplate,
  MetaTypeComposition;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the constant whose ordinal equals the value first, then scans all constants. For
   * example, 2 returns MetaTypeGif at once, while -1 or 24 fall through the scan and throw
   * IllegalArgumentException.
   */
  public static MetaType swigToEnum(int swigValue) {
    MetaType[] swigValues = MetaType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MetaType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MetaType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MetaType() {
    // Takes the shared counter and then increments it, which numbers the constants in declaration
    // order.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MetaType(int swigValue) {
    // Sets an explicit value and moves the counter past it, so any later no-argument constant
    // continues from there.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MetaType(MetaType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  public static class SwigNext {
    public static int next = 0;
  }
}
