/*
 * Groups a panel's categories and derives lookup views from categoryList. categoryMap, allEffects
 * and effectMap are rebuilt on every read, so each access costs a full pass and changes to the
 * returned collections never reach the panel.
 */
package com.bytedance.effect.data

import com.bytedance.effect.data.vimo.StyleEntity

class EffectPanel {
    var panelName: String = ""
    var version: String = ""
    val categoryList: MutableList<EffectCategory> = mutableListOf<EffectCategory>()
    /**
     * A later category with the same categoryId replaces an earlier one.
     */
    val categoryMap: MutableMap<String, EffectCategory>
        get() {
            val map = mutableMapOf<String, EffectCategory>()
            for (cate in categoryList) {
                map[cate.categoryId] = cate
            }
            return map
        }

    val allEffects: List<EffectInfo2>
        get() {
            val list = mutableListOf<EffectInfo2>()
            for (cate in categoryList) {
                list.addAll(cate.totalEffects)
            }
            return list
        }

    val effectMap: Map<String, EffectInfo2>
        get() {
            val map = mutableMapOf<String, EffectInfo2>()
            for (cate in categoryList) {
                for (e in cate.totalEffects) {
                    // Each effect and its direct children share one map; a repeated effectId keeps
                    // the entry written last, and children of children are not indexed.
                    map[effectIdOf(e)] = e
                    for (c in e.children) {
                        map[effectIdOf(c)] = c
                    }
                }
            }
            return map
        }
    var prefix: String = ""

    var isMissData: Boolean = false

    var resourceUrl: String = ""

    var styleList: MutableList<StyleEntity> = mutableListOf()

    constructor() {
    }

    constructor(panelName: String) {
        this.panelName = panelName
    }

    fun effectIdOf(effectInfo: EffectInfo2): String {
        return effectInfo.effectId
    }
}
