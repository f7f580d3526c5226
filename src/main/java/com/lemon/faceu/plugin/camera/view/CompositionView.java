/*
 * Draws a composition grid of evenly spaced horizontal and vertical lines over its area, with line
 * count, width and color read from XML attributes. Its visibility starts from a stored setting and
 * then follows CompositionEvent messages on the event bus, and setCompositionEnabled(false) can
 * hide it outright. The size used for drawing is cached by a global layout listener, so the grid
 * needs a layout pass first; that listener and the bus subscription exist only while the view is
 * attached.
 */
package com.lemon.faceu.plugin.camera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.draletro.beauty.event.CompositionEvent;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.base.EventListener;
import com.lemon.faceu.sdk.utils.LogUtils;
import com.draletro.beauty.libcamera.R;

public class CompositionView extends View {
    private static final String TAG = "CompositionView";

    private int lineWidth;
    private int color;

    private int rowNumber;
    private int columnNumber;

    private Paint paint;

    /**
     * Fallback for both line counts; readAttributes also uses it as the fallback line width.
     */
    private int defaultCount = 2;
    private int defaultLineWidth = 2;

    /**
     * Halves the pixels left over by integer division so the grid sits centered.
     */
    private int centerDivisor = 2;

    /**
     * Zero until the first global layout.
     */
    private int viewWidth;
    private int viewHeight;

    public CompositionView(Context context) {
        this(context, null);
    }

    public CompositionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults are set before initView so they survive when attrs is null; color then stays 0,
     * which is fully transparent.
     */
    public CompositionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rowNumber = defaultCount;
        columnNumber = defaultCount;
        lineWidth = defaultLineWidth;
        initView(attrs);
    }

    private void initView(@Nullable AttributeSet attrs){
        readAttributes(attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(color);
        loadShowState();
    }

    /**
     * Turning on does not force the view visible: it re-reads the stored setting, so the grid
     * shows only if that setting is 1.
     */
    public void setCompositionEnabled(boolean isOpen){
        if (!isOpen){
            setShow(false);
        } else {
            loadShowState();
        }
    }

    /**
     * 根据缓存的数据来读取配置
     */
    private void loadShowState(){
        // Only a stored 1 shows the grid; a missing key reads as 0 and hides it with GONE.
        int result = SysConfigStorage.getInstance().getInt("sys_camera_composition", 0);
        boolean isOpen = result == 1 ? true : false;
        setShow(isOpen);
    }

    private void setShow(boolean isOpen){
        int visible = isOpen ? VISIBLE : GONE;
        setVisibility(visible);
    }

    /**
     * 读取XML属性
     */
    private void readAttributes(AttributeSet attrs){
        if (attrs == null){
            return;
        }
        Context context = getContext();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CompositionView);

        lineWidth = (int) typedArray.getDimension(R.styleable.CompositionView_line_width, defaultCount);
        rowNumber = typedArray.getInt(R.styleable.CompositionView_row_number, defaultCount);
        columnNumber = typedArray.getInt(R.styleable.CompositionView_column_number, defaultCount);
        color = typedArray.getColor(R.styleable.CompositionView_line_color, getResources().getColor(android.R.color.white));

        typedArray.recycle();

    }

    /**
     * 设置监听
     */
    private EventListener switchListener = new EventListener() {
        @Override
        public boolean onEvent(BaseEvent event) {
            CompositionEvent switchEvent = (CompositionEvent)event;
            boolean isOpen = switchEvent.isOpen();
            setShow(isOpen);
            return false;
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing here and unsubscribing in onDetachedFromWindow keeps the bus and tree
        // observer from holding the view after it leaves the window.
        EventBus.getInstance().addListener("CompositionEvent", switchListener);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getInstance().removeListener("CompositionEvent", switchListener);
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * 绘制网格线
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returns only when both counts are at or below zero; if one count is positive, drawing
        // goes on.
        if (rowNumber <= 0 && columnNumber <= 0){
            LogUtils.e(TAG, "lineWidthNumber and lineHeightNumber can't less than 0!");
            return;
        }

        // rowNumber is checked against both width and height, so before the first layout, when
        // both are 0, any positive rowNumber skips drawing.
        if (rowNumber > viewWidth){
            LogUtils.e(TAG, "lineNumber can't exceed viewWidth!");
            return;
        }
        if (rowNumber > viewHeight){
            LogUtils.e(TAG, "lineNumber can't exceed viewWidth!");
            return;
        }
        // Example: height 1001 with 2 rows gives offset 1001 % 3 / 2 = 1 and spacing 333, so lines
        // at y = 334 and 667; Math.max keeps the divisor at least 1 for counts of -1 or less.
        int index = 1;
        //初始偏移
        int lineTopOffset = viewHeight % Math.max(1, rowNumber + 1) / centerDivisor;
        //行间距
        int elementHeight = viewHeight / Math.max(1, rowNumber + 1);
        // Draws one full-width line for each index from 1 through rowNumber.
        while (index < rowNumber + 1){
            float startX = 0;
            float startY = (lineTopOffset + index * elementHeight);
            float endX = viewWidth;
            float endY = startY;
            canvas.drawLine(startX, startY, endX, endY, paint);
            index ++;
        }
        // Example: width 1080 with 2 columns gives offset 0 and spacing 360, so vertical lines at
        // x = 360 and 720.
        index = 1;
        //初始偏移
        int lineLeftOffset = viewWidth % Math.max(1, columnNumber + 1) / centerDivisor;
        //列间距
        int elementWidth = viewWidth / Math.max(1, columnNumber + 1);
        while (index < columnNumber + 1){
            float startX = lineLeftOffset + index * elementWidth;
            float startY = 0;
            float endX = startX;
            float endY = viewHeight;
            canvas.drawLine(startX, startY, endX, endY, paint);
            index ++;
        }

    }

    /**
     * Runs after every layout pass and only updates the cached size, which the next onDraw uses.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            viewWidth = getWidth();
            viewHeight = getHeight();
        }
    };
}
