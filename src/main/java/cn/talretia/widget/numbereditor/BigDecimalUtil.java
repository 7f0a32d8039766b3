package cn.talretia.widget.numbereditor;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Description: 小数计算工具类  <br/>
 */
public class BigDecimalUtil {

    /**
     * 提供精确的减法运算。
     *
     * @param value1 被减数
     * @param value2 减数
     * @return 两个参数的差
     */
    public static BigDecimal subtraction(Double value1, Double value2) {
        // valueOf goes through Double.toString, so 0.1 stays 0.1 instead of its binary expansion;
        // a null argument throws on unboxing.
        BigDecimal bigValue1 = BigDecimal.valueOf(value1);
        BigDecimal bigValue2 = BigDecimal.valueOf(value2);
        return bigValue1.subtract(bigValue2);
    }

    /**
     * 提供（相对）精确的除法运算。
     *
     * @param value1       被除数
     * @param value2       除数
     * @param scale        精度
     * @param roundingMode 处理方式
     * @return 已经除完了
     */
    public static BigDecimal divide(Double value1, Double value2, int scale, RoundingMode roundingMode) {
        // Scale counts decimal places: 1/3 at scale 2, HALF_UP gives 0.33.
        return BigDecimal.valueOf(value1).divide(BigDecimal.valueOf(value2), scale, roundingMode);
    }

    /**
     * 提供精确的除法运算,不做舍入
     *
     * @param value1 被除数
     * @param value2 除数
     * @return 刚好能除完
     */
    public static BigDecimal divide(Double value1, Double value2) {
        // Throws ArithmeticException when the quotient does not terminate, e.g. 1/3, or the
        // divisor is zero.
        return BigDecimal.valueOf(value1).divide(BigDecimal.valueOf(value2));
    }

    /**
     * 提供精确的乘法运算
     *
     * @param value1 被乘数
     * @param value2 乘数
     * @return 乘积
     */
    public static BigDecimal multiply(Double value1, Double value2) {
        return BigDecimal.valueOf(value1).multiply(BigDecimal.valueOf(value2));
    }

    /**
     * 提供精确的乘法运算
     *
     * @param value1       被乘数
     * @param value2       乘数
     * @param precision    精度
     * @param roundingMode 处理方式
     * @return 乘积
     */
    public static BigDecimal multiply(Double value1, Double value2, int precision, RoundingMode roundingMode) {
        // Precision counts significant digits, not decimal places: 1.5 × 1.5 at precision 2,
        // HALF_UP gives 2.3; precision 0 means unlimited.
        return BigDecimal.valueOf(value1).multiply(BigDecimal.valueOf(value2), new MathContext(precision, roundingMode));
    }

    /**
     * 提供精确的加法运算
     *
     * @param value1 被加数
     * @param value2 加数
     * @return 两个参数的和
     */
    public static BigDecimal add(Double value1, Double value2) {
        BigDecimal bigValue1 = BigDecimal.valueOf(value1);
        BigDecimal bigValue2 = BigDecimal.valueOf(value2);
        return bigValue1.add(bigValue2);
    }

}
