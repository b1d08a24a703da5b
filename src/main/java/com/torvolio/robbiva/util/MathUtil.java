/*
 * Static helpers for decimal arithmetic on string inputs, half-up rounding and the law of cosines.
 */
package com.torvolio.robbiva.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数学工具类：精确的十进制运算（BigDecimal）、四舍五入、三角形边长
 */
public class MathUtil {

    // 加法
    public static BigDecimal add(String v1, String v2) {
        // Strings are parsed exactly, so "0.1" plus "0.2" gives 0.3; a malformed string throws
        // NumberFormatException.
        return new BigDecimal(v1).add(new BigDecimal(v2));
    }

    // 减法
    public static BigDecimal sub(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2));
    }

    // 乘法
    public static BigDecimal mul(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2));
    }

    /**
     * 除法，结果保留scale位小数（四舍五入）
     */
    public static String div(String v1, String v2, int scale) {
        // A zero divisor throws ArithmeticException.
        return new BigDecimal(v1).divide(new BigDecimal(v2), scale, RoundingMode.HALF_UP).toString();
    }

    /**
     * 四舍五入保留scale位小数
     */
    public static double round(double value, int scale) {
        // Going through Double.toString keeps the short decimal form: round(2.675, 2) gives 2.68,
        // while new BigDecimal(2.675) holds a binary value just below it and would give 2.67.
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static float round(float value, int scale) {
        return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * 余弦定理：已知两边及其夹角（度），求第三边
     */
    public static double calculateLength(float a, float b, float angle) {
        double radians = Math.toRadians(angle);
        // Example: sides 3 and 4 at 90 degrees give sqrt(9 + 16 - 0) = 5.
        return Math.sqrt(a * a + b * b - 2 * a * b * Math.cos(radians));
    }
}
