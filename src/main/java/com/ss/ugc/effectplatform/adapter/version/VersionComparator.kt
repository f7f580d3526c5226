/*
 * Contract for comparing two version strings and returning an Int ordering result.
 */
package com.ss.ugc.effectplatform.adapter.version

interface VersionComparator {

  fun compareVersions(version1: String, version2: String): Int
}
