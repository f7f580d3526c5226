/*
 * Holds a file's name, size in bytes and last-modified value. Its setters are package-private, so
 * only code in this package can fill it, while the getters are public.
 */
package com.bytedance.app.file.model;

public class FileEntry {

    private String name;

    private long sizeBytes;

    private long lastModified;

    void setLastModified(final long lastModified) {
        this.lastModified = lastModified;
    }

    void setSizeBytes(final long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public String getName() {
        return name;
    }

    void setName(final String name) {
        this.name = name;
    }

    public long getLastModified() {
        return lastModified;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }
}
