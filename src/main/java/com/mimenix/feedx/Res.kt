package com.mimenix.feedx

/**
 * The feed's resource ids under the names its files use (Res.layout.x for R.layout.x and so on).
 */
object Res {

    object layout {
        val holder_report_item get() = R.layout.holder_report_item
        val holder_footer_item get() = R.layout.holder_footer_item
        val holder_feed_item get() = R.layout.holder_feed_item
        val holder_author_item get() = R.layout.holder_author_item
        val holder_banner_item get() = R.layout.holder_banner_item
    }

    object drawable {
        val placeholder_avatar get() = R.drawable.placeholder_avatar
        val ic_like get() = R.drawable.ic_like
        val feed_ic_unlike get() = R.drawable.feed_ic_unlike
    }

    object string {
        val fans_colon get() = R.string.fans_colon
        val follow_myself_error get() = R.string.follow_myself_error
        val uniqueid_colon get() = R.string.uniqueid_colon
    }

    object StringIds {
        val template get() = R.string.template
        val tutorial get() = R.string.tutorial
        val search_tab_author get() = R.string.search_tab_author
        val list_no_more_data get() = R.string.list_no_more_data
        val connect_to_internet_retry get() = R.string.connect_to_internet_retry
        val follow_exceed_daily_limit get() = R.string.follow_exceed_daily_limit
        val follow_fail get() = R.string.follow_fail
        val unfollow_fail get() = R.string.unfollow_fail
        val blacklist_success get() = R.string.blacklist_success
        val report_success get() = R.string.report_success
        val network_error get() = R.string.network_error
        val template_nowhere_try_other get() = R.string.template_nowhere_try_other
        val information_toast_over get() = R.string.information_toast_over
        val information_toast_last_in_check get() = R.string.information_toast_last_in_check
        val information_toast_in_check get() = R.string.information_toast_in_check
        val update_fail get() = R.string.update_fail
        val uniqueid_already_registered get() = R.string.uniqueid_already_registered
        val uniqueid_unavailable get() = R.string.uniqueid_unavailable
        val special_characters_not_supported get() = R.string.special_characters_not_supported
        val uniqueid_only_support_length get() = R.string.uniqueid_only_support_length
        val uniqueid_recently_modified get() = R.string.uniqueid_recently_modified
        val male get() = R.string.male
        val female get() = R.string.female
        val no_display get() = R.string.no_display
        val except_your_comment get() = R.string.except_your_comment
        val expand_insert_num_replies get() = R.string.expand_insert_num_replies
        val copy_success get() = R.string.copy_success
        val has_stick_need_replace get() = R.string.has_stick_need_replace
        val confirm_replace get() = R.string.confirm_replace
        val cutsame_common_cancel get() = R.string.cutsame_common_cancel
        @JvmField val str_open = R.string.str_open
        @JvmField val open_vega = R.string.open_vega
        @JvmField val str_go_to_download = R.string.str_go_to_download
        @JvmField val str_vega_not_download = R.string.str_vega_not_download
        @JvmField val str_download_vega = R.string.str_download_vega
    }

    object id {
        val reportName get() = R.id.reportName
        val stateView get() = R.id.stateView
        val item_header get() = R.id.item_header
        val avatar get() = R.id.avatar
        val name get() = R.id.name
        val fans get() = R.id.fans
        val lvCode get() = R.id.lvCode
        val follow get() = R.id.follow
        val isAuthor get() = R.id.isAuthor
        val content get() = R.id.content
        val stick get() = R.id.stick
        val like get() = R.id.like
        val likeNum get() = R.id.likeNum
    }

    object LayoutIds {
        val layout_footer_loading get() = R.layout.layout_footer_loading
        val holder_comment_item get() = R.layout.holder_comment_item
        val holder_reply_item get() = R.layout.holder_reply_item
        val holder_expand_item get() = R.layout.holder_expand_item
        val feed_layout_confirm_cancel_dialog get() = R.layout.feed_layout_confirm_cancel_dialog
        @JvmField val layout_feed_template_item = R.layout.layout_feed_template_item
    }

    object ResId {
        val feed_x_loading get() = R.id.feed_x_loading
        val stateView get() = R.id.stateView
        val expandTv get() = R.id.expandTv
        val confirm get() = R.id.confirm
        val cancel get() = R.id.cancel
        val title get() = R.id.title
        val content get() = R.id.content
        @JvmField val rl_following_shot_res_item_content = R.id.rl_following_shot_res_item_content
        @JvmField val cut_same_feed_cover_iv = R.id.cut_same_feed_cover_iv
        @JvmField val cut_same_feed_video_view = R.id.cut_same_feed_video_view
        @JvmField val cut_same_feed_title_tv = R.id.cut_same_feed_title_tv
        @JvmField val cut_same_feed_extra_tv = R.id.cut_same_feed_extra_tv
        @JvmField val cut_same_user_avatar_iv = R.id.cut_same_user_avatar_iv
        @JvmField val cut_same_user_info_view = R.id.cut_same_user_info_view
        @JvmField val cut_same_user_name_tv = R.id.cut_same_user_name_tv
        @JvmField val pb_following_shot_res_item_loading = R.id.pb_following_shot_res_item_loading
        @JvmField val iv_following_shot_res_item_play = R.id.iv_following_shot_res_item_play
    }

    object ResColor {
        val transparent_30p_white get() = R.color.transparent_30p_white
    }

    object anim {
        val scale_click_comment_like get() = R.anim.scale_click_comment_like
    }
}
