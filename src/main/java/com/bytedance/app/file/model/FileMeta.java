/*
 * Describes a named file record whose size can be read and set.
 */
package com.bytedance.app.file.model;

public interface FileMeta {

    String getName();

    long getSize();

    void setSize(long size);
}
