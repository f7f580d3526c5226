/*
 * Converts between the Wire-generated protobuf Frame and the ChannelFrame model. decode parses
 * bytes into a Frame, replaces each absent field with a default through Wire.get, and copies the
 * fields and headers into a new ChannelFrame. encode goes the other way: it builds a Frame from
 * the ChannelFrame and serializes it with Frame.ADAPTER. In both directions, headers are copied
 * one by one into the other model's Header type.
 */
package com.bytedance.common.wschannel.codec;

import com.bytedance.common.wschannel.model.ChannelFrame;
import com.bytedance.common.wschannel.model.Frame;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okio.ByteString;

class DefaultFrameCodec
  implements FrameCodec
{
  @Override
  public ChannelFrame decode(byte[] data)
    throws IOException
  {
    MethodCollector.i(45687);
    // Throws IOException when the bytes do not parse as a Frame message.
    Frame frame = Frame.ADAPTER.decode(data);
    // Wire.get returns its second argument when the field is null, so unset optional fields come
    // out as their defaults instead of null.
    long seqId = Wire.get(frame.seqid, Frame.DEFAULT_SEQID).longValue();
    long logId = Wire.get(frame.logid, Frame.DEFAULT_LOGID).longValue();
    int service = Wire.get(frame.service, Frame.DEFAULT_SERVICE).intValue();
    int method = Wire.get(frame.method, Frame.DEFAULT_METHOD).intValue();
    // Absent headers become an empty list. The loop below then runs zero times, and the
    // ChannelFrame gets an empty header list.
    List headers = Wire.get(frame.headers, Collections.emptyList());
    String payloadEncoding = Wire.get(frame.payload_encoding, "");
    String payloadType = Wire.get(frame.payload_type, "");
    byte[] payload = Wire.get(frame.payload, Frame.DEFAULT_PAYLOAD).toByteArray();
    ChannelFrame channelFrame = new ChannelFrame();
    channelFrame.setLogId(logId);
    channelFrame.setSeqId(seqId);
    channelFrame.setService(service);
    channelFrame.setMethod(method);
    if ((headers != null) && (headers.size() >= 0))
    {
      ArrayList channelHeaders = new ArrayList();
      Iterator iterator = headers.iterator();
      while (iterator.hasNext())
      {
        Frame.Header header = (Frame.Header)iterator.next();
        ChannelFrame.Header channelHeader = new ChannelFrame.Header();
        // A missing header key or value becomes an empty string.
        channelHeader.setKey(Wire.get(header.key, ""));
        channelHeader.setValue(Wire.get(header.value, ""));
        channelHeaders.add(channelHeader);
      }
      channelFrame.setHeaders(channelHeaders);
    }
    channelFrame.setPayloadEncoding(payloadEncoding);
    channelFrame.setPayloadType(payloadType);
    channelFrame.setPayload(payload);
    MethodCollector.o(45687);
    return channelFrame;
  }

  @Override
  public byte[] encode(ChannelFrame channelFrame)
  {
    MethodCollector.i(45688);
    // A null frame encodes to null instead of to a byte array.
    if (channelFrame == null)
    {
      MethodCollector.o(45688);
      return null;
    }
    ByteString payload;
    // A null payload is sent as an empty byte string.
    if (channelFrame.getPayload() != null)
      payload = ByteString.of(channelFrame.getPayload());
    else
      payload = ByteString.EMPTY;
    Frame.Builder builder = new Frame.Builder().logid(channelFrame.getLogId()).seqid(channelFrame.getSeqId()).service(Integer.valueOf(channelFrame.getService())).payload_encoding(channelFrame.getPayloadEncoding()).payload_type(channelFrame.getPayloadType()).payload(payload).method(channelFrame.getMethod());
    List channelHeaders = channelFrame.getHeaders();
    ArrayList headers = new ArrayList();
    if (channelHeaders != null)
    {
      Iterator iterator = channelHeaders.iterator();
      while (iterator.hasNext())
      {
        ChannelFrame.Header channelHeader = (ChannelFrame.Header)iterator.next();
        Frame.Header header = new Frame.Header.Builder().key(channelHeader.getKey()).value(channelHeader.getValue()).build();
        headers.add(header);
      }
    }
    // The headers field is set only when at least one header exists. A null or empty list
    // therefore leaves the field unset on the wire, and decode later turns it into an empty list.
    if (!headers.isEmpty())
      builder.headers(headers);
    byte[] bytes = Frame.ADAPTER.encode(builder.build());
    MethodCollector.o(45688);
    return bytes;
  }
}
