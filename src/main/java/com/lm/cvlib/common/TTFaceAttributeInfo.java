/*
 * Holds up to 24 face attributes, of which only the first attributeCount entries are meaningful,
 * and joins those entries into one string with a ", " after each.
 */
package com.lm.cvlib.common;

public class TTFaceAttributeInfo {

  public static final int TT_MOBILE_HUMAN_ACTION_MAX_FACE_ATTRIBUTE_COUNT =
      24;
  public int attributeCount;
  public TTAttribute[] attributes =
      new TTAttribute[TT_MOBILE_HUMAN_ACTION_MAX_FACE_ATTRIBUTE_COUNT];

  /**
   * 重写toString方法，依次输出各属性
   *
   * @return TTFaceAttributeInfo的string字符串
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < attributeCount; i++) {
      sb.append(attributes[i].toString()).append(", ");
    }
    return sb.toString();
  }
}
