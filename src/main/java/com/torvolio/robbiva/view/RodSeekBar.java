/*
 * A seek bar drawn by hand: onDraw paints the track and filled part as rounded rectangles, and the
 * thumb is a custom Drawable that paints a circle placed from the bar's size and progress. Colours
 * and orientation come from the RodSeekBar styleable attributes, with defaults when they are
 * missing. In vertical mode a touch's y position sets progress directly instead of going through
 * SeekBar's touch handling. The bar registers itself as the superclass listener and forwards each
 * callback to the listener a caller supplies. setEnabled swaps in a new thumb for the enabled
 * state.
 */
package com.torvolio.robbiva.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.torvolio.robbiva.R;

/**
 * 可以自定义尺寸的SeekBar
 *
 */
public class RodSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {
    private final String TAG = RodSeekBar.class.getSimpleName();
    //垂直
    private final String VERTICAL = "vertical";
    //水平
    private final String HORIZONTAL = "horizontal";
    //底端在上端
    private final String TOP = "top";
    //底端在下端
    private final String BOTTOM = "bottom";

    /**
     * Read by onDraw and by the thumb drawable each time they paint, so the setters below take
     * effect on the next redraw.
     */
    private int progressDisabledColor;
    private int progressForeColor;
    private int progressBackColor;
    private int thumbEnableColor;
    private int thumbDisableColor;

    /**
     * Changed in initData: a missing or unknown attribute value falls back to horizontal, and for
     * vertical bars to bottom.
     */
    private String direction = HORIZONTAL;
    private String verticalDirection = BOTTOM;

    public RodSeekBar(Context context) {
        super(context);
        initData(null);
    }

    public RodSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(attrs);
    }

    public RodSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(attrs);
    }

    /**
     * 初始化数据
     *
     * @param attrs
     */
    private void initData(AttributeSet attrs) {
        // Missing colour attributes take the given defaults. Missing string attributes come back
        // null, which fails the equality checks below and so takes the fallback.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RodSeekBar);
        if (typedArray != null) {
            progressDisabledColor = typedArray.getColor(R.styleable.RodSeekBar_progressDisabledColor, Color.parseColor("#ffffff"));
            progressBackColor = typedArray.getColor(R.styleable.RodSeekBar_progressBackColor, Color.parseColor("#232939"));
            thumbEnableColor = typedArray.getColor(R.styleable.RodSeekBar_thumbEnableColor, Color.parseColor("#ffffff"));
            thumbDisableColor = typedArray.getColor(R.styleable.RodSeekBar_thumbDisableColor, Color.parseColor("#ffffff"));
            verticalDirection = typedArray.getString(R.styleable.RodSeekBar_seekVerticalDirection);
            direction = typedArray.getString(R.styleable.RodSeekBar_seekDirection);
            progressForeColor = typedArray.getColor(R.styleable.RodSeekBar_progressForeColor, Color.parseColor("#00aa00"));
            // The comparison is exact and case-sensitive, so a value such as "Vertical" is treated
            // as horizontal.
            if (!VERTICAL.equals(direction) && !HORIZONTAL.equals(direction)) {
                direction = HORIZONTAL;
            }
            if (!TOP.equals(verticalDirection) && !BOTTOM.equals(verticalDirection)) {
                verticalDirection = BOTTOM;
            }
            typedArray.recycle();
        }
        //设置为没背景图
        setProgressDrawable(null);
        setThumb(drawThumb(isEnabled()));
        setThumbOffset(0);
        //防止seekbar的滑动渐变变细
        setPadding(0, getPaddingTop(), 0, getBottom());
        //不使用默认的显示
        setSplitTrack(false);

        //设置默认的监听，这是为了防止我自定义了一个监听导致原本的监听无效了
        super.setOnSeekBarChangeListener(this);
    }


    /**
     * 绘制滑块
     */
    private Drawable drawThumb(final boolean isEnable) {
        // The drawable ignores its own bounds: at draw time it reads the bar's width, height, max
        // and progress. Its colour depends on isEnable, which is fixed when the drawable is
        // created.
        return new Drawable() {

            @Override
            public void draw(Canvas canvas) {
                final int height = RodSeekBar.this.getHeight();
                final int width = RodSeekBar.this.getWidth();
                int max = RodSeekBar.this.getMax();
                int progress = RodSeekBar.this.getProgress();

                Paint paint = new Paint();
                if (isEnable) {
                    paint.setColor(thumbEnableColor);
                } else {
                    paint.setColor(thumbDisableColor);
                }
                paint.setAntiAlias(true);

                // Horizontal: the radius is half the height, and the centre moves by (width -
                // height) / max per unit. For width 500, height 40, max 100 and progress 50 that
                // gives 230 + 20, a circle at (250, 20).
                if (HORIZONTAL.equals(direction)) {
                    float thumbRadius = (float) (height / 2.0);
                    float thumbCenterX = (float) ((width - height) * 1.0 / max) * progress;
                    //绘制滑块
                    canvas.drawCircle(thumbCenterX + thumbRadius, thumbRadius, thumbRadius, paint);
                } else {
                    // Vertical: onDraw rotates the canvas 90 degrees before super.onDraw paints
                    // the thumb, which maps a point (x, y) to (-y, x). So the circle at (c, -r)
                    // appears at about (r, c), horizontally centred and c from the top.
                    float thumbRadius = (float) (width / 2.0);
                    float thumbCenterY = (float) ((height - width) * 1.0 / max) * progress;

                    // Top mode moves the centre down from the top as progress grows. Bottom mode
                    // mirrors it: width 40, height 500, max 100 and progress 25 give 115, then c =
                    // 500 - 135 = 365.
                    if (TOP.equals(verticalDirection)) {
                        thumbCenterY = thumbCenterY + thumbRadius;
                        canvas.drawCircle(thumbCenterY, -thumbRadius, thumbRadius, paint);
                    } else {
                        thumbCenterY = height - (thumbCenterY + thumbRadius);
                        canvas.drawCircle(thumbCenterY, -thumbRadius, thumbRadius, paint);
                    }
                }

            }

            // Alpha and colour filters are ignored and opacity is reported as unknown; the colour
            // comes only from the enabled flag.
            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.UNKNOWN;
            }
        };
    }

    /**
     * The background is a full-size rounded rectangle. The filled part ends at the thumb's far
     * edge: for width 500, height 40, max 100 and progress 50 it ends at 230 + 40 = 270, where the
     * thumb spans 230..270.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int max = getMax();
        int progress = getProgress();

        Paint paint = new Paint();
        //绘制背景
        paint.setColor(progressBackColor);

        paint.setAntiAlias(true);
        RectF backProgressRectF = new RectF(0, 0, width, height);
        if (HORIZONTAL.equals(direction)) {

            float progressRadius = height;
            canvas.drawRoundRect(backProgressRectF, progressRadius, progressRadius, paint);

            //设置前景颜色
            if (isEnabled()) {
                paint.setColor(progressForeColor);
            } else {
                paint.setColor(progressDisabledColor);
            }

            float circleFrontProgressEndX = (float) ((width - height) * 1.0 / max * progress + height);
            RectF progressRectF = new RectF(0, 0, circleFrontProgressEndX, progressRadius);

            canvas.drawRoundRect(progressRectF, progressRadius, progressRadius, paint);

        } else {
            // Vertical uses the width as the radius and thickness. In top mode the fill runs down
            // from the top edge. In bottom mode it runs from the bottom edge up to height minus
            // the fill length.
            float progressRadius = width;
            canvas.drawRoundRect(backProgressRectF, progressRadius, progressRadius, paint);

            if (isEnabled()) {
                paint.setColor(progressForeColor);
            } else {
                paint.setColor(progressDisabledColor);
            }

            float circleFrontProgressEndY = (float) ((height - width) * 1.0 / max * progress + width);
            RectF progressRectF;
            //底端在上方
            if (TOP.equals(verticalDirection)) {
                progressRectF = new RectF(0, 0, progressRadius, circleFrontProgressEndY);
            } else {
                progressRectF = new RectF(0, height, progressRadius, height - circleFrontProgressEndY);
            }

            canvas.drawRoundRect(progressRectF, progressRadius, progressRadius, paint);

            //对布局旋转
            canvas.rotate(90);

        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A disabled bar returns false, so it never takes a gesture and touches go to its parents.
        if (!isEnabled()) {
            return false;
        }
        //垂直方向时按触点位置直接设置进度
        if (VERTICAL.equals(direction)) {
            // Vertical: DOWN, MOVE and UP set progress from y as a share of the height. With
            // height 500 and max 100, y = 125 gives 25 in top mode and 75 in bottom mode. Values
            // outside the view are clamped by setProgress, which reports fromUser false, and start
            // or stop tracking is never called here.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    int progress;
                    //底端在上方
                    if (TOP.equals(verticalDirection)) {
                        progress = (int) (getMax() * event.getY() / getHeight());
                    } else {
                        progress = (int) (getMax() - getMax() * event.getY() / getHeight());
                    }
                    setProgress(progress);
                    return true;
            }
        } else {
            return super.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The thumb drawable captures the enabled flag when it is created, so a new one is needed for
     * the colour to change.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setThumb(drawThumb(enabled));
        invalidate();
    }

    /**
     * **********************解决调用setOnSeekBarChangeListener无效*****************************
     */
    private OnSeekBarChangeListener mOnSeekBarChangeListener;

    /**
     * Only stores the listener; the superclass keeps this bar as its listener, and the callbacks
     * below forward to this one.
     */
    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        this.mOnSeekBarChangeListener = l;
    }

    /**
     * Forwarded unchanged. With no listener set, the event is dropped.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onStopTrackingTouch(seekBar);
        }
    }

    //*****************getter setter


    public int getProgressDisabledColor() {
        return progressDisabledColor;
    }

    public void setProgressDisabledColor(int progressDisabledColor) {
        this.progressDisabledColor = progressDisabledColor;
        invalidate();
    }

    public int getProgressForeColor() {
        return progressForeColor;
    }

    public void setProgressForeColor(int progressForeColor) {
        this.progressForeColor = progressForeColor;
        invalidate();
    }

    public int getProgressBackColor() {
        return progressBackColor;
    }

    public void setProgressBackColor(int progressBackColor) {
        this.progressBackColor = progressBackColor;
        invalidate();
    }

    public int getThumbEnableColor() {
        return thumbEnableColor;
    }

    /**
     * The thumb drawable reads this field at draw time, so invalidate is enough; no new thumb is
     * needed.
     */
    public void setThumbEnableColor(int thumbEnableColor) {
        this.thumbEnableColor = thumbEnableColor;
        invalidate();
    }

    public int getThumbDisableColor() {
        return thumbDisableColor;
    }

    public void setThumbDisableColor(int thumbDisableColor) {
        this.thumbDisableColor = thumbDisableColor;
        invalidate();
    }
}
