/*
 * Stand-in for the Kotlin multiplatform file library the effect SDK is written on: on Android its
 * file system is the JVM's, so the path separator is java.io.File's.
 */
package kmp.common.io.file;

import java.io.File;

public class FileSystem {
    public static final String separator = File.separator;
}
