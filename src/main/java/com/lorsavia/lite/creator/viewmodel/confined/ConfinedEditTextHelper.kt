/*
 * Adds two input filters to an EditText. One trims incoming text so that existing plus new text
 * does not overflow a separate TextView used for measuring, using findOverflowPosition to find the
 * cut point. The other drops any input that matches certain emoji code ranges. init must run
 * before either filter takes effect, and setText can skip the length check for a single update.
 */
package com.lorsavia.lite.creator.viewmodel.confined

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import android.widget.TextView
import com.draletro.beauty.uiwidget.util.EditTextUtils
import com.lm.components.log.Logger
import java.util.regex.Pattern

class ConfinedEditTextHelper(
    private val editText: EditText,
    val limitedTextView: TextView
) {
    /**
     * The length filter reads this on every edit; while false, incoming text is kept whole.
     */
    var filterEnabled = true

    companion object {
        private const val TAG = "ConfinedEditTextHelper"
    }

    private val lengthFilter = InputFilter { source, _, _, dest, _, _ ->
        if (filterEnabled && EditTextUtils.isOverflow(
                limitedTextView,
                dest.toString() + source.toString()
            )
        ) {
            val overPosition = findOverflowPosition(dest, source)
            Logger.d(
                TAG,
                "textView is overflow, last position: $overPosition"
            )
            // Keeps only the characters before the first one that overflows. For example, with
            // dest "abc" and source "de", if "abcd" already overflows then the index is 0 and
            // nothing is inserted; if only "abcde" overflows then the index is 1 and "d" is kept.
            source.subSequence(0, overPosition).toString()
        } else source
    }

    val emojiPattern: Pattern =
        Pattern.compile(
            "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
            Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
        )

    private val emojiFilter = InputFilter { source, _, _, _, _, _ ->
        val isEmoJi = emojiPattern.matcher(source).find()
        Logger.d(
            TAG,
            "EmoJiLimitInputFilter onCall: source: [$source], isEmoJi:[$isEmoJi]"
        )
        // An empty result drops the whole inserted chunk, including any non-emoji characters in
        // it.
        if (isEmoJi) "" else source
    }

    // Index in source at which the appended text first overflows the limited view, or 0.
    fun findOverflowPosition(spannedText: Spanned?, source: CharSequence?): Int {
        var result = 0
        val sb = StringBuilder(spannedText.toString())
        if (source != null) {
            val sourceLength = source.length
            for (index in 0 until sourceLength) {
                sb.append(source[index])
                if (EditTextUtils.isOverflow(limitedTextView, sb.toString())) {
                    result = index
                    break
                }
            }
        }
        return result
    }

    fun setText(text: String, filterEnabled: Boolean) {
        this.filterEnabled = filterEnabled
        editText.setText(text)
        // Restored right after the call so that only this programmatic update can bypass the
        // overflow check.
        this.filterEnabled = true
    }

    fun init() {
        EditTextUtils.addFilter(editText, lengthFilter)
        EditTextUtils.addFilter(editText, emojiFilter)
    }
}
