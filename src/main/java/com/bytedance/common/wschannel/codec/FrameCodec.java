/*
 * Contract for turning a ChannelFrame into wire bytes and back again; decode may fail with
 * IOException on malformed input.
 */
package com.bytedance.common.wschannel.codec;

import com.bytedance.common.wschannel.model.ChannelFrame;

import java.io.IOException;

public abstract interface FrameCodec
{
  public abstract ChannelFrame decode(byte[] data)
    throws IOException;

  public abstract byte[] encode(ChannelFrame frame);
}
