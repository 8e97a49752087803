/*
 * Raises the left operand to the power of the right one; percent operands are rejected.
 */
package com.elvevan.calculator;

import java.math.BigDecimal;

class PowerOperator extends ExpressionCalculator.Operator
{
  final ExpressionCalculator outer;
  
  PowerOperator(final ExpressionCalculator calculator, final String symbol, final int precedence, final boolean leftAssociative) {
	calculator.super(symbol, precedence, leftAssociative);
	this.outer = calculator;
}
  
  public ExpressionCalculator.PercentAwareDecimal apply(final ExpressionCalculator.PercentAwareDecimal op1, final ExpressionCalculator.PercentAwareDecimal op2) {
	if (op1.isPercent() || op2.isPercent()) {
		throw this.outer.new CalculatorException("Percent is not allowed");
	} else if (op2.doubleValue() < 0.0 || op2.doubleValue() != Math.rint(op2.doubleValue()) || op2.doubleValue() > 10000.0) {
		try {
			final BigDecimal r = new BigDecimal(Math.pow(op1.doubleValue(), op2.doubleValue()));
			return this.outer.newResult(r, this.outer.mathContext, false);
		} catch (final NumberFormatException e) {
			throw this.outer.new CalculatorException("pow()");
		}
	}
	// Small non-negative whole exponents use exact BigDecimal.pow, e.g. 2^10 = 1024, before
	// rounding to mathContext.
	try {
		return this.outer.newResult(op1.pow((int)op2.doubleValue()), this.outer.mathContext, false);
	} catch (final Exception e) {
		throw this.outer.new CalculatorException("pow()");
	}
	}
}
