package com.mimenix.feedx

import android.app.Application
import androidx.lifecycle.ViewModel
import com.mimenix.feedx.api.ApiServiceFactory
import com.mimenix.feedx.di.FeedViewModelFactory
import com.mimenix.feedx.main.model.AuthorItemViewModel
import com.mimenix.feedx.main.model.AuthorPageListViewModel
import com.mimenix.feedx.main.model.FeedCategoryListViewModel
import com.mimenix.feedx.main.model.FeedEventViewModel
import com.mimenix.feedx.main.model.FeedPageListViewModel
import com.mimenix.feedx.main.model.FeedSlideViewModel
import com.mimenix.feedx.main.model.FeedItemViewModel
import com.mimenix.feedx.main.repository.FeedItemRepository
import com.mimenix.feedx.main.repository.AuthorItemRepository
import com.mimenix.feedx.main.repository.AuthorPageRepository
import com.mimenix.feedx.main.repository.FeedCategoryRepository
import com.mimenix.feedx.main.repository.FeedPageRepository
import com.mimenix.feedx.search.SearchViewModel
import com.mimenix.feedx.comment.model.CommentItemViewModel
import com.mimenix.feedx.comment.model.CommentViewModel
import com.mimenix.feedx.comment.repository.CommentRepository
import javax.inject.Inject
import javax.inject.Provider

/**
 * The feed's injector: fills the @Inject FeedViewModelFactory fields of screens and holders with
 * the factory of the feed's view models, each built on its repository over the feed's API.
 */
class FeedInjector private constructor() {

    private val apiServiceFactory = ApiServiceFactory()

    private val commentRepository by lazy { CommentRepository(apiServiceFactory.createCommentApiService()) }

    private val creators: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
        FeedCategoryListViewModel::class.java to Provider<ViewModel> {
            FeedCategoryListViewModel(FeedCategoryRepository(apiServiceFactory.createFeedApiService()))
        },
        FeedPageListViewModel::class.java to Provider<ViewModel> {
            FeedPageListViewModel(FeedPageRepository(apiServiceFactory.createFeedApiService(), apiServiceFactory.createSearchApiService()))
        },
        FeedEventViewModel::class.java to Provider<ViewModel> { FeedEventViewModel() },
        FeedSlideViewModel::class.java to Provider<ViewModel> { FeedSlideViewModel() },
        FeedItemViewModel::class.java to Provider<ViewModel> { FeedItemViewModel(FeedItemRepository(apiServiceFactory.createFeedApiService())) },
        SearchViewModel::class.java to Provider<ViewModel> { SearchViewModel() },
        AuthorPageListViewModel::class.java to Provider<ViewModel> {
            AuthorPageListViewModel(AuthorPageRepository(apiServiceFactory.createAuthorApiService(), apiServiceFactory.createSearchApiService()))
        },
        AuthorItemViewModel::class.java to Provider<ViewModel> {
            AuthorItemViewModel(AuthorItemRepository(apiServiceFactory.createAuthorApiService()))
        },
        CommentViewModel::class.java to Provider<ViewModel> { CommentViewModel(commentRepository) },
        CommentItemViewModel::class.java to Provider<ViewModel> { CommentItemViewModel(commentRepository) }
    )

    val viewModelFactory = FeedViewModelFactory(creators)

    /** Sets each @Inject field of target (and of its superclasses) that takes the view model factory. */
    fun inject(application: Application, target: Any) {
        var type: Class<*>? = target.javaClass
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (field.isAnnotationPresent(Inject::class.java) && field.type.isAssignableFrom(FeedViewModelFactory::class.java)) {
                    field.isAccessible = true
                    field.set(target, viewModelFactory)
                }
            }
            type = type.superclass
        }
    }

    companion object {
        val injector: FeedInjector by lazy { FeedInjector() }

        val instance: FeedInjector get() = injector
    }
}
