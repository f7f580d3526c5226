/*
 * Fixed-capacity byte array with a next link that lets queues chain chunks into singly linked
 * lists.
 */
package com.ss.android.socialbase.downloader.buffer;

public final class BufferChunk {
    public final byte[] data;
    public int size;

    public BufferChunk next;
    BufferSink sink;

    public BufferChunk(int size) {
        this.data = new byte[size];
    }
}
