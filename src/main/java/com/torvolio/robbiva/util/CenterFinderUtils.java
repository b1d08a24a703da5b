/*
 * Works out the direction and distance from the device to the midpoint of two measured points,
 * treating each reading as a polar vector from the device.
 */
package com.torvolio.robbiva.util;

/**
 * 中心点查找计算：设备在A点，先后测得到两点B、C的距离和角度，E为BC的中点。
 * 角度单位为度，距离单位与传入的一致（mm）。
 */
public class CenterFinderUtils {

    /**
     * AE的长度，即设备到中点的距离（中线公式）
     */
    public static double calcCenterFinderLength(float ab, float angleB, float ac, float angleC) {
        // Averaging the Cartesian parts of B and C gives E; ab = ac = 100 at 0 and 90 degrees
        // gives E = (50, 50) and a length of about 70.71.
        double x = (ab * Math.cos(Math.toRadians(angleB)) + ac * Math.cos(Math.toRadians(angleC))) / 2;
        double y = (ab * Math.sin(Math.toRadians(angleB)) + ac * Math.sin(Math.toRadians(angleC))) / 2;
        return Math.hypot(x, y);
    }

    /**
     * AE的方向角（度，0~360），与设备的角度读数同一基准
     */
    public static float angleOfAE(float ab, float angleB, float ac, float angleC) {
        // Halving is skipped because it does not change the direction; the same example gives
        // atan2(100, 100) = 45 degrees.
        double x = ab * Math.cos(Math.toRadians(angleB)) + ac * Math.cos(Math.toRadians(angleC));
        double y = ab * Math.sin(Math.toRadians(angleB)) + ac * Math.sin(Math.toRadians(angleC));
        double angle = Math.toDegrees(Math.atan2(y, x));
        return (float) (angle < 0 ? angle + 360 : angle);
    }

    /**
     * 当前角度相对AE方向的偏差（度，-180~180），正数表示需往角度减小的方向旋转
     */
    public static double calcOffsetAngle(float angleOfAE, float currentAngle) {
        // Java's % keeps the sign of the left side, so the value lies in (-360, 360) before
        // folding into (-180, 180]; current 10 and AE 350 give -340, then 20.
        double offset = (currentAngle - angleOfAE) % 360;
        if (offset > 180) offset -= 360;
        if (offset <= -180) offset += 360;
        return offset;
    }
}
