/*
 * Draws an overlay over its whole area. It first draws a centred circle, then draws the full
 * rectangle through the paint's transfer mode.
 */
package com.draletro.beauty.smartbeauty;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.lemon.faceu.common.utils.file.DebugSwitch;

public class RecognitionCoverBg extends View {

    /**
     * Half of the value dipToPx returns for 305, so the circle's diameter is that converted size.
     */
    public static final int CIRCLE_RADIUS = DebugSwitch.dipToPx(305.0F) / 2;
    public int width;
    public int height;
    public float radius;
    private Xfermode xfermode;
    private Paint paint;

    public RecognitionCoverBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        radius = CIRCLE_RADIUS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Circle first, then the whole area combined with it through the xfermode
        canvas.drawCircle(width / 2f, height / 2f, radius, paint);
        paint.setXfermode(xfermode);
        canvas.drawRect(0, 0, width, height, paint);
        // Clears the mode so the circle on the next onDraw is drawn normally.
        paint.setXfermode(null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onDraw needs the size, so it is cached here because layout runs before drawing.
        this.width = right - left;
        this.height = bottom - top;
    }
}
