/*
 * Keeps the loaded test configuration and a cursor over its cases, and answers every per-case
 * question from the case at that cursor. init must run first: it replaces the config, rewinds to
 * case 0 and clears reported errors. Before then the lateinit config throws on access. Callers
 * step with next while hasNext holds.
 */
package com.draletro.beauty.albumimport.autotest

import com.draletro.beauty.albumimport.autotest.beans.Case
import com.draletro.beauty.albumimport.autotest.beans.Features

object EffectRepository {

    private lateinit var dataInfo: AutoTestConfig
    private var currentIndex = 0

    fun getDataInfo(): AutoTestConfig {
        return dataInfo
    }

    fun getCurrentCase(): Case {
        return dataInfo.getCase(currentIndex)
    }

    fun getCurrentInputPicPath(): String? {
        return getCurrentCase().inputPicPath
    }

    fun getCurrentFeatures(): List<Features> {
        return getCurrentCase().features!!
    }

    fun getCurrentType(): Int {
        return getCurrentCase().type
    }

    fun getCurrentEffectId(): Long {
        return getCurrentCase().effectId
    }

    fun getCurrentUnzippedPath(): String? {
        val currentCase = getCurrentCase()
        return dataInfo.unzipIfNeeded(currentCase.address)
    }

    fun buildOutputImagePath(): String {
        val info = dataInfo
        val currentCase = getCurrentCase()
        // Output "/out", task "t1", case "c7" and tapScreen 2 give "/out/t1_c7_tapScreen2.jpg".
        // tapScreen -1 gives "/out/t1_c7.jpg", while 0 still adds "_tapScreen0".
        var path = "${info.getOutputPath()}/${info.getConfig().taskId}_${currentCase.caseId}"
        if (currentCase.tapScreen >=0) {
            path += "_tapScreen${currentCase.tapScreen}"
        }
        return path + ".jpg"
    }

    fun buildOutputTextPath(): String {
        val info = dataInfo
        return "${info.getOutputPath()}/${info.getConfig().taskId}.txt"
    }

    fun getCurrentIndex() : Int {
        return currentIndex
    }

    fun hasNext(): Boolean {
        return dataInfo.getCaseCount() > currentIndex
    }

    fun init(data: String) {
        dataInfo = AutoTestConfig(data)
        currentIndex = 0
        ResultReporter.init()
    }

    fun next() {
        // Advances without consulting hasNext. Once currentIndex reaches the case count,
        // getCurrentCase throws until init resets it.
        currentIndex ++
    }

    fun getFeatureValue(featureId: Int): Float? {
        for (features in getCurrentFeatures()) {
            if (features.featureId == featureId) {
                return features.value
            }
        }
        return null
    }

    fun reportError(error: String) {
        ResultReporter.addError(ResultReporter.ErrorInfo(
            error,
            getCurrentCase().caseId))
    }

}
