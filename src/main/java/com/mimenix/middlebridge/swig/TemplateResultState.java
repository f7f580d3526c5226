package com.mimenix.middlebridge.swig;

/**
 * Outcome of a template operation, as the engine numbers it (sequential from 0).
 */
public enum TemplateResultState {
  SUCCEED,
  FAILED,
  CANCELLED;

  public final int swigValue() {
    return swigValue;
  }

  public static TemplateResultState swigToEnum(int swigValue) {
    TemplateResultState[] swigValues = TemplateResultState.class.getEnumConstants();
    // Fast path: when values match ordinals the array index finds the constant directly; otherwise
    // the linear scan below handles gaps or custom values.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TemplateResultState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TemplateResultState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TemplateResultState() {
    // Enum constants are built in order during class initialization, so this static counter hands
    // each one the previous value plus one.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TemplateResultState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TemplateResultState(TemplateResultState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    public static int next = 0;
  }
}
