package com.lorsavia.lite.consumer.lynx.utils

/**
 * Looks up the schema a Lynx page opens with. Nothing in this build configures schemas per page,
 * so every key answers with the default the caller gives.
 */
object LynxSchemaHelper {

    fun get(key: String, defaultSchema: String): String = defaultSchema
}
