/*
 * Abstract base for a camera preview panel module that holds the entry buttons and posture
 * controls, with subclasses supplying the panel lifecycle callbacks and the style icon drawing.
 * Style icon settings are read from SettingsFacade when the object is built and compared again in
 * refreshStyleIcon, which calls applyStyleIcon only when a redraw is needed; settingsListener
 * drives that refresh and release unregisters it. Animated posture visibility stores panelVisible
 * first, and animationListener applies it when the scale animation ends.
 */
package com.draletro.beauty.mc.preview.panel.module.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.legacy.widget.Space;

import com.bytedance.corecamera.ui.view.PostureButton;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.dataprovider.panel.DataCacheManager;
import com.lemon.faceu.common.core.FuCore;
import com.draletro.beauty.beauty.BeautyBtnView;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.mc.preview.panel.module.badge.PanelBadgeView;
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController;
import com.draletro.beauty.mc.preview.panel.module.effect.FilterBtnView;
import com.draletro.beauty.mc.preview.panel.module.pose.stats.PoseGameHelper;
import com.draletro.beauty.mc.preview.sidebar.callback.SidebarCallback;
import com.draletro.beauty.operation.core.effect.OperationEffectItem;
import com.draletro.beauty.operation.popup.model.SecondOperation;
import com.draletro.beauty.settings.ttsettings.SettingsFacade;
import com.draletro.beauty.settings.ttsettings.module.StyleIconSettingsEntity;
import com.draletro.beauty.style.StyleBtnView;
import com.draletro.beauty.uiwidget.view.common.BackgroundView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class BasePanelModule {

    public int modeIndex;
    protected boolean panelVisible;

    public BeautyBtnView beautyButton;
    public StyleBtnView styleButton;
    protected FilterBtnView filterButton;
    protected BackgroundView backgroundView;
    /**
     * Supplies the tag for getPanelTag and receives posture type changes from posTypeAction; it
     * may be null, and both uses check for that.
     */
    public PanelHost panelHost;
    protected PanelBadgeView badgeView;
    protected ViewGroup postureContainer;
    protected PostureButton postureButton;
    protected Space spaceView;
    protected LinearLayout bottomLayout;
    protected View firstDecorView;
    protected View secondDecorView;
    protected View thirdDecorView;
    protected SidebarCallback sidebarController;

    public interface PanelHost {
        String getTag();
        void onPosTypeChanged(EffectController.EffectItem2 posType);
    }

    public interface ResultListener {
        void onResult(String command, Bundle extra);
    }

    // 风格图标配置
    public StyleIconSettingsEntity styleIconSettings = SettingsFacade.getInstance().getEntity(StyleIconSettingsEntity.class);
    // 暂存是否需要刷新风格
    protected boolean shouldRefreshStyle = true;

    // 监听settings变化
    protected SettingsFacade.SettingsListener settingsListener = new SettingsFacade.SettingsListener() {
        @Override
        public void onSettingsChanged() {
            MethodCollector.i(82222);
            // The refresh runs before shouldRefreshStyle is cleared, so this call can still redraw
            // unchanged settings; after it, settings equal to the held ones no longer trigger a
            // redraw.
            refreshStyleIcon();
            shouldRefreshStyle = false;
            MethodCollector.o(82222);
        }
    };

    /**
     * Compares the held entity with a freshly fetched one and, when a redraw is needed, passes the
     * held entity (after any update) to applyStyleIcon.
     */
    protected void refreshStyleIcon() {
        StyleIconSettingsEntity newStyleIconSettings = SettingsFacade.getInstance().getEntity(StyleIconSettingsEntity.class);
        boolean needRedraw = false;
        // With no held entity the fetched one is adopted even if it is null and always drawn, so
        // applyStyleIcon may receive null.
        if (styleIconSettings == null) {
            needRedraw = true;
            styleIconSettings = newStyleIconSettings;
        } else if (newStyleIconSettings == null
                || (shouldRefreshStyle && styleIconSettings.equals(newStyleIconSettings))) {
            // Reached when the fetched entity is null, or while shouldRefreshStyle is true and
            // nothing changed; the held entity is redrawn only if the stored deeplink flag is 0.
            int hasSelect = SysConfigStorage.getInstance().getInt("USER_HAS_SELECT_STYLE_ICON_DEEPLINK", 0);
            if (hasSelect == 0) {
                needRedraw = true;
            }
        } else {
            // Changed settings replace the held entity and reset the deeplink flag to 0, for
            // example held A and fetched B gives flag 0, held B, and a redraw with B; equal
            // settings here do nothing.
            if (!styleIconSettings.equals(newStyleIconSettings)) {
                needRedraw = true;
                SysConfigStorage.getInstance().setInt("USER_HAS_SELECT_STYLE_ICON_DEEPLINK", 0);
                styleIconSettings = newStyleIconSettings;
            }
        }
        if (needRedraw) {
            applyStyleIcon(styleIconSettings);
        }
    }

    public abstract void applyStyleIcon(StyleIconSettingsEntity settings);

    public ResultListener resultListener;
    public OperationEffectItem operationHandler;
    public abstract void onPanelShown();
    public abstract void onPanelHidden();
    public abstract void onEffectChanged();
    public abstract void onStyleChanged();
    public abstract void onPanelReset();
    public abstract void onDataLoaded();
    public abstract void setButtonsAlpha(float alpha);
    public abstract void onModeChanged(int modeIndex);

    public void setResultListener(ResultListener handler) {
        resultListener = handler;
    }

    public void setOperationHandler(OperationEffectItem handler) {
        this.operationHandler = handler;
    }

    /**
     * The level-2 operation (tips bubble) the panels were handed.
     */
    public SecondOperation secondOperation;

    public void setSecondOperation(SecondOperation operation) {
        this.secondOperation = operation;
    }

    public boolean isPostureOn() {
        if (postureButton != null) {
            return postureButton.isGameModeEnabled();
        }
        return false;
    }

    public void setPostureActive(boolean active) {
        if (postureButton != null) {
            postureButton.setGameMode(active);
        }
    }

    /**
     * Applies visibility at once without animation; the badge is only ever switched on here, when
     * the posture button ends up visible and the badge is gone, and never hidden.
     */
    public void setPanelVisible(boolean visible) {
        // 手动停止尚未结束的动画
        postureButton.clearAnimation();
        postureButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        postureContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (spaceView != null) {
            spaceView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (badgeView != null) {
            if (postureButton.getVisibility() == View.VISIBLE && badgeView.getVisibility() == View.GONE) {
                badgeView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unlike setPanelVisible, the container and space view change immediately while the posture
     * button and badge change only when the animation ends.
     */
    public void animatePanelVisibility(boolean visible) {
        Animation animate;
        // Stored before the animation starts because animationListener reads it at the end; a
        // later call overwrites it, so the latest request decides the final state.
        this.panelVisible = visible;
        if (visible) {
            animate = AnimationUtils.loadAnimation(FuCore.getAppContext(),
                    R.anim.anim_scale_visible);
        } else {
            animate = AnimationUtils.loadAnimation(FuCore.getAppContext(),
                    R.anim.anim_scale_gone);
        }
        animate.setAnimationListener(animationListener);
        postureButton.clearAnimation();
        postureButton.startAnimation(animate);
        postureContainer.setVisibility(this.panelVisible ? View.VISIBLE : View.GONE);
        spaceView.setVisibility(this.panelVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the entry buttons the way closing or opening a panel does.
     */
    public void setButtonsVisible(boolean visible) {
        // Showing the buttons goes through onPanelHidden and hiding them through onPanelShown, so
        // passing true matches closing a panel.
        if (visible) {
            onPanelHidden();
        } else {
            onPanelShown();
        }
    }

    public void setBeautyClickListener(View.OnClickListener listener) {
        if (beautyButton != null) {
            beautyButton.setOnBtnClickListener(listener);
        }
    }

    /**
     * Shared by both scale animations: on end it sets the badge, posture button, container and
     * space view from panelVisible.
     */
    Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            MethodCollector.i(82221);
            if (badgeView != null) {
                badgeView.setVisibility(panelVisible ? View.VISIBLE : View.GONE);
            }
            postureButton.setVisibility(panelVisible ? View.VISIBLE : View.GONE);
            postureContainer.setVisibility(panelVisible ? View.VISIBLE : View.GONE);
            if (spaceView != null) {
                spaceView.setVisibility(panelVisible ? View.VISIBLE : View.GONE);
            }
            MethodCollector.o(82221);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * After this, settings changes no longer refresh the style icon.
     */
    public void release() {
        SettingsFacade.getInstance().removeListener(settingsListener);
    }

    public String getPanelTag() {
        return panelHost == null ? "" : panelHost.getTag();
    }

    public void markFilterGuideDone() {
        SysConfigStorage.getInstance().setInt("USER_GUIDE_FILTER_FINISH", 1);
    }

    /**
     * Dismisses the user's top_level_pose cache key, reports a pose option click, then tells the
     * host, if any, that the posture type was picked; it returns Unit.INSTANCE as a Kotlin
     * Function0 for a Unit function must.
     */
    protected Function0 posTypeAction = new Function0() {
        @Override
        public Object invoke() {
            MethodCollector.i(82223);
            DataCacheManager.getInstance().dismissKey("top_level_pose", "user");
            PoseGameHelper.reportOptionClick(false, "", "");
            if (panelHost != null) {
                panelHost.onPosTypeChanged(EffectController.EffectItem2.PosType);
            }
            Unit unit = Unit.INSTANCE;
            MethodCollector.o(82223);
            return unit;
        }
    };
}
