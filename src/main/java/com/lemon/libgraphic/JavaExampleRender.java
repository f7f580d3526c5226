/*
 * Draws one picture with a liquify decorator and a magnifier Peek inside a Scene, using the zoom
 * and pan that BaseRender tracks. The GL callbacks must run in order: onSurfaceCreated builds the
 * scene objects, onSurfaceChanged records the picture's initial position, scale and size for
 * BaseRender's bounds checks, and onDrawFrame combines those with the current zoom and move each
 * frame. One-finger strokes become liquify paths, and onSlip moves the magnifier.
 */
package com.lemon.libgraphic;

import android.content.Context;
import android.util.SparseArray;

import com.lemon.libgraphic.bridging.BitmapReceiver;
import com.lemon.libgraphic.decorator.Decorator;
import com.lemon.libgraphic.decorator.Liquify;
import com.lemon.libgraphic.objective.Peek;
import com.lemon.libgraphic.objective.Picture;
import com.lemon.libgraphic.objective.Scene;
import com.lemon.libgraphic.view.GraphicLayout;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class JavaExampleRender extends BaseRender {
    private Scene mScene;
    private Picture mPicture;
    private Peek mPeek;

    /**
     * These hold the picture's position and scale as read in onSurfaceChanged, so each frame
     * applies user zoom and pan on top of them rather than on top of the previous frame.
     */
    private float[] mOriginalScale = new float[]{1.0F, 1.0F, 1.0F};
    private float[] mOriginalPosition = new float[]{0.0F, 0.0F, 0.0F};

    private String mPicturePath;

    private SparseArray<Decorator> mMapDecorator;

    private Liquify mLiquify;

    public JavaExampleRender(Context context, GraphicLayout graphicLayout, String picturePath) {
        super(context, graphicLayout);
        mPicturePath = picturePath;
        mMapDecorator = new SparseArray<>();
    }

    @Override
    public void adjust(@DecorateType.Decorate int decorate, float intensity) {
        // Decorate values with no registered decorator are ignored.
        Decorator decorator = mMapDecorator.get(decorate);
        if (null != decorator) {
            decorator.adjust(intensity);
        }
    }

    @Override
    public void destroy() {
        if (mPicture != null) {
            mPicture.destroy();
        }
        mPicture = null;

        if (mScene != null) {
            mScene.destroy();
        }
        mScene = null;

        for (int i = 1; i <= mMapDecorator.size(); i++) {
            mMapDecorator.get(i).destroy();
        }
    }

    @Override
    public void doExport(BitmapReceiver bitmapReceiver) {
        mPicture.doExport(bitmapReceiver);
    }

    @Override
    public void doGoBack() {
        mLiquify.goBack();
    }

    @Override
    public void onDrawFrame(GL10 gL10) {

        float offsetX = mOriginalPosition[0];
        float offsetY = mOriginalPosition[1];

        // The z scale is left as it was, and only x and y are multiplied by the zoom.
        mPicture.setScale(mOriginalScale[0] * mScaleFactor, mOriginalScale[1] * mScaleFactor, mOriginalScale[2]);
        offsetX += mMoveDistance.x;
        offsetY += mMoveDistance.y;

        mPicture.setPosition(offsetX, offsetY, mOriginalPosition[2]);

        mScene.draw();
    }

    @Override
    public void onPassVector(float startX, float startY, float endX, float endY) {
        // The full radius and half the radius are both passed, along with the current intensity.
        mLiquify.addPath(mRadius, mRadius * 0.5F, mIntensity, startX, startY, endX, endY);
    }

    @Override
    public void onSlip(boolean isSlipping, float x, float y) {
        if (isSlipping) {
            mPeek.aim(x, y);
        }
        mPeek.setVisible(isSlipping);

        // When the touch point falls inside the magnifier rect currently in use, the magnifier
        // switches to the other rect, and both the canvas view and the Peek position are updated
        // to match.
        if (isSlipping && mCurrentMagnifierRect.contains(x, y)) {
            mCurrentMagnifierRect = (mCurrentMagnifierRect == mLeftMagnifierRect) ? mRightMagnifierRect : mLeftMagnifierRect;
            mCanvasPaintView.setMagnifierRect(mCurrentMagnifierRect);

            mPeek.setPosition(mCurrentMagnifierRect.left, mCurrentMagnifierRect.top, Float.MAX_VALUE);
        }
    }


    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        // The y range runs from height down to 0, so y grows downward the same way touch
        // coordinates do.
        mScene.ortho(0, width, height, 0, -width, width);
        mScene.surfaceResize(width, height);

        mSurfaceWidth = width;
        mSurfaceHeight = height;

        mPicture.getPosition(mOriginalPosition);
        mPicture.getScale(mOriginalScale);

        mOriginX = mOriginalPosition[0];
        mOriginY = mOriginalPosition[1];

        // The origin size is the picture size times its initial scale, which is the base that
        // BaseRender multiplies by mScaleFactor.
        mOriginWidth = mPicture.getWidth() * mOriginalScale[0];
        mOriginHeight = mPicture.getHeight() * mOriginalScale[1];
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig config) {
        mScene = new Scene();

        Picture picture = new Picture(mPicturePath);
        picture.adaptiveLayoutType(2);
        mPicture = picture;

        Liquify liquify = new Liquify(7F, 15F);
        picture.setDecorator(liquify);
        mLiquify = liquify;

        mScene.addChild(picture);

        // The Peek is sized from the magnifier rect and stays hidden until onSlip reports a slip.
        Peek peek = new Peek(picture, (int) mCurrentMagnifierRect.width(), (int) mCurrentMagnifierRect.height());
        mPeek = peek;
        peek.setVisible(false);
        mScene.addChild(peek);

        mScene.init();
    }

}
