package com.lemon.faceu.common.download2;

import java.util.Map;

/**
 * A download listener that is also told when the download finishes, with a result code and extra
 * key-value data.
 */
public interface ExtendedDownloadCallback extends DownloadListener2 {
    void onFinish(String url, int code, Map<String, String> extra);

    void onFinishWithKey(String url, String key, int code, Map<String, String> extra);
}
