package com.mimenix.feedx.comment.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.mimenix.feedx.R
import com.mimenix.feedx.comment.bean.CommentItem

/** A comment's text: a reply names whom it answers ("Reply @name: text"), then its time. */
class CommentContentTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setComment(item: CommentItem) {
        val replyTo = if (item.isThirdReply() && !item.replyToUser.isIllegal()) {
            context.getString(R.string.reply) + " @" + item.replyToUser.name + ": "
        } else {
            ""
        }
        text = replyTo + item.content + "  " + item.timeStr
    }
}
