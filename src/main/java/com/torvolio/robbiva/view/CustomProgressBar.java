/*
 * Draws a horizontal progress bar in three layers: a filled rounded track, a filled segment
 * growing from the left, and a rounded border stroked on top. Progress is an int from 0 to 10000,
 * set from a float percentage through setProgress, which requests a redraw. The segment keeps
 * square right corners and the normal color until progress reaches the maximum. At the maximum it
 * switches to the completed color with all corners rounded.
 */
package com.torvolio.robbiva.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CustomProgressBar extends View {
    private int progress = 0;
    /**
     * Fixed scale of 10000 steps, which is the percentage times 100.
     */
    private int max = 10000;
    private Paint backgroundPaint;
    private Paint progressPaint;
    private Paint borderPaint;
    private int backgroundColor = Color.parseColor("#293040");
    private int progressColor = Color.parseColor("#F8CD37");
    private int completedColor = Color.parseColor("#EEFFB4");
    private int borderColor = Color.parseColor("#56B1FD");
    private int borderWidth;
    private float cornerRadius;

    public CustomProgressBar(Context context) {
        super(context);
        init();
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Converted to pixels once at construction: a 30dp corner radius and a 5dp border.
        cornerRadius = dpToPx(30);
        borderWidth = dpToPx(5);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Strokes are centered on the rect edge, so insetting by half the stroke width keeps the
        // border inside the view bounds.
        float offset = borderWidth / 2f;
        RectF rect = new RectF(offset, offset, getWidth() - offset, getHeight() - offset);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);

        // At zero progress only the track and the border are drawn.
        if (progress > 0) {
            // 确定是否为满进度
            boolean isFullProgress = progress >= max;
            // 计算进度宽度
            float progressWidth = (float) progress / max * (getWidth() - borderWidth);
            RectF progressRect = new RectF(offset, offset, progressWidth + offset, getHeight() - offset);

            // 创建圆角矩形路径
            Path progressPath = new Path();
            // Eight values, an x,y radius pair for each corner in the order top-left, top-right,
            // bottom-right, bottom-left.
            float[] radii;
            if (progress < 200) { // 当进度低于200时，使用两倍圆角半径
                float smallRadius = cornerRadius * 2;
                if (isFullProgress) {
                    radii = new float[] {
                            smallRadius, smallRadius, // 左上角
                            smallRadius, smallRadius, // 右上角
                            smallRadius, smallRadius, // 右下角
                            smallRadius, smallRadius  // 左下角
                    };
                } else {
                    radii = new float[] {
                            smallRadius, smallRadius, // 左上角
                            0f, 0f,            // 右上角
                            0f, 0f,            // 右下角
                            smallRadius, smallRadius  // 左下角
                    };
                }
            } else { // 当进度高于等于200时，满进度四个角都为圆角，否则只有左侧圆角
                // Rounding only the left side while progress is partial makes the segment's left
                // edge follow the track's rounded start.
                if (isFullProgress) {
                    radii = new float[] {
                            cornerRadius, cornerRadius, // 左上角
                            cornerRadius, cornerRadius, // 右上角
                            cornerRadius, cornerRadius, // 右下角
                            cornerRadius, cornerRadius  // 左下角
                    };
                } else {
                    radii = new float[] {
                            cornerRadius, cornerRadius, // 左上角
                            0f, 0f,           // 右上角，清除圆角
                            0f, 0f,           // 右下角，清除圆角
                            cornerRadius, cornerRadius  // 左下角
                    };
                }
            }
            // 添加圆角矩形路径
            progressPath.addRoundRect(progressRect, radii, Path.Direction.CW);

            // 设置进度条颜色
            progressPaint.setColor(isFullProgress ? completedColor : progressColor);
            canvas.drawPath(progressPath, progressPaint); // 绘制进度条
        }
        // 绘制边框，确保在背景和进度条之上
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
    }

    /**
     * Takes a percentage, multiplies it by 100, clamps it to 0..max and then truncates. For
     * example, 37.5 gives 3750, 150 gives 10000 and -3 gives 0.
     */
    public void setProgress(float progress) {
        this.progress = (int) Math.max(0, Math.min(progress * 100, max));
        invalidate();
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is always the spec size. getDefaultSize uses the 40dp height only for an
        // UNSPECIFIED spec; AT_MOST and EXACTLY both take the spec size.
        int desiredHeight = dpToPx(40);
        int height = getDefaultSize(desiredHeight, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
