/*
 * Draws a battery icon: an outlined body with rounded corners, a small filled terminal on its
 * right, and a filled bar whose length follows the charge level. setPower clamps the level, picks
 * the color and requests a redraw. A single Paint is restyled and reused for every shape.
 */
package com.torvolio.robbiva.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BatteryView extends View {
    private Paint mPaint;
    private int mPower = 100;
    private int mAlarmValue = 10;
    private int mBodyColor;

    public BatteryView(Context context) {
        super(context);
        init();
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mBodyColor = Color.WHITE;
        setPower(100);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The body takes 85% of the width. The terminal takes 10% and is half the height,
        // vertically centered. In a 200x100 view the body spans x 3..167 and the terminal spans x
        // 172..190, y 25..75.
        float bodyWidth = getWidth() * 0.85f;
        float bodyHeight = getHeight();
        float headerLineWidth = getWidth() * 0.1f;
        float headerLineHeight = getHeight() * 0.5f;

        // 设置画笔
        mPaint.setColor(mBodyColor);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(5f);

        // 绘制电池外壳 (矩形)
        RectF bodyRect = new RectF(3, 3, bodyWidth - 3, bodyHeight - 3);
        Path bodyPath = new Path();
        float radius = 30f;

        // 总共 8 个圆角参数 (每个角两个值)
        float[] radii = new float[] {
                radius, (int) radius,    // 左上角
                10, 10,    // 右上角
                10, 10,    // 右下角
                radius, (int) radius     // 左下角
        };

        // 添加自定义的圆角矩形
        bodyPath.addRoundRect(bodyRect, radii, Path.Direction.CW);
        canvas.drawPath(bodyPath, mPaint);

        // 填充色
        mPaint.setStyle(Paint.Style.FILL);
        // 绘制电池头部 (矩形)
        RectF headerRect = new RectF(bodyWidth + 2, (bodyHeight - headerLineHeight) / 2, (int) (bodyWidth + headerLineWidth), (int) ((bodyHeight - headerLineHeight) / 2 + headerLineHeight));
        canvas.drawRoundRect(headerRect, radius, radius, mPaint);

        // 绘制电池电量 根据电量绘制矩形
        if (mPower >= 0) {
            // The bar scales with the body width. At power 50 in a 200x100 view, the right edge is
            // 170*0.5-5 = 80, giving a bar over x 8..80 and y 8..92.
            RectF powerRect = new RectF(8, 8, (int) ((bodyWidth * (mPower / 100.0f)) - 5), (int) bodyHeight - 6f - 2f);
            canvas.drawRoundRect(powerRect, radius, radius, mPaint);
        }
    }

    /**
     * Values outside 0..100 are clamped. Level 0 gets the first color, 1..50 the second and
     * 51..100 the third, and that one color paints the body, terminal and bar alike.
     */
    public void setPower(int power) {
        mPower = power;
        if (power < 0) {
            mPower = 0;
        } else if (power > 100) {
            mPower = 100;
        }
        if (mPower <= 0) {
            mBodyColor = Color.parseColor("#F11B1B");
        } else if (mPower <= 50) {
            mBodyColor = Color.parseColor("#FFC966");
        } else {
            mBodyColor = Color.parseColor("#00F9FF");
        }
        invalidate(); // 请求重绘
    }
}
