package com.mimenix.feedx.search

import com.bytedance.jedi.arch.State
import com.bytedance.jedi.arch.ext.list.b_2
import com.mimenix.feedx.ListType
import com.mimenix.feedx.R
import com.mimenix.feedx.base.bean.FeedTabItem
import com.mimenix.infrastructure.base.ResourceUtil

/**
 * A row of the search history: a searched word, or the footer that expands the list (EXPAND) or
 * clears it (CLEAR).
 */
data class HistoryItem(val word: String = "", val type: Type = Type.WORD) {

    enum class Type { WORD, EXPAND, CLEAR }

    fun isFooter() = type != Type.WORD

    /** A word row without a word (nothing searched yet). */
    fun isIllegal() = type == Type.WORD && word.isBlank()

    companion object {
        fun expandItem() = HistoryItem(ResourceUtil.getString(R.string.search_history_show_all), Type.EXPAND)

        fun collapseItem() = HistoryItem(ResourceUtil.getString(R.string.search_history_clear), Type.CLEAR)
    }
}

typealias HistoryWord = HistoryItem

/** A tab of the search results: templates, tutorials or creators. */
data class SearchTab(override val name: String, val listType: ListType) : FeedTabItem {
    override val id: Long get() = listType.sign.toLong()
}

/** What the result lists search for. */
data class SearchRequest(val params: String)

/**
 * The search screen: all words searched (newest first), the history rows shown (the first two and
 * an expand row, or all and a clear row once expanded), the word searched last, and the one-shot
 * signal that a search starts.
 */
data class SearchState(
    val all: List<HistoryWord> = emptyList(),
    val list: List<HistoryWord> = emptyList(),
    val item: HistoryWord = HistoryWord(),
    val listState: b_2 = b_2(false),
    val expanded: Boolean = false
) : State {
    val history: List<HistoryItem> get() = list

    val historyItem: HistoryItem get() = item

    val startSearch: b_2 get() = listState

    val searchRequest: SearchRequest get() = SearchRequest(item.word)
}
