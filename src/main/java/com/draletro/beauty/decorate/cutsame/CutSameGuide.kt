/*
 * Holds a guide title. Its setter wraps each assignment in paired MethodCollector i/o calls that
 * use the same id.
 */
package com.draletro.beauty.decorate.cutsame

import com.bytedance.frameworks.apm.trace.MethodCollector

class CutSameGuide{
    var title: String = ""
        set(value){
            MethodCollector.i(90068)
            field = value
            MethodCollector.o(90068)
        }
}
