/*
 * Turns touch input into zoom, pan and brush strokes for a picture drawn by a GL renderer, and
 * keeps the picture inside the surface after a zoom. Each event first goes to a pinch detector, a
 * multi-finger move detector and the canvas paint view, then the action switch decides what the
 * release means. A one-finger down-up becomes a vector passed to the subclass's onPassVector, and
 * any release that follows a second finger starts a 200 ms correction animation. The detectors
 * share mScaleFactor, mAnchorOffset, mSlipDistance and mMoveDistance, and subclasses read these
 * when drawing. Surface and origin sizes must be set by the subclass before any correction gives a
 * sensible result.
 */
package com.lemon.libgraphic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.lemon.libgraphic.bridging.BitmapReceiver;
import com.lemon.libgraphic.sample.MultipleMoveGestureDetector;
import com.lemon.libgraphic.view.CanvasPaintView;
import com.lemon.libgraphic.view.GraphicLayout;
import com.lemon.libgraphic.view.GraphicView;

public abstract class BaseRender implements CanvasPaintView.OnSlipListener, GraphicView.Renderer {
    static {
        System.loadLibrary("lmgraphic");
    }

    /**
     * True only between ACTION_DOWN and ACTION_UP when no second pointer went down, and it decides
     * whether the release draws a stroke or corrects zoom and position.
     */
    protected boolean mSingleFingerSlip = false;
    protected float mStartX;
    protected float mStartY;
    protected float mEndX;
    protected float mEndY;

    /**
     * Zoom multiplier applied on top of the origin size; a pinch can push it up to 10.5, and
     * adjustSizeAndPosition animates it back into the range 1 to 7.
     */
    protected float mScaleFactor = 1.0F;
    /**
     * These three keep mMoveDistance = mAnchorOffset + mSlipDistance: the anchor term keeps zoom
     * centred on the picture, and the slip term collects finger drags.
     */
    protected PointF mAnchorOffset = new PointF(0, 0);
    protected PointF mSlipDistance = new PointF(0, 0);
    protected PointF mMoveDistance = new PointF(0, 0);
    protected ScaleGestureDetector mScaleGestureDetector = null;
    protected SimpleScaleListenerImpl mSimpleScaleListenerImpl = null;
    protected MultipleMoveGestureDetector mMoveGestureDetector = null;
    protected SimpleMoveListenerImpl mSimpleMoveListenerImpl = null;

    /**
     * Set by the subclass when the surface changes; until then they are zero, and the bounds
     * checks in adjustSizeAndPosition compare against zero sizes.
     */
    protected float mSurfaceWidth;
    protected float mSurfaceHeight;
    protected float mOriginX;
    protected float mOriginY;
    protected float mOriginWidth;
    protected float mOriginHeight;

    protected float mRadius = 55F;
    protected float mIntensity = KDefaultIntensity;

    protected ValueAnimator mBackingAnimator = null;
    protected GraphicLayout mGraphicLayout;
    protected CanvasPaintView mCanvasPaintView;

    private static final float KDefaultIntensity = 0.6F;

    protected RectF mLeftMagnifierRect = null;
    protected RectF mRightMagnifierRect = null;
    protected RectF mCurrentMagnifierRect = null;

    BaseRender(Context context, GraphicLayout graphicLayout) {
        mSimpleScaleListenerImpl = new SimpleScaleListenerImpl();
        mScaleGestureDetector = new ScaleGestureDetector(context, mSimpleScaleListenerImpl);
        mSimpleMoveListenerImpl = new SimpleMoveListenerImpl();
        mMoveGestureDetector = new MultipleMoveGestureDetector(context, mSimpleMoveListenerImpl);

        // Two fixed pixel rectangles for the magnifier, and the current one starts on the left; a
        // subclass can switch to the other and pass it on to the canvas view.
        mLeftMagnifierRect = new RectF(10, 10, 360, 360);
        mRightMagnifierRect = new RectF(720, 10, 1070, 360);
        mCurrentMagnifierRect = mLeftMagnifierRect;

        mGraphicLayout = graphicLayout;
        CanvasPaintView canvasPaintView = mGraphicLayout.getCanvasPaintView();
        canvasPaintView.setOnSlipListener(this);
        // The canvas view receives half of the brush radius, and setRadius passes on half in the
        // same way.
        canvasPaintView.setRadius(mRadius * 0.5F, false);
        canvasPaintView.setMagnifierRect(mCurrentMagnifierRect);

        mCanvasPaintView = canvasPaintView;
    }

    /**
     * Builds one animator that clamps the zoom and slides the picture back into the surface, or
     * records null when nothing needs to change, and runs after a multi-finger gesture ends.
     */
    private void adjustSizeAndPosition() {
        float postScale = mScaleFactor;
        PropertyValuesHolder holderScale = null;
        if (mScaleFactor < 1.0F) {
            postScale = 1.0F;
            holderScale = PropertyValuesHolder.ofFloat("scaleFactor", mScaleFactor, postScale);
        } else if (mScaleFactor > 7.0F) {
            postScale = 7.0F;
            holderScale = PropertyValuesHolder.ofFloat("scaleFactor", mScaleFactor, postScale);
        }

        // resetScale is also true when the zoom was exactly 1 and needed no clamp, so the pan is
        // still undone; downgrade is true only when the zoom was clamped down from above 7.
        boolean resetScale = postScale == 1.0F;
        boolean downgrade = postScale < mScaleFactor;

        float scaledWidth = mOriginWidth * postScale;
        float scaledHeight = mOriginHeight * postScale;
        float left = mOriginX + mMoveDistance.x;
        float top = mOriginY + mMoveDistance.y;

        PropertyValuesHolder holderTranslateX = null;
        PropertyValuesHolder holderTranslateY = null;
        // At zoom 1 the picture goes back to its origin by animating each non-zero move component
        // to 0.
        if (resetScale) {
            if (mMoveDistance.x != 0) {
                holderTranslateX = PropertyValuesHolder.ofFloat("translateX", mMoveDistance.x, 0);
            }
            if (mMoveDistance.y != 0) {
                holderTranslateY = PropertyValuesHolder.ofFloat("translateY", mMoveDistance.y, 0);
            }
        } else if (downgrade) {
            float originWidth = mOriginWidth;
            float originHeight = mOriginHeight;
            float _widthC = originWidth * 0.5F;
            float _heightC = originHeight * 0.5F;

            // Both offsets reduce to half the origin size times (mScaleFactor - postScale), which
            // keeps the centre fixed while shrinking; for example width 1000 going from 9 to 7
            // gives 500 * 2 = 1000, so the left edge moves right by half of the 2000 lost.
            float offsetLeft = originWidth * 0.5F * (1.0F - postScale) - (1.0F - mScaleFactor) * _widthC;
            float offsetTop = _heightC * (1.0F - postScale) - (1.0F - mScaleFactor) * _heightC;
            float postLeft = left + offsetLeft;
            float postTop = top + offsetTop;

            // If the shrunk picture would leave a gap on the left or top, that edge is pinned to
            // 0. If it would leave a gap on the right or bottom, that edge is pinned to the
            // surface size. Each offset is solved from mOriginX + mMoveDistance.x + offsetLeft =
            // target.
            if (postLeft > 0) {
                offsetLeft = (0 - mOriginX) - mMoveDistance.x;
            } else if (postLeft + scaledWidth < mSurfaceWidth) {
                offsetLeft = (mSurfaceWidth - mOriginX) - mMoveDistance.x - scaledWidth;
            }
            if (postTop > 0) {
                offsetTop = (0 - mOriginY) - mMoveDistance.y;
            } else if (postTop + scaledHeight < mSurfaceHeight) {
                offsetTop = (mSurfaceHeight - mOriginY) - mMoveDistance.y - scaledHeight;
            }

            holderTranslateX = PropertyValuesHolder.ofFloat("translateX", mMoveDistance.x, mMoveDistance.x + offsetLeft);
            holderTranslateY = PropertyValuesHolder.ofFloat("translateY", mMoveDistance.y, mMoveDistance.y + offsetTop);
        } else {
            float offsetLeft = 0;
            float offsetTop = 0;

            // A picture wider than the surface must cover it with no gap, and a narrower one must
            // stay fully inside. For example, with surface 1080, origin x 0, scaled width 1200 and
            // move x 50, left is 50 > 0, so offsetLeft is -50 and the left edge lands on 0.
            if (scaledWidth > mSurfaceWidth) {
                if (left > 0) {
                    offsetLeft = (0 - mOriginX) - mMoveDistance.x;
                } else if (left + scaledWidth < mSurfaceWidth) {
                    offsetLeft = (mSurfaceWidth - mOriginX) - mMoveDistance.x - scaledWidth;
                }
            } else {
                if (left < 0) {
                    offsetLeft = (0 - mOriginX) - mMoveDistance.x;
                } else if (left + scaledWidth > mSurfaceWidth) {
                    offsetLeft = (mSurfaceWidth - mOriginX) - mMoveDistance.x - scaledWidth;
                }
            }

            if (scaledHeight > mSurfaceHeight) {
                if (top > 0) {
                    offsetTop = (0 - mOriginY) - mMoveDistance.y;
                } else if (top + scaledHeight < mSurfaceHeight) {
                    offsetTop = (mSurfaceHeight - mOriginY) - mMoveDistance.y - scaledHeight;
                }
            } else {
                if (top < 0) {
                    offsetTop = (0 - mOriginY) - mMoveDistance.y;
                } else if (top + scaledHeight > mSurfaceHeight) {
                    offsetTop = (mSurfaceHeight - mOriginY) - mMoveDistance.y - scaledHeight;
                }
            }

            if (offsetLeft != 0) {
                holderTranslateX = PropertyValuesHolder.ofFloat("translateX", mMoveDistance.x, mMoveDistance.x + offsetLeft);
            }
            if (offsetTop != 0) {
                holderTranslateY = PropertyValuesHolder.ofFloat("translateY", mMoveDistance.y, mMoveDistance.y + offsetTop);
            }
        }

        // The flags record which properties really change, so the update listener leaves the
        // others untouched.
        final boolean isScaleAnimator = (holderScale != null);
        final boolean isTranslateXAnimator = (holderTranslateX != null);
        final boolean isTranslateYAnimator = (holderTranslateY != null);

        if (isScaleAnimator || isTranslateXAnimator || isTranslateYAnimator) {
            // Properties that do not change still get 0-to-0 holders so that a single animator can
            // be built, but their values are never read.
            if (!isScaleAnimator) {
                holderScale = PropertyValuesHolder.ofFloat("scaleFactor", 0, 0);
            }
            if (!isTranslateXAnimator) {
                holderTranslateX = PropertyValuesHolder.ofFloat("translateX", 0, 0);
            }
            if (!isTranslateYAnimator) {
                holderTranslateY = PropertyValuesHolder.ofFloat("translateY", 0, 0);
            }
            ValueAnimator valueAnimator = ValueAnimator.ofPropertyValuesHolder(holderScale, holderTranslateX, holderTranslateY);
            valueAnimator.setDuration(200);
            valueAnimator.start();

            // Each frame writes only the flagged properties back into the shared zoom and move
            // state and asks the GraphicView to render again.
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (isScaleAnimator) {
                        mScaleFactor = (float) valueAnimator.getAnimatedValue("scaleFactor");
                    }
                    if (isTranslateXAnimator) {
                        mMoveDistance.x = (float) valueAnimator.getAnimatedValue("translateX");
                    }
                    if (isTranslateYAnimator) {
                        mMoveDistance.y = (float) valueAnimator.getAnimatedValue("translateY");
                    }

                    mGraphicLayout.getGraphicView().requestRender();
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Recomputes the anchor from the final zoom and derives the slip from it, so
                    // mMoveDistance = mAnchorOffset + mSlipDistance holds for the next pinch or
                    // drag.
                    float offsetX = (mOriginWidth * 0.5F) * (1.0F - mScaleFactor);
                    float offsetY = (mOriginHeight * 0.5F) * (1.0F - mScaleFactor);
                    mAnchorOffset.set(offsetX, offsetY);
                    mSlipDistance.set(mMoveDistance.x - mAnchorOffset.x, mMoveDistance.y - mAnchorOffset.y);

                    mGraphicLayout.getGraphicView().requestRender();
                }
            });

            // Kept so that onTouchEvent can ignore input while the correction is running.
            mBackingAnimator = valueAnimator;
        } else {
            mBackingAnimator = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events that arrive during a correction animation are dropped and reported as not
        // handled.
        if (mBackingAnimator != null && mBackingAnimator.isRunning()) {
            return false;
        }
        // The event is visible to the scale listener only while the scale detector handles it.
        mSimpleScaleListenerImpl.event = event;
        mScaleGestureDetector.onTouchEvent(event);
        mSimpleScaleListenerImpl.event = null;
        mMoveGestureDetector.onTouchEvent(event);
        // The scale detector, the move detector and the paint view all see every accepted event
        // before the action switch reacts to it.
        mCanvasPaintView.onTouch(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mSingleFingerSlip = true;
                mStartX = event.getX(0);
                mStartY = event.getY(0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger cancels the pending stroke and clears its start point.
                mSingleFingerSlip = false;
                mStartX = 0;
                mStartY = 0;
                break;
            case MotionEvent.ACTION_UP:
                // A one-finger gesture ends as a stroke from down to up and gets no bounds
                // correction, while a release after multi-touch triggers the correction.
                if (mSingleFingerSlip) {
                    mEndX = event.getX(0);
                    mEndY = event.getY(0);
                    passVector(mStartX, mStartY, mEndX, mEndY);
                    mSingleFingerSlip = false;
                } else {
                    adjustSizeAndPosition();
                }
                break;
        }
        return true;
    }

    /**
     * Public entry that forwards a stroke vector to the subclass, and the touch path calls it on
     * each one-finger release.
     */
    public void passVector(float startX, float startY, float endX, float endY) {
        onPassVector(startX, startY, endX, endY);
    }

    public void setIntensity(float intensity) {
        mIntensity = intensity;
    }

    public void setRadius(float radius) {
        mRadius = radius;
        // Unlike the constructor, this call passes true as the second argument.
        mCanvasPaintView.setRadius(mRadius * 0.5F, true);
    }

    public abstract void adjust(@DecorateType.Decorate int decorate, float intensity);

    public abstract void destroy();

    public abstract void doExport(BitmapReceiver bitmapReceiver);

    public abstract void doGoBack();

    public abstract void onPassVector(float startX, float startY, float endX, float endY);

    protected class SimpleScaleListenerImpl extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        MotionEvent event;

        @Override
        public boolean onScale(ScaleGestureDetector scaleDetector) {
            // Each pinch step multiplies the zoom and caps it at 10.5, but sets no lower bound
            // here; values below 1 are raised only on release.
            mScaleFactor *= scaleDetector.getScaleFactor();
            mScaleFactor = Math.min(mScaleFactor, 10.5F);

            // Scales about the picture centre: for width 1000 and zoom 2 the anchor x is 500 * (1
            // - 2) = -500, so the left edge moves 500 left while the width doubles.
            float offsetX = (mOriginWidth * 0.5F) * (1.0F - mScaleFactor);
            float offsetY = (mOriginHeight * 0.5F) * (1.0F - mScaleFactor);
            mAnchorOffset.set(offsetX, offsetY);
            mMoveDistance.set(mAnchorOffset.x + mSlipDistance.x, mAnchorOffset.y + mSlipDistance.y);

            return true;
        }
    }

    protected class SimpleMoveListenerImpl implements MultipleMoveGestureDetector.OnMoveGestureListener {

        @Override
        public void onMove(float x, float y) {
            // Drag deltas add up in the slip term, and the move distance is rebuilt from the
            // current anchor so the zoom centring is kept.
            mSlipDistance.offset(x, y);
            mMoveDistance.set(mAnchorOffset.x + mSlipDistance.x, mAnchorOffset.y + mSlipDistance.y);
        }
    }
}
