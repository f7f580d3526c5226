/*
 * Holds a Gson-parsed response with a status, an error message and a LinkData payload. Only the
 * payload can be read from outside, and equality and hashing both cover all three fields, so two
 * responses match only when status, message and payload all match.
 */
package com.draletro.beauty.audio.importmuisc.download

import com.google.gson.annotations.SerializedName

class GetMusicLinkResponse {
    @SerializedName("ret")
    private var ret: String? = null
    @SerializedName("errmsg")
    private var errorMsg: String? = null

    @SerializedName("data")
    var data: LinkData? = null
        private set

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            other is GetMusicLinkResponse && this.ret == other.ret
                    && this.errorMsg == other.errorMsg
                    && this.data == other.data
        }
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, so a response whose fields are
        // all null hashes to 0.
        var result: Int = ret.hashCode()

        result = result * 31 + errorMsg.hashCode()

        result = result * 31 + data.hashCode()

        return result
    }

    override fun toString(): String {
        return "GetMusicLinkResponse(ret=" + this.ret + ", errorMsg=" + this.errorMsg + ", data=" + this.data + ")"
    }

}
