/*
 * Draws a gray ring with a colored arc stroked over it, both inset from the view edges by fixed dp
 * offsets. Color and angles come from the ArcView XML attributes at construction. The setters
 * change them later, and each setter requests a redraw.
 */
package com.torvolio.robbiva.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.torvolio.robbiva.R;

public class ArcView extends View {
    private Paint arcPaint;
    private Paint circlePaint;
    private int arcColor;
    private RectF arcRectF;
    private RectF circleRectF;
    private float startAngle;
    private float sweepAngle;

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ArcView, 0, 0);
        try {
            // 默认颜色 (黑色)
            arcColor = a.getColor(R.styleable.ArcView_arcStart_color, 0xFF000000);
            // 起始角度与扫过角度
            startAngle = a.getFloat(R.styleable.ArcView_startAngle, 0f);
            sweepAngle = a.getFloat(R.styleable.ArcView_sweepAngle, 90f);
        } finally {
            a.recycle();
        }

        // 初始化画笔
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(dpToPx(28));
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(0xFFA0A0A0); // 默认颜色
        circlePaint.setStrokeWidth(dpToPx(14));

        // 初始化矩形
        arcRectF = new RectF();
        circleRectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 设置圆弧与圆圈的边界
        int padding = dpToPx(6); // 设置总边距
        // The 28dp arc stroke is centered on a rect inset 20dp, so it covers 6dp to 34dp in from
        // each edge. The 14dp ring, centered at 13dp, covers 6dp to 20dp, so the arc fully hides
        // the ring along its sweep and reaches 14dp further inward.
        int arcoffset = padding + dpToPx(14); // 圆弧的偏移量
        int circleOffset = padding + dpToPx(7);    // 圆圈的偏移量

        // Both rects are rebuilt on every draw from the current size, so the shapes follow
        // resizes. With the defaults (start 0, sweep 90), the arc runs from 3 o'clock up to 12
        // o'clock and is drawn after the ring, so it sits on top.
        arcRectF.set(arcoffset, arcoffset, getWidth() - arcoffset, getHeight() - arcoffset);
        circleRectF.set(circleOffset, circleOffset, getWidth() - circleOffset, getHeight() - circleOffset);

        // 绘制圆
        canvas.drawOval(circleRectF, circlePaint);
        // 绘制圆弧 (从 startAngle 开始，逆时针扫过 sweepAngle 度)
        canvas.drawArc(arcRectF, startAngle, -sweepAngle, false, arcPaint);
    }

    public void setArcColor(int color) {
        this.arcColor = color;
        arcPaint.setColor(arcColor);
        invalidate(); // 请求重绘
    }

    public void setAngles(float startAngle, float sweepAngle) {
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        invalidate(); // 请求重绘
    }

    /**
     * Scales dp by the display density and truncates the result toward zero.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
