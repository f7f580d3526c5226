/*
 * Sticker view that can be dragged, pinched and rotated. It draws a bitmap scaled to baseSize, or
 * a picture, through matrix. Each gesture rebuilds currentMatrix from the savedMatrix snapshot
 * taken at touch-down, copies it into matrix and invalidates. The editing flag tints the
 * background and, together with pendingAction, decides what a release means: a click, a deselect
 * (onItemSelected(-1)) or reselecting this item. animateToDock slides the centre to
 * (screenWidth/2, halfHeight) and stores the offset in originX/originY so animateRestore can slide
 * it back.
 */
package com.draletro.beauty.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.utils.BitmapUtils;

public class EmojiTouchView extends TouchImageView {
    /**
     * setBitmap makes the bitmap's longer side this long.
     */
    static public final int baseSize = DebugSwitch.dipToPx(140);
    static public final int maxSize = DebugSwitch.dipToPx(380);
    int listIndex;
    boolean editing;
    long emojiId;

    float startScale;
    float startRotation2;
    float originX;
    float originY;
    /**
     * Vertical target for the centre in animateToDock.
     */
    int halfHeight;

    // 0: none, 1: editing ended by a move, 2: touched down while editing
    int pendingAction;

    int contentType; // 0: draws the bitmap, 1: draws the picture
    Rect pictureBounds;

    protected EmojiTouchView() {
        super(null);
    }

    @Override
    public void buildDrawingCache() {
        super.buildDrawingCache();
    }

    @Override
    public void buildDrawingCache(boolean autoScale) {
        super.buildDrawingCache(autoScale);
    }

    /**
     * Keeps the aspect ratio with the longer side at baseSize, truncating the other side. For
     * example, with baseSize 420 px, a 400x200 bitmap becomes 420x210 and a 200x400 bitmap becomes
     * 210x420.
     */
    @Override
    public void setBitmap(Bitmap bitmap){
        mBitmap = bitmap;
        if(bitmap.getWidth()>=bitmap.getHeight()){
            mWidth = baseSize;
            mHeight = (int) (mWidth /(float) bitmap.getWidth()* bitmap.getHeight());
        }
        else {
            mHeight = baseSize;
            mWidth = (int) (mHeight * bitmap.getWidth() /(float) bitmap.getHeight());
        }

        mBitmap = BitmapUtils.scaleBitmap(bitmap,mWidth,mHeight);

        setLayerType(View.LAYER_TYPE_NONE,null);

        picture = null;
        contentType = 0;
        invalidate();

    }

    /**
     * Each frame computes the target centre from the start centre and the animated ratio, then
     * translates by the gap from the current centre. The per-frame moves therefore add up to the
     * full offset however frames are timed. originX/originY keep that offset for animateRestore.
     */
    public void animateToDock(){
        startScale = getScale();
        startRotation2 = getRotation();
        final float centreX = getCentrePointX();
        final float centreY = getCentrePointY();
        originX = centreX - screenWidth/2.0f;
        originY = centreY - halfHeight;
        final float deltaX = -originX;
        final float deltaY = -originY;

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.f,1.f);
        valueAnimator.setTarget(this);
        ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio  = (float)animation.getAnimatedValue();

                float targetCenterX = centreX + deltaX * ratio;
                float targetCenterY = centreY + deltaY * ratio;
                float dx = targetCenterX - getCentrePointX();
                float dy = targetCenterY - getCentrePointY();
                translate(dx , dy );

            }
        };
        valueAnimator.addUpdateListener(animatorUpdateListener);
        valueAnimator.addListener(animationStartListener);
        valueAnimator.setDuration(300).start();
    }
    Animator.AnimatorListener animationEndListener;
    Animator.AnimatorListener animationStartListener;
    /**
     * Moves by the stored offset from wherever the centre is now, so the view returns to its
     * pre-dock spot only if it was not moved in between.
     */
    public void animateRestore(){
        float centreX = getCentrePointX();
        float centreY = getCentrePointY();
        final float deltaX = originX;
        final float deltaY = originY;

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.f,1.f);
        valueAnimator.setTarget(this);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio  = (float)animation.getAnimatedValue();

                float targetCenterX = centreX + deltaX * ratio;
                float targetCenterY = centreY + deltaY * ratio;
                float dx = targetCenterX - getCentrePointX();
                float dy = targetCenterY - getCentrePointY();
                translate(dx, dy);

            }
        });
        valueAnimator.addListener(animationEndListener);
        valueAnimator.setDuration(300).start();
    }

    DownMoveListener downMoveListener;

    public String getEmojiId() {
        return String.valueOf(emojiId);
    }

    public int getListIndex() {
        return listIndex;
    }

    public interface DownMoveListener{
        public void onItemSelected(int listIndex);
    }
    public void setDownMoveLsn( DownMoveListener downMoveLsn){
        downMoveListener = downMoveLsn;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void setEmojiId(long emojiId) {
        this.emojiId = emojiId;
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }

    @Override
    public float getRotation() {
        float[] src = new float[9];
        currentMatrix.getValues(src);
        // Maps (0,0) and (mWidth,0) through currentMatrix and takes the angle of their difference,
        // plus 180. With the identity matrix the difference is (-mWidth,0), giving 180+180, which
        // is 0 after the modulo. A 90° rotation gives -90+180 = 90. Results fall in [0,360).
        float degrees = (float) Math.toDegrees(Math.atan2( src[3]*0 + src[4]*0 + src[5] - ( src[3]*mWidth + src[4]*0 + src[5]) , src[0]*0 + src[1]*0 + src[2] - ( src[0]*mWidth + src[1]*0 + src[2])) )+180;
        degrees %=360;
        return degrees;
    }

    /**
     * Length of the top edge after mapping, divided by its unmapped length mWidth. For example,
     * after postScale(2,2) it returns 2.
     */
    public float getScale() {
        float test[] = new float[9];
        currentMatrix.getValues(test);
        float s0[] = new float[2];
        float s1[] = new float[2];
        s0[0]=test[0]*0 + test[1]*0 + test[2];
        s0[1]=test[3]*0 + test[4]*0 + test[5];
        s1[0]=test[0]*mWidth + test[1]*0 + test[2];
        s1[1]=test[3]*mWidth + test[4]*0 + test[5];

        float dx = (s0[0] - s1[0]);
        float dy = (s0[1] - s1[1]);
        // just like pythagoras
        float l0 = (float) Math.sqrt(dx * dx + dy * dy) / mWidth;

        return l0;
    }

    public void setTouchMoveLsn(TouchMoveListener touchMoveLsn){
        this.touchMoveListener = touchMoveLsn;
    }

    public interface TouchMoveListener{
        public void onEditEnded();
    }

    TouchMoveListener touchMoveListener;

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        if(contentType ==0){
            if(editing)
                canvas.drawColor(getResources().getColor(R.color.editing_background));
            if (mBitmap != null) {
                canvas.drawBitmap(mBitmap, matrix, null);
            }
        }
        else if(contentType ==1){
            if (editing)
                canvas.drawColor(getResources().getColor(R.color.editing_background));
            if (picture != null) {
                // setMatrix replaces the canvas matrix rather than adding to it; the save/restore
                // around this block undoes that.
                canvas.setMatrix(matrix);
                canvas.drawPicture(picture,pictureBounds);
            }
        }
        canvas.restore();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!touchEnabled)
            return false;

        // Masking keeps the pointer index out of the action, so the pointer-down and pointer-up
        // cases match.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mode = 1;
                downX = event.getX();
                downY = event.getY();
                // Snapshot taken at touch-down; moves rebuild from it, so offsets do not pile up
                // across events.
                savedMatrix.set(matrix);
                if(editing){
                    pendingAction =2;
                }
                else
                    pendingAction =0;
                // A touch outside the content returns false, so the view gets no further events of
                // this gesture.
                if(!isPointInImage(event.getX(),event.getY()))
                    return false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger re-anchors on pointer 0 and records the baseline spacing and
                // angle for the pinch.
                mode = 2;
                downX = event.getX(0);
                downY = event.getY(0);
                startSpacing = spacing(event);
                startRotation = rotation(event);
                savedMatrix.set(matrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            // Lifting any finger ends the gesture with mode 0. Later moves of the remaining finger
            // do not transform the view until a new down.
            case MotionEvent.ACTION_UP:
                if(touchListener!=null)
                    touchListener.onTouchUp();
                // Counts as a click only for one finger, less than 2 dp of movement on both axes,
                // a release inside the content, and no pending action.
                if(mode == 1 && Math.abs(event.getX()-downX)< DebugSwitch.dipToPx(2) && Math.abs(event.getY()-downY)< DebugSwitch.dipToPx(2)){
                    if(isPointInImage(event.getX(),event.getY())&& touchListener !=null){
                        if(pendingAction ==0)
                            touchListener.onClick(getListIndex());
                    }
                }
                // Pending action 2 (touched while editing) deselects. Pending action 1 (editing
                // ended by a move) takes back a drag of under 2 dp and reports this item as
                // selected.
                if(pendingAction !=0){
                    if(pendingAction ==2){
                        downMoveListener.onItemSelected(-1);
                    }
                    else if(pendingAction ==1){
                        if(Math.abs(event.getX()- downX)< DebugSwitch.dipToPx(2) && Math.abs(event.getY()- downY)< DebugSwitch.dipToPx(2)) {
                            currentMatrix.postTranslate(-(event.getX() - downX), -(event.getY() - downY));
                            matrix.set(currentMatrix);
                            invalidate();
                            downMoveListener.onItemSelected(listIndex);
                        }
                    }
                    pendingAction =0;
                }
                mode = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                // When isOutOfBounds flags the move, the event is refused and the matrix is left
                // unchanged.
                if(isOutOfBounds(downX, downY,event.getX(0),event.getY(0)))
                    return false;
                // The first move while editing ends editing, but only when a touchMoveListener is
                // set. It then marks pendingAction 1 for the release.
                if(editing){
                    if(touchMoveListener!=null){
                        editing = false;
                        touchMoveListener.onEditEnded();
                        pendingAction =1;
                    }
                }
                if (mode == 2) {
                    // The pivot is pointer 0's current position, not the midpoint between the two
                    // fingers.
                    midPoint.set( event.getX(0),event.getY(0));

                    currentMatrix.set(savedMatrix);
                    float rotation = rotation(event) - startRotation;
                    float scale = spacing(event) / startSpacing;
                    // Order of steps: translate by the first finger's offset, then scale and
                    // rotate about that finger. For example, spacing going from 100 to 150 scales
                    // by 1.5, and an angle change of 30 rotates by 30°.
                    currentMatrix.postTranslate(event.getX(0) - downX, event.getY(0) - downY );
                    currentMatrix.postScale(scale, scale,midPoint.x,midPoint.y);
                    currentMatrix.postRotate(rotation,midPoint.x,midPoint.y);
                    matrix.set(currentMatrix);
                    invalidate();
                    return true;
                }
            else if (mode == 1) {
                currentMatrix.set(savedMatrix);
                currentMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                // outOfRange is recorded, but the move is applied anyway.
                outOfRange = isScaleOutOfRange();
                matrix.set(currentMatrix);
                invalidate();
            }
                break;
        }

        return true;
    }
}
