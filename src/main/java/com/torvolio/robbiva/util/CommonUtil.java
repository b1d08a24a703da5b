/*
 * Converts lengths among the MeasureUnit values and formats them with per-unit decimal places.
 * Pixel and unit-to-unit conversions use centimetres as the pivot, while parsed and displayed text
 * goes through millimetres. The feet-inches-fraction form (INCHFR) travels between the parsing,
 * conversion and display methods as a four-int array {feet, inches, numerator, denominator}. The
 * class also holds separate helpers for deep copying by serialization, zero-padded hex strings and
 * clipboard copying. Every method is static and none shares state.
 */
package com.torvolio.robbiva.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.torvolio.robbiva.constant.MeasureUnit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 工具类
 */
public class CommonUtil {

    private static final String TAG = "CommonUtil";

    /**
     * Maps a remote unit index 0 to 4 to INCH, INCHFR, MM, CM, METER; any other index, including
     * negatives, falls back to INCH.
     */
    public static MeasureUnit getMeasureUnitByRemoteUnitIndex(int remoteUnitIndex) {
        MeasureUnit measureUnit = MeasureUnit.INCH;
        if (remoteUnitIndex == 0) measureUnit = MeasureUnit.INCH;
        else if (remoteUnitIndex == 1) measureUnit = MeasureUnit.INCHFR;
        else if (remoteUnitIndex == 2) measureUnit = MeasureUnit.MM;
        else if (remoteUnitIndex == 3) measureUnit = MeasureUnit.CM;
        else if (remoteUnitIndex == 4) measureUnit = MeasureUnit.METER;
        return measureUnit;
    }

    /**
     * Picks decimal places by unit: 3 for MILE, FEET, KM and METER, 2 for INCH, 1 for CM, 0 for
     * MM, and 1 for every other unit such as YARD or INCHFR.
     */
    public static String format(double value, MeasureUnit measureUnit) {
        if (measureUnit == MeasureUnit.MILE || measureUnit == MeasureUnit.FEET || measureUnit == MeasureUnit.KM || measureUnit == MeasureUnit.METER) {
            return CommonUtil.format(value, 3);
        } else if (measureUnit == MeasureUnit.INCH) {
            return CommonUtil.format(value, 2);
        } else if (measureUnit == MeasureUnit.CM) {
            return CommonUtil.format(value, 1);
        } else if (measureUnit == MeasureUnit.MM) {
            return CommonUtil.format(value, 0);
        }
        return CommonUtil.format(value, 1);
    }

    public static String format(double value, int decimalPlace) {
        return format(value, decimalPlace, RoundingMode.HALF_UP);
    }

    /**
     * The China locale keeps the decimal separator a dot whatever the device locale. The '#.#'
     * pattern has no grouping and drops trailing zeros, so 2.50 at 2 places prints as 2.5 and 3.0
     * prints as 3. HALF_UP, the default from the two-argument overload, turns 1.25 at one place
     * into 1.3.
     */
    public static String format(double value, int decimalPlace, RoundingMode roundingMode) {
        DecimalFormat formatter = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
        formatter.applyPattern("#.#");
        formatter.setMaximumFractionDigits(decimalPlace);
        formatter.setRoundingMode(roundingMode);
        return formatter.format(value);
    }

    /**
     * 对象克隆
     *
     * @param <T> 泛型
     * @param obj 需克隆的对象
     * @return 克隆后的对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T cloneObject(T obj) {
        // Deep-copies by serializing obj into memory and reading it back, so obj and everything it
        // references must be Serializable. On an IO or class-lookup failure the stack trace is
        // printed and null is returned instead of throwing.
        T cloneObj = null;
        ObjectOutputStream oos = null;
        ObjectInputStream ois = null;
        ByteArrayInputStream bis = null;
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            bis = new ByteArrayInputStream(bos.toByteArray());
            ois = new ObjectInputStream(bis);
            cloneObj = (T) ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Streams are closed whether or not the copy succeeded; an IOException while closing
            // one stops the closing of those after it but does not change the returned value.
            try {
                if (oos != null) oos.close();
                if (ois != null) ois.close();
                if (bos != null) bos.close();
                if (bis != null) bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cloneObj;
    }

    /**
     * 整数转16进制，不足指定长度时在前面补0
     */
    public static String intToHexString(int a, int len) {
        // Integer.toHexString gives lowercase digits and, for negative values, all eight
        // two's-complement digits, e.g. -1 gives ffffffff. Padding only lengthens, so a value
        // wider than len comes back whole. Example: a=10, len=4 gives 000a.
        String b = Integer.toHexString(a);
        String hex = b;
        int sum = len - hex.length();
        if (hex.length() < len) {
            for (int i = 0; i < sum; i++) {
                hex = "0" + hex;
            }
        }
        return hex;
    }

    /**
     * 传入字节数组，返回16进制字符串
     */
    public static String bytesToHexString(byte[] bytes) {
        String stmp = "";
        StringBuilder sb = new StringBuilder("");
        // Null input yields null and an empty array an empty string.
        if (bytes == null) return null;
        if (bytes.length <= 0) return "";
        for (int n = 0; n < bytes.length; n++) {
            // 整数转成十六进制表示
            stmp = (Integer.toHexString(bytes[n] & 0XFF));
            // Masking with 0xFF treats each byte as unsigned 0 to 255, and single digits get a
            // leading 0 so every byte takes two characters, e.g. {10, -1} becomes 0aff.
            if (stmp.length() < 2) sb.append(0);
            sb.append(stmp);
        }
        return sb.toString();
    }

    /**
     * 更具指定的单位和缩放比例将像素距离转换成需要显示的尺寸值
     *
     * @param px 像素
     * @param measureUnit 度量单位
     * @param scaleRatio 缩放比例
     * @return 最终显示的值
     */
    public static double convertDistancePxToMeasureValue(float px, MeasureUnit measureUnit, float scaleRatio) {
        // 像素值换成CM(厘米)
        double measureValue = px * scaleRatio;
        // px * scaleRatio counts as centimetres and is then scaled by each unit's per-centimetre
        // factor. INCHFR shares the decimal inch factor, and any unit not listed yields 0.
        // Example: px 100 with scaleRatio 0.254 gives 25.4 cm, which becomes 10.0 inches.
        if (measureUnit == MeasureUnit.INCH || measureUnit == MeasureUnit.INCHFR) {
            measureValue *= 0.3937008d;
        } else if (measureUnit == MeasureUnit.FEET) {
            measureValue *= 0.0328084d;
        } else if (measureUnit == MeasureUnit.YARD) {
            measureValue *= 0.0109361d;
        } else if (measureUnit == MeasureUnit.MM) {
            measureValue *= 10d;
        } else if (measureUnit == MeasureUnit.CM) {
            // do nothing,already is convert to CM value at above step
        } else if (measureUnit == MeasureUnit.METER) {
            measureValue *= 0.01d;
        } else if (measureUnit == MeasureUnit.KM) {
            measureValue *= 0.00001d;
        } else if (measureUnit == MeasureUnit.MILE) {
            // Turns centimetres into metres, then metres into miles.
            measureValue = measureValue * 0.01f * 0.0006213d;
        } else {
            measureValue = 0;
        }
        return MathUtil.round(measureValue, 4);
    }

    /**
     * convert measure value to distance px
     * <p>
     * 逆向将显示的值转换成像素值（概念上的）
     * </p>
     *
     * @param measureValue 显示值
     * @param measureUnit 度量单位
     * @param scaleRatio 缩放比例
     * @return 对应的像素值
     */
    public static double convertMeasureValueToDistancePx(float measureValue, MeasureUnit measureUnit, float scaleRatio) {
        // 显示值换成CM(厘米)
        double distance = 0;
        // Inverts convertDistancePxToMeasureValue: the display value goes back to centimetres with
        // the same factors and is then divided by scaleRatio. Units not listed leave distance at
        // 0, and a zero scaleRatio gives an infinite or NaN quotient.
        if (measureUnit == MeasureUnit.INCH || measureUnit == MeasureUnit.INCHFR) {
            distance = measureValue / 0.3937008d;
        } else if (measureUnit == MeasureUnit.FEET) {
            distance = measureValue / 0.0328084d;
        } else if (measureUnit == MeasureUnit.YARD) {
            distance = measureValue / 0.0109361d;
        } else if (measureUnit == MeasureUnit.MM) {
            distance = measureValue / 10f;
        } else if (measureUnit == MeasureUnit.CM) {
            distance = measureValue;
        } else if (measureUnit == MeasureUnit.METER) {
            distance = measureValue / 0.01d;
        } else if (measureUnit == MeasureUnit.KM) {
            // One kilometre is 1000 metres of 100 centimetres each.
            distance = measureValue * 1000 * 100;
        } else if (measureUnit == MeasureUnit.MILE) {
            distance = measureValue / 0.0006213d * 100;
        }
        return MathUtil.round(distance / scaleRatio, 4);
    }

    public static double inchfrToMM(int[] inchfr) {
        // Needs at least four elements {feet, inches, numerator, denominator}. Feet times 12 plus
        // inches gives whole inches, the fraction is added only when numerator and denominator are
        // both non-zero, and 25.4 mm per inch converts the sum. Example: {6, 5, 5, 64} gives
        // 77.078125 inches, 1957.784375 mm.
        double inch = inchfr[0] * 12 + inchfr[1];
        if (inchfr[2] != 0 && inchfr[3] != 0) inch += (float) inchfr[2] / inchfr[3];
        return inch * 25.4d;
    }

    public static double inchfrStrToMM(String inchfrStr) {
        inchfrStr = inchfrStr.replaceAll(",", "");
        // Commas are removed first, then the text is split on a foot mark, inch mark or slash, so
        // 6'5"5/64 gives 6, 5, 5, 64. One part is read as feet, and two parts as feet and inches.
        // Three parts keep only feet and inches. More than four parts leave all four values zero,
        // and an empty or non-numeric part throws NumberFormatException.
        String[] split = inchfrStr.split("['\"/]");
        int[] inchfrInts = new int[4];
        if (split.length == 1) {
            inchfrInts[0] = Integer.parseInt(split[0]);
            inchfrInts[1] = 0;
            inchfrInts[2] = 0;
            inchfrInts[3] = 0;
        } else if (split.length == 2) {
            inchfrInts[0] = Integer.parseInt(split[0]);
            inchfrInts[1] = Integer.parseInt(split[1]);
            inchfrInts[2] = 0;
            inchfrInts[3] = 0;
        } else if (split.length == 3) {
            inchfrInts[0] = Integer.parseInt(split[0]);
            inchfrInts[1] = Integer.parseInt(split[1]);
            inchfrInts[2] = 0;
            inchfrInts[3] = 0;
        } else if (split.length == 4) {
            inchfrInts[0] = Integer.parseInt(split[0]);
            inchfrInts[1] = Integer.parseInt(split[1]);
            inchfrInts[2] = Integer.parseInt(split[2]);
            inchfrInts[3] = Integer.parseInt(split[3]);
        }
        return CommonUtil.inchfrToMM(inchfrInts);
    }

    /**
     * Parses text in the given unit and returns millimetres. INCH text has apostrophes and commas
     * stripped, INCHFR goes through inchfrStrToMM, the other units parse as plain doubles, and
     * units not listed return 0.
     */
    public static double convertMM(String distance, MeasureUnit measureUnit) {
        if (measureUnit == MeasureUnit.INCH) {
            return Double.parseDouble(distance.replaceAll("'", "").replaceAll(",", "")) * 25.4d;
        } else if (measureUnit == MeasureUnit.INCHFR) {
            return CommonUtil.inchfrStrToMM(distance);
        } else if (measureUnit == MeasureUnit.MM) {
            return Double.parseDouble(distance);
        } else if (measureUnit == MeasureUnit.CM) {
            return Double.parseDouble(distance) * 10d;
        } else if (measureUnit == MeasureUnit.METER) {
            return Double.parseDouble(distance) * 10d * 100d;
        } else if (measureUnit == MeasureUnit.KM) {
            return Double.parseDouble(distance) * 10d * 100d * 1000d;
        } else if (measureUnit == MeasureUnit.MILE) {
            return Double.parseDouble(distance) * 10d * 100d / 0.0006213d;
        }
        return 0d;
    }


    /**
     * Splits decimal inches into {feet, wholeInches, numerator, denominator}, truncating the
     * fraction down to 64ths and reducing it. Example: 77.078125 gives {6, 5, 5, 64}. With no
     * fractional part slots 2 and 3 stay 0, and a fraction under 1/64 ends as 0/1.
     */
    private static int[] inchesToFeetInchesFraction(double inches) {
        int[] feetInchesFraction = new int[4];
        int feet = (int) (inches / 12);
        int wholeInches = (int) (inches % 12);
        double fractionalInches = inches - (feet * 12) - wholeInches;

        feetInchesFraction[0] = feet;
        feetInchesFraction[1] = wholeInches;

        // Convert fractional part to a fraction in 64ths (truncated)
        if (fractionalInches > 0) {
            int denominator = 64;
            int numerator = (int) (fractionalInches * denominator);

            // Reduce to simplest fraction
            int gcd = findGCD(numerator, denominator);
            numerator /= gcd;
            denominator /= gcd;

            feetInchesFraction[2] = numerator;
            feetInchesFraction[3] = denominator;
        }
        return feetInchesFraction;
    }

    /**
     * Euclid's algorithm; findGCD(0, 64) returns 64, which is why a zero numerator reduces to 0/1.
     */
    private static int findGCD(int a, int b) {
        if (b == 0) return a;
        return findGCD(b, a % b);
    }

    /**
     * Puts the larger length as a two-decimal value against 1, e.g. 50 and 10 give 5:1 and 10 and
     * 40 give 1:4; equal lengths give 1:1.
     */
    public static String getScaleValue(double px2uLength, double realLength) {
        if (px2uLength > realLength) return String.format("%s:%s", format(px2uLength / realLength, 2), "1");
        else return String.format("%s:%s", "1", format(realLength / px2uLength, 2));
    }

    public static int[] convertToInchfr(double mm) {
        double inch = mm / 25.4d;
        return inchesToFeetInchesFraction(inch);
    }

    /**
     * 通过毫米值转换返回指定度量单位的匹配参数
     *
     * @param mm 毫米
     * @param measureUnit 度量单位
     * @return 按度量单位格式化后的字符串
     */
    public static String mmToMeasureUnit(double mm, MeasureUnit measureUnit) {
        // Formats millimetres as display text with the unit's decimal places from format. INCHFR
        // instead prints feet'inches" and adds numerator/denominator only for a non-zero fraction,
        // e.g. 6'5"5/64. Units not listed, such as FEET or YARD, return an empty string.
        String value = "";
        if (measureUnit == MeasureUnit.INCH) {
            value = format(mm * 0.03937008d, measureUnit);
        } else if (measureUnit == MeasureUnit.INCHFR) {
            final int[] ints = convertToInchfr(mm);
            if (ints[2] != 0 && ints[3] != 0) value = String.format("%d'%d\"%d/%d", ints[0], ints[1], ints[2], ints[3]);
            else value = String.format("%d'%d\"", ints[0], ints[1]);
        } else if (measureUnit == MeasureUnit.MM) {
            value = CommonUtil.format(mm, measureUnit);
        } else if (measureUnit == MeasureUnit.CM) {
            value = CommonUtil.format(mm * 0.1d, measureUnit);
        } else if (measureUnit == MeasureUnit.METER) {
            value = CommonUtil.format(mm * 0.1d * 0.01f, measureUnit);
        } else if (measureUnit == MeasureUnit.KM) {
            value = CommonUtil.format(mm * 0.1d * 0.01f * 0.001d, measureUnit);
        } else if (measureUnit == MeasureUnit.MILE) {
            // Goes from millimetres to centimetres to metres, then to miles.
            value = CommonUtil.format(mm * 0.1d * 0.01f * 0.0006213d, measureUnit);
        }
        return value;
    }

    public static double convertMeasureValue(double measureValueA, MeasureUnit a,
                                             MeasureUnit b) {
        // Converts through centimetres: the first chain brings value A to centimetres, the second
        // takes it to unit b. Only INCH, FEET, YARD, MM, CM and METER are handled; any other
        // source unit zeroes the value, and any other target unit returns 0. Example: 1 METER to
        // INCH gives 100 cm, then 39.37008.
        if (a == MeasureUnit.INCH) {
            measureValueA /= 0.3937008;
        } else if (a == MeasureUnit.FEET) {
            measureValueA /= 0.0328084;
        } else if (a == MeasureUnit.YARD) {
            measureValueA /= 0.0109361;
        } else if (a == MeasureUnit.MM) {
            measureValueA /= 10;
        } else if (a == MeasureUnit.CM) {
            measureValueA *= 1;
        } else if (a == MeasureUnit.METER) {
            measureValueA /= 0.01;
        } else {
            measureValueA = 0;
        }
        double tmp = 0;
        if (b == MeasureUnit.INCH) {
            tmp = measureValueA * 0.3937008;
        } else if (b == MeasureUnit.FEET) {
            tmp = measureValueA * 0.0328084;
        } else if (b == MeasureUnit.YARD) {
            tmp = measureValueA * 0.0109361;
        } else if (b == MeasureUnit.MM) {
            tmp = measureValueA * 10;
        } else if (b == MeasureUnit.CM) {
            tmp = measureValueA;
        } else if (b == MeasureUnit.METER) {
            tmp = measureValueA * 0.01;
        }
        return tmp;
    }

    public static void copyContentToClipboard(Context context, String copyContent) {
        // Replaces the current primary clip of the system clipboard with copyContent as plain
        // text.
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //参数一：标签，可以随意填写
        //参数二：要复制到剪贴板的文本
        ClipData clipData = ClipData.newPlainText("Label", copyContent);
        clip.setPrimaryClip(clipData);
    }

    /**
     * Prints the millimetre value parsed from a sample INCHFR string to standard output.
     */
    public static void main(String[] args) {
        double mm = inchfrStrToMM("6'5''5/64");
        System.out.println(mm + "");
    }

}
