/*
 * Tells which parameter names a command takes: a command found in the makeup list gets value, R, G
 * and B, and any other command gets null.
 */
package com.ss.android.vesdk.utils

object CommandUtil{
    object QueryFunc{
        fun getValueList(command: String): List<String>?{
            // Array `in` is an exact, case-sensitive match, so "XTMakeupLips" yields the four
            // names while "xtmakeuplips" yields null; each call builds a new list.
            return if(command in CommandList.makeupList){
                listOf("value", "R", "G", "B")
            }else{
                null
            }
        }
    }
    object CommandList{
        /**
         * Declared var, so assigning a new array changes which commands getValueList recognises.
         */
        var makeupList = arrayOf(
            "XTMakeupAll", //整体妆容
            "XTMakeupEyePart",//眼睛妆容
            "XTMakeupEyeLash",//睫毛
            "XTMakeupEyeLine",//眼线
            "XTMakeupEyeMazing", //卧蚕
            "XTMakeupEyeLid",//眼睑
            "XTMakeupBlusher",//腮红
            "XTMakeupEyeBrow",//眉毛
            "XTMakeupFacial",//脸部妆容
            "XTMakeupFacialHighlight",//高光
            "XTMakeupFacialShadow",//阴影
            "XTMakeupLips",// 唇色
            "XTMakeupPupil" //瞳孔
        )
    }
    object MakeupValueList{
    }
}
