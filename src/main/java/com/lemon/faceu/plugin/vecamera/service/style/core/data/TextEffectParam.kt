/*
 * Mutable holder for text styling settings, each with a default so an instance can be built empty
 * and filled in one property at a time.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.data

class TextEffectParam {
    var text : String = ""
    var textColor : String = ""
    var alignType : Int = 0
    var fontPath : String = ""
    var effectPath : String = ""
    var outline : Boolean = false
    var outlineColor: String = ""
    var outlineWidth : Float = 0f
    var boldWidth : Float = 0f
    var shadow : Boolean = false
    var shadowColor : String = ""
    var shadowSmoothing : Float = 0f
    /**
     * Defaults to a two-entry list of zeros.
     */
    var shadowOffset : List<Double> = listOf(0.0, 0.0)
    var italicDegree : Int = 0
    var underline : Boolean = false
    var background  : Boolean = false
    var backgroundColor : String = ""
    var lineGap : Float = 0f
    var charSpacing : Float = 0f
    var typeSettingKind : Int = 0

    /**
     * Prints only some fields: text color, outline and shadow colors, bold width, italic degree,
     * underline, background color and typesetting kind are left out.
     */
    override fun toString(): String {
        return "TextEffectParam(" +
                "text='$text', " +
                "alignType=$alignType, " +
                "fontPath='$fontPath', " +
                "effectPath='$effectPath', " +
                "outline=$outline, " +
                "outlineWidth=$outlineWidth, " +
                "shadow=$shadow, " +
                "shadowSmoothing=$shadowSmoothing, " +
                "shadowOffset=$shadowOffset, " +
                "background=$background, " +
                "lineGap=$lineGap, " +
                "charSpacing=$charSpacing)"
    }
}
