/*
 * Hosts a TextureView inside a FrameLayout and passes its SurfaceTextureListener callbacks to an
 * optional external listener, which subclasses may override. A headless fragment, attached to the
 * activity while the view is on the window, ties the TextureView to the activity lifecycle. On
 * stop, a TextureView without a surface is removed and reported destroyed. On resume, a missing
 * TextureView is created again with the stored layout params and announced to the RebuildListener.
 * The first TextureView is also created this way, so the child exists only after the fragment has
 * resumed.
 */
package com.draletro.beauty.decorate.glpicture;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.lemon.faceu.common.utils.ErrorLogger;

/**
 * 旦Activity被系统销毁，并触发重建时，重新创建TextureView并设置SurfaceTextureListener
 */
public class RebuildTextureView extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * Null until RebuildFragment.onResume creates it, and null again after onStop removes it.
     */
    public TextureView textureView;
    /**
     * Must be set before the view is attached, since onAttachedToWindow uses its FragmentManager.
     */
    public Activity activity;
    private Fragment fragment;
    /**
     * Reused for every rebuilt TextureView.
     */
    public LayoutParams layoutParams;
    public TextureView.SurfaceTextureListener surfaceTextureListener;
    public RebuildListener rebuildListener;

    public static class RebuildFragment extends Fragment {
        RebuildTextureView owner;
        boolean wasDetached;

        /**
         * Public and without arguments, so the framework can re-create the fragment when the
         * activity is rebuilt. A re-created fragment has no owner until setOwner is called.
         */
        public RebuildFragment() {
        }

        public void setOwner(RebuildTextureView owner) {
            this.owner = owner;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (owner != null) {
                // A null child means either the first resume or removal during onStop, so both
                // create a new view.
                if (owner.textureView == null) {
                    TextureView textureView = new TextureView(owner.activity);
                    owner.addView(textureView, owner.layoutParams);
                    owner.textureView = textureView;
                    // The owner is the listener, so the subclass overrides receive the callbacks.
                    textureView.setSurfaceTextureListener(owner);
                    if (owner.rebuildListener != null) {
                        owner.rebuildListener.onTextureViewCreated(textureView);
                    }
                }
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            if (owner != null) {
                // Acts only when the TextureView has no surface. A view that still has one is kept
                // as it is.
                if (owner.textureView != null && !owner.textureView.isAvailable()) {
                    wasDetached = true;
                    // 将原来的TexureView移除
                    owner.removeAllViews();
                    if (owner.surfaceTextureListener != null) {
                        // Calls the external listener directly rather than the owner's own
                        // override.
                        owner.surfaceTextureListener.onSurfaceTextureDestroyed(owner.textureView.getSurfaceTexture());
                    }
                    // Cleared so the next onResume builds a replacement.
                    owner.textureView = null;
                }
            }
        }
    }

    interface RebuildListener {
        void onTextureViewCreated(TextureView newView);
    }

    protected RebuildTextureView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        FragmentManager manager = activity.getFragmentManager();
        // A fragment restored by the FragmentManager after activity re-creation is found by tag
        // and reused instead of adding a second one.
        RebuildFragment fragment = (RebuildFragment) manager.findFragmentByTag("fragment_tag");
        if (fragment == null) {
            fragment = new RebuildFragment();
            // commitAllowingStateLoss lets the add succeed even after the activity has saved its
            // state.
            manager.beginTransaction().add(fragment, "fragment_tag").commitAllowingStateLoss();
        }
        // Rebinds the fragment, new or restored, to this view.
        fragment.setOwner(this);
        this.fragment = fragment;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FragmentManager manager = activity.getFragmentManager();
        if (this.fragment != null) {
            // FragmentManager.isDestroyed is unavailable up to Jelly Bean, so that path guards the
            // removal with a try/catch instead.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                try {
                    manager.beginTransaction().remove(this.fragment).commitAllowingStateLoss();
                } catch (Exception e) {
                    ErrorLogger.reportException(e);
                }
            } else {
                if (!manager.isDestroyed()) {
                    manager.beginTransaction().remove(this.fragment).commitAllowingStateLoss();
                }
            }
        }
        // Cleared even when no removal ran, so a later attach binds afresh.
        this.fragment = null;
    }

    /**
     * TextureView LifeCycle.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // With no external listener, false leaves the SurfaceTexture unreleased by TextureView.
        if (surfaceTextureListener == null) return false;
        return surfaceTextureListener.onSurfaceTextureDestroyed(surface);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureUpdated(surface);
        }
    }

    public void setOnRebuildListener(RebuildListener rebuildListener) {
        this.rebuildListener = rebuildListener;
    }

    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        this.surfaceTextureListener = listener;
    }

    public void setTransform(Matrix transform) {
        // Applies only to the current TextureView. With none attached, the call does nothing.
        if (this.textureView != null) {
            this.textureView.setTransform(transform);
        }
    }
}
