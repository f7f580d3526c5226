/*
 * Adds nothing to FileProvider; it only supplies a separate provider class name.
 */
package com.lemon.upgrade

import androidx.core.content.FileProvider

class ApkProvider : FileProvider()
