package com.ss.android.ugc.inject.android.delegate;

/**
 * Injects the instances that no injector factory is bound for. The dispatching injector asks each
 * delegate in turn.
 */
public interface UgcDelegate {
    /**
     * Returns true when this delegate injected the instance.
     */
    boolean inject(Object instance);

    /**
     * Knows no class, so every instance passes on to the next delegate.
     */
    class Default implements UgcDelegate {
        @Override
        public boolean inject(Object instance) {
            return false;
        }
    }
}
