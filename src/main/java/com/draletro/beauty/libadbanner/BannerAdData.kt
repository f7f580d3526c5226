package com.draletro.beauty.libadbanner

class BannerAdData {
    /**
     * imageMode is fixed at 0. The other fields are set after construction, and source defaults to
     * empty rather than null.
     */
    val imageMode: Int = 0
    var icon: String? = null
    var title: String? = null
    var description: String? = null
    var interactionType: Int = 0
    var source: String = ""

}
