/*
 * A full-screen view that overlays face, mouth, eye and nose bitmaps, each placed by its own
 * matrix. They are drawn only while both hasInfo and ready are true; setHaveInfo sets the first
 * flag and requests a redraw.
 */
package com.bytedance.corecamera.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import com.bytedance.corecamera.util.ScreenInfo;
import com.bytedance.frameworks.apm.trace.MethodCollector;

public class FaceView extends View {
    Bitmap faceBitmap;
    Bitmap mouthBitmap;
    Bitmap eyeBitmap;
    Bitmap noseBitmap;
    Matrix faceMatrix;
    Matrix eyeMatrix;
    Matrix noseMatrix;
    Matrix mouthMatrix;
    boolean hasInfo = false;
    boolean ready = false;


    /**
     * 构造函数
     */
    public FaceView(Context context) {
        super(context);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        MethodCollector.i(73574);
        super.onDraw(canvas);

        // Bitmaps are drawn in face, mouth, eye, nose order, so later ones cover earlier ones
        // where they overlap; a null bitmap is skipped.
        if (hasInfo && ready) {

            if (faceBitmap != null) {
                canvas.drawBitmap(faceBitmap, faceMatrix, null);
            }

            if (mouthBitmap != null) {
                canvas.drawBitmap(mouthBitmap, mouthMatrix, null);

            }

            if (eyeBitmap != null) {
                canvas.drawBitmap(eyeBitmap, eyeMatrix, null);

            }

            if (noseBitmap != null) {
                canvas.drawBitmap(noseBitmap, noseMatrix, null);

            }
        }
        MethodCollector.o(73574);

    }

    public void setHaveInfo(boolean haveInfo) {
        MethodCollector.i(73575);
        hasInfo = haveInfo;
        invalidate();
        MethodCollector.o(73575);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodCollector.i(73576);
        // Ignores the parent's measure specs and always reports the screen size. The call to
        // setMeasuredDimension is required, because onMeasure must set a measured size.
        setMeasuredDimension(ScreenInfo.INSTANCE.getScreenWidth(), ScreenInfo.INSTANCE.getScreenHeight());
        MethodCollector.o(73576);
    }
}
