/*
 * String-based decimal helpers for add, subtract, multiply, divide, compare, min, max and
 * two-decimal formatting. Two parsing styles are mixed. add2, compare and multiply2 build
 * BigDecimal straight from the string and are exact, while most others go through
 * Double.parseDouble, so their inputs carry the binary value of the double. The scaled variants
 * take an int rounding mode where 0 means return the raw result without setScale. The divide
 * methods take a RoundingMode where null means exact division.
 */
package com.brinevo.orangevideo.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DecimalUtils {

    /**
     * 保留2位小数
     * <p>
     * 3/2=1.50
     *
     * @return java.lang.String
     **/
    public static String format2(Object a) {
        // The optional integer digit means 0.5 formats as .50 and 3/2 as 1.50; a non-numeric
        // argument makes format throw IllegalArgumentException.
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        return decimalFormat.format(a);
    }

    /**
     * String类型的精确加法
     *
     * @param a 被操作数
     * @param b 操作数
     */
    public static String add2(String a, String b) {
        // Exact sum of the parsed strings; a non-numeric string throws NumberFormatException.
        BigDecimal b1 = new BigDecimal(a);
        BigDecimal b2 = new BigDecimal(b);
        return b1.add(b2).toString();
    }

    // 提供（相对）精确加法运算并可以确定精度
    public static String addScaled(String a, String b, int scale) {
        // A mode of 0 (ROUND_UP) is taken as "no scaling", so round-up can't be requested.
        return addScaledMode(a, b, scale, BigDecimal.ROUND_HALF_UP);
    }

    public static String addScaledMode(String a, String b, int scale, int roundingMode) {
        // A double like 0.1 becomes 0.1000000000000000055511151231257827021181583404541015625
        // here, so an unscaled result can print many digits.
        BigDecimal b1 = new BigDecimal(Double.parseDouble(a));
        BigDecimal b2 = new BigDecimal(Double.parseDouble(b));
        if (roundingMode == 0) {
            return b1.add(b2).toString();
        }
        return b1.add(b2).setScale(scale, roundingMode).toString();
    }

    public static int compareDifferenceScaled(String a, String b, int scale, int roundingMode) {
        BigDecimal b1 = new BigDecimal(Double.parseDouble(a));
        BigDecimal b2 = new BigDecimal(Double.parseDouble(b));
        if (roundingMode == 0) {
            // Returns the sign of a minus b; with scale 2 and HALF_UP, a=1.004 and b=1 round to
            // 0.00 and give 0.
            return b1.subtract(b2).compareTo(BigDecimal.ZERO);
        }
        return b1.subtract(b2).setScale(scale, roundingMode).compareTo(BigDecimal.ZERO);
    }


    /**
     * String类型的精确比较大小
     *
     * @param a 被比较数
     * @param b 比较数
     * @return 若a>b 返回1 ,若a=b 返回0  , 若a<b 返回-1
     */
    public static int compare(String a, String b) {
        BigDecimal b1 = new BigDecimal(a);
        BigDecimal b2 = new BigDecimal(b);
        // compareTo ignores scale, so "1.0" and "1.00" compare as 0.
        return b1.compareTo(b2);
    }

    /**
     * String类型的精确除法，不做舍入
     *
     * @param a 被操作数
     * @param b 操作数
     */
    public static String divide(String a, String b) throws IllegalAccessException {
        return divideWithMode(a, b, 0, null);
    }

    public static String divideHalfUp(String a, String b, int scale) throws IllegalAccessException {
        //保留 scale 位小数，四舍五入
        return divideWithMode(a, b, scale, RoundingMode.HALF_UP);
    }

    public static String divideWithMode(String a, String b, int scale, RoundingMode roundingMode) throws IllegalAccessException {
        // Checked before parsing, so a negative scale throws even when the inputs are valid.
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        BigDecimal b1 = new BigDecimal(Double.parseDouble(a));
        BigDecimal b2 = new BigDecimal(Double.parseDouble(b));
        String result;
        //指定舍入模式时按 scale 位小数舍入
        if (roundingMode != null) {
            BigDecimal r = b1.divide(b2, scale, roundingMode);
            // Converting back through double drops trailing zeros, so 5.00 comes out as 5.0 rather
            // than 5.00.
            result = Double.valueOf(r.doubleValue()).toString();
        } else {
            // Exact division throws ArithmeticException when the quotient does not terminate, as
            // with 1 divided by 3, and either path throws it for a zero divisor.
            BigDecimal r = b1.divide(b2);
            result = Double.valueOf(r.doubleValue()).toString();
        }
        return result;
    }


    public static String max2(String a, String b) {
        BigDecimal b1 = new BigDecimal(Double.parseDouble(a));
        BigDecimal b2 = new BigDecimal(Double.parseDouble(b));
        BigDecimal b3 = b1.max(b2);
        // The result is printed as a double, so 2 becomes 2.0.
        Double d = b3.doubleValue();
        return d.toString();
    }

    public static String min2(String a, String b) {
        BigDecimal b1 = new BigDecimal(Double.parseDouble(a));
        BigDecimal b2 = new BigDecimal(Double.parseDouble(b));
        BigDecimal b3 = b1.min(b2);
        Double d = b3.doubleValue();
        return d.toString();
    }


    public static String multiply2(String a, String b) {
        BigDecimal b1 = new BigDecimal(a);
        BigDecimal b2 = new BigDecimal(b);
        BigDecimal b3 = b1.multiply(b2);
        // Unscaled product where the scales add, so 1.5 times 1.25 gives 1.875 and 1.50 times 2
        // gives 3.00.
        String result = b3.toString();
        return result;
    }

    public static String multiplyScaled(String a, String b, int scale) {
        return multiplyScaledMode(a, b, scale, BigDecimal.ROUND_HALF_UP);
    }

    public static String multiplyScaledMode(String a, String b, int scale, int roundingMode) {
        BigDecimal b1 = new BigDecimal(Double.parseDouble(a));
        BigDecimal b2 = new BigDecimal(Double.parseDouble(b));
        if (roundingMode == 0) {
            return b1.multiply(b2).toString();
        }
        return b1.multiply(b2).setScale(scale, roundingMode).toString();
    }


    public static String subtract2(String a, String b) {
        // Mode 0 skips setScale, so the difference keeps the full expansion of both doubles.
        return subtractScaledMode(a, b, 0, 0);
    }

    // 提供（相对）精确减法运算并可以确定精度
    public static String subtractScaled(String a, String b, int scale) {
        return subtractScaledMode(a, b, scale, BigDecimal.ROUND_HALF_UP);
    }

    public static String subtractScaledMode(String a, String b, int scale, int roundingMode) {
        BigDecimal b1 = new BigDecimal(Double.parseDouble(a));
        BigDecimal b2 = new BigDecimal(Double.parseDouble(b));
        if (roundingMode == 0) {
            return b1.subtract(b2).toString();
        }
        return b1.subtract(b2).setScale(scale, roundingMode).toString();
    }


}
