/*
 * Checks ExpressionCalculator on plain strings with no Android: the percent rule of each operator,
 * precedence, a right-associative power, signs and roots, and the error raised for a power with no
 * real result.
 */
package com.elvevan.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ExpressionCalculatorTest {

    /** Evaluates as the page does: "−" for minus, '%' appended to a percent result. */
    private static String evaluate(String expression) {
        ExpressionCalculator.PercentAwareDecimal result = new ExpressionCalculator(expression).setPrecision(50).evaluate(8);
        return ExpressionCalculator.stripTrailingZeros(result.stripTrailingZeros().toPlainString() + (result.isPercent() ? "%" : ""));
    }

    @Test
    public void percentRulesForEachOperator() {
        // With + and −, a percent is of the other operand: 10% of 200 is 20, giving 220 or 180;
        // two percents stay a percent.
        assertEquals("220", evaluate("200+10%"));
        assertEquals("220", evaluate("10%+200"));
        assertEquals("15%", evaluate("10%+5%"));
        assertEquals("180", evaluate("200−10%"));
        assertEquals("180", evaluate("10%−200"));
        assertEquals("5%", evaluate("10%−5%"));
        // With × and /, a lone percent acts as a fraction: 50×0.1 = 5 and 50/0.1 = 500.
        assertEquals("5", evaluate("50×10%"));
        assertEquals("5", evaluate("10%×50"));
        assertEquals("200%", evaluate("10%×20%"));
        assertEquals("500", evaluate("50/10%"));
        assertEquals("0.002", evaluate("10%/50"));
        assertEquals("2%", evaluate("10%/5%"));
        assertEquals("10", evaluate("20\u203050"));
    }

    @Test
    public void precedenceAndTheRightAssociativePower() {
        assertEquals("14", evaluate("2+3×4"));
        assertEquals("85", evaluate("100−10−5"));
        assertEquals("4", evaluate("16/2/2"));
        assertEquals("18", evaluate("2×3^2"));
        // Power is right-associative: 3^2 is taken first, and 2^9 is 512, not 8^2 = 64.
        assertEquals("512", evaluate("2^3^2"));
        assertEquals("20", evaluate("(2+3)×4"));
        assertEquals("−6", evaluate("2×−3"));
        assertEquals("3", evaluate("2√9"));
        assertEquals("5", evaluate("2 + 3 "));
    }

    @Test
    public void powerWithNoRealResultIsACalculatorError() {
        // The minus belongs to the base here, since (−8)^0.5 has no real value and a
        // CalculatorException is thrown.
        assertThrows(ExpressionCalculator.CalculatorException.class, () -> evaluate("−8^0.5"));
    }
}
