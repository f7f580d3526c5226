/*
 * Collects base and JS bridge modules in insertion order; adding the same module twice keeps both
 * entries.
 */
package com.lm.components.bridge.module

class ModuleRegistry {
    val baseModules: MutableList<Any> = ArrayList<Any>()
    val jsModules: MutableList<Any> = ArrayList<Any>()
    fun addBaseModule(baseModule: Any){
        baseModules.add(baseModule)
    }

    fun addJsModule(jsModule : Any){
        jsModules.add(jsModule)

    }

}
