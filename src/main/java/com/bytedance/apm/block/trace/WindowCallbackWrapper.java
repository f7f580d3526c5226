/*
 * Forwards each Window.Callback method defined here straight to a wrapped callback and returns the
 * delegate's result unchanged. The class is abstract, so a subclass supplies the remaining
 * callbacks. A subclass can also override any of these to observe an event before or after passing
 * it on through delegate. The delegate is set once in the constructor and read on every call.
 */
package com.bytedance.apm.block.trace;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

public abstract class WindowCallbackWrapper implements Window.Callback {
    /**
     * Protected so that subclass overrides can still reach the original callback; it is not final,
     * so a subclass may swap it.
     */
    protected Window.Callback delegate;

    public WindowCallbackWrapper(Window.Callback delegate) {
        // No null check is made here; a null delegate only fails, with a NullPointerException,
        // when the first callback is forwarded.
        this.delegate = delegate;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        // Boolean results are returned as the delegate gave them, so whether an event counts as
        // handled stays its decision.
        return delegate.dispatchGenericMotionEvent(motionEvent);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        return delegate.dispatchKeyShortcutEvent(keyEvent);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        return delegate.dispatchPopulateAccessibilityEvent(accessibilityEvent);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent motionEvent) {
        return delegate.dispatchTrackballEvent(motionEvent);
    }

    @Override
    public void onActionModeFinished(ActionMode actionMode) {
        delegate.onActionModeFinished(actionMode);
    }

    @Override
    public void onActionModeStarted(ActionMode actionMode) {
        delegate.onActionModeStarted(actionMode);
    }

    @Override
    public void onAttachedToWindow() {
        delegate.onAttachedToWindow();
    }

    @Override
    public void onContentChanged() {
        delegate.onContentChanged();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        // If the delegate returns false the panel is not shown, and that answer passes through
        // untouched.
        return delegate.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return delegate.onCreatePanelView(featureId);
    }

    @Override
    public void onDetachedFromWindow() {
        delegate.onDetachedFromWindow();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem menuItem) {
        return delegate.onMenuItemSelected(featureId, menuItem);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return delegate.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        delegate.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return delegate.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return delegate.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        // Each search overload calls its own counterpart, so the delegate receives the same
        // variant the window used.
        return delegate.onSearchRequested(searchEvent);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
        delegate.onWindowAttributesChanged(layoutParams);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        delegate.onWindowFocusChanged(hasFocus);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return delegate.onWindowStartingActionMode(callback);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        // The type argument is passed on unchanged, so the delegate decides about primary and
        // floating modes itself.
        return delegate.onWindowStartingActionMode(callback, type);
    }
}
