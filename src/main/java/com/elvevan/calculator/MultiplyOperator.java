/*
 * Multiplies with percent-aware rules. A percent times a plain number is that share of it, so 50 ×
 * 10% and 10% × 50 both give 5. Two percents multiply their raw values and stay a percent, so 10%
 * × 20% gives 200%. Results pass through newResult at the calculator's precision.
 */
package com.elvevan.calculator;

import java.math.BigDecimal;

class MultiplyOperator extends ExpressionCalculator.Operator
{
  final ExpressionCalculator outer;
  
  MultiplyOperator(final ExpressionCalculator calculator, final String symbol, final int precedence, final boolean leftAssociative) {
	calculator.super(symbol, precedence, leftAssociative);
	this.outer = calculator;
}
  
  public ExpressionCalculator.PercentAwareDecimal apply(final ExpressionCalculator.PercentAwareDecimal op1, final ExpressionCalculator.PercentAwareDecimal op2) {
	if (op1.isPercent() && op2.isPercent()) {
		return this.outer.newResult(op1.multiply(op2, this.outer.mathContext), this.outer.mathContext, true);
	} else if (op1.isPercent()) {
		final BigDecimal hundred = new BigDecimal("100", this.outer.mathContext);
		final ExpressionCalculator.PercentAwareDecimal r = op2.multiply(op1, this.outer.mathContext).divide(hundred, this.outer.mathContext);
		return this.outer.newResult(r, this.outer.mathContext, false);
	} else if (op2.isPercent()) {
		final BigDecimal hundred = new BigDecimal("100", this.outer.mathContext);
		final ExpressionCalculator.PercentAwareDecimal r = op1.multiply(op2, this.outer.mathContext).divide(hundred, this.outer.mathContext);
		return this.outer.newResult(r, this.outer.mathContext, false);
	}
	return this.outer.newResult(op1.multiply(op2, this.outer.mathContext), this.outer.mathContext, false);
}
}
