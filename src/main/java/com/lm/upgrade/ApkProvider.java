package com.lm.upgrade;

import androidx.core.content.FileProvider;

/**
 * apk更新FileProvider
 */

public class ApkProvider extends FileProvider {
}
