/*
 * Checks Converter's fraction and moneyline output on decimal odds above, below and at 2.
 */
package com.solmetia.tech.bettips.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

public class ConverterTest {

    @Test
    public void convertsDecimalOddsToFractionAndMoneyLine() {
        Converter converter = new Converter();
        // The fraction is the decimal minus one, reduced: 2.50 gives 3/2, 1.05 gives 1/20.
        assertArrayEquals(new int[]{3, 2}, converter.toFractionPos(new BigDecimal("2.50")));
        assertArrayEquals(new int[]{1, 20}, converter.toFractionPos(new BigDecimal("1.05")));
        assertArrayEquals(new int[]{1, 1}, converter.toFractionPos(new BigDecimal("2")));
        // Above 2 the moneyline is positive and keeps two decimals; below 2, 1.50 gives -200, and
        // exactly 2 gives -100.
        assertEquals("+150.00", Converter.toMoneyLine(new BigDecimal("2.50")));
        assertEquals("-200", Converter.toMoneyLine(new BigDecimal("1.50")));
        assertEquals("-100", Converter.toMoneyLine(new BigDecimal("2")));
    }
}
