package com.mimenix.feedx.di

/**
 * A screen or view holder whose @Inject fields FeedInjector fills.
 */
interface FeedInjectable
