package com.solmetia.tech.bettips.utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * Converts bet values to different formats.
 */

public class Converter {

    /**
     * Converts decimal odd format to bet fractional positive values.
     *
     * @param dec decimal odd value
     * @return two number array - 1st value is the numerator and 2nd is the denominator
     */
    public int[] toFractionPos(BigDecimal dec) {
        // Works on the text of dec - 1, kept to at least one decimal digit so that a whole
        // number (2 gives "1.0") still has a parts[1].
        String[] parts = dec.subtract(BigDecimal.ONE).setScale(Math.max(dec.scale(), 1)).toString().split("\\.");
        // Scales by one power of ten per decimal digit, e.g. 2.50 gives parts "1" and "50" and a
        // factor of 100.
        BigDecimal decposs = BigDecimal.TEN.pow(parts[1].length());
        // Joins whole and fractional digits into one integer, e.g. 1*100 + 50 = 150 for 2.50;
        // intValue drops bits if the result passes the int range.
        int numerator = (new BigDecimal(parts[0]).multiply(decposs).add(new BigDecimal(parts[1]))).intValue();
        int denominator = decposs.intValue();
        return reduceFraction(numerator, denominator);
    }

    /**
     * Divides both terms by their greatest common divisor, e.g. 150/100 becomes 3/2; a zero gcd
     * (both terms zero) throws ArithmeticException.
     */
    private int[] reduceFraction(int numerator, int denominator) {
        BigInteger n = BigInteger.valueOf(numerator);
        BigInteger d = BigInteger.valueOf(denominator);
        int gcd = n.gcd(d).intValue();
        n = n.divide(BigInteger.valueOf(gcd));
        d = d.divide(BigInteger.valueOf(gcd));
        return new int[]{n.intValue(), d.intValue()};
    }

    /**
     * Converts decimal odd value to "American" (moneyline) format.<br>
     * If value is greater than 2 a positive value will be returned: (dec - 1) * 100.<br>
     * Otherwise a negative value will be returned: -100 / (dec - 1).
     *
     * @param dec the decimal value to be converted to "American" format, greater than 1
     * @return returns "American value" that will be positive if dec is greater than 2 or negative otherwise;
     * for a value of 2 this will be equal to -100
     */
    public static String toMoneyLine(BigDecimal dec) {
        BigDecimal result;
        if (dec.compareTo(new BigDecimal(2)) > 0) {
            result = dec.subtract(BigDecimal.ONE).multiply(new BigDecimal(100));
        } else {
            // Keeps the scale of dec, so 1.50 gives -100 / 0.50 = -200 and 1.3 gives -333 after
            // HALF_UP; dec equal to 1 divides by zero and throws.
            result = (new BigDecimal(-100)).divide(dec.subtract(BigDecimal.ONE), RoundingMode.HALF_UP);
        }
        // Only positive results get a sign prefix, e.g. 2.50 gives "+150.00" because the
        // multiplication keeps the scale of dec.
        return result.compareTo(BigDecimal.ZERO) > 0 ? "+" + result.toString() : result.toString();
    }

}
