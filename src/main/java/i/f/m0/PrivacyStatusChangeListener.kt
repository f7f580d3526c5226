package i.f.m0

/**
 * Listener added through IPrivacy.addPrivacyStatusChangeListener; declares no members.
 */
interface PrivacyStatusChangeListener
