/*
 * Adds two calculator values with percent-aware rules. A percent added to a plain number grows
 * that number by the percent, so 50 + 10% and 10% + 50 both give 50 + 5 = 55. Two percents add
 * their raw values and stay a percent. The result is rebuilt through newResult at the calculator's
 * current precision.
 */
package com.elvevan.calculator;

import java.math.BigDecimal;

class AddOperator extends ExpressionCalculator.Operator
{
  final ExpressionCalculator outer;

  AddOperator(final ExpressionCalculator calculator, final String symbol, final int precedence, final boolean leftAssociative) {
	// Operator is an inner class of ExpressionCalculator, so its constructor must be invoked on a
	// calculator instance. outer keeps that instance for mathContext and newResult.
	calculator.super(symbol, precedence, leftAssociative);
	this.outer = calculator;
  }

public ExpressionCalculator.PercentAwareDecimal apply(final ExpressionCalculator.PercentAwareDecimal op1, final ExpressionCalculator.PercentAwareDecimal op2) {
	if (op1.isPercent() && op2.isPercent()) {
		return this.outer.newResult(op1.addResult(op2, this.outer.mathContext), this.outer.mathContext, true);
	} else if (op1.isPercent()) {
		final BigDecimal hundred = new BigDecimal("100", this.outer.mathContext);
		final ExpressionCalculator.PercentAwareDecimal x = op1.multiply(op2, this.outer.mathContext).divide(hundred, this.outer.mathContext);
		final ExpressionCalculator.PercentAwareDecimal y = op2.addResult(x, this.outer.mathContext);
		return this.outer.newResult(y, this.outer.mathContext, false);
	} else if (op2.isPercent()) {
		final BigDecimal hundred = new BigDecimal("100", this.outer.mathContext);
		final ExpressionCalculator.PercentAwareDecimal x = op2.multiply(op1, this.outer.mathContext).divide(hundred, this.outer.mathContext);
		final ExpressionCalculator.PercentAwareDecimal y = op1.addResult(x, this.outer.mathContext);
		return this.outer.newResult(y, this.outer.mathContext, false);
	}
	return this.outer.newResult(op1.addResult(op2, this.outer.mathContext), this.outer.mathContext, false);
}
}
