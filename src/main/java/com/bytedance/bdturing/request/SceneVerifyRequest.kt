/*
 * Scene verification request: type 4 on the verify path, holding a ticket and scene.
 */
package com.bytedance.bdturing.request

class SceneVerifyRequest(
    private val ticket: String? = null,
    private val scene: String? = null
) : BaseRequest() {
    override val timeout: Int
        get() = 6000
    override val type: Int
        get() = 4

    override val serviceType: String
        get() = "verify"

    /**
     * Neither ticket nor scene is appended, so only the base query reaches the URL.
     */
    override fun appendParams(builder: StringBuilder) {
    }
}
