package com.ss.android.ugc.inject.android.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ss.android.ugc.inject.android.register.ActivityFragRegister;

/**
 * Installs the injector on the application: every activity is handed to it when it is created,
 * while its onCreate runs, and every support fragment of a FragmentActivity when it attaches.
 */
public final class InjectorConfig {
    private final ActivityFragRegister injector;

    private InjectorConfig(Application application, ActivityFragRegister injector) {
        this.injector = injector;
        application.registerActivityLifecycleCallbacks(new InjectCallbacks());
    }

    private final class InjectCallbacks implements Application.ActivityLifecycleCallbacks {
        private final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull android.content.Context context) {
                injector.injectSupportFragment(f);
            }
        };

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            injector.injectActivity(activity);
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }

    public static final class Builder {
        private Application application;
        private ActivityFragRegister injector;

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder injector(ActivityFragRegister injector) {
            this.injector = injector;
            return this;
        }

        /**
         * Both the application and the injector must have been set.
         */
        public InjectorConfig build() {
            if (application == null || injector == null) {
                throw new IllegalStateException("InjectorConfig needs an application and an injector");
            }
            return new InjectorConfig(application, injector);
        }
    }
}
