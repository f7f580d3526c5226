/*
 * Keeps a paged list of Author values drawn from AuthorPageRepository through
 * BasePageListViewMode, starting from a default AuthorPageState.
 */
package com.mimenix.feedx.main.model

import com.bytedance.jedi.arch.ext.list.n
import com.mimenix.feedx.base.model.BasePageListViewMode
import com.mimenix.feedx.main.repository.AuthorPageRepository
import com.mimenix.feedx.main.bean.Author
import javax.inject.Inject

class AuthorPageListViewModel @Inject constructor(
    private val repository: AuthorPageRepository
) : BasePageListViewMode<Author, AuthorPageState>(repository) {

    // Initial state of the view model
    override fun Ds() = AuthorPageState()

    /**
     * The pair's parts reach listState.a in reverse order: the n value (second) goes first and the
     * author list (first) goes second.
     */
    override fun onDataChange(data: Pair<List<Author>, n>) {
        c {
            copy(
                listState = listState.a(data.second, data.first)
            )
        }
    }
}
