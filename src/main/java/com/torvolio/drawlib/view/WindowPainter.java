/*
 * Draws window symbols onto an Android Canvas for three kinds of drawing elements: a circular arc,
 * a straight segment (plain or with two swing arcs), and a curve through a list of points. Every
 * public method turns model coordinates into canvas pixels by multiplying by the panel's scale.
 * Most strokes are drawn twice: first a wide under-stroke in the paint's current color, then a
 * narrow over-stroke whose color depends on the checked flag and on whether the panel is
 * exporting. The single Paint passed to the constructor is reconfigured by every call and is left
 * in its last state. The arc and curve painters fall back to the straight-line painter when the
 * arc's rounded sweep is 0 or 360 degrees, or when the curve yields no control points.
 */
package com.torvolio.drawlib.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.torvolio.drawlib.config.PanelConfig;
import com.torvolio.drawlib.element.ArcElement;
import com.torvolio.drawlib.element.BaseElement;
import com.torvolio.drawlib.element.NurbsElement;
import com.torvolio.drawlib.element.PointElement;
import com.torvolio.drawlib.util.DrawUtil;
import com.torvolio.drawlib.util.MathUtil;

import java.util.ArrayList;
import java.util.List;

public class WindowPainter {

    private static final String TAG = "WindowPainter";

    /**
     * The paint is held by reference, so the color, width, style and path effect set here stay on
     * the caller's object and affect whatever draws with it next.
     */
    public WindowPainter(Paint paint, PanelConfig panelConfig) {
        mPaint = paint;
        mPanelConfig = panelConfig;
    }

    private Paint mPaint;
    /**
     * scale and isExport are read on every call, so changes to the config take effect on the next
     * draw without building a new painter.
     */
    private PanelConfig mPanelConfig;

    /**
     * The arc is centered on the element's center point, and its radius is the scaled distance
     * from the center to the start point. The end point only sets the sweep, through
     * DrawUtil.calcRotationBetweenLines, so it does not have to lie on the circle.
     */
    public void drawArcWindow(Canvas canvas, ArcElement arcElement) {
        float scale = mPanelConfig.scale;
        PointElement startPoint = arcElement.getStartPoint();
        PointElement endPoint = arcElement.getEndPoint();
        PointElement centerPoint = arcElement.getCenterPoint();
        PointElement onArcCenterPoint = arcElement.getOnArcCenterPoint();
        float radiusTemp = (float) Math
                .hypot((startPoint.getX() * scale - centerPoint.getX() * scale), (startPoint.getY() * scale - centerPoint.getY() * scale));
        RectF rectF = new RectF();
        rectF.top = centerPoint.getY() * scale - radiusTemp;
        rectF.bottom = centerPoint.getY() * scale + radiusTemp;
        rectF.left = centerPoint.getX() * scale - radiusTemp;
        rectF.right = centerPoint.getX() * scale + radiusTemp;
        // Forcing STROKE and clearing the path effect stops settings left by earlier draws on the
        // shared paint from changing how this arc looks.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        //绘制选中状态的端点和控制点
        if (arcElement.isChecked()) {
            // Handle markers use each point's own radius without scaling, so they keep the same
            // on-screen size at any zoom while their centers follow the scale.
            mPaint.setColor(arcElement.getCheckedColor());
            mPaint.setStrokeWidth(startPoint.getStrokeWidth());
            canvas.drawCircle(startPoint.getX() * scale, startPoint.getY() * scale, startPoint.getRadius(), mPaint);
            mPaint.setStrokeWidth(endPoint.getStrokeWidth());
            canvas.drawCircle(endPoint.getX() * scale, endPoint.getY() * scale, endPoint.getRadius(), mPaint);
            mPaint.setStrokeWidth(onArcCenterPoint.getStrokeWidth());
            canvas.drawCircle(onArcCenterPoint.getX() * scale, onArcCenterPoint.getY() * scale, onArcCenterPoint.getRadius(), mPaint);
            mPaint.setStrokeWidth(arcElement.getCheckedStrokeWidth());
        } else {
            //绘制锁定状态的端点
            if (arcElement.isLocked()) {
                mPaint.setColor(arcElement.getLockedColor());
            } else {
                mPaint.setColor(arcElement.getColor());
            }
            mPaint.setStrokeWidth(arcElement.getStrokeWidth());
        }
        // This is the start angle for drawArc, in degrees from the +x axis. Canvas y grows
        // downward, so positive values run clockwise, which matches the sweep direction of
        // drawArc. For example, a start point directly below the center gives 90.
        double angle01 = Math.atan2(startPoint.getY() * scale - centerPoint.getY() * scale, startPoint.getX() * scale - centerPoint.getX() * scale) * 180
                / Math.PI;
        double angleBetLines = DrawUtil.calcRotationBetweenLines(centerPoint.getX() * scale, centerPoint.getY() * scale, startPoint.getX() * scale,
                startPoint.getY() * scale, endPoint.getX() * scale, endPoint.getY() * scale); //两条直线夹角
        // Rounding to the nearest whole degree treats sweeps of 359.5 or more, or below 0.5, as
        // degenerate. For example, 359.6 rounds to 360, so the window is drawn as a straight line
        // from start to end instead of an almost full circle.
        int angleInt = (int) (angleBetLines + 0.5);
        if (angleInt == 0 || angleInt == 360) {//当角度为0或者360时，绘制直线窗户
            drawLineWindowByStyle1(canvas, arcElement);
        } else {
            if (arcElement.isChecked()) {//选中状态时，画台下的背景色，突出选中状态
                // When checked, the under-stroke is three times the checked width; otherwise it is
                // twice the checked width plus the normal width. With a checked width of 2 and a
                // width of 3, the unchecked under-stroke is 7, which leaves 2.5 px visible on each
                // side of the 2 px over-stroke.
                mPaint.setStrokeWidth(arcElement.getCheckedStrokeWidth() * 3);//画粗线，突出效果
            } else {
                mPaint.setStrokeWidth(arcElement.getCheckedStrokeWidth() * 2 + arcElement.getStrokeWidth());
            }
            canvas.drawArc(rectF, (float) angle01, (float) angleBetLines, false, mPaint);
            // The over-stroke uses the locked color when checked; otherwise it is white for export
            // and dark blue on screen. It uses the same rectangle and angles at the checked width,
            // so it sits centered inside the under-stroke.
            if (arcElement.isChecked()) {
                mPaint.setColor(arcElement.getLockedColor());
            } else {
                if (mPanelConfig.isExport) {//当导出图片时，线是白色
                    mPaint.setColor(Color.argb(255, 255, 255, 255));
                } else {//当在界面显示时，是深蓝色
                    mPaint.setColor(Color.argb(255, 34, 43, 56));
                }
            }
            mPaint.setStrokeWidth(arcElement.getCheckedStrokeWidth());
            canvas.drawArc(rectF, (float) angle01, (float) angleBetLines, false, mPaint);
        }
    }

    /**
     * 绘制木框窗户1
     */
    public void drawLineWindowByStyle1(Canvas canvas, BaseElement windowElement) {
        PointElement startPoint = windowElement.getStartPoint();
        PointElement endPoint = windowElement.getEndPoint();
        float scale = mPanelConfig.scale;
        if (windowElement.isChecked()) {//画粗线，自定義框的背景颜色
            mPaint.setStrokeWidth(windowElement.getCheckedStrokeWidth() * 3);//画粗线，突出效果
        } else {
            mPaint.setStrokeWidth(windowElement.getCheckedStrokeWidth() * 2 + windowElement.getStrokeWidth());
        }
        canvas.drawLine(startPoint.getX() * scale, startPoint.getY() * scale, endPoint.getX() * scale, endPoint.getY() * scale, mPaint);
        if (windowElement.isChecked()) {
            mPaint.setColor(windowElement.getLockedColor());
        } else {
            if (mPanelConfig.isExport) {//当导出图片时，线是白色
                mPaint.setColor(Color.argb(255, 255, 255, 255));
            } else {//当在界面显示时，是深蓝色
                mPaint.setColor(Color.argb(255, 34, 43, 56));
            }
        }
        mPaint.setStrokeWidth(windowElement.getCheckedStrokeWidth());
        canvas.drawLine(startPoint.getX() * scale, startPoint.getY() * scale, endPoint.getX() * scale, endPoint.getY() * scale, mPaint);
    }

    /**
     * 绘制木框窗户2
     */
    public void drawLineWindowByStyle2(Canvas canvas, BaseElement windowElement) {
        drawLineWindowByStyle1(canvas, windowElement);
        PointElement startPoint = windowElement.getStartPoint();
        PointElement endPoint = windowElement.getEndPoint();
        float x = (float) (startPoint.getX() + endPoint.getX()) / 2;
        float y = (float) (startPoint.getY() + endPoint.getY()) / 2;
        PointElement point = new PointElement(x, y);
        mPaint.setPathEffect(null);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(windowElement.getStrokeWidth());
        mPaint.setColor(windowElement.getStyleAssistColor());
        drawWindowLeftArc(canvas, startPoint, point, -30);
        drawWindowRightArc(canvas, endPoint, point, -150);
    }

    /**
     * 绘制左边的窗户的弧线
     */
    private void drawWindowLeftArc(Canvas canvas, PointElement pointAelement, PointElement pointCelement, float angleBias) {
        float scale = mPanelConfig.scale;
        int direction = 0;
        // atan of the slope only covers -90 to 90 degrees and cannot tell which side of A the
        // point C is on. The direction term adds 180 degrees when A is right of C or level with
        // it.
        if (pointAelement.getX() >= pointCelement.getX()) {
            direction = 1;
        } else if (pointAelement.getX() < pointCelement.getX()) {
            direction = -1;
        }
        double angle =
                direction * 90
                        + 90
                        + Math.toDegrees(Math.atan((pointAelement.getY() - pointCelement.getY()) / (pointAelement.getX() - pointCelement.getX())))
                        + angleBias;
        float radius = (float) MathUtil.calcDist(pointAelement, pointCelement);
        float endDrawX = (float) (pointAelement.getX() + radius * Math.cos(Math.toRadians(angle)));
        float endDrawY = (float) (pointAelement.getY() + radius * Math.sin(Math.toRadians(angle)));
        float endDrawYScale = endDrawY * scale;
        float pointCYScale = pointCelement.getY() * scale;
        float endDrawXScale = endDrawX * scale;
        float pointCXScale = pointCelement.getX() * scale;
        double angle01 = Math.atan2(pointCYScale - endDrawYScale, pointCXScale - endDrawXScale) * 180 / Math.PI;//得到端点的角度
        // On a circle, the chord from a tip to a point 30 degrees further clockwise points 105
        // degrees past the tip. Adding 255 (mod 360) therefore turns the chord angle back into the
        // tip's angle. The bias, this offset and the 30 degree sweep must be changed together.
        angle01 += 255;
        //画两点连线
        canvas.drawLine(pointAelement.getX() * scale, pointAelement.getY() * scale, endDrawXScale, endDrawYScale, mPaint);//先画两点连的直线
        //画弧
        double angleBetLines = 30;
        // The sweep is fixed at 30 degrees, so angleInt is 30 and the arc is drawn.
        int angleInt = (int) (angleBetLines + 0.5);
        if (angleInt == 0 || angleInt == 360) {//当角度为0或者360时，不绘制。
        } else {
            // The bounding square is built in model units and then scaled, so it matches the
            // scaled ends of the radius line.
            RectF rectF = new RectF();
            rectF.top = (pointAelement.getY() - radius) * scale;
            rectF.bottom = (pointAelement.getY() + radius) * scale;
            rectF.left = (pointAelement.getX() - radius) * scale;
            rectF.right = (pointAelement.getX() + radius) * scale;
            canvas.drawArc(rectF, (float) angle01, (float) angleBetLines, false, mPaint);
        }
    }

    /**
     * 绘制右边的窗户的弧线
     */
    private void drawWindowRightArc(Canvas canvas, PointElement pointAelement, PointElement pointCelement, float angleBias) {
        float scale = mPanelConfig.scale;
        //确定1，2点的情況
        int direction = 0;
        if (pointAelement.getX() >= pointCelement.getX()) {
            direction = -1;
        } else if (pointAelement.getX() < pointCelement.getX()) {
            direction = 1;
        }
        //根据端点计算端点和两点组成的直线的旋转角度
        double angle =
                direction * 90
                        + 90
                        + Math.toDegrees(Math.atan((pointAelement.getY() - pointCelement.getY()) / (pointAelement.getX() - pointCelement.getX())))
                        + angleBias;
        //设置第一个弧的半径
        float radius = (float) MathUtil.calcDist(pointAelement, pointCelement);
        //计算绘制圆弧的结束点
        float endDrawX = (float) (pointAelement.getX() + radius * Math.cos(Math.toRadians(angle)));
        float endDrawY = (float) (pointAelement.getY() + radius * Math.sin(Math.toRadians(angle)));
        float endDrawYScale = endDrawY * scale;
        float pointCYScale = pointCelement.getY() * scale;
        float endDrawXScale = endDrawX * scale;
        float pointCXScale = pointCelement.getX() * scale;
        double angle01 = Math.atan2(pointCYScale - endDrawYScale, pointCXScale - endDrawXScale) * 180 / Math.PI; //得到端点的角度
        // Here the arc starts at C rather than at the tip. The chord from the tip to C points 75
        // degrees before C's angle around A, so adding 75 yields C's angle.
        angle01 += 75;
        //画两点连线
        canvas.drawLine(pointAelement.getX() * scale, pointAelement.getY() * scale, endDrawXScale, endDrawYScale, mPaint);
        //画弧
        double angleBetLines = 30;
        int angleInt = (int) (angleBetLines + 0.5);
        if (angleInt == 0 || angleInt == 360) {//当角度为0或者360时，不绘制。
        } else {
            RectF rectF = new RectF();
            rectF.top = (pointAelement.getY() - radius) * scale;
            rectF.bottom = (pointAelement.getY() + radius) * scale;
            rectF.left = (pointAelement.getX() - radius) * scale;
            rectF.right = (pointAelement.getX() + radius) * scale;
            canvas.drawArc(rectF, (float) angle01, (float) angleBetLines, false, mPaint);
        }
    }

    /**
     * 绘制样条曲线窗户
     */
    public void drawNurbsWindow(Canvas canvas, Path path, NurbsElement nurbsElement) {
        float scale = mPanelConfig.scale;
        PointElement startPoint = nurbsElement.getStartPoint();
        PointElement endPoint = nurbsElement.getEndPoint();
        mPaint.setStyle(Paint.Style.STROKE);
        List<PointElement> outPoints = new ArrayList<>();
        outPoints.add(startPoint);
        outPoints.addAll(nurbsElement.getPathPoints());
        outPoints.add(endPoint);
        List<PointElement> nurbsPoints = DrawUtil.getNurbsControlPoints(outPoints);
        //绘制选中状态的端点和控制点
        if (nurbsElement.isChecked()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(nurbsElement.getCheckedColor());
            //绘制选中状态的控制点
            for (int i = 0; i < outPoints.size(); i++) {
                PointElement pointElement = outPoints.get(i);
                mPaint.setStrokeWidth(pointElement.getStrokeWidth());
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(pointElement.getX() * scale, pointElement.getY() * scale, pointElement.getRadius() * 0.2f, mPaint);
                mPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(pointElement.getX() * scale, pointElement.getY() * scale, pointElement.getRadius(), mPaint);
            }
            mPaint.setStrokeWidth(nurbsElement.getCheckedStrokeWidth());
            mPaint.setColor(nurbsElement.getCheckedColor());
        } else {
            //绘制锁定状态的端点
            if (nurbsElement.isLocked()) {
                mPaint.setColor(nurbsElement.getLockedColor());
            } else {
                mPaint.setColor(nurbsElement.getColor());
            }
            mPaint.setStrokeWidth(nurbsElement.getStrokeWidth());
        }
        // The path is reset only here, not between the two passes. The second pass therefore
        // appends the same segments and strokes the first-pass ones again; they share the same
        // geometry, so they lie under the new color.
        path.reset();
        if (nurbsPoints.size() > 0) {//当控制点的个数大于0时才能绘制曲线
            if (nurbsElement.isChecked()) {//选中状态时，画台下的背景色，突出选中状态
                mPaint.setStrokeWidth(nurbsElement.getCheckedStrokeWidth() * 3);//画粗线，突出效果
            } else {
                mPaint.setStrokeWidth(nurbsElement.getCheckedStrokeWidth() * 2 + nurbsElement.getStrokeWidth());
            }
            // drawPath runs after every index, so earlier segments are stroked again on each
            // iteration. The last index, n-1, adds no segment and just strokes the whole path once
            // more.
            for (int i = 0; i < outPoints.size(); i++) {
                if (i == 0) {
                    path.moveTo(outPoints.get(i).getX() * scale, outPoints.get(i).getY() * scale);
                    path.quadTo(nurbsPoints.get(i).getX() * scale, nurbsPoints.get(i).getY() * scale, outPoints.get(i + 1).getX() * scale,
                            outPoints.get(i + 1).getY() * scale);
                } else if (i < outPoints.size() - 2) {
                    path.cubicTo(nurbsPoints.get(i * 2 - 1).getX() * scale, nurbsPoints.get(i * 2 - 1).getY() * scale,
                            nurbsPoints.get(i * 2).getX() * scale, nurbsPoints.get(i * 2).getY() * scale, outPoints.get(i + 1).getX() * scale,
                            outPoints.get(i + 1).getY() * scale);
                } else if (i == outPoints.size() - 2) {
                    // The last segment starts a new contour at point n-2, where the previous
                    // segment ended. With only two through-points, the first branch wins the
                    // else-if, giving a single quad from start to end.
                    path.moveTo(outPoints.get(i).getX() * scale, outPoints.get(i).getY() * scale);
                    path.quadTo(nurbsPoints.get(nurbsPoints.size() - 1).getX() * scale, nurbsPoints.get(nurbsPoints.size() - 1).getY() * scale,
                            outPoints.get(i + 1).getX() * scale, outPoints.get(i + 1).getY() * scale);
                }
                canvas.drawPath(path, mPaint);
            }
            if (nurbsElement.isChecked()) {
                mPaint.setColor(nurbsElement.getLockedColor());
            } else {
                if (mPanelConfig.isExport) {//当导出图片时，线是白色
                    mPaint.setColor(Color.argb(255, 255, 255, 255));
                } else {//当在界面显示时，是深蓝色
                    mPaint.setColor(Color.argb(255, 34, 43, 56));
                }
            }
            mPaint.setStrokeWidth(nurbsElement.getCheckedStrokeWidth());
            for (int i = 0; i < outPoints.size(); i++) {
                if (i == 0) {
                    path.moveTo(outPoints.get(i).getX() * scale, outPoints.get(i).getY() * scale);
                    path.quadTo(nurbsPoints.get(i).getX() * scale, nurbsPoints.get(i).getY() * scale, outPoints.get(i + 1).getX() * scale,
                            outPoints.get(i + 1).getY() * scale);
                } else if (i < outPoints.size() - 2) {
                    path.cubicTo(nurbsPoints.get(i * 2 - 1).getX() * scale, nurbsPoints.get(i * 2 - 1).getY() * scale,
                            nurbsPoints.get(i * 2).getX() * scale, nurbsPoints.get(i * 2).getY() * scale, outPoints.get(i + 1).getX() * scale,
                            outPoints.get(i + 1).getY() * scale);
                } else if (i == outPoints.size() - 2) {
                    path.moveTo(outPoints.get(i).getX() * scale, outPoints.get(i).getY() * scale);
                    path.quadTo(nurbsPoints.get(nurbsPoints.size() - 1).getX() * scale, nurbsPoints.get(nurbsPoints.size() - 1).getY() * scale,
                            outPoints.get(i + 1).getX() * scale, outPoints.get(i + 1).getY() * scale);
                }
                canvas.drawPath(path, mPaint);
            }
        } else {
            // With no control points, a plain start-to-end line is drawn, using the width and
            // color chosen above for the under-stroke.
            drawLineWindowByStyle1(canvas, nurbsElement);
        }
    }

}
