/*
 * Holds one mutable string key paired with a value of any type.
 */
package com.draletro.beauty.mc.preview.panel.module.pose

class PostureKeyValue(var key: String, var value: Any)
