/*
 * Gson model reading the JSON key "list"; it stays null when that key is absent.
 */
package com.lemon.dataprovider.reqeuest

import com.google.gson.annotations.SerializedName

class ForceInsert {
    @SerializedName("list") var list: List<ForceInsertItem>? = null
}
