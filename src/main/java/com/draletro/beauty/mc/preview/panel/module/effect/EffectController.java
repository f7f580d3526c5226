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
     * @return true when the shutter may go ahead.
     */
    boolean prepareShutter();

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

    void onPanelVisibilityChanged(int index, boolean isShow);

    /*
     * The members below have bodies for panels that have no panel switcher behind them (the
     * empty adapters); BasePanelModule2 answers them from its switcher and button bar.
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
}
