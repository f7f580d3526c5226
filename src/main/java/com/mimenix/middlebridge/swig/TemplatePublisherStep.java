/*
 * Numbers the publishing steps in order, from kPublisherStepStart at 0 to kPublisherStepEnd at 6,
 * and converts between codes and constants through swigValue and swigToEnum.
 */
package com.mimenix.middlebridge.swig;

public enum TemplatePublisherStep {
  /**
   * The explicit 0 sets the counter to 1, so kPublisherStepPreAction gets 1 and the later steps
   * count on from there.
   */
  kPublisherStepStart(0),
  kPublisherStepPreAction,
  kPublisherStepMarkMaterial,
  kPublisherStepCopyResource,
  kPublisherStepSaveJson,
  kPublisherStepZip,
  kPublisherStepEnd;

  public final int swigValue() {
    return swigValue;
  }

  public static TemplatePublisherStep swigToEnum(int swigValue) {
    TemplatePublisherStep[] swigValues = TemplatePublisherStep.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TemplatePublisherStep swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TemplatePublisherStep.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TemplatePublisherStep() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TemplatePublisherStep(int swigValue) {
    this.swigValue = swigValue;
    // Resetting the counter here lets the constants after an explicit code continue from it; for
    // example, a code of 10 would make the next implicit constant 11.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TemplatePublisherStep(TemplatePublisherStep swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    public static int next = 0;
  }
}
