/*
 * Takes a root of the right operand, using the left operand as the index, so 3√27 is the cube root
 * of 27, giving 3. Percent operands are rejected.
 */
package com.elvevan.calculator;

import java.math.BigDecimal;

class RootOperator extends ExpressionCalculator.Operator
{
  final ExpressionCalculator outer;
  
  RootOperator(final ExpressionCalculator calculator, final String symbol, final int precedence, final boolean leftAssociative) {
	calculator.super(symbol, precedence, leftAssociative);
	this.outer = calculator;
}
  
  public ExpressionCalculator.PercentAwareDecimal apply(final ExpressionCalculator.PercentAwareDecimal op1, final ExpressionCalculator.PercentAwareDecimal op2) {
	if (op1.isPercent() || op2.isPercent()) {
		throw this.outer.new CalculatorException("Percent is not allowed");
	} else if (op1.doubleValue() == 2.0) {
		try {
			final BigDecimal r = new BigDecimal(Double.toString(Math.sqrt(op2.doubleValue())));
			return this.outer.newResult(r, this.outer.mathContext, false);
		} catch (final Exception e) {
			throw this.outer.new CalculatorException("sqrt()");
		}
	} else if (op1.doubleValue() == 3.0) {
		final BigDecimal r2 = new BigDecimal(Double.toString(Math.cbrt(op2.doubleValue())));
		return this.outer.newResult(r2, this.outer.mathContext, false);
	}
	// Other indexes compute x^(1/n) in double.
	final BigDecimal r = new BigDecimal(Double.toString(Math.pow(op2.doubleValue(), 1.0 / op1.doubleValue())));
	return this.outer.newResult(r, this.outer.mathContext, false);
}
}
