/*
 * Lists template processing stages as codes 0 (DOWNLOADED) through 6 (AI_MATTING_DONE), assigned
 * in declaration order by the shared counter, with swigToEnum turning a code back into its stage.
 */
package com.mimenix.middlebridge.swig;

public enum TemplateStage {
  DOWNLOADED,
  UNZIPPED,
  AV_FILE_PATH_CORRECTED,
  BANNED_EFFECT_REMOVED,
  UPGRADED,
  EFFECT_RESOURCE_FETCHED,
  AI_MATTING_DONE;

  public final int swigValue() {
    return swigValue;
  }

  public static TemplateStage swigToEnum(int swigValue) {
    TemplateStage[] swigValues = TemplateStage.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TemplateStage swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Any code with no matching stage, such as 7, ends here rather than returning null.
    throw new IllegalArgumentException("No enum " + TemplateStage.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TemplateStage() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TemplateStage(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TemplateStage(TemplateStage swigEnum) {
    // Copying another constant's code makes this one an alias of it, and the counter continues one
    // past that shared code.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    public static int next = 0;
  }
}
