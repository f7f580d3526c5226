/*
 * Static helpers that store a dispatching injector for activities or for fragments in the matching
 * package-private field of a given FuApplication, replacing any earlier value.
 */
package com.draletro.beauty.data;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.inject.android.dispatch.DispatchingInjector;

public final class AppInjectors {

  public static void injectActivity(
      FuApplication instance, DispatchingInjector<Activity> activityInjectorProvider) {
    instance.activityInjectorProvider = activityInjectorProvider;
  }

  public static void injectFragment(
      FuApplication instance,
      DispatchingInjector<Fragment> fragmentInjectorProvider) {
    instance.fragmentInjectorProvider = fragmentInjectorProvider;
  }
}
