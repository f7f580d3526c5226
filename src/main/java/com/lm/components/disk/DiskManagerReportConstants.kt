/*
 * A singleton that declares no members, so it holds no values to reference.
 */
package com.lm.components.disk

object DiskManagerReportConstants {
}
