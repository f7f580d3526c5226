package com.ss.android.ugc.inject.android.support;

import com.ss.android.ugc.inject.android.delegate.UgcDelegate;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Builds the dispatching injector from the component's factory maps and delegates.
 */
public final class AndroidInjectorFactory {
    private AndroidInjectorFactory() {
    }

    public static <T> AndroidInjector<T> create(
            Map<Class<?>, Provider<dagger.android.AndroidInjector.Factory<?>>> injectorFactories,
            Map<String, Provider<dagger.android.AndroidInjector.Factory<?>>> injectorFactoriesByName,
            Set<UgcDelegate> delegates) {
        return new AndroidInjector<>(injectorFactories, injectorFactoriesByName, delegates);
    }
}
