/*
 * Renders one editable picture for liquify. On surface creation it builds a Scene holding a
 * Picture, loaded from mPicturePath when that is non-empty or else from the bitmap, with a Liquify
 * decorator attached. On surface change it sets a top-left orthographic projection and records the
 * picture's original position, size and scale into the base class fields. Each frame applies the
 * matrix last given by applyMatrix and draws the scene. Stroke vectors become liquify paths,
 * counted in operationCount and undone one at a time by doGoBack. If no picture could be made, the
 * GL callbacks draw nothing and the size getters return 0.
 */
package com.draletro.beauty.liquify.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.libgraphic.bridging.BitmapReceiver;
import com.lemon.libgraphic.decorator.Decorator;
import com.lemon.libgraphic.decorator.Liquify;
import com.lemon.libgraphic.objective.Picture;
import com.lemon.libgraphic.objective.Scene;
import com.lm.components.devkit.noop.NoopDevKit;
import com.draletro.beauty.liquify.GraphicLayout;
import com.draletro.beauty.liquify.RenderReadyListener;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class LiquifyRenderer extends AbstractLiquifyRenderer {


    /**
     * 用来存放滤镜效果
     */
    private SparseArray<Decorator> mMapDecorator;

    /**
     * 需要在该计数用来算出标志性操作
     */
    private int operationCount;

    private String mPicturePath;

    /**
     * 执行window操作，移动。以及美型的效果
     */
    private Picture mPicture;


    /**
     * 场景管理类
     */
    private Scene mScene;


    /**
     * 变化的效果
     */
    private Liquify mLiquify;

    /**
     * 接口数据
     */
    private RenderReadyListener liquifyCallback;

    public void setLiquifyCallback(RenderReadyListener liquifyCallback) {
        this.liquifyCallback = liquifyCallback;
    }
    /**
     * 如果曾经进行过美型等操作，设置该标记用来判断
     */
    private boolean used;

    private float[] mOriginalScale = { 1.0f, 1.0f, 1.0f };

    private float[] mOriginalPosition = { 0.0f, 0.0f, 0.0f };

    private Matrix matrix = new Matrix();
    /**
     * 用来显示的bitmap
     */
    private Bitmap mBitmap;

    public LiquifyRenderer(Context context, GraphicLayout graphicLayout,Bitmap bitmap) {
        super(context, graphicLayout);
        MethodCollector.i(84326);
        this.mBitmap = bitmap;
        mMapDecorator = new SparseArray<>();
        MethodCollector.o(84326);
    }


    /**
     * Counts stroke vectors minus undos; doGoBack decrements even at zero, so extra undos drive it
     * negative and keep this false.
     */
    public boolean hasOperations() {
        return operationCount > 0;
    }

    public int getPictureHeight() {
        MethodCollector.i(84335);
        if (mPicture != null) {
            int height = mPicture.getHeight();
            MethodCollector.o(84335);
            return height;
        }
        MethodCollector.o(84335);
        return 0;
    }

    public int getPictureWidth() {
        MethodCollector.i(84336);
        if (mPicture != null) {
            int width = mPicture.getWidth();
            MethodCollector.o(84336);
            return width;
        }
        MethodCollector.o(84336);
        return 0;
    }

    /**
     * Picture and scene are nulled after release so later draw or resize callbacks return early on
     * the null picture.
     */
    public void destroy() {
        MethodCollector.i(84330);
        if (mPicture != null) {
            mPicture.destroy();
        }
        mPicture = null;

        if (mScene != null) {
            mScene.destroy();
        }
        mScene = null;

        // 销毁滤镜效果
        for (int i = 1; i <= mMapDecorator.size(); i++) {
            Decorator decorator = mMapDecorator.get(i);
            decorator.destroy();
        }
        MethodCollector.o(84330);
    }

    public void doExport(final BitmapReceiver receiver) {
        MethodCollector.i(84331);
        // 输出到接收器
        if (mPicture != null) {
            mPicture.doExport(receiver);
        }
        MethodCollector.o(84331);
    }

    public void doGoBack() {
        MethodCollector.i(84333);
        // The count drops even when no liquify exists, matching onPassVector, which raises it
        // before its own null check.
        operationCount--;
        if (mLiquify != null) {
            mLiquify.goBack();
        }
        MethodCollector.o(84333);
    }

    public boolean isUsed() {
        return used;
    }

    @Override
    public void applyMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    /**
     * Passing true puts the liquify decorator back; false removes it so the unmodified picture
     * shows.
     */
    public void setLiquifyActive(boolean active) {
        MethodCollector.i(84334);
        if (mPicture != null && mLiquify != null) {
            if (active) {
                mPicture.setDecorator(mLiquify);
            } else {
                mPicture.setDecorator(null);
            }
        }
        MethodCollector.o(84334);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        MethodCollector.i(84329);
        if (mPicture == null) {
            MethodCollector.o(84329);
            return;
        }
        // The matrix is converted on every frame, so a matrix swapped in by applyMatrix takes
        // effect on the next draw.
        float[] mMatrix = toGlMatrix(matrix);
        mPicture.applyMatrix(mMatrix);
        // 场景管理器开始动画并绘制
        mScene.draw();
        NoopDevKit.INSTANCE.setTag("LiquifyJavaRender");
        MethodCollector.o(84329);
    }

    @Override
    public void onPassVector(float x, float y, float dx, float dy) {
        MethodCollector.i(84332);
        // Every vector counts as one operation and fires the ready callback, not just the first;
        // used stays true after undos.
        operationCount++;
        if (!used) {
            used = true;
        }
        //接口数据
        if (liquifyCallback != null) {
            liquifyCallback.onRenderReady();
        }
        // 计算半径
        float[] mMatrix = toGlMatrix(matrix);
        float radius;
        if (mMatrix[0] > 0) {
            radius = mRadius / mMatrix[0];
        } else {
            radius = mRadius;
        }
        // 底层算法添加路径
        if (mLiquify != null) {
            mLiquify.addPath(radius, mRadius * 0.5f, mIntensity, x, y, dx, dy);
        }
        MethodCollector.o(84332);
    }

    @Override
    public void onSlip(boolean canDraw, float x, float y) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        MethodCollector.i(84328);
        if (mPicture == null) {
            MethodCollector.o(84328);
            return;
        }

        if (mPicture == null) {
            MethodCollector.o(84328);
            return;
        }
        // 设置正交矩阵，操作是左上角
        mScene.ortho(0, width, height, 0, -width, width);
        // 调用surfaceChanged
        mScene.surfaceResize(width, height);
        // 场景管理器开始初始化
        mScene.init();
        // 记录窗口宽高
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        // 记录原坐标、缩放
        mPicture.getPosition(mOriginalPosition);
        mPicture.getScale(mOriginalScale);
        mOriginX = mOriginalPosition[0];
        mOriginY = mOriginalPosition[1];
        mOriginWidth = mPicture.getWidth() * mOriginalScale[0];
        mOriginHeight = mPicture.getHeight() * mOriginalScale[1];
        // 记录缩放初始比例
        scaledWidth = getPictureWidth() * zoomScale;
        scaledHeight = getPictureHeight() * zoomScale;
        MethodCollector.o(84328);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        MethodCollector.i(84327);
        mScene = new Scene();
        // A non-empty path wins over the bitmap; a recycled or null bitmap with no path leaves
        // mPicture and mLiquify null.
        if(!TextUtils.isEmpty(mPicturePath)){
            mPicture = new Picture(mPicturePath);
        }
        else if (mBitmap!=null && !mBitmap.isRecycled()){
            mPicture = new Picture(mBitmap);
        }else {
            MethodCollector.o(84327);
            return;
        }
        mLiquify = new Liquify(7.0f, 15.0f);
        // 底层算法对象设置到图片上
        mPicture.setDecorator(mLiquify);
        // 图片放到场景管理器等待绘制
        mScene.addChild(mPicture);
        MethodCollector.o(84327);
    }

}
