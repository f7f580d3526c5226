/*
 * Keeps one search history for every instance of this view model, held in a companion LRU cache of
 * ten words that is saved as a JSON string array. The cache loads the stored words when the class
 * initialises. Each add, remove or clear saves the words again and calls the one registered
 * listener. Each view model registers its onDataChange when it is created, which replaces any
 * earlier listener, and unregisters it in onCleared. The listener rebuilds the shown list, which
 * holds at most two words plus an expand marker unless the list is expanded.
 */
package com.mimenix.feedx.search

import androidx.collection.LruCache
import com.bytedance.article.common.a.a.b_2
import com.bytedance.jedi.arch.JediViewModel
import com.google.gson.reflect.TypeToken
import com.mimenix.feedx.kvString
import com.mimenix.feedx.util.GsonHelper
import com.mimenix.infrastructure.base.ApplicationHolder
import javax.inject.Inject

class SearchViewModel @Inject constructor() : JediViewModel<SearchState>() {

    companion object {

        /**
         * Putting an eleventh distinct word evicts the least recently used word, and putting an
         * existing word makes it the most recent again.
         */
        private val historyCache = object : LruCache<HistoryWord, Any>(10) {
            private var listener: ((List<HistoryWord>, Boolean) -> Unit)? = null

            // The cache is only used as an ordered set, every entry shares this value
            private val presentValue = Any()

            private val wordsType = object : TypeToken<ArrayList<String>>() {}.type

            private var words by kvString(ApplicationHolder.application, "kv_feed", "Feed_KEY_HISTORY_WORDS", "")

            init {
                if (words.isNotBlank()) {
                    try {
                        // The words are stored oldest first, so putting them in order makes the
                        // last stored word the most recent, as it was before.
                        GsonHelper.getGson().fromJson<ArrayList<String>>(words, wordsType)?.forEach {
                            put(HistoryWord(word = it), presentValue)
                        }
                    } catch (e: Exception) {
                        // A parse failure is caught, so the class still initialises, with only the
                        // words put before the failure.
                        b_2.ensureNotReachHere(e)
                    }
                }
            }

            override fun entryRemoved(evicted: Boolean, key: HistoryWord, oldValue: Any, newValue: Any?) {
                super.entryRemoved(evicted, key, oldValue, newValue)
                // Removals that are not evictions come from remove and from put replacing an
                // existing word. Capacity evictions and evictAll are skipped here because addWord
                // and clear save afterwards themselves.
                if (!evicted) {
                    saveWords(false)
                }
            }

            fun setListener(listener: ((List<HistoryWord>, Boolean) -> Unit)?) {
                this.listener = listener
            }

            fun removeListener(listener: (List<HistoryWord>, Boolean) -> Unit) {
                // Bound references to the same function on the same receiver compare equal, so
                // only the view model that set the listener clears it.
                if (this.listener == listener) {
                    this.listener = null
                }
            }

            fun clear() {
                super.evictAll()
                saveWords(false)
            }

            fun addWord(word: HistoryWord) {
                super.put(word, presentValue)
                saveWords(true)
            }

            // Most recently used word first
            fun getAll(): List<HistoryWord> {
                // snapshot lists the entries least recently used first, so reversing it puts the
                // newest word at index 0.
                return snapshot().map { it.key }.reversed()
            }

            private fun saveWords(hasAdd: Boolean) {
                val newWords = getAll()
                // hasAdd tells onDataChange whether to collapse the list back to two words.
                listener?.invoke(newWords, hasAdd)
                // Stored oldest first, so that reloading puts them back in the same order
                words = GsonHelper.getGson().toJson(ArrayList(newWords.reversed().map { it.word }), wordsType)
            }
        }
    }

    init {
        historyCache.setListener(::onDataChange)
    }

    override fun onCleared() {
        super.onCleared()
        historyCache.removeListener(::onDataChange)
    }

    /**
     * With five words, all holds five words and list holds the first two plus the expand marker.
     * With two or fewer words, list is the same as all.
     */
    override fun Ds(): SearchState {
        val all = historyCache.getAll()
        val list = if (all.size <= 2) {
            all
        } else {
            all.subList(0, 2).toMutableList().apply {
                add(HistoryWord.expandItem())
            }
        }
        return SearchState(all, list)
    }

    fun addHistory(item: HistoryWord) {
        historyCache.addWord(item)
        c { copy(item = item, listState = com.bytedance.jedi.arch.ext.list.b_2(true)) }
    }

    fun removeHistory(item: HistoryWord) {
        // The listener is told through entryRemoved, not from here.
        historyCache.remove(item)
    }

    fun clearHistory() {
        historyCache.clear()
    }

    fun expandHistory() {
        c {
            val newList = all.toMutableList()
            newList.add(HistoryWord.collapseItem())
            copy(list = newList, expanded = true)
        }
    }

    private fun onDataChange(newWords: List<HistoryWord>, hasAdd: Boolean) {
        fun SearchState.justRefresh(): SearchState {
            val newList = if (newWords.size <= 2) {
                newWords
            } else {
                // An add always collapses the list, while a removal keeps an expanded list
                // expanded: expanded with four words, removing one gives three words plus the
                // collapse marker.
                if (hasAdd || !expanded) {
                    newWords.subList(0, 2).toMutableList().apply {
                        add(HistoryWord.expandItem())
                    }
                } else {
                    newWords.toMutableList().apply {
                        add(HistoryWord.collapseItem())
                    }
                }
            }

            // expanded stays true only if it was already true and nothing was added.
            return copy(all = newWords, list = newList, expanded = !hasAdd && expanded)
        }
        c { justRefresh() }
    }

}
