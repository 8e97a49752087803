/*
 * Subtracts with percent-aware rules. Taking a percent off a plain number reduces that number by
 * the share, so 50 - 10% gives 45. With the percent on the left the roles swap, and 10% - 50 also
 * gives 50 - 5 = 45. Two percents subtract their raw values and stay a percent, and plain operands
 * subtract normally. Results are rebuilt through newResult at the calculator's precision.
 */
package com.elvevan.calculator;

import java.math.BigDecimal;

class SubtractOperator extends ExpressionCalculator.Operator
{
  final ExpressionCalculator outer;
  
  SubtractOperator(final ExpressionCalculator calculator, final String symbol, final int precedence, final boolean leftAssociative) {
	calculator.super(symbol, precedence, leftAssociative);
	this.outer = calculator;
}
  
  public ExpressionCalculator.PercentAwareDecimal apply(final ExpressionCalculator.PercentAwareDecimal op1, final ExpressionCalculator.PercentAwareDecimal op2) {
	if (op1.isPercent() && op2.isPercent()) {
		return this.outer.newResult(op1.subtract(op2, this.outer.mathContext), this.outer.mathContext, true);
	} else if (op1.isPercent()) {
		final BigDecimal hundred = new BigDecimal("100", this.outer.mathContext);
		final ExpressionCalculator.PercentAwareDecimal a1 = op1.multiply(op2, this.outer.mathContext).divide(hundred, this.outer.mathContext);
		final ExpressionCalculator.PercentAwareDecimal result = op2.subtract(a1, this.outer.mathContext);
		return this.outer.newResult(result, this.outer.mathContext, false);
	} else if (op2.isPercent()) {
		final BigDecimal hundred = new BigDecimal("100", this.outer.mathContext);
		final ExpressionCalculator.PercentAwareDecimal a2 = op2.multiply(op1, this.outer.mathContext).divide(hundred, this.outer.mathContext);
		final ExpressionCalculator.PercentAwareDecimal result = op1.subtract(a2, this.outer.mathContext);
		return this.outer.newResult(result, this.outer.mathContext, false);
	}
	return this.outer.newResult(op1.subtract(op2, this.outer.mathContext), this.outer.mathContext, false);
}
}
