package com.draletro.beauty.libadbanner

class BannerAdData {
    /**
     * Fields are set after construction, and source defaults to empty rather than null.
     */
    var imageMode: Int = 0
    var icon: String? = null
    var title: String? = null
    var description: String? = null
    var interactionType: Int = 0
    var source: String = ""

}
