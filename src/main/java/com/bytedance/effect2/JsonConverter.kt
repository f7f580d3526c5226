/*
 * Implements the effect manager's IJsonConverter with Gson. Parsing reads the stream through a
 * JsonReader and casts the result to the requested class. Serialising is a plain Gson toJson call.
 */
package com.bytedance.effect2

import com.google.gson.Gson
import com.google.gson.internal.Primitives
import com.google.gson.stream.JsonReader
import com.ss.android.ugc.effectmanager.common.listener.IJsonConverter

import java.io.InputStream
import java.io.InputStreamReader

import com.bytedance.util.Logger

class JsonConverter : IJsonConverter {
    private val tag = "JsonConverterImpl"

    override fun <T : Any?> convertJsonToObj(json: InputStream, aClass: Class<T>?): T? {
        val gson = Gson()
        try {
            val reader = JsonReader(InputStreamReader(json))
            // Primitives.wrap turns a primitive class such as int into its boxed class, so cast
            // accepts the boxed value Gson returns for primitive targets.
            val result = Primitives.wrap(aClass).cast(gson.fromJson<T>(reader, aClass))
            reader.close()
            json.close()
            return result
        } catch (e: Exception) {
            Logger.e(tag, "error msg:" + e.message)
        }
        // Any parse or IO exception is logged and turned into a null result.
        return null
    }

    override fun <T : Any?> convertObjToJson(o: T): String {
        return Gson().toJson(o)
    }
}
