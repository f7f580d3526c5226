package com.mimenix.feedx

/**
 * The feed's resource ids under the names its files use (Res.layout.x for R.layout.x and so on).
 */
object Res {

    object layout {
        val holder_report_item get() = R.layout.holder_report_item
    }

    object StringIds {
        val male get() = R.string.male
        val female get() = R.string.female
        val no_display get() = R.string.no_display
    }

    object id {
        val reportName get() = R.id.reportName
    }
}
