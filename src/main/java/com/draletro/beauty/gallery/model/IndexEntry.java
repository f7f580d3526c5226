/*
 * Plain record that Gson reads and writes inside CacheIndex, with each field's JSON key taken from
 * its annotation (the key fileSuffix fills index); toString formats all four fields for logging.
 */
package com.draletro.beauty.gallery.model;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class IndexEntry {
    @SerializedName("begPos")
    public long beginPos;
    @SerializedName("fileSuffix")
    public int index;
    @SerializedName("key")
    public int key;
    @SerializedName("length")
    public int length;

    @Override
    public String toString() {
        MethodCollector.i(70209);
        String text = String.format(Locale.ENGLISH, "key: %d, pos: %d, index: %d, len: %d", Integer.valueOf(this.key), Long.valueOf(this.beginPos), Integer.valueOf(this.index), Integer.valueOf(this.length));
        MethodCollector.o(70209);
        return text;
    }
}
