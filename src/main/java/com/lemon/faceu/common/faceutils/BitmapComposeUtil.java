/*
 * Builds composite Android bitmaps: round avatars with rings placed on a base image, four
 * triangular pieces cut from source images and joined into a square, ring and dot-grid patterns,
 * and path-masked avatars. GravityLayout turns gravity flags plus offsets into a top-left
 * position. It is used both to place a piece on a parent and to pick a crop window inside a
 * source. Most methods draw onto a fresh ARGB_8888 bitmap and use MULTIPLY with a white shape to
 * keep only that shape's area, or DST_OUT or XOR for holes. Intermediate bitmaps are recycled
 * before returning, and input bitmaps are left to the caller.
 */
package com.lemon.faceu.common.faceutils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Bitmap合成
 */
public class BitmapComposeUtil {

    /**
     * Each flag is a distinct bit so they can be combined with |, e.g. RIGHT | BOTTOM is 10.
     */
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int TOP = 4;
    public static final int BOTTOM = 8;
    public static final int CENTER = 16;
    public static final int CENTER_HORIZONTAL = 32;
    public static final int CENTER_VERTICAL = 64;

    /**
     * Source-only marker for parameters that take the gravity flags above; it lists no allowed
     * values itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CircleGravitty {}

    // 布局参数
    public static class GravityLayout {
        private int offsetX;
        private int offsetY;
        private int mGravity = LEFT | TOP;

        public GravityLayout(int offsetX, int offsetY, int gravity) {
            this.mGravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }

        public int getOffsetX() {
            return offsetX;
        }

        public void setOffsetX(int offsetX) {
            this.offsetX = offsetX;
        }

        public int getGravity() {
            return mGravity;
        }

        public void setGravity(@CircleGravitty int gravity) {
            this.mGravity = gravity;
        }

        public int getOffsetY() {
            return offsetY;
        }

        public void setOffsetY(int offsetY) {
            this.offsetY = offsetY;
        }

        /**
         * With no horizontal flag, the offset is the x itself; LEFT is never tested. Centering
         * puts the view's middle at parentWidth/2 plus the offset. RIGHT is checked last, so it
         * wins over centering and counts the offset inward from the right edge. Example: parent
         * 100, view 20, offset 5 gives 5 by default, 45 centered and 75 with RIGHT.
         */
        public int computeX(int parentWidth, int viewWidth) {
            int rentX = this.offsetX;
            if ((mGravity & CENTER) == CENTER || (mGravity & CENTER_HORIZONTAL) == CENTER_HORIZONTAL) {
                rentX = parentWidth / 2 + this.offsetX - viewWidth / 2;
            }

            if ((mGravity & RIGHT) == RIGHT) {
                rentX = parentWidth - this.offsetX - viewWidth;
            }

            return rentX;
        }

        /**
         * Same rules vertically: BOTTOM overrides centering and counts the offset up from the
         * bottom. Parent 80, view 20, offset 4 gives 4, 34 or 56.
         */
        public int computeY(int parentHeight, int viewHeight) {
            int rentY = this.offsetY;
            if ((mGravity & CENTER) == CENTER || (mGravity & CENTER_VERTICAL) == CENTER_VERTICAL) {
                rentY = parentHeight / 2 + this.offsetY - viewHeight / 2;
            }

            if ((mGravity & BOTTOM) == BOTTOM) {
                rentY = parentHeight - this.offsetY - viewHeight;
            }

            return rentY;
        }

        public boolean isRight() {
            return (mGravity & RIGHT) == RIGHT;
        }

        public boolean isLeft() {
            return (mGravity & LEFT) == LEFT;
        }

        public boolean isTop() {
            return (mGravity & TOP) == TOP;
        }

        public boolean isBottom() {
            return (mGravity & BOTTOM) == BOTTOM;
        }

        public boolean isCenter() {
            return (mGravity & CENTER) == CENTER;
        }

        public boolean isCenterHorizontal() {
            return (mGravity & CENTER_HORIZONTAL) == CENTER_HORIZONTAL;
        }

        public boolean isCenterVertical() {
            return (mGravity & CENTER_VERTICAL) == CENTER_VERTICAL;
        }

        /**
         * True only when every bit of gravity is set, so LEFT | TOP needs both bits; a gravity of
         * 0 always returns true.
         */
        public boolean hasGravity(@CircleGravitty int gravity) {
            return (mGravity & gravity) == gravity;
        }
    }

    /**
     *  生成通用的带有 头像和边框的 bitmap
     * @param mBitmap 底图
     * @param mainLayout 头像在底图上的位置
     * @param avatarBitmap
     * @param avatarSize 头像半径
     * @param avatarCropSize 从 avatarBitmap 裁剪的半径
     * @param avatarLayout 裁剪位置
     * @param borderSize 外圈宽度
     * @param borderColor 外圈颜色
     * @param inbewteensize 内圈宽度
     * @param inbewteenColor 内圈颜色
     * @return 返回bitmap
     */
    public static Bitmap composeAvatar(Bitmap mBitmap, BitmapComposeUtil.GravityLayout mainLayout,
                                       Bitmap avatarBitmap, int avatarSize, int avatarCropSize,
                                       BitmapComposeUtil.GravityLayout avatarLayout,
                                       int borderSize, int borderColor, int inbewteensize, int inbewteenColor){
        // The output has the base image's size and starts as a copy of it; the sizes below are
        // radii and ring widths in pixels.
        int bitmapWidth = mBitmap.getWidth();
        int bitmapHeight = mBitmap.getHeight();
        Bitmap composedBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        // Outer radius of the avatar plus both rings. The layout places a square of twice this
        // side, so avatar 40, inner ring 4 and border 6 give a 100-pixel square.
        int roundAvatarSize = avatarSize + inbewteensize + borderSize;
        // Crops a circle of radius avatarCropSize with no white border into a 2*avatarCropSize
        // square, later scaled into a 2*avatarSize square, so the crop radius and the shown radius
        // may differ.
        Bitmap roundAvatar = BitmapComposeUtil.makeRoundAvatar(avatarBitmap, avatarLayout, avatarCropSize, 0, false);
        int roundAvatarX = mainLayout.computeX(bitmapWidth, roundAvatarSize * 2);
        int roundAvatarY = mainLayout.computeY(bitmapHeight, roundAvatarSize * 2);

        Canvas canvas = new Canvas(composedBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(mBitmap, 0, 0, paint);
        // The avatar sits inside both rings, so its top-left is shifted by their widths from the
        // square's corner.
        int avatarX = roundAvatarX + inbewteensize + borderSize;
        int avatarY = roundAvatarY + inbewteensize + borderSize;
        canvas.drawBitmap(roundAvatar,
                new Rect(0,0,
                        roundAvatar.getWidth(),
                        roundAvatar.getHeight()),
                new Rect(avatarX,
                        avatarY,
                        avatarX + 2 * avatarSize,
                        avatarY + 2 * avatarSize), paint);

        //画圈圈
        if (inbewteensize > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(inbewteenColor);
            paint.setStrokeWidth(inbewteensize);
            // A stroke is centred on its radius. Radius avatarSize + inbewteensize/2 therefore
            // makes the inner ring span from avatarSize to avatarSize + inbewteensize, just
            // outside the avatar.
            canvas.drawCircle(avatarX + avatarSize, avatarY + avatarSize, avatarSize + inbewteensize/2, paint);
        }

        if (borderSize > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            paint.setStrokeWidth(borderSize);
            // The outer ring continues from the inner ring's edge out to roundAvatarSize; with 40,
            // 4 and 6 it is centred at radius 47 and spans 44 to 50.
            canvas.drawCircle(avatarX + avatarSize, avatarY + avatarSize, avatarSize + inbewteensize + borderSize/2, paint);
        }
        // Only the temporary round avatar is recycled here.
        roundAvatar.recycle();
        return composedBitmap;
    }


    /**
     * 合成四个角
     * @param topBitmap  上角图片
     * @param topLayout
     * @param bottomBitmap  下角图片
     * @param bottomLayout
     * @param leftBitmap  左角图片
     * @param leftLayout
     * @param rightBitmap  右角图片
     * @param rightLayout
     * @param degree  合成图的边长
     */
    public static Bitmap composeFourCorners(Bitmap topBitmap, BitmapComposeUtil.GravityLayout topLayout,
                                            Bitmap bottomBitmap, BitmapComposeUtil.GravityLayout bottomLayout,
                                            Bitmap leftBitmap, BitmapComposeUtil.GravityLayout leftLayout,
                                            Bitmap rightBitmap, BitmapComposeUtil.GravityLayout rightLayout, int degree){
        // degree is the side of the square output. Top and bottom pieces are degree by degree/2
        // and left and right pieces are degree/2 by degree, so degree 200 gives 200x100 and
        // 100x200 pieces.
        Bitmap mBitmap = Bitmap.createBitmap(degree, degree, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(mBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The count is taken before any layer, so the single restoreToCount at the end pops all
        // four saveLayer calls and composites them in order.
        int mAbove21SaveCount = mCanvas.getSaveCount();
        mCanvas.saveLayer(0, 0, degree, degree, null, Canvas.ALL_SAVE_FLAG);
        //画上贴纸
        Bitmap topCorner = createCornerBitmap(topBitmap, TOP, topLayout, degree);
        // Each piece holds a triangle whose base lies on its own outer edge and whose apex is at
        // the output's centre. With top at the origin, right at x = degree/2, bottom at y =
        // degree/2 and left at the origin, the four triangles fill the square along its two
        // diagonals.
        mCanvas.drawBitmap(topCorner, 0, 0, paint);
        topCorner.recycle();


        mCanvas.saveLayer(0, 0, degree, degree, null, Canvas.ALL_SAVE_FLAG);
        //画右贴纸
        Bitmap rightCorner = createCornerBitmap(rightBitmap, RIGHT, rightLayout, degree);
        mCanvas.drawBitmap(rightCorner, degree/2, 0, paint);
        rightCorner.recycle();


        mCanvas.saveLayer(0, 0, degree, degree, null, Canvas.ALL_SAVE_FLAG);
        //画下贴纸
        Bitmap bottomCorner = createCornerBitmap(bottomBitmap, BOTTOM, bottomLayout, degree);
        mCanvas.drawBitmap(bottomCorner, 0, degree/2, paint);
        bottomCorner.recycle();

        mCanvas.saveLayer(0, 0, degree, degree, null, Canvas.ALL_SAVE_FLAG);
        //画左贴纸
        Bitmap leftCorner = createCornerBitmap(leftBitmap, LEFT, leftLayout, degree);
        mCanvas.drawBitmap(leftCorner, 0, 0, paint);
        leftCorner.recycle();
        mCanvas.restoreToCount(mAbove21SaveCount);

        paint.setXfermode(null);
        return mBitmap;
    }

    /**
     * 在指定位置画实心圆
     */
    private static Bitmap createCircleBitmap(int bitmapWidth, int bitmapHeight, int circleRadius, int circleCenterX,
                             int circleCenterY, int circleColor) {
        // The two position arguments are the circle's bounding-box top-left, not its centre: the
        // centre is that point plus the radius, so (0, 0, r) gives a disc touching the top and
        // left edges.
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(circleColor);
        canvas.drawCircle(circleCenterX + circleRadius, circleCenterY + circleRadius, circleRadius, paint);
        return bitmap;
    }

    /**
     * 画直角三角形
     * @param degree
     * @param mColor
     */
    private static Bitmap createTriangleBitmap(int degree, int mColor) {
        // Produces a degree by degree/2 bitmap with the triangle's base along the top edge and its
        // apex at the bottom centre; degree 200 gives corners (0,0), (200,0) and (100,100).
        Bitmap bitmap = Bitmap.createBitmap(degree, degree/2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(mColor);
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(degree, 0);
        path.lineTo(degree/2, degree/2);
        path.close();
        canvas.drawPath(path, paint);
        return bitmap;
    }

    /**
     * 合成角
     *
     * @param bitmap   待编辑 bitmap
     * @param cornerType  哪个角  LEFT, RIGHT, TOP or BOTTOM
     * @param layout   裁剪位置
     * @param degree   合成图的边长
     * @return  角Bitmap
     */
    private static Bitmap createCornerBitmap(Bitmap bitmap, int cornerType,
                                             BitmapComposeUtil.GravityLayout layout, int degree) {
        int bitmapWidth;
        int bitmapHeight;
        int degreed;
        int avatarX;
        int avatarY;
        // Chooses the piece size, the triangle's rotation and a shift for each side. LEFT is
        // tested first, then RIGHT, TOP and BOTTOM, so a combined flag such as LEFT | TOP is
        // treated as LEFT. A type with none of the four throws.
        if ((cornerType & LEFT) == LEFT) {
            avatarX = 0;
            avatarY = 0;
            degreed = 270;
            bitmapWidth = degree/2;
            bitmapHeight = degree;
        } else if ((cornerType & RIGHT) == RIGHT) {
            avatarX = -degree/2;
            avatarY = 0;
            degreed = 90;
            bitmapWidth = degree/2;
            bitmapHeight = degree;
        } else if ((cornerType & TOP) == TOP) {
            avatarX = 0;
            avatarY = 0;
            degreed = 0;
            bitmapWidth = degree;
            bitmapHeight = degree/2;
        } else if ((cornerType & BOTTOM) == BOTTOM) {
            avatarX = 0;
            avatarY = -degree/2;
            degreed = 180;
            bitmapWidth = degree;
            bitmapHeight = degree/2;
        } else {
            throw new IllegalStateException("没有提供方位信息!");
        }
        int avatarSized = degree;
        Bitmap mBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(mBitmap);
        // The green fill stays visible inside the triangle wherever the source pixels drawn over
        // it are not fully opaque.
        mCanvas.drawColor(Color.GREEN);
        // The piece's size is placed inside the source's size, so the layout picks a crop window;
        // for example, right gravity takes it from the source's right side. The window is copied
        // 1:1 into the piece.
        int x = layout.computeX(bitmap.getWidth(), bitmapWidth);
        int y = layout.computeY(bitmap.getHeight(), bitmapHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCanvas.drawBitmap(bitmap, new Rect(
                x,
                y,
                x + bitmapWidth, y + bitmapHeight), new Rect(0, 0, bitmapWidth, bitmapHeight), paint);

        //画三角形
        Bitmap triagle = createTriangleBitmap(avatarSized, Color.WHITE);
        Matrix mMatrix = new Matrix();
        // The rotation centre (degree/2, degree/2) is where the triangle's apex already is, so
        // only its base swings to the chosen edge. The shift then moves that square into the
        // piece. For RIGHT with degree 200, the base goes to x = 200 and the -100 shift leaves it
        // on the piece's right edge with the apex at the left middle.
        mMatrix.postRotate(degreed, avatarSized/2, avatarSized/2);
        mMatrix.postTranslate(avatarX, avatarY);
        // MULTIPLY with an opaque white triangle leaves pixels inside it unchanged. Outside it the
        // source is transparent, so the product's alpha is zero and those pixels are cleared.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        mCanvas.drawBitmap(triagle, mMatrix, paint);
        paint.setXfermode(null);
        triagle.recycle();
        return mBitmap;
    }


    /**
     * 生成圆形头像
     * @param avatarBitmap
     * @param layout
     * @param avatarSize
     * @param whiteBorderWidth
     * @param isfacu
     */
    public static Bitmap makeRoundAvatar(Bitmap avatarBitmap, BitmapComposeUtil.GravityLayout layout,
                                         int avatarSize, int whiteBorderWidth, boolean isfacu) {
        // avatarSize is a radius, so the crop window is a 2*avatarSize square, e.g. 50 gives
        // 100x100.
        int avatarSized = avatarSize * 2;
        int avatarX = layout.computeX(avatarBitmap.getWidth(), avatarSized);
        int avatarY = layout.computeY(avatarBitmap.getHeight(), avatarSized);

        // With isfacu true, the output keeps the source's full size and the whole source is drawn.
        // Otherwise only the crop window is copied into a fresh square.
        Bitmap bitmap = Bitmap.createBitmap(isfacu ? avatarBitmap.getWidth() : avatarSized,
                isfacu ? avatarBitmap.getHeight() : avatarSized, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(bitmap);
        if (isfacu) {
            canvas.drawBitmap(avatarBitmap, 0, 0, paint);
        } else {
            canvas.drawBitmap(avatarBitmap, new Rect(
                            avatarX,
                            avatarY,
                            avatarX + avatarSized,
                            avatarY + avatarSized),
                    new Rect(
                    0,
                    0,
                    avatarSized, avatarSized),
                    paint);
        }

        // 生成对应的蒙板 bitmap (边界, 外层和内层 显示的背景色)
        Bitmap circleBitmap = createCircleBitmap(isfacu ? avatarBitmap.getWidth() : avatarSized,
                isfacu ? avatarBitmap.getHeight() : avatarSized,
                avatarSize, !isfacu ? 0 : avatarX, isfacu ? avatarY : 0, Color.WHITE);
        // The mask disc's top-left is (0, 0) in the cropped square, or (avatarX, avatarY) when
        // isfacu keeps the full image, so it covers the crop window's area. MULTIPLY then clears
        // everything outside the disc.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        canvas.drawBitmap(circleBitmap, 0, 0, paint);
        paint.setXfermode(null);

        // 加上 最外层的 边框
        Bitmap destBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas destCanvas = new Canvas(destBitmap);
        // The border disc has radius avatarSize + whiteBorderWidth with its top-left moved out by
        // whiteBorderWidth, so it is concentric with the avatar disc and shows as a ring around
        // it. In the cropped case, a positive width reaches past the 2*avatarSize bitmap and is
        // clipped at the edges. A width of 0 makes it transparent.
        Bitmap border = createCircleBitmap(bitmap.getWidth(), bitmap.getHeight(), avatarSize + whiteBorderWidth,
                (isfacu ? avatarX : 0) - whiteBorderWidth, (isfacu ? avatarY : 0) - whiteBorderWidth,
                whiteBorderWidth > 0 ? Color.WHITE : Color.TRANSPARENT);

        // The transfer mode was reset above, so these are plain source-over draws: the ring first,
        // then the masked avatar on top.
        destCanvas.drawBitmap(border, 0, 0, paint);
        destCanvas.drawBitmap(bitmap, 0, 0, paint);

        circleBitmap.recycle();
        border.recycle();
        bitmap.recycle();
        return destBitmap;
    }

    /**
     * DST_OUT removes background in proportion to holeBitmap's alpha. Opaque parts of holeBitmap
     * become transparent holes in a solid backgroundColor bitmap of the same size.
     */
    public static Bitmap applyHoleMask(Bitmap holeBitmap, int backgroundColor) {
        Bitmap bitmap = Bitmap.createBitmap(holeBitmap.getWidth(), holeBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        canvas.drawColor(backgroundColor);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(holeBitmap, 0, 0, paint);

        return bitmap;
    }


    /** 生成圈圈
     * @param avatarSize  头像大小
     * @param bgColor 背景色
     * @param avatarColor  头像颜色
     * @param borderSize    最外层留白
     * @param circleSize  外圈宽度
     * @param circleColor  外圈颜色
     * @param circleBorderSize  内圈宽度
     * @param circleBorderColor  内圈颜色
     * @return  圈Bitmap
     */
    public static Bitmap createRingBitmap(int avatarSize, final int bgColor, final int avatarColor,
                                          int borderSize, int circleSize, int circleColor,
                                          int circleBorderSize, int circleBorderColor){
        // The side is twice the total radius avatarSize + circleBorderSize + borderSize +
        // circleSize, and every circle is centred at that radius. For example, 40, 4, 10 and 6
        // give a 120x120 bitmap centred at (60, 60).
        Bitmap bitmap = Bitmap.createBitmap((avatarSize + circleBorderSize + borderSize + circleSize) * 2,
                (avatarSize + circleBorderSize + borderSize + circleSize)* 2, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);
        // The paint is still in fill style here, so the avatar is a solid disc over bgColor.
        paint.setColor(avatarColor);
        canvas.drawCircle(avatarSize  + circleBorderSize + borderSize + circleSize,
                avatarSize + circleBorderSize + borderSize + circleSize,
                avatarSize, paint);

        if (circleBorderSize > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(circleBorderColor);
            paint.setStrokeWidth(circleBorderSize);
            // Centred at avatarSize + circleBorderSize/2, the inner ring spans 40 to 44 in the
            // example.
            canvas.drawCircle(avatarSize  + circleBorderSize + borderSize + circleSize,
                    avatarSize + circleBorderSize + borderSize + circleSize,
                    avatarSize + circleBorderSize / 2, paint);
        }
        if (circleSize > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(circleColor);
            paint.setStrokeWidth(circleSize);
            // The outer ring spans 44 to 50 in the example, leaving the borderSize band of 10 in
            // bgColor at the edge.
            canvas.drawCircle(avatarSize  + circleBorderSize + borderSize + circleSize,
                    avatarSize + circleBorderSize + borderSize + circleSize,
                    avatarSize + circleBorderSize + circleSize / 2, paint);
        }
        return bitmap;
    }

    /**生成指定颜色的Bitmap, 并混合透明度
     * @param width bitmap width
     * @param height bitmap height
     * @param colorValue bitmap color, use #aa00aaff alpha begins.
     * @return  solid Bitmap
     */
    public static Bitmap createColorRect(int width, int height, int colorValue){
        // The alpha of colorValue carries straight into the pixels, since the rectangle is drawn
        // over a fully transparent new bitmap.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(colorValue);
        canvas.drawRect(0,0, width, height, paint);
        return bitmap;
    }

    /** 生成点阵
     * @param colPoint 列点点
     * @param rowPoint  行点数
     * @param width  width
     * @param height  height
     * @param color color
     */
    public static Bitmap createDotGridBitmap(int colPoint, int rowPoint, int width,
                                             int height, int color){
        // Each dot sits at the centre of its cell, and its radius is half the smaller cell side.
        // For example, 4 columns and 2 rows over 200x100 give 50x50 cells with radius-25 dots at x
        // = 25, 75, 125, 175 and y = 25, 75. Zero columns or rows throws ArithmeticException.
        int hepad = width / colPoint;
        int vepad = height / rowPoint;
        int radius = Math.min(hepad, vepad) / 2;
        int pipxpad = width / (colPoint * 2);
        int pipypad = height / (rowPoint * 2);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(color);

        int vindex = 0;
        for (int ic = 0; ic < rowPoint; ic++) {
            for (int ip = 0; ip < colPoint; ip++) {
                canvas.drawCircle(ip * hepad + pipxpad, vindex + pipypad, radius, paint);
            }
            vindex += vepad;
        }
        return bitmap;
    }

    /** 生成  two-blend 的bitmap, src over des 时间 mode_XOR
     * @param width
     * @param height
     * @param colPoint
     * @param rowPoint
     * @param colorValue
     * @return bitmap(XOR结果, src over des)
     */
    public static Bitmap createXorPatternBitmap(int colPoint, int rowPoint, int width, int height, int colorValue){
        // Draws a colorValue layer, then XORs white dots over it. Where a dot and an opaque colour
        // overlap, both alphas cancel, leaving transparent holes in the colour.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(bitmap);

        Bitmap trans = createColorRect(width, height, colorValue);
        canvas.drawBitmap(trans,0,0,paint);
        trans.recycle();
        //Xor 点阵
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        Bitmap pointBitmap = createDotGridBitmap(colPoint, rowPoint,
                width, height, Color.WHITE);
        canvas.drawBitmap(pointBitmap, 0, 0, paint);
        pointBitmap.recycle();
        return bitmap;
    }


    /** 使用Path蒙板 来生成圆形头像
     * @param path  画随心header 的 path
     * @param avatarBitmap
     * @param avatarSize  头像大小
     * @param bgColor  随心 的背景色
     * @param isFacu  是否为 正常的 avatar, eg.非自动拉帐号的头像
     * @return  随心bitmap
     */
    public static Bitmap maskWithPath(Path path, Bitmap avatarBitmap, int avatarSize, final int bgColor, boolean isFacu){
        // avatarX and avatarY stay 0, so without isFacu the crop is always the source's top-left
        // 2*avatarSize square; no layout is applied here.
        int avatarSized = avatarSize * 2;

        Bitmap bitmap = Bitmap.createBitmap(isFacu ? avatarBitmap.getWidth() : avatarSized,
                isFacu ? avatarBitmap.getHeight() : avatarSized, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(bitmap);
        // Filling with bgColor first means transparent parts of the source show bgColor before
        // masking.
        canvas.drawColor(bgColor);
        int avatarX = 0, avatarY = 0;
        if (isFacu) {
            canvas.drawBitmap(avatarBitmap, 0, 0, paint);
        } else {
            canvas.drawBitmap(avatarBitmap, new Rect(
                            avatarX,
                            avatarY,
                            avatarX + avatarSized,
                            avatarY + avatarSized),
                    new Rect(
                            0,
                            0,
                            avatarSized, avatarSized),
                    paint);
        }

        // The path is drawn in white as given, with no offset or scaling, so it must already be in
        // this bitmap's coordinates; MULTIPLY then clears everything outside it.
        Bitmap pathBitmap = createPathBitmap(isFacu ? avatarBitmap.getWidth() : avatarSized,
                isFacu ? avatarBitmap.getHeight() : avatarSized, avatarSize, 0, 0, Color.WHITE, path);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        canvas.drawBitmap(pathBitmap, 0, 0, paint);
        paint.setXfermode(null);
        pathBitmap.recycle();

        // 画背景
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas desCanvas = new Canvas(resultBitmap);
        // Outside the path the masked bitmap is transparent, so drawing it over a bgColor fill
        // turns those areas into bgColor.
        desCanvas.drawColor(bgColor);
        desCanvas.drawBitmap(bitmap, 0, 0, paint);
        bitmap.recycle();
        return resultBitmap;
    }


    /**
     * The output depends only on the size, the colour and the path, which is filled as given on a
     * transparent bitmap.
     */
    private static Bitmap createPathBitmap(int bitmapWidth, int bitmapHeight, int pathRadius, int pathCenterX,
                                             int pathCenterY, int pathColor, Path path) {
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(pathColor);

        canvas.drawPath(path, paint);
        return bitmap;
    }
}
