/*
 * Holds one effect parameter: its tag, its effect file path and its value.
 */
package com.bytedance.effect.adjust2

data class ComposerParam(var tag: String, var filePath: String, var value: Float)
