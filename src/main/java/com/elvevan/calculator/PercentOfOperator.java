/*
 * Registered under U+2030, a ‰ b returns a percent of b as a plain number: 20 ‰ 50 computes 50 ×
 * 20 / 100 = 10. An operand carrying a percent flag is rejected with CalculatorException.
 */
package com.elvevan.calculator;

import java.math.BigDecimal;

class PercentOfOperator extends ExpressionCalculator.Operator
{
  final ExpressionCalculator outer;
  
  PercentOfOperator(final ExpressionCalculator calculator, final String symbol, final int precedence, final boolean leftAssociative) {
	calculator.super(symbol, precedence, leftAssociative);
	this.outer = calculator;
}
  
  public ExpressionCalculator.PercentAwareDecimal apply(final ExpressionCalculator.PercentAwareDecimal op1, final ExpressionCalculator.PercentAwareDecimal op2) {
	if (op1.isPercent() || op2.isPercent()) {
		throw this.outer.new CalculatorException("Percent of percent is not allowed");
	} else {
		final BigDecimal hundred = new BigDecimal("100", this.outer.mathContext);
		final ExpressionCalculator.PercentAwareDecimal r = op2.multiply(op1, this.outer.mathContext).divide(hundred, this.outer.mathContext);
		return this.outer.newResult(r, this.outer.mathContext, false);
	}
}
}
