/*
 * Provides add and subtract for doubles and floats that work on decimal text, the distance between
 * two points, and a solver for two candidate midpoints of an arc. The arithmetic passes each value
 * through its string form into BigDecimal before operating. calcVerticalPoint builds on calcDist
 * by squaring each endpoint's distance to dp.
 */
package com.torvolio.drawlib.util;

import com.torvolio.drawlib.element.PointElement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MathUtil {

    // 加法
    public static double decimalAdd(double v1, double v2) {
        // Concatenating with an empty string uses Double.toString, so 0.1 enters as exactly 0.1
        // and 0.1 + 0.2 returns 0.3 rather than 0.30000000000000004; NaN or infinite input makes
        // the BigDecimal constructor throw NumberFormatException.
        BigDecimal b1 = new BigDecimal(v1 + "");
        BigDecimal b2 = new BigDecimal(v2 + "");
        return b1.add(b2).doubleValue();
    }

    public static float decimalAdd(float v1, float v2) {
        // Float.toString gives the float's shortest text, so 0.1f is read as 0.1 rather than its
        // wider binary value before adding.
        BigDecimal b1 = new BigDecimal(v1 + "");
        BigDecimal b2 = new BigDecimal(v2 + "");
        return b1.add(b2).floatValue();
    }

    // 减法
    public static double decimalSubtract(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(v1 + "");
        BigDecimal b2 = new BigDecimal(v2 + "");
        return b1.subtract(b2).doubleValue();
    }

    // 减法
    public static float decimalSubtract(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(v1 + "");
        BigDecimal b2 = new BigDecimal(v2 + "");
        return b1.subtract(b2).floatValue();
    }

    /**
     * 计算两点之间的距离
     */
    public static double calcDist(PointElement startElement, PointElement endElement) {
        // Each difference is squared inside hypot, so swapping the two points, or the order of the
        // arguments, gives the same distance.
        return Math.hypot(endElement.getY() - startElement.getY(), endElement.getX() - startElement.getX());
    }


    /**
     *
     * @param p1 弧的一个端点
     * @param p2 弧的另一个端点
     * @param dp 变换到图片上的中心点
     * @param R 弦的R
     * @return 扇形的可能的两个中点
     */
    public static List<PointElement> calcVerticalPoint(PointElement p1, PointElement p2, PointElement dp, float R) {
        List<PointElement> res = new ArrayList<>();
        // u1 and u2 add R squared to each endpoint's squared distance from dp, and their
        // difference feeds k below.
        double u1 = Math.pow(MathUtil.calcDist(p1, dp), 2) + Math.pow(R, 2);
        double u2 = Math.pow(MathUtil.calcDist(p2, dp), 2) + Math.pow(R, 2);
        // The branch is chosen by which coordinate differs, so the divisor in k and the slope kw_
        // are never divided by zero; when the x values match, the y values are used instead.
        if (p1.getX() != p2.getX()) {
            double k = (u1 - u2 + Math.pow(p2.getX(), 2) - Math.pow(p1.getX(), 2) + Math.pow(p2.getY(), 2) - Math.pow(p1.getY(), 2)) / (2 * p2.getX() - 2 * p1.getX());
            double kw_ = (p2.getY() - p1.getY()) / (p2.getX() - p1.getX());
            double x0w = k - dp.getX();
            double bw = (x0w * kw_ + dp.getY()) / Math.sqrt(Math.pow(kw_, 2) + 1);
            // If cw is negative, Math.sqrt returns NaN, and both returned points carry NaN
            // coordinates.
            double cw = Math.pow(R, 2) - Math.pow(x0w, 2) - Math.pow(dp.getY(), 2) + Math.pow(bw, 2);
            double x11 = (Math.sqrt(cw) + bw) / Math.sqrt(Math.pow(kw_, 2) + 1);
            double y11 = k - kw_ * x11;
            double x22 = (-Math.sqrt(cw) + bw) / Math.sqrt(Math.pow(kw_, 2) + 1);
            double y22 = k - kw_ * x22;
            // This branch passes the y result as the first constructor argument and the x result
            // as the second, the reverse of the order used in the y branch.
            res.add(new PointElement((float) y11, (float) x11));
            res.add(new PointElement((float) y22, (float) x22));
        } else if (p1.getY() != p2.getY()) {
            double k = (u1 - u2 + Math.pow(p2.getX(), 2) - Math.pow(p1.getX(), 2) + Math.pow(p2.getY(), 2) - Math.pow(p1.getY(), 2)) / (2 * p2.getY() - 2 * p1.getY());
            double kw_ = (p2.getX() - p1.getX()) / (p2.getY() - p1.getY());
            double x0w = k - dp.getY();
            double bw = (x0w * kw_ + dp.getX()) / Math.sqrt(Math.pow(kw_, 2) + 1);
            double cw = Math.pow(R, 2) - Math.pow(x0w, 2) - Math.pow(dp.getX(), 2) + Math.pow(bw, 2);
            double x11 = (Math.sqrt(cw) + bw) / Math.sqrt(Math.pow(kw_, 2) + 1);
            double y11 = k - kw_ * x11;
            double x22 = (-Math.sqrt(cw) + bw) / Math.sqrt(Math.pow(kw_, 2) + 1);
            double y22 = k - kw_ * x22;
            res.add(new PointElement((float) x11, (float) y11));
            res.add(new PointElement((float) x22, (float) y22));
        } else {
            // When p1 and p2 coincide, nothing is solved, and the list still holds two entries,
            // both copies of p1.
            res.add(new PointElement(p1.getX(), p1.getY()));
            res.add(new PointElement(p1.getX(), p1.getY()));
        }
        return res;
    }

}
