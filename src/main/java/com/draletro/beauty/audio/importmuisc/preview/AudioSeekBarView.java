/*
 * A horizontal trimming bar for an audio clip: two handles bound a selected range and a play mark
 * shows the playback position. Positions are held in pixels (leftMarkX, rightMarkOffset measured
 * from the right edge, and markX) and converted to 0..1 ratios of usableWidth, the span between
 * the handles' outer limits. onSizeChanged rebuilds the pixels from the stored ratios and
 * currentPos. onTouchEvent picks the left handle, right handle or mark on ACTION_DOWN, clamps it
 * on each move (vibrating at most once per gesture at a bound) and reports through
 * OnMarkMoveListener, with a finished flag on release.
 */
package com.draletro.beauty.audio.importmuisc.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.audio.utils.BitmapUtils;
import com.draletro.beauty.audio.utils.ScreenUtils;
import com.lemon.faceu.common.utils.file.DebugSwitch;

public class AudioSeekBarView extends View {
   /**
    * Extra touch slop, 20 dp in pixels, added on the outer side of each handle by the hit tests;
    * computed once when the class loads.
    */
   public static final int TOUCH_TOLERANCE;
   int borderColor;
   int activeBorderColor;
   private final int verticalMargin;
   private final int buttonWidth;
   private final int borderWidth;
   private final int horizontalMargin;
   private Bitmap leftIcon;
   private Bitmap rightIcon;
   private Bitmap sliderBitmap;
   /**
    * Half the play mark width; the snapping and pushing code shifts by the full width,
    * playMarkHalfWidth * 2.
    */
   private final int playMarkHalfWidth;
   /**
    * Left edge of the left handle bitmap; the selection starts one buttonWidth to its right.
    */
   private float leftMarkX;
   /**
    * Distance from the view's right edge to the right handle's right edge, so that handle is drawn
    * at viewWidth - rightMarkOffset - buttonWidth, where the selection ends.
    */
   private float rightMarkOffset;
   /**
    * Left edge of the play mark bitmap; listeners receive markX + playMarkHalfWidth.
    */
   private float markX;
   private Paint sliderPaint;
   private Paint borderPaint;
   private Paint leftIconPaint;
   private Paint rightIconPaint;
   private int viewWidth;
   private int viewHeight;
   /**
    * Distance from the right edge at which the right handle stops; -1, set by the constructor,
    * turns that check in clampRightHandle off.
    */
   private float minDistance;
   /**
    * Width spanned by a ratio of 1: viewWidth minus margin and handle width on both sides; zero
    * until the first onSizeChanged.
    */
   private int usableWidth;
   private float limit;
   /**
    * Pixel size of limit, the smallest selection allowed between the handles; see setLimit.
    */
   private float limitGap;
   /**
    * Selection bounds as ratios of usableWidth; they survive size changes, and the pixel positions
    * are rebuilt from them.
    */
   private float leftRatio;
   private float rightRatio;
   boolean draggingLeft;
   boolean draggingRight;
   private boolean showSlider;
   private boolean draggingMark;
   /**
    * When true, a handle move ends the gesture through notifyTouchEnd instead of moving, and
    * ACTION_DOWN skips the redraw.
    */
   private boolean dragLocked;
   private OnTouchEndListener touchEndListener;
   /**
    * Last playback ratio from setCurrentPos, used to place markX after a resize.
    */
   private float currentPos;
   private com.draletro.beauty.audio.importmuisc.preview.AudioSeekBarView.OnMarkMoveListener markMoveListener;
   /**
    * Armed on each ACTION_DOWN and cleared by vibrateOnce, so one gesture vibrates at most once.
    */
   private boolean pendingVibrate;
   private Paint maskPaint;

   static {
      MethodCollector.i(74115);
      TOUCH_TOLERANCE = ScreenUtils.instance.dpToPx(20.0F);
      MethodCollector.o(74115);
   }

   public AudioSeekBarView(Context context) {
      this(context, (AttributeSet)null, 0);
   }

   public AudioSeekBarView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public AudioSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      MethodCollector.i(74102);
      this.horizontalMargin = (int)this.getContext().getResources().getDimension(R.dimen.audio_seek_bar_horizontal_margin);
      this.borderWidth = ScreenUtils.instance.dpToPx(1.0F);
      this.buttonWidth = (int)this.getContext().getResources().getDimension(R.dimen.audio_seek_bar_button_width);
      this.playMarkHalfWidth = (int)this.getContext().getResources().getDimension(R.dimen.audio_seek_bar_play_mark_width) / 2;
      this.minDistance = -1.0F;
      this.limit = 0.0F;
      this.verticalMargin = ScreenUtils.instance.dpToPx(0.0F);
      this.leftRatio = 0.0F;
      this.rightRatio = 1.0F;
      this.draggingLeft = false;
      this.draggingRight = false;
      this.showSlider = true;
      this.draggingMark = false;
      this.dragLocked = false;
      this.touchEndListener = null;
      this.borderColor = context.getResources().getColor(R.color.rosa_50);
      this.activeBorderColor = context.getResources().getColor(R.color.rosa);
      // Starts the right handle at its outermost position.
      this.rightMarkOffset = (float)this.horizontalMargin;
      this.borderPaint = new Paint();
      this.borderPaint.setColor(this.borderColor);
      this.borderPaint.setStyle(Paint.Style.FILL);
      this.borderPaint.setStrokeWidth((float)this.borderWidth);
      this.borderPaint.setAntiAlias(true);
      this.leftIcon = BitmapUtils.INSTANCE.drawableToBitmap(R.drawable.ic_cut_left_p);
      this.leftIconPaint = new Paint();
      this.rightIcon = BitmapUtils.INSTANCE.drawableToBitmap(R.drawable.ic_cut_right_p);
      this.rightIconPaint = new Paint();
      this.sliderBitmap = BitmapUtils.INSTANCE.drawableToBitmap(R.drawable.bg_editor_ic_slider);
      this.sliderPaint = new Paint();
      this.maskPaint = new Paint();
      this.maskPaint.setColor(-1711276033);
      // leftMarkX is still 0 here, so markX starts at buttonWidth until onSizeChanged places it.
      this.markX = this.leftMarkX + (float)this.buttonWidth;
      MethodCollector.o(74102);
   }

   private boolean hitLeftHandle(float x, float y) {
      // Accepts the handle bitmap plus TOUCH_TOLERANCE to its left, over the full view height;
      // e.g. leftMarkX 10, buttonWidth 20 and tolerance 40 accept x from -30 to 30.
      return x <= this.leftMarkX + (float)this.buttonWidth && x >= this.leftMarkX - (float)TOUCH_TOLERANCE && 0.0F <= y && y <= (float)this.viewHeight;
   }

   private boolean hitRightHandle(float x, float y) {
      // Mirrors hitLeftHandle: the right handle's bitmap plus TOUCH_TOLERANCE beyond its right
      // edge.
      return x <= (float)this.viewWidth - this.rightMarkOffset + (float)TOUCH_TOLERANCE && x >= (float)this.viewWidth - this.rightMarkOffset - (float)this.buttonWidth && 0.0F <= y && y <= (float)this.viewHeight;
   }

   private boolean hitMark(float x, float y) {
      MethodCollector.i(74110);
      // Accepts touches within 7.5 dp either side of markX, over the full height.
      boolean hit = x <= this.markX + ScreenUtils.instance.dpToPx(7.5F) && x >= this.markX - ScreenUtils.instance.dpToPx(7.5F) && 0.0F <= y && y <= (float)this.viewHeight;
      MethodCollector.o(74110);
      return hit;
   }

   // Converts an x coordinate into a 0..1 ratio of the usable track width.
   private float clampRatio(float x) {
      // Example: horizontalMargin 10, buttonWidth 20, usableWidth 240, x 150 gives (150 - 30) /
      // 240 = 0.5; x below 30 gives 0 and above 270 gives 1.
      x = (x - (float)this.horizontalMargin - (float)this.buttonWidth) / (float)this.usableWidth;
      if (x < 0.0F) {
         x = 0.0F;
      } else if (x > 1.0F) {
         x = 1.0F;
      }

      return x;
   }

   private void notifyTouchEnd() {
      MethodCollector.i(74114);
      // Fires only while dragLocked is set and a listener exists; the move branches call it before
      // returning false.
      if (this.touchEndListener != null && this.dragLocked) {
         this.touchEndListener.onTouchEnd();
      }
      MethodCollector.o(74114);
   }

   private void resetOffsets() {
      // Resets only the right offset; onSizeChanged then overwrites it from rightRatio.
      MethodCollector.i(74104);
      this.resetRightOffset();
      MethodCollector.o(74104);
   }

   private void resetRightOffset() {
      this.rightMarkOffset = (float)this.horizontalMargin;
   }

   // Vibrates at most once per touch gesture when a handle hits a bound.
   private void vibrateOnce() {
      MethodCollector.i(74113);
      if (this.pendingVibrate) {
         ((Vibrator)this.getContext().getSystemService("vibrator")).vibrate(100L);
         this.pendingVibrate = false;
      }
      MethodCollector.o(74113);
   }

   private int getCurrentBorderColor() {
      // Returns activeBorderColor in every state; onDraw applies it to borderPaint on each frame.
      return this.activeBorderColor;
   }

   private Bitmap getHandleBitmap(boolean left) {
      Bitmap bitmap;
      if (left) {
         bitmap = this.leftIcon;
      } else {
         bitmap = this.rightIcon;
      }

      return bitmap;
   }

   private float clampMarkX(int x) {
      // Keeps the mark between the selection start, leftMarkX + buttonWidth, and the right
      // handle's left edge. The upper bound is applied first, so if the two cross, the lower one
      // wins. Example: viewWidth 300, rightMarkOffset 10 and buttonWidth 20 cap x at 270.
      if ((float)x > (float)this.viewWidth - this.rightMarkOffset - (float)this.buttonWidth) {
         x = (int)((float)this.viewWidth - this.rightMarkOffset - (float)this.buttonWidth);
      }

      float position = (float)x;
      return position < this.leftMarkX + (float)this.buttonWidth ? (float)(int)(this.leftMarkX + (float)this.buttonWidth) : position;
   }

   // Returns the clamped left handle position and whether it hit a bound.
   private Pair<Float, Boolean> clampLeftHandle(int x) {
      MethodCollector.i(74111);
      // The lower bound is horizontalMargin. The upper bound keeps the left handle's right edge
      // limitGap short of the right handle's left edge. Example: viewWidth 300, rightMarkOffset
      // 10, buttonWidth 20 and limitGap 20.5 give 229.5, so x 250 returns (229.5, true) and x 100
      // returns (100, false).
      float position = (float)this.horizontalMargin;
      boolean clampedDefault = true;
      boolean clamped;
      if ((float)x < position) {
         this.vibrateOnce();
         position = (float)this.horizontalMargin;
      } else if ((float)x > (float)this.viewWidth - this.rightMarkOffset - (float)this.buttonWidth * 2.0F - this.limitGap) {
         this.vibrateOnce();
         position = ((float)this.viewWidth - this.rightMarkOffset - (float)this.buttonWidth * 2.0F) - this.limitGap;
      } else if ((float)x > (float)this.viewWidth - this.rightMarkOffset) {
         this.vibrateOnce();
         position = (float)this.viewWidth - this.rightMarkOffset;
      } else {
         position = (float)x;
         clamped = false;
         MethodCollector.o(74111);
         return new Pair(position, clamped);
      }

      clamped = clampedDefault;
      MethodCollector.o(74111);
      return new Pair(position, clamped);
   }

   // Returns the clamped right handle offset from the right edge and whether it hit a bound.
   private Pair<Float, Boolean> clampRightHandle(int x) {
      MethodCollector.i(74112);
      boolean clamped;
      float offset;
      // With minDistance set, a touch closer than minDistance to the right edge keeps the current
      // offset and counts as clamped, without vibrating.
      if (this.minDistance != -1.0F && (float)x > (float)this.viewWidth - this.minDistance) {
         offset = this.rightMarkOffset;
         clamped = true;
      } else {
         clamped = true;
         // Otherwise the offset stays at least horizontalMargin and at most viewWidth - (leftMarkX
         // + 2 * buttonWidth + limitGap). Example: viewWidth 300, leftMarkX 10, buttonWidth 20,
         // limitGap 20.5: x 50 gives offset 229.5, clamped; x 200 gives 100, not clamped.
         if ((float)x > (float)this.viewWidth - (float)this.horizontalMargin) {
            this.vibrateOnce();
            offset = (float)this.horizontalMargin;
         } else if ((float)x < this.leftMarkX + (float)this.buttonWidth * 2.0F + this.limitGap) {
            this.vibrateOnce();
            offset = (float)this.viewWidth - (this.leftMarkX + (float)this.buttonWidth * 2.0F + this.limitGap);
         } else if ((float)x < this.leftMarkX) {
            this.vibrateOnce();
            offset = (float)this.viewWidth - this.leftMarkX;
         } else {
            clamped = false;
            offset = (float)this.viewWidth - (float)x;
         }
      }

      MethodCollector.o(74112);
      return new Pair(offset, clamped);
   }

   public void setRange(float leftRatio, float rightRatio) {
      MethodCollector.i(74107);
      this.leftRatio = leftRatio;
      this.rightRatio = rightRatio;
      // Reads the current usableWidth, which is 0 before the first layout, so early calls put both
      // handles at horizontalMargin until a resize reapplies the stored ratios. Example:
      // usableWidth 240, margin 10, ratios 0.25 and 0.75 give leftMarkX 70 and rightMarkOffset 70.
      this.leftMarkX = (float)this.horizontalMargin + (float)this.usableWidth * leftRatio;
      this.rightMarkOffset = (float)this.horizontalMargin + (float)this.usableWidth * (1.0F - rightRatio);
      this.invalidate();
      MethodCollector.o(74107);
   }

   public void reset() {
      MethodCollector.i(74105);
      // Moves the handles to the ends and the mark to the selection start without touching the
      // ratios or currentPos and without invalidate. The change shows on the next draw, and a size
      // change restores the stored range.
      this.leftMarkX = (float)this.horizontalMargin;
      this.markX = this.leftMarkX + (float)this.buttonWidth;
      this.resetRightOffset();
      MethodCollector.o(74105);
   }

   @Override
   protected void onDraw(Canvas canvas) {
      MethodCollector.i(74108);
      super.onDraw(canvas);
      this.borderPaint.setColor(this.getCurrentBorderColor());
      canvas.drawBitmap(this.getHandleBitmap(true), this.leftMarkX, (float)this.verticalMargin, this.leftIconPaint);
      canvas.drawBitmap(this.getHandleBitmap(false), (float)this.viewWidth - this.rightMarkOffset - (float)this.buttonWidth, (float)this.verticalMargin, this.rightIconPaint);
      // Top and bottom border lines run between the handles, inset by half the stroke width so the
      // stroke stays inside the view.
      canvas.drawLine(this.leftMarkX + (float)this.buttonWidth, (float)this.verticalMargin + (float)this.borderWidth / 2.0F, (float)this.viewWidth - this.rightMarkOffset - (float)this.buttonWidth, (float)this.verticalMargin + (float)this.borderWidth / 2.0F, this.borderPaint);
      canvas.drawLine(this.leftMarkX + (float)this.buttonWidth, (float)this.viewHeight - (float)this.verticalMargin - (float)this.borderWidth / 2.0F, (float)this.viewWidth - this.rightMarkOffset - (float)this.buttonWidth, (float)this.viewHeight - (float)this.verticalMargin - (float)this.borderWidth / 2.0F, this.borderPaint);
      if (this.showSlider) {
         canvas.drawBitmap(this.sliderBitmap, this.markX, 0.0F, this.sliderPaint);
      }

      // Masks over everything outside the handles are drawn last, so they cover any part of the
      // slider that lies there.
      canvas.drawRect(0.0F, (float)this.verticalMargin, this.leftMarkX, (float)this.viewHeight - (float)this.verticalMargin, this.maskPaint);
      canvas.drawRect((float)this.viewWidth - this.rightMarkOffset, (float)this.verticalMargin, (float)this.viewWidth, (float)this.viewHeight - (float)this.verticalMargin, this.maskPaint);
      MethodCollector.o(74108);
   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      MethodCollector.i(74103);
      super.onSizeChanged(w, h, oldw, oldh);
      // Rebuilds only when the measured size really changed, so a repeat call leaves drag results
      // alone.
      if (this.viewHeight != this.getMeasuredHeight() || this.viewWidth != this.getMeasuredWidth()) {
         this.viewWidth = this.getMeasuredWidth();
         this.viewHeight = this.getMeasuredHeight();
         this.resetOffsets();
         // usableWidth must be set before setLimit and the mark math, which all read it. Example:
         // width 300, margin 10, buttonWidth 20 gives 240; leftRatio 0.25 then puts leftMarkX at
         // 70 and the selection start at 90.
         this.usableWidth = this.viewWidth - (this.horizontalMargin + this.buttonWidth) * 2;
         this.setLimit(this.limit);
         this.leftMarkX = (float)this.horizontalMargin + (float)this.usableWidth * this.leftRatio;
         this.rightMarkOffset = (float)this.horizontalMargin + (float)this.usableWidth * (1.0F - this.rightRatio);
         // currentPos 0 puts the mark at margin + buttonWidth, the start of a ratio-0 selection.
         this.markX = this.currentPos * (float)this.usableWidth + (float)this.horizontalMargin + (float)this.buttonWidth;
      }
      MethodCollector.o(74103);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      MethodCollector.i(74109);
      int action = event.getAction();
      boolean clamped;
      // Raw action codes: 0 is down, 1 up, 2 move, 3 cancel. Up and cancel share the release block
      // below; any other code goes to super.
      if (action != 0) {
         if (action != 1) {
            if (action != 2) {
               if (action != 3) {
                  boolean handled = super.onTouchEvent(event);
                  MethodCollector.o(74109);
                  return handled;
               }
            } else {
               float newPosition;
               if (this.draggingLeft && !this.draggingRight) {
                  if (this.dragLocked) {
                     this.notifyTouchEnd();
                     MethodCollector.o(74109);
                     return false;
                  }

                  // Ratios come from the handle positions before this move is applied, so the
                  // listener receives the previous event's range alongside the new handle x.
                  this.leftRatio = this.clampRatio(this.leftMarkX + (float)this.buttonWidth);
                  this.rightRatio = this.clampRatio((float)this.viewWidth - (float)this.buttonWidth - this.rightMarkOffset);
                  Pair leftPair = this.clampLeftHandle((int)event.getX());
                  newPosition = (Float)leftPair.first;
                  clamped = (Boolean)leftPair.second;
                  if (!clamped) {
                     // Snap the handle to the play mark when it comes close.
                     float gap = this.markX - ((float)this.buttonWidth + newPosition);
                     // Example: markX 100, buttonWidth 20, playMarkHalfWidth 2, newPosition 75
                     // gives gap 5; within range the handle moves to 84, putting the selection
                     // start at 104, one mark width past the mark.
                     if (gap >= 0.0F && gap <= DebugSwitch.dipToPx(10.0F)) {
                        newPosition = (float)(this.playMarkHalfWidth * 2) + (this.markX - (float)this.buttonWidth);
                     }
                  }

                  this.leftMarkX = newPosition;
                  // If the selection start reaches the mark, the mark is pushed to one mark width
                  // left of the selection start; after a snap this leaves markX where it was.
                  if (this.leftMarkX + (float)this.buttonWidth >= this.markX) {
                     this.markX = this.leftMarkX + (float)this.buttonWidth - (float)(this.playMarkHalfWidth * 2);
                  }

                  if (this.markMoveListener != null) {
                     this.markMoveListener.onRangeChanged(this.leftRatio, this.rightRatio, false, true, this.leftMarkX + (float)this.buttonWidth, event.getRawX());
                  }

                  this.invalidate();
                  // Stops a parent view from taking over the gesture while a handle is dragged.
                  this.getParent().requestDisallowInterceptTouchEvent(true);
                  MethodCollector.o(74109);
                  return true;
               }

               if (this.draggingRight && !this.draggingLeft) {
                  if (this.dragLocked) {
                     this.notifyTouchEnd();
                     MethodCollector.o(74109);
                     return false;
                  }

                  this.leftRatio = this.clampRatio(this.leftMarkX + (float)this.buttonWidth);
                  this.rightRatio = this.clampRatio((float)this.viewWidth - (float)this.buttonWidth - this.rightMarkOffset);
                  Pair rightPair = this.clampRightHandle((int)event.getX());
                  newPosition = (Float)rightPair.first;
                  clamped = (Boolean)rightPair.second;
                  if (!clamped) {
                     // Snap the handle to the play mark when it comes close.
                     float gap = (float)this.viewWidth - newPosition - (float)this.buttonWidth - this.markX;
                     // Example: viewWidth 300, buttonWidth 20, markX 200, newPosition 75 gives gap
                     // 5; within range the offset becomes 80, putting the handle's left edge on
                     // the mark.
                     if (gap >= 0.0F && gap <= DebugSwitch.dipToPx(10.0F)) {
                        newPosition = (float)this.viewWidth - this.markX - (float)this.buttonWidth;
                     }
                  }

                  this.rightMarkOffset = newPosition;
                  // If the right handle's left edge passes the mark, the mark moves onto that
                  // edge.
                  if (this.viewWidth - newPosition - (float)this.buttonWidth < this.markX) {
                     this.markX = (float)this.viewWidth - newPosition - (float)this.buttonWidth;
                  }

                  if (this.markMoveListener != null) {
                     this.markMoveListener.onRangeChanged(this.leftRatio, this.rightRatio, false, false, (float)this.viewWidth - this.rightMarkOffset - (float)this.buttonWidth, event.getRawX());
                  }

                  this.invalidate();
                  this.getParent().requestDisallowInterceptTouchEvent(true);
                  MethodCollector.o(74109);
                  return true;
               }

               if (this.draggingMark) {
                  // Dragging the mark leaves the handles and ratios untouched; it only moves
                  // within the selection.
                  this.markX = this.clampMarkX((int)event.getX());
                  this.invalidate();
                  if (this.markMoveListener != null) {
                     // Reports the mark's ratio and its x plus playMarkHalfWidth, with finished
                     // false.
                     this.markMoveListener.onMarkChanged(this.clampRatio(this.markX), false, this.markX + (float)this.playMarkHalfWidth);
                  }

                  this.getParent().requestDisallowInterceptTouchEvent(true);
                  MethodCollector.o(74109);
                  return true;
               }

               boolean handled = super.onTouchEvent(event);
               MethodCollector.o(74109);
               return handled;
            }
         }

         this.showSlider = true;
         // On release, the ratios are taken from the final handle positions.
         this.leftRatio = this.clampRatio(this.leftMarkX + (float)this.buttonWidth);
         this.rightRatio = this.clampRatio((float)this.viewWidth - (float)this.buttonWidth - this.rightMarkOffset);
         if (this.draggingLeft && !this.draggingRight) {
            if (this.markMoveListener != null) {
               // Releasing either handle puts the mark back at the selection start, but only when
               // a listener is set.
               this.markX = this.leftMarkX + (float)this.buttonWidth;
               this.invalidate();
               this.markMoveListener.onMarkChanged(this.clampRatio(this.markX), true, this.markX + (float)this.playMarkHalfWidth);
               this.markMoveListener.onRangeChanged(this.leftRatio, this.rightRatio, true, true, this.leftMarkX + (float)this.buttonWidth, event.getRawX());
            }

            this.draggingLeft = false;
            MethodCollector.o(74109);
            return true;
         }

         if (this.draggingRight && !this.draggingLeft) {
            if (this.markMoveListener != null) {
               this.markX = this.leftMarkX + (float)this.buttonWidth;
               this.invalidate();
               this.markMoveListener.onMarkChanged(this.clampRatio(this.markX), true, this.markX + (float)this.playMarkHalfWidth);
               this.markMoveListener.onRangeChanged(this.leftRatio, this.rightRatio, true, false, (float)this.viewWidth - this.rightMarkOffset - (float)this.buttonWidth, event.getRawX());
            }

            this.draggingRight = false;
            MethodCollector.o(74109);
            return true;
         }

         // draggingMark is not cleared here; the next ACTION_DOWN clears it, and this event also
         // goes on to super.
         if (this.draggingMark && this.markMoveListener != null) {
            this.markMoveListener.onMarkChanged(this.clampRatio(this.markX), true, this.markX + (float)this.playMarkHalfWidth);
         }
      } else {
         // Each new gesture clears the drag flags and arms one vibration. The left handle is
         // tested first, so where hit zones overlap the left handle wins, then the right handle,
         // then the mark.
         this.draggingLeft = false;
         this.draggingRight = false;
         this.draggingMark = false;
         this.pendingVibrate = true;
         if (this.hitLeftHandle(event.getX(), event.getY())) {
            this.draggingLeft = true;
            this.draggingRight = false;
            if (this.markMoveListener != null) {
               this.markMoveListener.onDragStart();
            }

            if (!this.dragLocked) {
               this.invalidate();
            }

            MethodCollector.o(74109);
            // Returning true claims the gesture so the following move and up events arrive here.
            return true;
         }

         if (this.hitRightHandle(event.getX(), event.getY())) {
            this.draggingRight = true;
            this.draggingLeft = false;
            if (this.markMoveListener != null) {
               this.markMoveListener.onDragStart();
            }

            if (!this.dragLocked) {
               this.invalidate();
            }

            MethodCollector.o(74109);
            return true;
         }

         if (this.hitMark(event.getX(), event.getY())) {
            this.draggingMark = true;
            if (this.markMoveListener != null) {
               this.markMoveListener.onDragStart();
            }

            MethodCollector.o(74109);
            return true;
         }
      }

      boolean handled = super.onTouchEvent(event);
      MethodCollector.o(74109);
      return handled;
   }

   public void setCurrentPos(float pos) {
      MethodCollector.i(74106);
      this.currentPos = pos;
      // pos is always stored, but the mark moves only when no handle is being dragged and pos is
      // below 1. Example: pos 0.5, usableWidth 240, margin 10, buttonWidth 20 puts markX at 150.
      if (!this.draggingLeft && !this.draggingRight) {
         if (this.currentPos < 1.0F) {
            this.markX = pos * (float)this.usableWidth + (float)this.horizontalMargin + (float)this.buttonWidth;
            this.invalidate();
         }

         MethodCollector.o(74106);
         return;
      }
      MethodCollector.o(74106);
   }

   public void setLimit(float limit) {
      this.limit = limit;
      // Reads usableWidth at call time, which is why onSizeChanged calls setLimit again; e.g.
      // usableWidth 240 and limit 0.1 give 24.5 px.
      this.limitGap = (float)this.usableWidth * limit + 0.5F;
   }

   public void setOnMarkMoveListener(com.draletro.beauty.audio.importmuisc.preview.AudioSeekBarView.OnMarkMoveListener listener) {
      this.markMoveListener = listener;
   }

   /**
    * Only notifyTouchEnd calls it, and only while dragLocked is set.
    */
   interface OnTouchEndListener {
      void onTouchEnd();
   }

   /**
    * finished is true only on release, and leftHandle tells which handle moved. handleX is that
    * selection edge in view pixels, and rawX is the touch's screen x.
    */
   public interface OnMarkMoveListener {
      void onDragStart();

      void onMarkChanged(float ratio, boolean finished, float markX);

      void onRangeChanged(float leftRatio, float rightRatio, boolean finished, boolean leftHandle, float handleX, float rawX);
   }
}
