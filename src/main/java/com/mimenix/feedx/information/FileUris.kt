package com.mimenix.feedx.information

import android.content.Context
import android.net.Uri
import java.io.File

/** The uri a local file is loaded by. */
fun fileToUri(file: File, context: Context): Uri = Uri.fromFile(file)
