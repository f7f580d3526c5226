package com.ss.android.ugc.inject.android.dispatch;

import dagger.android.AndroidInjector;

/**
 * An injector that hands each instance on to the injector bound for its class.
 */
public interface DispatchingInjector<T> extends AndroidInjector<T> {
}
