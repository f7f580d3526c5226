/*
 * Stand-in for dagger-android-support 2.23's HasSupportFragmentInjector on AndroidX fragments:
 * Maven Central serves that release only for the old support library (apps ran it through
 * Jetifier), and later releases dropped the interface.
 */
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/**
 * Provides the injector of support (AndroidX) fragments.
 */
public interface HasSupportFragmentInjector {
    AndroidInjector<Fragment> supportFragmentInjector();
}
