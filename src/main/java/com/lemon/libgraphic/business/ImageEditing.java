/*
 * Turns an input picture into an edited texture by building a chain of decorators from the current
 * strength values on every editing call. Two maps hold the default and the current strength for
 * each effect type. A third map caches decorators by type, so each one is created and
 * GL-initialised once and reused until destroy. When enabled, an optional Optimization leads the
 * chain. The effects then follow in mOrder, and only those whose strength differs from the default
 * are linked in. createPicture must run first to make the editor valid, and surfaceChange sets the
 * size used when rendering.
 */
package com.lemon.libgraphic.business;

import android.content.Context;
import android.opengl.Matrix;
import android.util.SparseArray;

import com.lemon.libgraphic.LMGraphic;
import com.lemon.libgraphic.bridging.PixelsWrap;
import com.lemon.libgraphic.decorator.Brightness;
import com.lemon.libgraphic.decorator.ColorTemperature;
import com.lemon.libgraphic.decorator.Contrast;
import com.lemon.libgraphic.decorator.Decorator;
import com.lemon.libgraphic.decorator.Fade;
import com.lemon.libgraphic.decorator.Grain;
import com.lemon.libgraphic.decorator.Highlight;
import com.lemon.libgraphic.decorator.Optimization;
import com.lemon.libgraphic.decorator.Saturation;
import com.lemon.libgraphic.decorator.Shadow;
import com.lemon.libgraphic.decorator.Sharpen;
import com.lemon.libgraphic.decorator.Spotless;
import com.lemon.libgraphic.decorator.Tone;
import com.lemon.libgraphic.objective.Picture;

/**
 * @brief  Java层提供一个接口用于实现Texture到Texture的转换。
 * <p/>
 * java层必须先创建{@link #createPicture(PixelsWrap wrap)}
 * 然后设置相关的值{@link #setStrength(int type, float value)}，记得一定要调用{@link #surfaceChange(int width, int height)}
 * 相关逻辑设置好后，可以调用{@link #editing(boolean)}获取最终的纹理。
 * <p/>
 * 如果想要滤镜的某个效果，可以调用{@link #getDefaultStrength(int type)}获取默认的强度，然后通过{@link #setStrength(int type, float value)}设置强度
 * <p/>
 * 如果想要重设当前所有设置，那么调用{@link #reset()}
 * 如果想要清除当前所有信息，那么调用{@link #destroy()}
 *
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public class ImageEditing {

    /**
     * 默认装饰器
     */
    private static final int EFFECT_SPOTLESS = 0;
    /**
     * 亮度, 范围 [0, 1.0]
     */
    private static final int EFFECT_BRIGHTNESS = 1;
    /**
     * 对比度
     */
    private static final int EFFECT_CONTRAST = 2;
    /**
     * 饱和度
     */
    private static final int EFFECT_SATURATION = 3;
    /**
     * 色调
     */
    private static final int EFFECT_TONE = 4;
    /**
     * 色温
     */
    private static final int EFFECT_TEMPER = 5;
    /**
     * 高光, 范围 [0, 1.0]
     */
    private static final int EFFECT_HIGHLIGHT = 6;
    /**
     * 褪色
     */
    private static final int EFFECT_FADE = 7;
    /**
     * 暗部, 范围 [0, 1.0]
     */
    private static final int EFFECT_SHADOW = 8;
    /**
     * 锐化，范围 [0, 1.0]
     */
    private static final int EFFECT_SHARPEN = 9;
    /**
     * 颗粒，范围 [0, 1.0]
     */
    private static final int EFFECT_GRAIN = 10;

    /**
     * 属性的顺序
     */
    private int[] mOrder = {
            EFFECT_BRIGHTNESS,
            EFFECT_CONTRAST,
            EFFECT_SHADOW,
            EFFECT_HIGHLIGHT,
            EFFECT_TEMPER,
            EFFECT_TONE,
            EFFECT_SATURATION,
            EFFECT_SHARPEN,
            EFFECT_FADE,
    };
    // Each effect link gets the identity matrix, and only the chain head gets the Y flip.
    private float[] mIdentityMatrix = new float[16];
    private float[] mYFlipMatrix = new float[16];
    /**
     * 整个滤镜的开关
     */
    private volatile boolean mEnable = true;
    /**
     * 优化算法是否打开
     */
    private volatile boolean isEnableOptimization;
    // The head is rebuilt from scratch on every editing call.
    private Decorator mDecoratorHeader;
    private int mSurfaceHeight;
    private int mSurfaceWidth;
    private Picture mPicture;
    // Decorators are created on first use and kept until destroy, keyed by effect type.
    private SparseArray<Decorator> mMapDecorator = null;
    private SparseArray<Float> mMapOriginalValue = null;
    // These are the current strengths; they start as a copy of the defaults and return to them on
    // reset.
    private SparseArray<Float> mMapAdjustValue = null;
    private Optimization mOptimization;
    // This is true between createPicture and destroy; setStrength and editing both check it.
    private boolean mValid;

    public ImageEditing(Context context) {
        LMGraphic.init(context);
        this.mPicture = null;
        this.mDecoratorHeader = null;

        Matrix.setIdentityM(mIdentityMatrix, 0);
        Matrix.setIdentityM(mYFlipMatrix, 0);
        // 沿 Y 轴翻转
        Matrix.translateM(mYFlipMatrix, 0, 0.f, 1.f, 0.0f);
        // Translating and then scaling maps y to 1 - y, so 0 becomes 1 and 0.25 becomes 0.75.
        Matrix.scaleM(mYFlipMatrix, 0, 1.f, -1.f, 1.f);

        mMapDecorator = new SparseArray<>(mOrder.length);
        mMapOriginalValue = new SparseArray<>(mOrder.length);
        // EFFECT_GRAIN and EFFECT_SPOTLESS get no default and are not in mOrder.
        mMapOriginalValue.put(EFFECT_BRIGHTNESS, 0.5f);
        mMapOriginalValue.put(EFFECT_CONTRAST, 0.5f);
        mMapOriginalValue.put(EFFECT_SHADOW, 0.0f);
        mMapOriginalValue.put(EFFECT_HIGHLIGHT, 0.0f);
        mMapOriginalValue.put(EFFECT_FADE, 0.0f);
        mMapOriginalValue.put(EFFECT_TEMPER, 0.5f);
        mMapOriginalValue.put(EFFECT_TONE, 0.5f);
        mMapOriginalValue.put(EFFECT_SHARPEN, 0.0f);
        mMapOriginalValue.put(EFFECT_SATURATION, 0.5f);
        // The clone keeps later puts from changing the defaults.
        this.mMapAdjustValue = mMapOriginalValue.clone();
    }

    private boolean isEnable() {
        // Effects are linked in only after crateOptimization has made an Optimization; until then,
        // editing uses the default decorator.
        return mEnable && mOptimization != null;
    }

    public void adjustOptimization(float intensity) {
        // Before an Optimization exists, this does nothing.
        if (mOptimization != null) {
            mOptimization.adjust(intensity);
        }
    }

    public void crateOptimization(boolean cropFaces) {
        if (mOptimization == null) {
            // Only the first call creates it, so a later flag value is ignored until destroy
            // clears it.
            mOptimization = new Optimization(cropFaces ? 1 : 0);
        }
    }

    /**
     * 创建一张图片用于绘制
     *
     * @param pic 内容
     * @return 创建的图片
     */
    public Picture createPicture(PixelsWrap pic) {
        this.mPicture = new Picture(pic);
        mPicture.init();
        // This makes setStrength and editing proceed.
        mValid = true;

        return mPicture;
    }

    /**
     * 销毁资源
     */
    public void destroy() {
        if (mPicture != null) {
            mPicture.destroy();
        }
        // The cached decorators and the optimization are released too, on the GL thread editing
        // runs on.
        for (int i = 0; i < mMapDecorator.size(); i++) {
            // GL resources are released before each decorator is destroyed. Clearing the cache
            // means the next editing call creates fresh decorators.
            mMapDecorator.valueAt(i).uninitGL();
            mMapDecorator.valueAt(i).destroy();
        }
        mMapDecorator.clear();
        if (mOptimization != null) {
            mOptimization.destroy();
            mOptimization = null;
        }
        mValid = false;
    }

    /**
     * 根据定义好的渲染器对图形加工
     *
     * @return 渲染后产生的纹理
     */
    public int editing(boolean autoMipMap) {
        if (!mValid) {
            // Before createPicture, or after destroy, 0 is returned instead of a texture.
            return 0;
        }
        // The head is cleared so a stale chain is never reused.
        mDecoratorHeader = null;
        if (isEnable()) {
            Decorator celDecorator = null;
            if (isEnableOptimization) {
                mDecoratorHeader = mOptimization;
                // Clears the link left over from the last build.
                mOptimization.append(null);
                // Every effect that follows is appended after the optimization.
                celDecorator = mDecoratorHeader;
            }
            for (int order : mOrder) {
                // Each type in mOrder always has an entry in both maps, so unboxing cannot hit
                // null.
                float val = mMapAdjustValue.get(order);
                float oval = mMapOriginalValue.get(order);
                // 调节值按 0.7 缩放：默认值为 0 的直接缩放，其余以 0.5 为中心缩放
                if (oval != val) {
                    // 锐化不缩放
                    if (order != EFFECT_SHARPEN) {
                        if (oval == 0f) {
                            val *= 0.7f;
                        } else {
                            // For example, brightness 1.0 against a default of 0.5 becomes (1.0 -
                            // 0.5) * 0.7 + 0.5 = 0.85, and shadow 1.0 against a default of 0
                            // becomes 0.7.
                            val = (val - 0.5f) * 0.7f + 0.5f;
                        }
                    }

                    Decorator db = mMapDecorator.get(order);
                    // On first use, the decorator is created and GL-initialised once, then cached.
                    if (db == null) {
                        db = DecoratorFactory.create(order);
                        db.initGL();
                        mMapDecorator.put(order, db);
                    }
                    db.adjust(val);
                    db.applyTransform(mIdentityMatrix);
                    // A cached decorator may still point to the link it had on the last call, so
                    // its successor is reset before it is chained.
                    db.append(null);

                    // Without optimization, the first effect that differs from its default becomes
                    // the head.
                    if (celDecorator == null) {
                        celDecorator = db;
                        mDecoratorHeader = celDecorator;
                    } else {
                        celDecorator.append(db);
                        celDecorator = db;
                    }
                }
            }
        }

        // 直接应用默认
        if (mDecoratorHeader == null) {
            // The default decorator is used when no effect differs or effects are off, and it is
            // cached under type 0.
            Decorator db = mMapDecorator.get(EFFECT_SPOTLESS);
            if (db == null) {
                db = DecoratorFactory.create(EFFECT_SPOTLESS);
                db.initGL();
                mMapDecorator.put(EFFECT_SPOTLESS, db);
            }
            mDecoratorHeader = db;
        }

        // This replaces the identity set on the head above, so only the head carries the flip.
        mDecoratorHeader.applyTransform(mYFlipMatrix);
        mPicture.setDecorator(mDecoratorHeader);
        // The size comes from surfaceChange and is 0 if that was never called.
        mPicture.surfaceResize(mSurfaceWidth, mSurfaceHeight);

        // The texture produced by the picture is returned.
        return mPicture.applyDecorator(autoMipMap);
    }


    /**
     * 默认的调节强度
     *
     * @param type 要获取的类型
     * @return 强度
     */
    public float getDefaultStrength(int type) {
        Float value = mMapOriginalValue.get(type);
        // A type with no default, such as EFFECT_GRAIN, gives 0.
        return value == null ? 0.f : value;
    }

    public boolean getEnableOptimization() {
        return isEnableOptimization;
    }

    /**
     * 调节强度
     *
     * @param type 要获取的类型
     * @return 强度
     */
    public float getStrength(int type) {
        Float value = mMapAdjustValue.get(type);
        return value == null ? 0.f : value;
    }

    /**
     * @return 是否使用过效果
     */
    public boolean isEffectUsed() {
        for (int order : mOrder) {
            // Only types in mOrder are compared, using Float.equals on boxed values.
            if (!mMapOriginalValue.get(order).equals(mMapAdjustValue.get(order))) {
                return true;
            }
        }
        return false;
    }

    public boolean isOptSupported() {
        return mOptimization != null && mOptimization.isSupported();
    }

    /**
     * 重置属性回应有的
     */
    public void reset() {
        // All adjustments are dropped, while the cached decorators are kept.
        this.mMapAdjustValue = mMapOriginalValue.clone();
    }

    /**
     * 是否启用当前滤镜
     *
     * @param enable true:启用，反之停用
     */
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public void setEnableOptimization(boolean optimization) {
        this.isEnableOptimization = optimization;
    }

    /**
     * 调节强度
     *
     * @param type  要调节的类型
     * @param value 强度
     * @return 是否调节成功
     */
    public boolean setStrength(int type, float value) {
        if (!mValid) {
            return false;
        }
        // A value outside [0, 1] is rejected and not stored. The type is not checked, but only
        // types in mOrder ever reach the chain.
        if (value < 0 || value > 1)
            return false;
        mMapAdjustValue.put(type, value);

        // mValid was checked above, so this returns true.
        return mValid;
    }

    /**
     * 通知Surface的大小变更
     *
     * @param width  宽度
     * @param height 高度
     */
    public void surfaceChange(int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
    }

    public static class DecoratorFactory {
        /**
         * Type 0 and any unknown type both produce the default decorator.
         */
        public static Decorator create(int type) {
            Decorator decorator;
            switch (type) {
                case EFFECT_BRIGHTNESS:
                    decorator = new Brightness();
                    break;
                case EFFECT_CONTRAST:
                    decorator = new Contrast();
                    break;
                case EFFECT_SATURATION:
                    decorator = new Saturation();
                    break;
                case EFFECT_TONE:
                    decorator = new Tone();
                    break;
                case EFFECT_TEMPER:
                    decorator = new ColorTemperature();
                    break;
                case EFFECT_FADE:
                    decorator = new Fade();
                    break;
                case EFFECT_HIGHLIGHT:
                    decorator = new Highlight();
                    break;
                case EFFECT_SHADOW:
                    decorator = new Shadow();
                    break;
                case EFFECT_SHARPEN:
                    decorator = new Sharpen();
                    break;
                case EFFECT_GRAIN:
                    decorator = new Grain();
                    break;
                case EFFECT_SPOTLESS:
                default:
                    decorator = new Spotless();
                    break;
            }
            return decorator;
        }
    }
}
