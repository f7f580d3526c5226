/*
 * Gson-mapped force-insert entry. Fields absent from the JSON keep their defaults: location is -1
 * and the strings are empty.
 */
package com.lemon.dataprovider.reqeuest

import com.google.gson.annotations.SerializedName

class ForceInsertItem {

    @SerializedName("id")
    var id: String = ""

    @SerializedName("location")
    var location: Int = -1

    @SerializedName("labelId")
    var labelId: String = ""

    @SerializedName("labelReportName")
    var labelReportName: String = ""
}
