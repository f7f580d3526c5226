/*
 * Holds a list of IndexEntry records and stores it as JSON through one shared Gson instance. load
 * replaces entries with the array parsed from a file, and save writes the current list back as a
 * single line.
 */
package com.draletro.beauty.gallery.model;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.faceu.common.utils.file.IoUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CacheIndex {
    /**
     * Created once in the static initializer and shared by every instance through getGson.
     */
    private static Gson gson;
    public ArrayList<IndexEntry> entries;

    static {
        MethodCollector.i(70208);
        gson = new Gson();
        MethodCollector.o(70208);
    }

    public CacheIndex() {
        MethodCollector.i(70205);
        entries = new ArrayList<>();
        MethodCollector.o(70205);
    }

    public static Gson getGson() {
        return gson;
    }

    public void load(File file) throws IOException, ClassNotFoundException {
        MethodCollector.i(70206);
        String json = IoUtil.readFileToString(file.getAbsolutePath());
        Type type = new TypeToken<ArrayList<IndexEntry>>() {
        }.getType();
        // The whole list is replaced, not merged; an empty file makes Gson return null, which
        // leaves entries null.
        this.entries = (ArrayList) getGson().fromJson(json, type);
        MethodCollector.o(70206);
    }

    public void save(File file) throws IOException {
        MethodCollector.i(70207);
        String json = getGson().toJson(this.entries);
        List<String> lines = new ArrayList<>();
        lines.add(json);
        // IoUtil takes the directory and file name separately, so the target file is split into
        // its parent and name.
        IoUtil.writeLinesToFile(file.getParent(), file.getName(), lines);
        MethodCollector.o(70207);
    }
}
