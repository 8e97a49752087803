package com.elvevan.calculator;

import java.math.BigDecimal;

/**
 * If both operands are percents, the plain quotient stays a percent. If only one is, it acts as a
 * fraction in either place: 50 / 10% gives 500 and 10% / 50 gives 0.002. A zero divisor throws
 * ArithmeticException from BigDecimal.divide.
 */
class DivideOperator extends ExpressionCalculator.Operator
{
  final ExpressionCalculator outer;
  
  DivideOperator(final ExpressionCalculator calculator, final String symbol, final int precedence, final boolean leftAssociative) {
	calculator.super(symbol, precedence, leftAssociative);
	this.outer = calculator;
}
  
  public ExpressionCalculator.PercentAwareDecimal apply(final ExpressionCalculator.PercentAwareDecimal op1, final ExpressionCalculator.PercentAwareDecimal op2) {
	if (op1.isPercent() && op2.isPercent()) {
		return this.outer.newResult(op1.divide(op2, this.outer.mathContext), this.outer.mathContext, true);
	} else if (op1.isPercent()) {
		final BigDecimal hundred = new BigDecimal("100", this.outer.mathContext);
		final ExpressionCalculator.PercentAwareDecimal result = op1.divide(op2, this.outer.mathContext).divide(hundred, this.outer.mathContext);
		return this.outer.newResult(result, this.outer.mathContext, false);
	} else if (op2.isPercent()) {
		final BigDecimal hundred = new BigDecimal("100", this.outer.mathContext);
		final ExpressionCalculator.PercentAwareDecimal result = op1.divide(op2, this.outer.mathContext).multiply(hundred, this.outer.mathContext);
		return this.outer.newResult(result, this.outer.mathContext, false);
	}
	return this.outer.newResult(op1.divide(op2, this.outer.mathContext), this.outer.mathContext, false);
}
}
