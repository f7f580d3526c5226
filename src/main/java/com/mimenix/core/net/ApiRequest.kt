package com.mimenix.core.net

import com.bytedance.retrofit2.d.h
import java.io.OutputStream

/**
 * The body of a feed call: the JSON text of its parameters, posted as it is.
 */
class ApiRequest(val json: String) : h {

    private val bytes = json.toByteArray(Charsets.UTF_8)

    override fun fileName(): String? = null

    override fun mimeType(): String = "application/json; charset=utf-8"

    override fun length(): Long = bytes.size.toLong()

    override fun writeTo(out: OutputStream) = out.write(bytes)
}
