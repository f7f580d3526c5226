/*
 * Holds a list of FeedCategoryItem values drawn from FeedCategoryRepository through
 * BaseListViewModel, starting from a default FeedCategoryState; the repository is only passed to
 * the base class and is not kept as a property here.
 */
package com.mimenix.feedx.main.model

import com.mimenix.feedx.base.model.BaseListViewModel
import com.mimenix.feedx.main.bean.FeedCategoryItem as FeedCategory
import com.mimenix.feedx.main.repository.FeedCategoryRepository
import javax.inject.Inject

class FeedCategoryListViewModel @Inject constructor(
    repository: FeedCategoryRepository
) : BaseListViewModel<FeedCategory, FeedCategoryState>(repository) {

    // Initial state of the view model
    override fun Ds() = FeedCategoryState()

}
