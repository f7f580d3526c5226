package com.ss.android.ugc.inject.android.register;

import android.app.Activity;

/**
 * Injects each activity and fragment as it is created. InjectorConfig installs one per application.
 */
public interface ActivityFragRegister {
    void injectActivity(Activity activity);

    void injectSupportFragment(androidx.fragment.app.Fragment fragment);

    void injectFragment(android.app.Fragment fragment);
}
