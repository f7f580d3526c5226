/*
 * Hands out the frame codec used by the channel. Both fields start as the same DefaultFrameCodec
 * instance, created when the class loads, and getCodec returns the active one.
 */
package com.bytedance.common.wschannel.codec;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class CodecProvider
{
  private static FrameCodec activeCodec;
  private static FrameCodec defaultCodec;

  static
  {
    MethodCollector.i(45686);
    defaultCodec = new DefaultFrameCodec();
    activeCodec = defaultCodec;
    MethodCollector.o(45686);
  }

  public static FrameCodec getCodec()
  {
    return activeCodec;
  }
}
