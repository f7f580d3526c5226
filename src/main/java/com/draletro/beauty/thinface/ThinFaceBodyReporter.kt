/*
 * Top-level functions that each send one thin face and body panel event through EventReporter.
 * Boolean arguments become y/n or front/rear strings, and ranges become decimal strings. The icon
 * and apply events pass a mutable map through EffectStatsSink.reportParams before sending, so any
 * entries that call adds go out with the event. The other functions send fixed one-entry maps or
 * no parameters.
 */
package com.draletro.beauty.thinface

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.panel.report.EffectStatsSink

// 完成瘦身对比
fun reportThinFaceBodyContrast() {
    MethodCollector.i(75307)
    EventReporter.report("complete_thin_face_body_contrast")
    MethodCollector.o(75307)
}

// 点击瘦身撤销按钮
fun reportThinFaceBodyRepeal() {
    MethodCollector.i(75310)
    EventReporter.report("click_thin_face_body_repeal_icon")
    MethodCollector.o(75310)
}

// 点击瘦身入口按钮
fun reportThinFaceBodyIcon(front: Boolean) {
    MethodCollector.i(75304)
    val map = mutableMapOf<String, String>()
    // A front camera sends camera=front, and any other case sends rear.
    map.put("camera", if (front) "front" else "rear")
    EffectStatsSink.reportParams(map)
    EventReporter.reportWithParams("click_thin_face_body_icon", map)
    MethodCollector.o(75304)
}

// 瘦身点击返回按钮
fun reportThinFaceBodyReturn(isUsed:Boolean) {
    MethodCollector.i(75306)
    // This map is immutable and skips EffectStatsSink, so only is_used is sent.
    val map = mapOf("is_used" to if (isUsed) "y" else "n")
    EventReporter.reportWithParams("click_thin_face_body_return", map)
    MethodCollector.o(75306)
}

// 点击瘦身应用
fun reportThinFaceBodyApply(isUsed: Boolean) {
    MethodCollector.i(75309)
    val map = mutableMapOf<String, String>()
    map.put("is_used", if (isUsed) "y" else "n")
    EffectStatsSink.reportParams(map)
    EventReporter.reportWithParams("click_thin_face_body_apply", map)
    MethodCollector.o(75309)
}

// 点击瘦身程度操作
fun reportThinFaceBodyRange(range: Int) {
    MethodCollector.i(75305)
    // The range is sent as plain text, so 40 becomes "40", with no clamping or validation here.
    val map = mapOf("range" to range.toString())
    EventReporter.reportWithParams("click_thin_face_body_range", map)
    MethodCollector.o(75305)
}

// 完成推出瘦身前选取的瘦身程度
fun reportPushThinFaceBody(range: Int) {
    MethodCollector.i(75308)
    val map = mapOf("range" to range.toString())
    EventReporter.reportWithParams("complete_push_thin_face_body", map)
    MethodCollector.o(75308)
}
