package com.draletro.beauty.mc.preview.panel.module.effect;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.draletro.beauty.mc.preview.panel.download.DownloadCallback;
import com.draletro.beauty.mc.preview.panel.module.EffectPanelCallback;
import com.draletro.beauty.mc.preview.sidebar.callback.SidebarCallback;
import com.draletro.beauty.operation.core.effect.OperationEffectItem;
import com.draletro.beauty.operation.popup.model.SecondOperation;

/**
 * The effect panel as the camera page drives it: bound to the page's views, told about capture
 * and recording, shown and hidden. EmptyEffectPanelAdapter answers every call with a fixed value.
 */
public interface EffectController {

    /**
     * The panels one effect panel switches between; Empty is reported where no panel stands.
     */
    enum EffectItem2 {
        BeautyType,
        StyleType,
        PureFilterType,
        PosType,
        CreatorType,
        Empty
    }

    void init(Fragment fragment, View rootView, FragmentManager fragmentManager, SidebarCallback sidebarCallback);

    void bindFilterButtons(EffectPanelCallback panelCallback, DownloadCallback downloadCallback);

    boolean isCapturing();

    void setRecordingEnabled(boolean enabled);

    int getCaptureMode();

    /**
     * @return true when a panel was open and is being hidden.
     */
    boolean prepareShutter();

    /**
     * @return false when the selected effect is locked and its unlock or login prompt was raised
     * instead.
     */
    default boolean isFilterEnabled() {
        return true;
    }

    /**
     * @return true when the panel was open and is being hidden.
     */
    boolean prepareHide();

    void onPanelShow();

    void onPanelHide();

    void onDestroy();

    EffectItem2 getShowingPanelType();

    void setFlashEnabled(boolean enabled);

    void onDetach();

    /**
     * An unlock panel's visibility changed; only panels that hold one act on it.
     */
    default void onPanelVisibilityChanged(int index, boolean isShow) {
    }

    /*
     * The members below have bodies for panels that have no panel switcher behind them (the
     * empty adapters); BaseFilterPanelManager answers them from its switcher and button bar.
     */

    default void setPanelClickListener(View.OnClickListener listener) {
    }

    default boolean isPanelOpen() {
        return false;
    }

    default void setMaxTextLength(int length) {
    }

    /**
     * The second-level operation tip whose tab click the panel takes over.
     */
    default void setSecondOperation(SecondOperation operation) {
    }

    /**
     * A message (deep link route) for the panel named by route.
     */
    default void handleRoute(String route, Bundle bundle) {
    }

    /**
     * @return true when the back key closed an open panel.
     */
    default boolean handleBackKey() {
        return false;
    }

    default void closePanel() {
    }

    default void setButtonsAlpha(float alpha) {
    }

    /**
     * The operation tip whose tab click the effect buttons hand to it while it is up.
     */
    default void setOperationHandler(OperationEffectItem item) {
    }

    /**
     * The capture mode (grid index) and whether it fills the screen.
     */
    default void onModeChanged(int modeIndex, boolean isFullScreen) {
    }

    /**
     * A guide tip on the current panel: its key, whether it slides in from the right, its text
     * and its delay.
     */
    default void onEffectSelected(String key, boolean animRight, String tipText, long delay) {
    }

    default void showButtons() {
    }

    /**
     * Shows the entry buttons again unless a panel is open.
     */
    default void restoreButtons() {
    }

    default void setButtonsVisible(boolean visible) {
    }

    /**
     * Dismisses the guide tips over the entry buttons.
     */
    default void dismissTips() {
    }

    /**
     * Shows the current panel type again.
     */
    default void restorePanel() {
    }

    /**
     * @return the open panel's type, null while none is open.
     */
    default EffectItem2 getCurrentPanelType() {
        return null;
    }

    default int getPanelHeight() {
        return 0;
    }

    /**
     * @return true when an open panel was hidden.
     */
    default boolean hidePanel() {
        return false;
    }

    default void openBeautyPanel(boolean open) {
    }

    /**
     * The camera scene the panels now serve (their effects and levels follow it).
     */
    default void onSceneChanged(String scene) {
    }

    /**
     * @return true while the open panel is in an edit that must not be interrupted.
     */
    default boolean isEditing() {
        return false;
    }

    default void setPanelBlocked(boolean blocked) {
    }

    /**
     * Turns the entry buttons' clicks on or off.
     */
    default void setPanelEnabled(boolean enabled) {
    }

    /**
     * Applies an adjust (beauty) effect by id at its default level.
     */
    default void selectFilter(Long effectId) {
    }

    /**
     * Plays the draft entry animation on the current style or filter panel; isDraft clears its
     * pending state first.
     */
    default void applyDraftState(boolean isDraft) {
    }

    /**
     * @return true when the current panel (style or filter) plays the draft entry animation.
     */
    default boolean isDraftAnimationEnabled() {
        return false;
    }

    /**
     * @return true when operation tips may show over the camera: no panel is open.
     */
    default boolean canShowTips() {
        return !isPanelOpen();
    }

    /*
     * The members below have no counterpart in the panel switcher: the panel's guides, its
     * animation and loading flags and its position are not kept there, so they are no-ops.
     */
    default void showDraftGuide() {
    }

    default void onResumeGuides() {
    }

    default void onPauseGuides() {
    }

    default boolean isPanelAnimating() {
        return false;
    }

    /**
     * @return true when the camera type may be used with the panels as they are.
     */
    default boolean isCameraTypeAllowed(boolean cameraTypeSelected) {
        return true;
    }

    default void setPanelDelay(long delay) {
    }

    default void setCameraReady(boolean ready) {
    }

    default void setPanelAnimated(boolean animated) {
    }

    default void setPanelLoading(boolean loading) {
    }

    default void setPanelCollapsed(boolean collapsed) {
    }

    default void setPanelExpanded(boolean expanded) {
    }

    default void setPanelPosition(int position) {
    }
}
