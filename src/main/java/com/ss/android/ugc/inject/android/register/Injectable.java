package com.ss.android.ugc.inject.android.register;

/**
 * Marks an activity or fragment whose @Inject fields the registered ActivityFragRegister fills
 * when it is created.
 */
public interface Injectable {
}
