package com.ss.android.ugc.effectmanager.common.listener;

import java.io.InputStream;

/**
 * Opens a stream on a file the effect server names (effect packages, models).
 */
public interface IEffectDownloader {
    InputStream downloadFile(String url) throws Exception;
}
