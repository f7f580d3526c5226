package com.ss.android.ugc.effectmanager.model;

/**
 * An algorithm model an effect needs: its name and the file it is kept in.
 */
public class ModelInfo {
    private final String name;
    private final String filePath;

    public ModelInfo(String name, String filePath) {
        this.name = name;
        this.filePath = filePath;
    }

    public String getName() {
        return name;
    }

    public String getFilePath() {
        return filePath;
    }
}
