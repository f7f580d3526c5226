/*
 * Bounded pool and handoff queue for byte chunks: chunks are obtained and submitted on one side,
 * then taken and recycled on the other. Free chunks and pending chunks sit in two singly linked
 * lists joined through next, and each list has its own lock, so filling and draining do not
 * contend. Chunks are created lazily up to maxCount and then reused through recycle, and obtain
 * blocks once all of them are out. close wakes every waiter, so blocked calls throw TriggerValue
 * instead of hanging.
 */
package com.ss.android.socialbase.downloader.buffer;

class BufferQueue implements BufferProvider, BufferSource, BufferSink {
    /**
     * freeLock guards freeHead, freeTail and allocated, and readLock guards readHead and readTail.
     */
    private final Object freeLock = new Object();
    private final Object readLock = new Object();

    private final int maxCount;
    private final int bufferSize;

    private BufferChunk freeHead;
    private BufferChunk freeTail;
    /**
     * Chunks already detached from the pending list by take; only take reads or writes this field,
     * outside readLock.
     */
    private BufferChunk readCache;
    private BufferChunk readHead;
    private BufferChunk readTail;

    /**
     * Number of chunks created so far; obtain keeps it at or below maxCount.
     */
    private int allocated;
    /**
     * Volatile because close writes it without holding either lock.
     */
    private volatile boolean closed;

    BufferQueue(int maxCount, int bufferSize) {
        // Values below the floors are raised, so new BufferQueue(10, 4096) allows 64 chunks of
        // 8192 bytes.
        if (bufferSize < 8192) {
            bufferSize = 8192;
        }
        if (maxCount < 64) {
            maxCount = 64;
        }
        this.maxCount = maxCount;
        this.bufferSize = bufferSize;
    }

    @Override
    public void recycle(BufferChunk chunk) {
        synchronized (freeLock) {
            if (freeTail == null) {
                freeTail = chunk;
                freeHead = chunk;
            } else {
                freeTail.next = chunk;
                freeTail = chunk;
            }
            // One chunk was added, so waking one thread blocked in obtain is enough.
            freeLock.notify();
        }
    }

    @Override
    public void submit(BufferChunk chunk) {
        synchronized (readLock) {
            if (readTail == null) {
                readTail = chunk;
                readHead = chunk;
                // Only the empty-to-nonempty transition needs a wakeup, because take waits only
                // while readHead is null.
                readLock.notify();
            } else {
                readTail.next = chunk;
                readTail = chunk;
            }
        }
    }

    @Override
    public BufferChunk take() throws TriggerValue, InterruptedException {
        // Pending chunks are drained in batches: after submit A, B, C, the first take returns A
        // and caches B→C, so the next two takes return B and C without locking.
        if (readCache == null) {
            synchronized (readLock) {
                BufferChunk head = readHead;

                while (head == null) {
                    // closed is checked only when nothing is pending, so chunks submitted before
                    // close are still delivered.
                    if (closed) {
                        throw new TriggerValue("read");
                    }

                    readLock.wait();
                    head = readHead;
                }

                // Detach the whole pending list; the rest is served from readCache.
                readCache = head.next;
                readHead = readTail = null;
                // Unlinks the returned chunk so it no longer points into the cached batch.
                head.next = null;

                return head;
            }
        }

        BufferChunk chunk = readCache;
        readCache = chunk.next;
        chunk.next = null;
        return chunk;
    }

    @Override
    public BufferChunk obtain() throws TriggerValue, InterruptedException {
        synchronized (freeLock) {
            // Fails as soon as the queue is closed, even if free chunks remain.
            if (closed) {
                throw new TriggerValue("obtain");
            }

            BufferChunk head = freeHead;
            if (head != null) {
                freeHead = head.next;
                // Clears the tail when the last free chunk leaves, otherwise recycle would append
                // to a chunk no longer in the list.
                if (head == freeTail) {
                    freeTail = null;
                }
                head.next = null;
                return head;
            }

            // With maxCount 64, the first 64 calls that find no recycled chunk allocate a new one,
            // and the 65th waits for recycle.
            if (allocated < maxCount) {
                ++allocated;
                return new BufferChunk(bufferSize);
            }

            while (head == null) {
                // Woken by recycle or close; freeHead is re-read because another obtain may have
                // taken the chunk first.
                freeLock.wait();
                if (closed) {
                    throw new TriggerValue("obtain");
                }
                head = freeHead;
            }

            freeHead = head.next;
            if (head == freeTail) {
                freeTail = null;
            }
            head.next = null;

            return head;
        }
    }

    public void close() {
        // Set before notifying so that every woken waiter sees it when it re-checks.
        closed = true;
        synchronized (freeLock) {
            freeLock.notifyAll();
        }
        synchronized (readLock) {
            readLock.notifyAll();
        }
    }
}
