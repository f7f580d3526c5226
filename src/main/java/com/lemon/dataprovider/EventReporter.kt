package com.lemon.dataprovider

import org.json.JSONObject

/**
 * Where the data provider sends its events (name and parameters); the start sets the app's
 * reporter, and until then events are dropped.
 */
object EventReporter {
    var reporter: (String, JSONObject) -> Unit = { _, _ -> }
}
