/*
 * Static geometry and measurement helpers for a drawing library. Hit tests take a PointElement
 * whose radius is the touch tolerance and check it against line segments, rectangular and circular
 * blocks, arcs and smoothed multi-point curves. Coordinates are multiplied by scale before being
 * compared with that radius, which is used unscaled. The segment and arc tests depend on
 * calcRotationBetweenLines. The curve test and getNurbsPointElements share getNurbsControlPoints
 * and the de Casteljau evaluators. Other helpers cover three-point arc geometry, unit conversion
 * and formatting, and deep copying by serialization, and the class keeps no state besides its log
 * tag.
 */
package com.torvolio.drawlib.util;

import android.util.Log;

import com.torvolio.drawlib.constant.MeasureUnit;
import com.torvolio.drawlib.element.ArcElement;
import com.torvolio.drawlib.element.BaseElement;
import com.torvolio.drawlib.element.LineElement;
import com.torvolio.drawlib.element.NurbsElement;
import com.torvolio.drawlib.element.PointElement;
import com.torvolio.drawlib.element.block.BaseBlockElement;
import com.torvolio.drawlib.element.block.CylinderElement;
import com.torvolio.drawlib.element.block.SquareElement;
import com.torvolio.drawlib.element.block.StairsElement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DrawUtil {

    /**
     * Log tag for the Log.e calls in calcRotationBetweenLines and pointIsOnArc.
     */
    private static final String TAG = "DrawUtil";

    /**
     * 点是否在线上
     */
    public static boolean pointIsOnLine(PointElement point, BaseElement baseElement, float scale) {
        // Segment coordinates and the touch point are multiplied by scale, but the touch radius r
        // is not, so the tolerance stays constant on screen whatever the zoom.
        PointElement startPointElement = baseElement.getStartPoint();
        PointElement endPointElement = baseElement.getEndPoint();
        float r = point.getRadius();
        float px = point.getX() * scale;
        float py = point.getY() * scale;
        float lx1 = startPointElement.getX() * scale;
        float ly1 = startPointElement.getY() * scale;
        float lx2 = endPointElement.getX() * scale;
        float ly2 = endPointElement.getY() * scale;
        // The segment's bounding box is grown by r on every side. Points outside it are rejected
        // without trigonometry, and this also stops hits on the infinite extension of the segment
        // beyond its ends.
        float minX = Math.min(lx1, lx2) - r;
        float maxX = Math.max(lx1, lx2) + r;
        float minY = Math.min(ly1, ly2) - r;
        float maxY = Math.max(ly1, ly2) + r;
        // 不在线段形成的矩形区域,直接返回
        if (px < minX || px > maxX || py < minY || py > maxY) {
            return false;
        }
        // 线段与点的垂线距离
        double dis = Math.abs(Math.hypot(px - lx1, py - ly1) *
                Math.sin(Math.toRadians(calcRotationBetweenLines(lx1, ly1, lx2, ly2, px, py))));
        // dis is the perpendicular distance: |L1P| times the sine of the angle between L1→L2 and
        // L1→P. Example: L1=(0,0), L2=(10,0), P=(5,3), r=4. P is inside the box, the angle is
        // 30.96°, and 5.831·0.5145≈3.0 ≤ 4, so the result is true.
        if (dis <= r) {
            return true;
        }
        return false;
    }

    /**
     * Returns true as soon as any edge or the circle is hit. Block types other than the three
     * handled here fall through and return false.
     */
    public static boolean pointIsOnBlock(PointElement point, BaseBlockElement blockElement, float scale) {
        boolean result = false;
        // The four edges are top, bottom, left and right, built from the corner points. Each is
        // tested with pointIsOnLine, so every edge has the same touch band.
        if (blockElement instanceof StairsElement) {
            StairsElement stairsElement = (StairsElement) blockElement;
            // line1
            LineElement lineElement1 = new LineElement();
            lineElement1.setStartPoint(stairsElement.getTopLeftPoint());
            lineElement1.setEndPoint(stairsElement.getTopRightPoint());
            if (pointIsOnLine(point, lineElement1, scale)) {
                return true;
            }
            // line2
            LineElement lineElement2 = new LineElement();
            lineElement2.setStartPoint(stairsElement.getBottomLeftPoint());
            lineElement2.setEndPoint(stairsElement.getBottomRightPoint());
            if (pointIsOnLine(point, lineElement2, scale)) {
                return true;
            }
            // line3
            LineElement lineElement3 = new LineElement();
            lineElement3.setStartPoint(stairsElement.getTopLeftPoint());
            lineElement3.setEndPoint(stairsElement.getBottomLeftPoint());
            if (pointIsOnLine(point, lineElement3, scale)) {
                return true;
            }
            // line4
            LineElement lineElement4 = new LineElement();
            lineElement4.setStartPoint(stairsElement.getTopRightPoint());
            lineElement4.setEndPoint(stairsElement.getBottomRightPoint());
            if (pointIsOnLine(point, lineElement4, scale)) {
                return true;
            }
        } else if (blockElement instanceof SquareElement) {
            // Same four-edge test as the stairs branch, using this block's corner points.
            SquareElement squareElement = (SquareElement) blockElement;
            // line1
            LineElement lineElement1 = new LineElement();
            lineElement1.setStartPoint(squareElement.getTopLeftPoint());
            lineElement1.setEndPoint(squareElement.getTopRightPoint());
            if (pointIsOnLine(point, lineElement1, scale)) {
                return true;
            }
            // line2
            LineElement lineElement2 = new LineElement();
            lineElement2.setStartPoint(squareElement.getBottomLeftPoint());
            lineElement2.setEndPoint(squareElement.getBottomRightPoint());
            if (pointIsOnLine(point, lineElement2, scale)) {
                return true;
            }
            // line3
            LineElement lineElement3 = new LineElement();
            lineElement3.setStartPoint(squareElement.getTopLeftPoint());
            lineElement3.setEndPoint(squareElement.getBottomLeftPoint());
            if (pointIsOnLine(point, lineElement3, scale)) {
                return true;
            }
            // line4
            LineElement lineElement4 = new LineElement();
            lineElement4.setStartPoint(squareElement.getTopRightPoint());
            lineElement4.setEndPoint(squareElement.getBottomRightPoint());
            if (pointIsOnLine(point, lineElement4, scale)) {
                return true;
            }
        } else if (blockElement instanceof CylinderElement) {
            CylinderElement cylinderElement = (CylinderElement) blockElement;
            PointElement pointCentreElement = cylinderElement.getCenterPoint();
            PointElement pointControlElement = cylinderElement.getControlPoint();
            PointElement pointElement = point;
            // The circle's radius is the distance from the centre to the control point, in
            // unscaled units.
            double r = Math.hypot(pointCentreElement.getY() - pointControlElement.getY(), pointCentreElement.getX() - pointControlElement.getX());
            double l = Math.hypot(pointCentreElement.getY() - pointElement.getY(), pointCentreElement.getX() - pointElement.getX());
            // The test is l·scale − r·scale < touch radius. Any point inside the disk gives a
            // negative difference and counts as a hit, so the whole filled circle plus a band of
            // the touch radius outside it are hit areas.
            result = (l * scale) - (r * scale) < pointElement.getRadius();
            if (result) {
                return true;
            }
        }
        return result;
    }

    /**
     * 计算两条线段之间的角度 (以originX,originY为中心点，计算以startX，startY为起点的线与以endX,endY为终点的线之间的角度)
     */
    public static double calcRotationBetweenLines(float originX, float originY,
                                                  float startX, float startY,
                                                  float endX, float endY) {
        // Works out the counterclockwise angle, in atan2 terms, from the ray origin→start to the
        // ray origin→end. The result is in (0, 360], and identical directions give 360, not 0.
        Log.e(TAG, "startX = " + startX + " startY = " + startY + "  endX = " + endX + " , endY = " + endY);
        double pointToPointAngle;

        // atan2 gives (−180, 180]. Negative values become their absolute value and non-negative
        // ones become 360 minus themselves, so each direction maps to its clockwise angle in (0,
        // 360]. A ray along +x maps to 360.
        pointToPointAngle = Math.atan2((startY - originY), (startX - originX)) * 180 / Math.PI;
        if (pointToPointAngle < 0) {
            pointToPointAngle = Math.abs(pointToPointAngle);
        } else {
            pointToPointAngle = 360 - pointToPointAngle;
        }

        double linePointAngle;
        linePointAngle = Math.atan2((endY - originY), (endX - originX)) * 180 / Math.PI;
        if (linePointAngle < 0) {
            linePointAngle = Math.abs(linePointAngle);
        } else {
            linePointAngle = 360 - linePointAngle;
        }

        // Subtracting two clockwise angles turns the order around: start′−end′ equals θend−θstart.
        // Adding 360 when start′ ≤ end′ keeps the result positive. Example: θstart=0 and
        // θend=30.96 give 360 and 329.04, so the result is 30.96.
        if (pointToPointAngle > linePointAngle) {
            return pointToPointAngle - linePointAngle;
        } else {
            return pointToPointAngle + (360 - linePointAngle);
        }
    }

    /**
     * 点是否在圆弧上
     * 说明:
     * 1. 先判断点到圆心的距离与圆弧半径的差值，若差值在 |d-r| <= touchRadius,点认为在圆弧上
     * 2. 再判断 点的视觉坐标是否在 圆弧的 开始、结尾两个点之间
     */
    public static boolean pointIsOnArc(PointElement point, ArcElement arcElement, float scale) {
        // Both radii come from the centre–start distance, so the end point is assumed to lie on
        // the same circle.
        PointElement centerPointElement = arcElement.getCenterPoint();
        PointElement startPointElement = arcElement.getStartPoint();
        PointElement endPointElement = arcElement.getEndPoint();

        double r = Math.hypot(centerPointElement.getY() - startPointElement.getY(),
                centerPointElement.getX() - startPointElement.getX());

        // The inner edge of the hit ring is the scaled radius minus the touch radius, clamped at 0
        // so small arcs accept points right up to the centre.
        if (r * scale > point.getRadius()) {
            r = r * scale - point.getRadius();
        } else {
            r = 0;
        }
        double R = Math.hypot(centerPointElement.getY() - startPointElement.getY(),
                centerPointElement.getX() - startPointElement.getX());
        // The outer edge of the ring is the scaled radius plus the touch radius, making a band of
        // the touch radius on each side of the arc.
        R = R * scale + point.getRadius();

        double l = Math.hypot(centerPointElement.getY() - point.getY(), centerPointElement.getX() - point.getX());
        l = l * scale;

        // Rejects points outside the ring before any angle work.
        if (l > R || l < r) {
            return false;
        }
        // Each angle is 360 minus the rotation toward a horizontal reference ray from the centre
        // through (cx/2, cy). That gives the counterclockwise angle from the reference ray to the
        // point's ray, in [0, 360). Which way the reference ray points follows the sign of the
        // centre's x.
        double startPointToCenterPointAngle = 360 - calcRotationBetweenLines(centerPointElement.getX(), centerPointElement.getY(),
                startPointElement.getX(), startPointElement.getY(), centerPointElement.getX() / 2, centerPointElement.getY());
        double endPointToCenterPointAngle = 360 - calcRotationBetweenLines(centerPointElement.getX(), centerPointElement.getY(),
                endPointElement.getX(), endPointElement.getY(), centerPointElement.getX() / 2, centerPointElement.getY());
        double targetAngle = 360 - calcRotationBetweenLines(centerPointElement.getX(), centerPointElement.getY(),
                point.getX(), point.getY(), centerPointElement.getX() / 2, centerPointElement.getY());
        Log.e(TAG, "startAngle = " + startPointToCenterPointAngle + ",endAngle = " + endPointToCenterPointAngle);
        // When the start angle is larger than the end angle, the arc crosses the 0/360 seam. The
        // target is then accepted if it is ≥ start or ≤ end. Example: start 300, end 60, target 10
        // is a hit.
        if (startPointToCenterPointAngle > endPointToCenterPointAngle) {
            if (targetAngle >= startPointToCenterPointAngle && targetAngle <= 360 ||
                    targetAngle >= 0 && targetAngle <= endPointToCenterPointAngle) {
                return true;
            }
        } else {
            if (targetAngle >= startPointToCenterPointAngle && targetAngle <= endPointToCenterPointAngle) {
                return true;
            }
        }
        return false;
    }

    // Nurbs
    public static boolean pointIsOnNurbs(PointElement point, NurbsElement nurbsElement, float scale) {
        // The touch test samples the same piecewise Bezier curve that getNurbsPointElements
        // returns. A hit is a sample closer than the touch radius, after scaling the offset.
        PointElement startPointElement = nurbsElement.getStartPoint();
        PointElement endPointElement = nurbsElement.getEndPoint();
        List<PointElement> pathPoints = new ArrayList<>();
        pathPoints.add(startPointElement);
        pathPoints.addAll(nurbsElement.getPathPoints());
        pathPoints.add(endPointElement);
        // With n path points there are 2·(n−2) control points: two for each interior point and
        // none for the ends.
        List<PointElement> controlPoints = getNurbsControlPoints(pathPoints);
        if (controlPoints.size() > 0) {
            // Piece i joins path points i and i+1. The first and last pieces are quadratic, using
            // control 0 and the last control, and middle pieces are cubic, using controls 2i−1 and
            // 2i. Example, n=4: P0,C0,P1, then P1,C1,C2,P2, then P2,C3,P3.
            for (int i = 0; i < pathPoints.size(); i++) {
                List<PointElement> list = new ArrayList<>();
                if (i == 0) {
                    list.add(pathPoints.get(i));
                    list.add(controlPoints.get(i));
                    list.add(pathPoints.get(i + 1));
                } else if (i < pathPoints.size() - 2) {
                    list.add(pathPoints.get(i));
                    list.add(controlPoints.get(2 * i - 1));
                    list.add(controlPoints.get(2 * i));
                    list.add(pathPoints.get(i + 1));
                } else if (i == pathPoints.size() - 2) {
                    list.add(pathPoints.get(i));
                    list.add(controlPoints.get(controlPoints.size() - 1));
                    list.add(pathPoints.get(i + 1));
                }
                // Index n−1 starts no piece, so its list stays empty and is skipped.
                if (list.size() == 0) continue;
                // t is stepped by 0.05 through MathUtil.decimalAdd. The degree passed is list size
                // minus one, so 2 for the end pieces and 3 for middle pieces.
                for (float t = 0; t <= 1; t = MathUtil.decimalAdd(t, 0.05f)) {
                    float x = deCasteljauX(list, list.size() - 1, 0, t);
                    float y = deCasteljauY(list, list.size() - 1, 0, t);
                    double pointRe = Math.hypot((x - point.getX()) * scale,
                            (y - point.getY()) * scale);
                    if (pointRe < point.getRadius()) {
                        return true;
                    }
                }
            }
        } else {
            // With only the start and end points, no controls exist and the curve is treated as a
            // straight segment.
            LineElement lineElement = new LineElement();
            lineElement.setStartPoint(startPointElement);
            lineElement.setEndPoint(endPointElement);
            return pointIsOnLine(point, lineElement, scale);
        }
        return false;
    }

    /**
     * Flattens the curve into sampled points for drawing or measuring, using the same pieces and t
     * steps as pointIsOnNurbs.
     */
    public static List<PointElement> getNurbsPointElements(NurbsElement nurbsElement) {
        List<PointElement> result = new ArrayList<>();
        PointElement startPointElement = nurbsElement.getStartPoint();
        PointElement endPointElement = nurbsElement.getEndPoint();
        List<PointElement> pathPoints = new ArrayList<>();
        pathPoints.add(startPointElement);
        pathPoints.addAll(nurbsElement.getPathPoints());
        pathPoints.add(endPointElement);
        List<PointElement> controlPoints = getNurbsControlPoints(pathPoints);
        // Unlike pointIsOnNurbs, a curve without interior path points gives an empty list here,
        // not a straight line.
        if (controlPoints.size() > 0) {
            for (int i = 0; i < pathPoints.size(); i++) {
                List<PointElement> list = new ArrayList<>();
                if (i == 0) {
                    list.add(pathPoints.get(i));
                    list.add(controlPoints.get(i));
                    list.add(pathPoints.get(i + 1));
                } else if (i < pathPoints.size() - 2) {
                    list.add(pathPoints.get(i));
                    list.add(controlPoints.get(2 * i - 1));
                    list.add(controlPoints.get(2 * i));
                    list.add(pathPoints.get(i + 1));
                } else if (i == pathPoints.size() - 2) {
                    list.add(pathPoints.get(i));
                    list.add(controlPoints.get(controlPoints.size() - 1));
                    list.add(pathPoints.get(i + 1));
                }
                if (list.size() == 0) continue;
                for (float t = 0; t <= 1; t = MathUtil.decimalAdd(t, 0.05f)) {
                    float x = deCasteljauX(list, list.size() - 1, 0, t);
                    float y = deCasteljauY(list, list.size() - 1, 0, t);
                    result.add(new PointElement(x, y));
                }
            }
        }
        return result;
    }

    /**
     * Recursive de Casteljau evaluation of x for the degree-n Bezier curve whose control points
     * start at index i. Each level blends two degree-(n−1) results by t, so the cost doubles with
     * each degree. Example: x values 0, 1, 2 with t=0.5 give 0.5·0.5 + 0.5·1.5 = 1.0.
     */
    public static float deCasteljauX(List<PointElement> controlPoints, int n, int i, float t) {
        return n == 1
                ? (1 - t) * controlPoints.get(i).getX() + t * controlPoints.get(i + 1).getX()
                : (1 - t) * deCasteljauX(controlPoints, n - 1, i, t) +
                t * deCasteljauX(controlPoints, n - 1, i + 1, t);
    }


    /**
     * Same recursion as deCasteljauX, applied to y. Callers must pass matching n and i so that
     * index i+n exists in the list.
     */
    public static float deCasteljauY(List<PointElement> controlPoints, int n, int i, float t) {
        return n == 1
                ? (1 - t) * controlPoints.get(i).getY() + t * controlPoints.get(i + 1).getY()
                : (1 - t) * deCasteljauY(controlPoints, n - 1, i, t) +
                t * deCasteljauY(controlPoints, n - 1, i + 1, t);
    }

    /**
     * Computes smoothing controls: for each interior point Pi, the segment between midpoints
     * M(i−1) and M(i) is shifted so that its own midpoint lands on Pi. The two ends of the shifted
     * segment become the controls before and after Pi.
     */
    public static List<PointElement> getNurbsControlPoints(List<PointElement> pathPoints) {
        List<PointElement> result = new ArrayList<>();
        // 所有顶点的中点
        List<PointElement> midPoints = getMidPoints(pathPoints);
        // 所有中点的中点
        List<PointElement> midMidPoints = getMidMidPoints(midPoints);
        for (int i = 0; i < pathPoints.size(); i++) {
            // 首尾两点不生成控制点
            if (i != 0 && i != pathPoints.size() - 1) {
                // Example: P=(0,0),(2,2),(4,0) gives M0=(1,1), M1=(3,1) and MM0=(2,1). Then cp1 =
                // (2,2) − (2,1) + (1,1) = (1,2) and cp2 = (3,2), which puts the tangent at P1
                // parallel to P0→P2.
                float px1 = pathPoints.get(i).getX() - midMidPoints.get(i - 1).getX() + midPoints.get(i - 1).getX();
                float py1 = pathPoints.get(i).getY() - midMidPoints.get(i - 1).getY() + midPoints.get(i - 1).getY();

                float px2 = pathPoints.get(i).getX() - midMidPoints.get(i - 1).getX() + midPoints.get(i).getX();
                float py2 = pathPoints.get(i).getY() - midMidPoints.get(i - 1).getY() + midPoints.get(i).getY();

                PointElement cp1 = new PointElement(px1, py1);
                PointElement cp2 = new PointElement(px2, py2);
                result.add(cp1);
                result.add(cp2);
            }
        }
        return result;
    }

    /**
     * Returns the n−1 midpoints of consecutive points. The break stops before the last index, so
     * one point or none gives an empty list.
     */
    private static List<PointElement> getMidPoints(List<PointElement> pathPoints) {
        List<PointElement> result = new ArrayList<>();
        for (int i = 0; i < pathPoints.size(); i++) {
            if (i == pathPoints.size() - 1) break;
            PointElement pc = new PointElement((pathPoints.get(i).getX() + pathPoints.get(i + 1).getX()) / 2,
                    (pathPoints.get(i).getY() + pathPoints.get(i + 1).getY()) / 2);
            result.add(pc);
        }
        return result;
    }

    /**
     * Applied to the midpoint list, this returns the midpoints between consecutive midpoints, n−2
     * of them for n path points. Entry i−1 belongs to interior point i.
     */
    private static List<PointElement> getMidMidPoints(List<PointElement> pathPoints) {
        List<PointElement> result = new ArrayList<>();
        for (int i = 0; i < pathPoints.size(); i++) {
            if (i == pathPoints.size() - 1) break;
            PointElement mpc = new PointElement((pathPoints.get(i).getX() + pathPoints.get(i + 1).getX()) / 2,
                    (pathPoints.get(i).getY() + pathPoints.get(i + 1).getY()) / 2);
            result.add(mpc);
        }
        return result;
    }

    /**
     * 点在直线 头部的圆形点击区域
     */
    public static int pointIsOnHead(PointElement pointElement, PointElement startPointElement,
                                    PointElement endPointElement, float scale) {
        // Returns 1 for a hit on the start point, 2 for the end point and -1 for neither. The
        // tests use strict less-than against the touch radius.
        double startPointDistance = Math.hypot(startPointElement.getX() - pointElement.getX(),
                startPointElement.getY() - pointElement.getY());

        // The start point is tested first, so when both ends are within reach, for example on a
        // very short line, 1 wins.
        if (startPointDistance * scale < pointElement.getRadius()) {
            return 1;
        }
        double endPointDistance = Math.hypot(endPointElement.getX() - pointElement.getX(),
                endPointElement.getY() - pointElement.getY());

        if (endPointDistance * scale < pointElement.getRadius()) {
            return 2;
        }
        return -1;
    }


    /**
     * 点是否在圆弧中点的点击区域内
     */
    public static int pointIsOnArcCenterPoint(PointElement pointElement, ArcElement arcElement, float scale) {
        // Tests only the point reported by getOnArcCenterPoint and returns code 3 on a hit,
        // keeping it apart from the head codes 1 and 2.
        PointElement arcCenterPointElement = arcElement.getOnArcCenterPoint();
        double distance = Math.hypot(pointElement.getX() - arcCenterPointElement.getX(),
                pointElement.getY() - arcCenterPointElement.getY());

        if (distance * scale < pointElement.getRadius()) {
            return 3;
        }
        return -1;
    }

    /**
     * 点在Nurbs控制点上
     */
    public static int pointIsOnNurbsControlPoint(PointElement pointElement, NurbsElement nurbsElement, float scale) {
        // Tests the stored interior path points, not the computed Bezier controls. The first one
        // hit returns 10 plus its index, for example 12 for the third point, so codes 10 and up
        // stay clear of 1–3.
        if (nurbsElement.getPathPoints().size() == 0) return -1;
        List<PointElement> pathPoints = nurbsElement.getPathPoints();
        for (int i = 0; i < pathPoints.size(); i++) {
            double distance = Math.hypot(pointElement.getX() - pathPoints.get(i).getX(),
                    pointElement.getY() - pathPoints.get(i).getY());
            if (distance * scale < pointElement.getRadius()) {
                return 10 + i;
            }
        }
        return -1;
    }

    public static float[] calcThirdPoint(float startPointX, float startPointY, float endPointX, float endPointY, float angle) {
        // Finds a point on the perpendicular bisector of start–end, at distance d from the chord
        // midpoint C. The angle at the start point between the chord and the line to the result
        // then equals angle. calcArcAngle inverts this.
        float centerPointX = endPointX - startPointX;
        centerPointX = startPointX + centerPointX / 2;
        float centerPointY = endPointY - startPointY;
        centerPointY = startPointY + centerPointY / 2;
        System.out.println("中点x = " + (double) centerPointX + ",中点y = " + (double) centerPointY);
        double c = Math.hypot(startPointY - centerPointY, startPointX - centerPointX);
        // c is half the chord length, and d = c·tan(angle) is how far along the bisector the
        // result sits.
        double d = c * Math.tan(Math.toRadians(angle));
        float[] floats = new float[2];
        if(startPointX != endPointX) {
            // Points equidistant from both ends satisfy x = n − k·y, with k = (y2−y1)/(x2−x1). The
            // guard above keeps the denominator non-zero.
            double n = (Math.pow(endPointX, 2) - Math.pow(startPointX, 2) + Math.pow(endPointY, 2) - Math.pow(startPointY, 2)) / (2 * endPointX - 2 * startPointX);
            double k = (endPointY - startPointY) / (endPointX - startPointX);
            double a = (n - centerPointX) * k + centerPointY;
            double b = Math.sqrt(Math.pow(k, 2) + 1);

            // Putting x = n − k·y into the circle of radius d around C gives (k²+1)y² − 2a·y +
            // (n−cx)² + cy² − d² = 0. With b = √(k²+1), the roots are y = (e ± √f)/b, where e =
            // a/b.
            double e = (a / b);
            double f = Math.pow(d, 2) - Math.pow((n - centerPointX), 2) - Math.pow(centerPointY, 2) + Math.pow(e, 2);
            // The sign picks the root: + when the end point lies left of the start, − otherwise.
            // This decides which side of the chord the result falls on.
            if (endPointX < startPointX) {
                double g = (e + Math.sqrt(f)) / b;
                floats[0] = (float)(n - k * g);
                floats[1] = (float) g;
                return floats;
            }else {
                double g = (e - Math.sqrt(f)) / b;
                floats[0] = (float)(n - k * g);
                floats[1] = (float) g;
                return floats;
            }
        }else {
            // A vertical chord has a horizontal bisector y = cy, so the result is offset by d in
            // x. Example: start (0,0), end (0,4), angle 45 gives C=(0,2) and d=2, and since endY >
            // startY the result is (2,2).
            if (endPointY < startPointY) {
                floats[0] = (float)(centerPointX - d);
                floats[1] = (float) centerPointY;
            }else {
                floats[0] = (float)(centerPointX + d);
                floats[1] = (float) centerPointY;
            }
            return floats;
        }
    }

    public static boolean isInversion(PointElement startPointElement, PointElement endPointElement,
                                      PointElement targetPointElement1, PointElement targetPointElement2) {
        // Decides from coordinate order alone. A vertical line is true unless start y < end y, and
        // a horizontal line is true unless start x < end x. Otherwise, when target1's x is less
        // than target2's the answer is the negation of startY < endY; when it is not, it is startY
        // < endY itself.
        if (startPointElement.getX() == endPointElement.getX()) {
            return !(startPointElement.getY() < endPointElement.getY());
        }
        if (startPointElement.getY() == endPointElement.getY()) {
            return !(startPointElement.getX() < endPointElement.getX());
        }
        if (targetPointElement1.getX() < targetPointElement2.getX()) {
            return !(startPointElement.getY() < endPointElement.getY());
        }

        return startPointElement.getY() < endPointElement.getY();
    }


    /**
     * 计算圆弧的圆心角度数
     *
     * @return 圆弧圆心角度数
     */
    public static float calcArcAngle(float startPointX, float startPointY,
                                     float endPointX, float endPointY,
                                     float targetPointX, float targetPointY) {
        // Returns atan(lc/tc) in degrees, where tc is half the chord and lc is the target's
        // distance from the chord midpoint. The result lies in [0, 90), and feeding it the point
        // from calcThirdPoint gives back that method's angle.
        double cx = startPointX + (endPointX - startPointX) / 2;
        double cy = startPointY + (endPointY - startPointY) / 2;
        double tc = Math.hypot(startPointY - cy, startPointX - cx);
        double lc = Math.hypot(targetPointY - cy, targetPointX - cx);
        double ld = lc / tc;
        return (float) Math.toDegrees(Math.atan(ld));
    }

    /**
     * 计算圆心
     */
    public static float[] calcCenterPoint(float startX, float startY,
                                          float endX, float endY,
                                          float arcPointX, float arcPointY) {
        // Finds the centre of the circle through the three points as the crossing of two
        // perpendicular bisectors, each written as x = const − slope·y. Collinear points make the
        // slopes equal, and the division by zero then gives Infinity or NaN in the doubles.
        float[] po = new float[2];
        if (startX != endX) {
            double a1;
            double c1, k1, n1;
            double k2, n2;
            double xO, yO;

            a1 = Math.pow(startX, 2) - Math.pow(endX, 2);
            c1 = a1 + Math.pow(startY, 2) - Math.pow(endY, 2);

            k1 = 2 * startX - 2 * endX;
            // The second bisector pairs start with the arc point, or end with the arc point when
            // start and arc share an x, so its divisor stays non-zero.
            if (startX != arcPointX) {
                n1 = (Math.pow(startX, 2) - Math.pow(arcPointX, 2) + Math.pow(startY, 2) - Math.pow(arcPointY, 2)) / (2 * startX - 2 * arcPointX);

                k2 = (startY - arcPointY) / (startX - arcPointX);
            } else {
                n1 = (Math.pow(endX, 2) - Math.pow(arcPointX, 2) + Math.pow(endY, 2) - Math.pow(arcPointY, 2)) / (2 * endX - 2 * arcPointX);

                k2 = (endY - arcPointY) / (endX - arcPointX);
            }
            n2 = (startY - endY) / (startX - endX);

            // From c1/k1 − n2·y = n1 − k2·y, y = (c1/k1 − n1)/(n2 − k2) and x = n1 − k2·y.
            // Example: (0,0), (4,0), (2,2) gives c1/k1=2, n1=2, k2=1 and n2=0, so the centre is
            // (2,0).
            xO = n1 - (c1 / k1 - n1) * k2 / (n2 - k2);
            yO = (c1 / k1 - n1) / (n2 - k2);

            po[0] = (float) xO;
            po[1] = (float) yO;
        } else {
            if (startY != endY) {
                double a1;
                double c1, k1, n1;
                double k2, n2;
                double xO, yO;

                a1 = Math.pow(startX, 2) - Math.pow(endX, 2);
                c1 = a1 + Math.pow(startY, 2) - Math.pow(endY, 2);

                // Vertical chord: the same solve with x and y swapped, so the bisectors are
                // written as y in terms of x. Example: (0,0), (0,4), arc (2,2) gives c1/k1=2,
                // n1=2, k2=1 and n2=0, so the centre is (0,2).
                k1 = 2 * startY - 2 * endY;
                n1 = (Math.pow(startX, 2) - Math.pow(arcPointX, 2) + Math.pow(startY, 2) - Math.pow(arcPointY, 2)) / (2 * startY - 2 * arcPointY);


                k2 = (startX - arcPointX) / (startY - arcPointY);
                n2 = (startX - endX) / (startY - endY);

                xO = (c1 / k1 - n1) / (n2 - k2);
                yO = n1 - (c1 / k1 - n1) * k2 / (n2 - k2);

                po[0] = (float) xO;
                po[1] = (float) yO;
            } else {
                // Start equal to end leaves no chord, so the start point itself is returned.
                po[0] = startX;
                po[1] = startY;
            }

        }
        return po;
    }

    public static int[] convertToInchfr(double mm) {
        // 25.4 mm per inch. The result is {feet, inches, numerator, denominator}, as built by
        // inchesToFeetInchesFraction.
        double inches = mm / 25.4;
        return inchesToFeetInchesFraction(inches);
    }

    /**
     * 将英寸转换为英尺、英寸和分数英寸。
     * 不考虑负值的情况。
     *
     * @param inches 输入的英寸
     * @return 包含英尺、英寸和分数英寸的数组
     */
    private static int[] inchesToFeetInchesFraction(double inches) {
        int[] result = new int[4]; // 存储英尺、英寸、分子和分母
        // Example: 1000 mm → 39.3701 in → 3 ft, 3 in, fraction 0.3701. The fraction ×64 is 23.68,
        // truncated to 23, and gcd 1 gives 23/64, so the result is {3,3,23,64}.
        int feet = (int) (inches / 12);
        int remainingInches = (int) (inches % 12);
        double fractionalPart = inches - feet * 12 - remainingInches;

        result[0] = feet; // 存储英尺数量
        result[1] = remainingInches; // 存储英寸数量

        // 如果剩余的英寸不为0，则计算分子和分母
        if (fractionalPart > 0) {
            // The fraction is truncated, not rounded, to 64ths and then reduced: 32/64 becomes
            // 1/2. A fraction under 1/64 gives numerator 0 and, since the gcd of 0 and 64 is 64,
            // denominator 1. With no fractional part, both slots stay 0.
            int numerator = (int) (fractionalPart * 64);
            int gcd = findGCD(numerator, 64);
            numerator = numerator / gcd;
            int denominator = 64 / gcd;
            result[2] = numerator; // 存储分子
            result[3] = denominator; // 存储分母
        }
        return result;
    }


    /**
     * 计算两个整数的最大公约数（GCD）。
     *
     * @param a 第一个整数
     * @param b 第二个整数
     * @return 两个整数的最大公约数
     */
    private static int findGCD(int a, int b) {
        // Euclid's algorithm by recursion. The gcd of 0 and b is b, which is what lets a zero
        // numerator reduce cleanly.
        if (b == 0) {
            return a;
        }
        return findGCD(b, a % b);
    }

    public static String convertToUnit(double mm, MeasureUnit measureUnit) {
        // Input is millimetres. Units without a branch here, such as FEET or YARD, return the
        // empty string. Decimal units are shown with at most two fraction digits through format.
        String format = "";
        if (measureUnit == MeasureUnit.INCH) {
            format = DrawUtil.format(mm * 0.03937008, 2);
        } else if (measureUnit == MeasureUnit.INCHFR) {
            int[] ins = convertToInchfr(mm);
            // A zero numerator or denominator means no fraction, so the text shows only feet and
            // inches, for example 3'3"; otherwise the fraction follows, as in 3'3"23/64.
            if (ins[2] == 0 || ins[3] == 0) {
                format = String.format("%d'%d\"", ins[0], ins[1]);
            } else {
                format = String.format("%d'%d\"%d/%d", ins[0], ins[1], ins[2], ins[3]);
            }

        } else if (measureUnit == MeasureUnit.MM) {
            format = DrawUtil.format(mm, 2);
        } else if (measureUnit == MeasureUnit.CM) {
            format = DrawUtil.format(mm * 0.1, 2);
        } else if (measureUnit == MeasureUnit.METER) {
            format = DrawUtil.format(mm * 0.1 * 0.01f, 2);
        } else if (measureUnit == MeasureUnit.KM) {
            format = DrawUtil.format(mm * 0.1 * 0.01f * 0.001, 2);
        } else if (measureUnit == MeasureUnit.MILE) {
            format = DrawUtil.format(mm * 0.1 * 0.01f * 0.0006213, 2);
        }
        return format;
    }

    public static double convertDistancePxToMeasureValue(double value, MeasureUnit measureUnit, float scale) {
        // value·scale is treated as centimetres: CM returns it unchanged and MM multiplies by 10.
        // INCH and INCHFR both return decimal inches, and every result is rounded half-up to 4
        // places.
        double temp = value * scale;
        if (measureUnit == MeasureUnit.INCH || measureUnit == MeasureUnit.INCHFR) {
            return round(temp * 0.3937008, 4);
        } else if (measureUnit == MeasureUnit.FEET) {
            return round(temp * 0.0328084, 4);
        } else if (measureUnit == MeasureUnit.YARD) {
            return round(temp * 0.0109361, 4);
        } else if (measureUnit == MeasureUnit.MM) {
            return round(temp * 10, 4);
        } else if (measureUnit == MeasureUnit.CM) {
            return round(temp, 4);
        } else if (measureUnit == MeasureUnit.METER) {
            return round(temp * 0.01, 4);
        } else if (measureUnit == MeasureUnit.KM) {
            return round(temp * 0.00001, 4);
        } else if (measureUnit == MeasureUnit.MILE) {
            return round(temp * 0.01f * 0.0006213, 4);
        }
        // Units not handled above give 0.
        return 0;
    }

    public static String mmToMeasureUnit(double value, MeasureUnit measureUnit) {
        // Same conversions and text as convertToUnit, so both give identical strings for the same
        // millimetre input.
        String format = "";
        if (measureUnit == MeasureUnit.INCH) {
            format = DrawUtil.format(value * 0.03937008, 2);
        } else if (measureUnit == MeasureUnit.INCHFR) {
            int[] ins = convertToInchfr(value);
            if (ins[2] == 0 || ins[3] == 0) {
                format = String.format("%d'%d\"", ins[0], ins[1]);
            } else {
                format = String.format("%d'%d\"%d/%d", ins[0], ins[1], ins[2], ins[3]);
            }

        } else if (measureUnit == MeasureUnit.MM) {
            format = DrawUtil.format(value, 2);
        } else if (measureUnit == MeasureUnit.CM) {
            format = DrawUtil.format(value * 0.1, 2);
        } else if (measureUnit == MeasureUnit.METER) {
            format = DrawUtil.format(value * 0.1 * 0.01f, 2);
        } else if (measureUnit == MeasureUnit.KM) {
            format = DrawUtil.format(value * 0.1 * 0.01f * 0.001, 2);
        } else if (measureUnit == MeasureUnit.MILE) {
            format = DrawUtil.format(value * 0.1 * 0.01f * 0.0006213, 2);
        }
        return format;
    }

    private static double round(double v, int scale) {
        // Building the BigDecimal from Double.toString rounds the shortest decimal form of v.
        // 2.34565 therefore becomes 2.3457, where the exact binary value would fall just below the
        // half and round down.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        java.math.BigDecimal b = new BigDecimal(Double.toString(v));
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double convertMeasureValue(double value, MeasureUnit origin, MeasureUnit target) {
        // Converts the value to centimetres first, then from centimetres to the target. Example:
        // 12 INCH → 30.48 cm → 1.0000 FEET. An origin or target outside INCH, FEET, YARD, MM, CM
        // and METER leaves 0 and returns 0.
        double temp = 0;
        if (origin == MeasureUnit.INCH) {
            temp = value / 0.3937008;
        } else if (origin == MeasureUnit.FEET) {
            temp = value / 0.0328084;
        } else if (origin == MeasureUnit.YARD) {
            temp = value / 0.0109361;
        } else if (origin == MeasureUnit.MM) {
            temp = value / 10;
        } else if (origin == MeasureUnit.CM) {
            temp = value;
        } else if (origin == MeasureUnit.METER) {
            temp = value / 0.01;
        }

        // Target factors are the same per-centimetre constants the origin branches divide by, so
        // converting a value to its own unit returns it unchanged, up to floating-point error.
        double result = 0;
        if (target == MeasureUnit.INCH) {
            result = temp * 0.3937008;
        } else if (target == MeasureUnit.FEET) {
            result = temp * 0.0328084;
        } else if (target == MeasureUnit.YARD) {
            result = temp * 0.0109361;
        } else if (target == MeasureUnit.MM) {
            result = temp * 10;
        } else if (target == MeasureUnit.CM) {
            result = temp;
        } else if (target == MeasureUnit.METER) {
            result = temp * 0.01;
        }
        return result;
    }

    public static String format(double f, int roundingScale) {
        // Rounds half-up. For example, format(2.345, 2) gives "2.35" in a locale that uses a dot.
        return format(f, roundingScale, RoundingMode.HALF_UP);
    }

    public static String format(double f, int roundingScale, RoundingMode roundingMode) {
        // The DecimalFormat uses the default locale's pattern and symbols, so grouping and the
        // decimal mark follow that locale. Only a maximum number of fraction digits is set, so 3.0
        // prints as "3" and 2.5 as "2.5".
        DecimalFormat decimalFromat = new DecimalFormat();
        decimalFromat.setMaximumFractionDigits(roundingScale);
        decimalFromat.setRoundingMode(roundingMode);
        return decimalFromat.format(f);
    }

    public static <T>T cloneObject(T data) {
        // Deep copy by serializing data to a byte array and reading it back. Every object
        // reachable from data must be Serializable; otherwise the IOException is printed and null
        // is returned. Null input also yields null.
        T object = null;

        ByteArrayOutputStream bao = null;
        ByteArrayInputStream bi = null;
        ObjectOutputStream out = null;
        ObjectInputStream in = null;
        try {
            //写入字节流
            bao = new ByteArrayOutputStream();
            out = new ObjectOutputStream(bao);
            out.writeObject(data);
            //从字节流中读取
            bi = new ByteArrayInputStream(bao.toByteArray());
            in = new ObjectInputStream(bi);
            //分配内存，写入原始对象，生成新对象
            object = (T) in.readObject();


        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        finally {
            // Each stream is closed only if it was created, so an early failure does not cause a
            // NullPointerException in this block.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
                if (bao != null) {
                    bao.close();
                }
                if (bi != null) {
                    bi.close();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }

        return object;
    }


    public static float calcOnLinePointByPontY(float startPointX, float startPointY, float endPointX, float endPointY, float targetPointY) {
        // Returns the x at which the line through start and end reaches targetPointY. A vertical
        // line returns startX for any y.
        float result = startPointX;
        if (startPointX == endPointX) return result;
        // A horizontal line is given x = 0. Otherwise the x is found by linear interpolation.
        // Example: (0,0)–(4,8) at y=2 gives 0 + 2·4/8 = 1.
        if (startPointY == endPointY) {
            result = 0f;
        } else {
            result = startPointX + (targetPointY - startPointY) * (endPointX - startPointX) / (endPointY - startPointY);
        }
        return result;
    }
}
