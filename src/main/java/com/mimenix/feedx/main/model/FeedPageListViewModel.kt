/*
 * Drives a paged list of FeedItem values from FeedPageRepository, on top of BasePageListViewMode,
 * and tracks the current and previous selection. Incoming data is folded into listState. Deleting
 * goes through the repository and then removes the item from the shown list. Filtering instead
 * rewrites the stored page and leaves the state untouched.
 */
package com.mimenix.feedx.main.model

import com.bytedance.jedi.arch.ext.list.n
import com.mimenix.feedx.FeedApiAction
import com.mimenix.feedx.FeedLogger
import com.mimenix.feedx.base.model.BasePageListViewMode
import com.mimenix.feedx.main.api.FeedRequest
import com.mimenix.feedx.main.repository.FeedPageRepository
import com.mimenix.feedx.main.bean.FeedItem
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class FeedPageListViewModel @Inject constructor(
    private val repository: FeedPageRepository
) : BasePageListViewMode<FeedItem, FeedPageState>(repository) {

    // Initial state of the view model
    override fun Ds() = FeedPageState()

    /**
     * As in the author list, the n value goes to listState.a first and the list second; the log
     * records the size of the incoming list.
     */
    override fun onDataChange(data: Pair<List<FeedItem>, n>) {
        FeedLogger.i("FEED-TAG", "FeedPageListViewModel onDataChange $this ${data.first.size}}")
        c {
            copy(
                listState = listState.a(data.second, data.first)
            )
        }

    }

    /**
     * Sets the selected item; previousItem is set from the old selection.
     */
    fun selectItem(item: FeedItem) {
        // Inside copy, this.selectedItem is still the old value, so previousItem receives the
        // selection from before this call; selecting the same item twice makes both fields equal.
        c {
            copy(
                previousItem = this.selectedItem,
                selectedItem = item
            )
        }
    }

    /**
     * Loads the page stored under pageKey(true).key, keeps only the items that pass filter, and
     * saves the result back under the same key. Nothing in state changes here, and a failure is
     * only logged.
     */
    fun filterItems(filter: (FeedItem) -> Boolean) {
        b { state ->
            val pageKey = state.pageKey(true).key
            // Unlike the delete path there is no observeOn here, so both callbacks run wherever
            // loadPage emits.
            val disposable = repository.loadPage(pageKey).subscribe({
                val page = it.get()
                // get() may give null; then nothing is saved.
                page?.let {
                    repository.savePage(
                        pageKey,
                        page.copy(
                            list = page.list.filter(filter).toList()
                        )
                    )
                }
            }, { e ->
                FeedLogger.i("FEED-TAG", "FeedPageListViewModel filterItems failed ${e.message}")
            })
            a(disposable)
        }
    }

    /**
     * loadState moves through three values: i() before the request, s(item) on success and
     * c(error) on failure. An illegal item returns before any of them is set.
     */
    fun deleteItem(item: FeedItem) {

        if(item.isIllegal()) {
            return
        }

        c {
            copy(
                loadState = com.bytedance.jedi.arch.i()
            )
        }

        val action = FeedRequest(FeedApiAction.DELETE,
            item
        )

        // On success the deleted item is dropped from the current list
        val disposable = repository
            .deleteFeed(action)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                c {
                    // The list is rebuilt from Dy().list by matching id, so every entry sharing
                    // the deleted item's id is removed, not only this instance.
                    copy(
                        listState = listState.a(
                            list = Dy().list.filter { i ->
                                i.id != item.id
                            }.toList()
                        ),
                        loadState = com.bytedance.jedi.arch.s(item)
                    )
                }
            }, { it ->
                c {
                    // On failure the list is kept as it was, and only loadState records the error.
                    copy(loadState = com.bytedance.jedi.arch.c(it))
                }
            })
        a(disposable)
    }
}
