package com.ss.android.ugc.dagger.android.injection;

/**
 * Marks a screen of the gallery and feed libraries as one their own injection may fill. The app's
 * register (com.ss.android.ugc.inject.android.register.Injectable) does not act on it, so a screen
 * with no bound injector opens without one.
 */
public interface Injectable {
}
