/*
 * Formats a throwable and its direct cause into one text block, with a message line followed by
 * one line per stack frame.
 */
package com.lm.components.disk.util

object Utils {

    fun getStackTrace(e: Throwable): String {
        val stack = StringBuilder()
        // A null message comes out as the text null, because Kotlin's nullable string
        // concatenation prints it.
        stack.append(e.message + " " + System.lineSeparator())
        val stackTrace = e.stackTrace
        if (stackTrace != null) {
            for (element in stackTrace) {
                // Each frame is written as "at Class.method (File:line)"; a frame with no file
                // name shows null there.
                stack.append(
                    "at " + element.className + "." + element.methodName + " (" + element.fileName + ":" + element.lineNumber + ")" + System.lineSeparator()
                )
            }
        }
        // Only the immediate cause is added, and any causes nested deeper in the chain are left
        // out.
        if (e.cause != null) {
            stack.append(e.cause!!.message + " " + System.lineSeparator())
        }
        if (e.cause != null) {
            val causeStackTrace = e.cause!!.stackTrace
            if (causeStackTrace != null) {
                for (element in causeStackTrace) {
                    stack.append(
                        "at " + element.className + "." + element.methodName + " (" + element.fileName + ":" + element.lineNumber + ")" + System.lineSeparator()
                    )
                }
            }
        }
        return stack.toString()
    }
}
