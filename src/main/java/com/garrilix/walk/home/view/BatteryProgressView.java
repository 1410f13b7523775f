/*
 * Draws a rounded bar over a solid background colour. Its filled part grows left to right or
 * bottom to top in proportion to progress over maxProgress. Colours, orientation and corner radius
 * come from XML attributes, and the fill can use a two-colour linear gradient set at runtime.
 * startAnimation loops the progress from 1 to 100 every three seconds until stopAnimation, or
 * until finishProgress, which pins it at 100. The progress setters post an invalidation, so they
 * can be called off the UI thread.
 */
package com.garrilix.walk.home.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.garrilix.walk.R;

public class BatteryProgressView extends View {
  private int progressColor;
  private int backgroundColor;
  private float maxProgress = 100f;
  private float progress;
  private float roundRadius;
  /**
   * Compared with LinearLayout.HORIZONTAL; any other value draws vertically, filling from the
   * bottom.
   */
  private int orientation;
  private int viewWidth;
  private int viewHeight;
  private boolean gradientEnabled;
  @ColorInt private int gradientStartColor;
  @ColorInt private int gradientEndColor;
  /**
   * Colours used to build the cached gradient; the shader is rebuilt only when the requested pair
   * differs from these.
   */
  private int lastStartColor;
  private int lastEndColor;
  private LinearGradient gradient;
  private Matrix gradientMatrix;
  private RectF rect;
  private Paint paint;
  private Path roundPath;
  /**
   * Gate checked on every animator frame, so a frame arriving after stopAnimation does not
   * overwrite progress.
   */
  private boolean animating;
  private ValueAnimator animator;

  public BatteryProgressView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BatteryProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BatteryProgressView);
    progressColor = a.getColor(R.styleable.BatteryProgressView_bpvProgressColor, Color.GREEN);
    backgroundColor = a.getColor(R.styleable.BatteryProgressView_bpvBackgroundColor, Color.TRANSPARENT);
    orientation = a.getInt(R.styleable.BatteryProgressView_bpvOrientation, 0);
    roundRadius = a.getDimension(R.styleable.BatteryProgressView_bpvRoundRadius, 0f);
    a.recycle();
    initPaints();
  }

  private void updateProgress(ValueAnimator valueAnimator) {
    float value = (float) valueAnimator.getAnimatedValue();
    if (animating) {
      setProgress(value);
    }
  }

  private void initAnimator() {
    // Each start builds a new animator. Its values run from 1 to 100 regardless of maxProgress,
    // and setProgress caps them at maxProgress.
    animator = ValueAnimator.ofFloat(1f, 100f);
    animator.setInterpolator(new LinearInterpolator());
    animator.setDuration(3000);
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.addUpdateListener(animation -> updateProgress(animation));
  }

  private void initPaints() {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    rect = new RectF();
    roundPath = new Path();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Clipping to the path built in onSizeChanged keeps the fill inside the rounded corners.
    if (roundRadius > 0) {
      canvas.clipPath(roundPath);
    }
    try {
      rect.set(0, 0, viewWidth, viewHeight);
      paint.setShader(null);
      paint.setColor(backgroundColor);
      canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
      // Example: a vertical bar with progress 30, max 100 and height 200 gets percent 0.3, so the
      // fill rect runs from y=140 to y=200.
      float percent = progress / maxProgress;
      if (orientation == LinearLayout.HORIZONTAL) {
        rect.set(0, 0, viewWidth * percent, viewHeight);
      } else {
        rect.set(0, viewHeight - viewHeight * percent, viewWidth, viewHeight);
      }
      if (percent != 0) {
        if (gradientEnabled) {
          if (gradientStartColor != lastStartColor ||
              gradientEndColor != lastEndColor) {
            lastStartColor = gradientStartColor;
            lastEndColor = gradientEndColor;
            // The gradient spans two thirds of the height with MIRROR tiling. It is then rotated
            // about the centre, by 180 degrees for horizontal bars or 90 degrees for vertical
            // ones.
            gradient = new LinearGradient(0, 0,
                0, viewHeight * 2 / 3,
                gradientStartColor,
                gradientEndColor, Shader.TileMode.MIRROR);
            // The matrix is made once, using the size and orientation in effect when the gradient
            // is first built.
            if (gradientMatrix == null) {
              gradientMatrix = new Matrix();
              if (orientation == LinearLayout.HORIZONTAL) {
                gradientMatrix.setRotate(180, viewWidth / 2, viewHeight / 2);
              } else {
                gradientMatrix.setRotate(90, viewWidth / 2, viewHeight / 2);
              }
            }
            gradient.setLocalMatrix(gradientMatrix);
          }
          paint.setColor(progressColor);
          paint.setShader(gradient);
        } else {
          paint.setShader(null);
          paint.setColor(progressColor);
        }
      } else {
        // Zero progress paints the fill transparent, so only the background shows.
        paint.setShader(null);
        paint.setColor(Color.TRANSPARENT);
      }
      canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int wSize = MeasureSpec.getSize(widthMeasureSpec);
    int hSize = MeasureSpec.getSize(heightMeasureSpec);
    // UNSPECIFIED gives 0 in that dimension, while EXACTLY and AT_MOST take the full spec size, so
    // wrap_content fills the available space.
    if (widthMode == MeasureSpec.EXACTLY ||
        widthMode == MeasureSpec.AT_MOST) {
      viewWidth = wSize;
    } else {
      viewWidth = 0;
    }
    if (heightMode == MeasureSpec.EXACTLY ||
        heightMode == MeasureSpec.AT_MOST) {
      viewHeight = hSize;
    } else {
      viewHeight = 0;
    }
    setMeasuredDimension(viewWidth, viewHeight);
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    rect.set(0, 0, viewWidth, viewHeight);
    roundPath.reset();
    roundPath.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW);
  }

  public synchronized void setMax(float max) {
    if (max < 0) {
      throw new IllegalArgumentException("value can not be negative");
    }
    this.maxProgress = max;
  }

  /**
   * Values above maxProgress are capped, and negative values throw instead of being clamped.
   */
  public synchronized void setProgress(float progress) {
    if (progress < 0) {
      throw new IllegalArgumentException("value can not be negative");
    }
    this.progress = Math.min(progress, maxProgress);
    postInvalidate();
  }

  public void setProgressColor(@ColorInt int progressColor) {
    this.progressColor = progressColor;
  }

  public void stopAnimation() {
    animating = false;
    if (animator != null) {
      animator.cancel();
    }
  }

  public void startAnimation() {
    if (animating) {
      return;
    }
    initAnimator();
    animating = true;
    animator.start();
  }

  public void finishProgress() {
    // Stops the loop first so that a later animator frame cannot replace the 100.
    stopAnimation();
    setProgress(100);
  }

  // 设置渐变色
  public void setGradientColors(@ColorInt int startColor, @ColorInt int endColor) {
    gradientEnabled = true;
    this.gradientStartColor = startColor;
    this.gradientEndColor = endColor;
  }
}
