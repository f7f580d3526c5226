package com.ss.android.ugc.inject.android.support;

import com.ss.android.ugc.inject.android.delegate.UgcDelegate;
import com.ss.android.ugc.inject.android.dispatch.DispatchingInjector;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Injects an instance through the factory bound for its class, first by class and then by class
 * name, and else through the delegates. An instance that none of them knows is an error, as in
 * dagger.android.
 */
public final class AndroidInjector<T> implements DispatchingInjector<T> {
    private final Map<Class<?>, Provider<dagger.android.AndroidInjector.Factory<?>>> injectorFactories;
    private final Map<String, Provider<dagger.android.AndroidInjector.Factory<?>>> injectorFactoriesByName;
    private final Set<UgcDelegate> delegates;

    AndroidInjector(Map<Class<?>, Provider<dagger.android.AndroidInjector.Factory<?>>> injectorFactories,
                    Map<String, Provider<dagger.android.AndroidInjector.Factory<?>>> injectorFactoriesByName,
                    Set<UgcDelegate> delegates) {
        this.injectorFactories = injectorFactories;
        this.injectorFactoriesByName = injectorFactoriesByName;
        this.delegates = delegates;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void inject(T instance) {
        Provider<dagger.android.AndroidInjector.Factory<?>> provider = injectorFactories.get(instance.getClass());
        if (provider == null) {
            provider = injectorFactoriesByName.get(instance.getClass().getName());
        }
        if (provider != null) {
            dagger.android.AndroidInjector.Factory<T> factory = (dagger.android.AndroidInjector.Factory<T>) provider.get();
            factory.create(instance).inject(instance);
            return;
        }
        for (UgcDelegate delegate : delegates) {
            if (delegate.inject(instance)) {
                return;
            }
        }
        throw new IllegalArgumentException("No injector factory bound for " + instance.getClass().getName());
    }
}
