/*
 * Mutable holder that ties an output path and task id to a nullable case list.
 */
package com.draletro.beauty.albumimport.autotest.beans

class Config {

    var outputPath: String = ""
    var taskId: String = ""
    var cases: List<Case>? = null
}
