/*
 * Callback that receives the loaded list of file entries.
 */
package com.bytedance.app.file.model;

import java.util.List;

public interface FileListCallback {

    void onFilesLoaded(List<FileEntry> dbList);
}
