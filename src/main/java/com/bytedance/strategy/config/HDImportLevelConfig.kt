/*
 * Backend model filled by Gson that decides whether an import at a given resolution and frame rate
 * needs compressing. It finds a cell in a grid built from the two border lists and compares level
 * with that cell's score. Every unmatched case answers true.
 */
package com.bytedance.strategy.config

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.google.gson.annotations.SerializedName

//后端策略配置模型
class HDImportLevelConfig {

    //当前机器等级
    @SerializedName("score_level")
    var level: Int = 0
        private set

    //高清素材导入功能帧率下限
    @SerializedName("fps_border")
    val fpsBorder: List<Int>

    //高清素材导入功能分辨率下限
    @SerializedName("resolution_border")
    val resolutionBorder: List<Int>

    //分辨率-帧率映射，针对所属等级的满足度
    @SerializedName("score_requirement")
    val scoreRequirement: List<Int>

    /**
     * Empty lists keep needToCompress working when the JSON lacks these keys, and it then always
     * returns true.
     */
    init {
        MethodCollector.i(80744)
        fpsBorder = listOf()
        resolutionBorder = listOf()
        scoreRequirement = listOf()
        MethodCollector.o(80744)
    }

    fun needToCompress(resolution: Int, fps: Int): Boolean {
        MethodCollector.i(80743)
        //取最后一个小于给定值的边界下标，没有则为 -1
        val findFirstResolutionIndex = resolutionBorder.indexOfLast { it < resolution }
        val findFpsIndex = fpsBorder.indexOfLast { it < fps }
        if (findFirstResolutionIndex != resolutionBorder.size - 1 && findFpsIndex != fpsBorder.size - 1) {
            // Cells run row by row: resolutionBorder [720,1080,2160], fpsBorder [30,60],
            // resolution 1500 and fps 45 give indices 1 and 0, so the cell is 0*2+1=1.
            val findScoreIndex = findFpsIndex * (resolutionBorder.size - 1) + findFirstResolutionIndex
            if (findScoreIndex < 0 || findScoreIndex >= scoreRequirement.size) {
                MethodCollector.o(80743)
                return true
            }
            val result = level < scoreRequirement[findScoreIndex]
            MethodCollector.o(80743)
            return result
        }
        MethodCollector.o(80743)
        return true
    }

}
