/*
 * Callback reporting upload progress as current and total counts, with succeeded paths, failed
 * paths and error messages.
 */
package com.bytedance.apm.callback;

import java.util.List;

public interface UploadCallback {
    void onUpload(long current, long total, List<String> successPathList, List<String> failedPathList, List<String> errorMsg);
}
