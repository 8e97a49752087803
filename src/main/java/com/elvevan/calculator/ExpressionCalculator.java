/*
 * Evaluates an infix arithmetic string. Tokenizer splits it, toRpn reorders the tokens into
 * reverse Polish order with the shunting-yard method, and evaluate runs them on a stack of
 * PercentAwareDecimal values. Operators live in a map keyed by symbol and read this calculator's
 * mathContext when applied, so setPrecision affects later arithmetic. A number written with %
 * keeps its value without the sign and carries a flag that the operators interpret.
 */
package com.elvevan.calculator;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class ExpressionCalculator {
	/**
	 * Kept at full length; evaluate rounds it to mathContext each time PI is pushed.
	 */
	public final PercentAwareDecimal pi = new PercentAwareDecimal("3.1415926535897932384626433832795028841971693993751058209749445923078164062862089986280348253421170679");
	/**
	 * Seven significant digits until setPrecision replaces it; operators read this field directly
	 * through their outer reference.
	 */
	MathContext mathContext = MathContext.DECIMAL32;

	public class CalculatorException extends RuntimeException {
		public CalculatorException(String reason) {
			super(reason);
		}
	}
	private final char decimalSeparator = '.';
	private final char percentSign = '%';
	private final char minusSign = '-';
	private String expression = null;
	private List tokens = null;

	private Map operators = new HashMap();
	private Map functions = new HashMap();
	private Map constants = new HashMap();

	abstract public class Operator {
		private String symbol;
		private int precedence;
		private boolean leftAssociative;

		public Operator(String symbol, int precedence, boolean leftAssociative) {
			this.symbol = symbol;
			this.precedence = precedence;
			this.leftAssociative = leftAssociative;
		}

		public String getSymbol() {
			return symbol;
		}

		public int getPrecedence() {
			return precedence;
		}

		public boolean isLeftAssociative() {
			return leftAssociative;
		}

		public abstract PercentAwareDecimal apply(PercentAwareDecimal op1, PercentAwareDecimal op2);
	}

	/**
	 * U+2212 minus signs become ASCII hyphens first, so they take part in unary-minus detection.
	 * Higher precedence binds tighter: + and - 20, × and / 30, the U+2030 percent-of operator 35,
	 * ^ and √ 40; only the last two are right-associative.
	 */
	public ExpressionCalculator(String expression) {
		this.expression = expression.replace("\u2212", "-");
        registerOperator(new AddOperator(this, "+", 20, true));
        registerOperator(new SubtractOperator(this, "-", 20, true));
        registerOperator(new PercentOfOperator(this, "\u2030" , 35, true));
        registerOperator(new MultiplyOperator(this, "\u00D7", 30, true));
        registerOperator(new DivideOperator(this, "/", 30, true));
        registerOperator(new PowerOperator(this, "^", 40, false));
        registerOperator(new RootOperator(this, "\u221A", 40, false));
		constants.put("PI", pi);
	}

	static boolean containsAnyChar(String haystack, String needles) {
		int l = needles.length();
		String s;
		for (int i = 0; i < l; i++) {
			s = String.valueOf(needles.charAt(i));
			if (haystack.contains(s)) return true;
		}
		return false;
	}

	/**
	 * Formats a result for display. Hyphens become U+2212, and if there is a decimal point,
	 * trailing zeros and then a bare point are removed: "-2.50" gives "−2.5" and "3.000" gives
	 * "3". Without a point, "100" keeps its zeros.
	 */
	static String stripTrailingZeros(String input) {
		input = input.replace("-", "\u2212");
		if (input.contains(".")) {
			StringBuilder s = new StringBuilder(input);
			for (int i = s.length()-1; i >= 0; i--) {
				if (s.charAt(i) == '0') {
					s.deleteCharAt(i);
				} else if (s.charAt(i) == '.') {
					s.deleteCharAt(i);
					break;
				} else {
					break;
				}
			}
			return s.toString();
		} else {
			return input;
		}
	}

	/**
	 * The expression never changes after construction, so one parse serves every evaluate call.
	 */
	private List getTokens() {
		if (tokens == null) {
			return tokens = toRpn(expression);
		} else {
			return tokens;
		}
	}

    /**
     * BigDecimal with a percent flag. The arithmetic overrides build a fresh instance from the
     * plain string, rounded to mc, whose flag is false; callers attach the flag with newResult or
     * setPercent.
     */
    class PercentAwareDecimal extends BigDecimal {
    	private boolean percent;
		public PercentAwareDecimal(String val, MathContext mc) {
			super(val, mc);
		}
		public PercentAwareDecimal(String val) {
			super(val);
		}
		public PercentAwareDecimal addResult(PercentAwareDecimal val, MathContext mc) {
			return new PercentAwareDecimal(super.add(val, mc).toPlainString(), mc);
		}
		@Override
		public PercentAwareDecimal divide(BigDecimal val, MathContext mc) {
			return new PercentAwareDecimal(super.divide(val, mc).toPlainString(), mc);
		}
		public boolean isPercent() {
			return percent;
		}
		@Override
		public PercentAwareDecimal multiply(BigDecimal val, MathContext mc) {
			return new PercentAwareDecimal(super.multiply(val, mc).toPlainString(), mc);
		}
		PercentAwareDecimal setPercent(boolean percent) {
			this.percent = percent;
			return this;
		}
		@Override
		public PercentAwareDecimal subtract(BigDecimal val, MathContext mc) {
			return new PercentAwareDecimal(super.subtract(val, mc).toPlainString(), mc);
		}

    }
	/**
	 * A lone - or % is not a number; any other string of only digits, '-', '.' and '%' is, e.g.
	 * "-3.5%". An empty token throws StringIndexOutOfBoundsException from charAt(0).
	 */
	private boolean isNumber(String token) {
		if ((token.charAt(0) == minusSign || token.charAt(0) == percentSign) && token.length() == 1) {
			return false;
		}
		for (char c : token.toCharArray()) {
			if (!Character.isDigit(c) && c != minusSign && c != decimalSeparator && c != percentSign) {
				return false;
			}
		}
		return true;
	}

	public ExpressionCalculator.Operator registerOperator(ExpressionCalculator.Operator operator) {
		return (ExpressionCalculator.Operator)operators.put(operator.getSymbol(), operator);
	}

	/**
	 * fract is the number of decimal places in the result. Too few operands end in
	 * EmptyStackException from pop; with too many, only the top value is returned.
	 */
	public PercentAwareDecimal evaluate(int fract) {
		Stack stack = new Stack();
		for (Iterator it = getTokens().iterator();it.hasNext();) {
			String token = (String) it.next();
			if (operators.containsKey(token)) {
				// The right operand is on top, so it is popped first and passed second: 8/2 calls
				// apply(8, 2).
				PercentAwareDecimal v1 = (PercentAwareDecimal) stack.pop();
				PercentAwareDecimal v2 = (PercentAwareDecimal) stack.pop();
				stack.push(((ExpressionCalculator.Operator)operators.get(token)).apply(v2, v1));
			} else if (constants.containsKey(token)) {
				stack.push(newResult(((PercentAwareDecimal) constants.get(token)).round(mathContext), mathContext, false));
			} else if (functions.containsKey(token.toUpperCase())) {
				// No evaluable function is ever registered
				throw new NullPointerException();
			} else {
				// "10%" is stored as 10 with its flag set.
				PercentAwareDecimal pad = new PercentAwareDecimal(token.replace("%", ""), mathContext);
				pad.setPercent(token.indexOf("%") != -1);
				stack.push(pad);
			}
		}
		PercentAwareDecimal result = (PercentAwareDecimal) stack.pop();
		// Ties round toward zero (2.345 at fract 2 gives 2.34), then newResult rounds again to
		// mathContext: with seven digits, 12345.678 at fract 3 becomes 12345.68.
		return newResult(result.setScale(fract, PercentAwareDecimal.ROUND_HALF_DOWN), mathContext, result.isPercent());
	}

    /**
     * Rebuilding from the plain string yields a PercentAwareDecimal rounded to mathContext with
     * the chosen flag, which is how operators mark their results.
     */
    public PercentAwareDecimal newResult(BigDecimal result, MathContext mathContext, boolean isPercent) {
    	PercentAwareDecimal rp = new PercentAwareDecimal(result.toPlainString(), mathContext);
    	return rp.setPercent(isPercent);
    }

    /**
     * Precision counts significant digits; 0 means unlimited, where a non-terminating quotient
     * such as 1/3 throws ArithmeticException.
     */
    public ExpressionCalculator setPrecision(int precision) {
    	mathContext = new MathContext(precision);
    	return this;
    }

	/**
	 * Reads the input left to right from pos; lastToken lets a '-' be told apart as a sign or an
	 * operator.
	 */
	private class Tokenizer implements Iterator {
		private int pos = 0;
		private String input;
		private String lastToken;
		public Tokenizer(String input) {
			this.input = input;
		}

		/**
		 * Peek at the next character, without advancing the iterator.
		 * @return The next character or character 0, if this is the end of the stream.
		 */
		private char peekNext() {
			if (pos < (input.length()-1)) {
				return input.charAt(pos+1);
			} else {
				return 0;
			}
		}

		public String next() {
			StringBuilder token = new StringBuilder();
			if (pos >= input.length()) {
				return lastToken = null;
			}
			char ch = input.charAt(pos);
			while (Character.isWhitespace(ch) && pos < input.length()) {
				ch = input.charAt(++pos);
			}
			// A number run may mix digits, '.' and '%', so "12.5%" is one token.
			if (Character.isDigit(ch) || ch == percentSign) {
				while ((Character.isDigit(ch) || ch == decimalSeparator || ch == percentSign) && (pos < input.length())) {
					token.append(input.charAt(pos++));
					ch = pos == input.length() ? 0 : input.charAt(pos);
				}
			} else if (ch == minusSign && (Character.isDigit(peekNext()) || ch == percentSign) && ("(".equals(lastToken) || ",".equals(lastToken) || lastToken == null || operators.containsKey(lastToken))) {
				token.append('-');
				pos++;
				token.append(next());
			} else if (Character.isLetter(ch)) {
				while (Character.isLetter(ch) || Character.isDigit(ch) || ch == '_' && pos < input.length()) {
					token.append(input.charAt(pos++));
					ch = pos == input.length() ? 0 : input.charAt(pos);
				}
			} else if (ch == '(' || ch == ')' || ch == ',') {
				token.append(ch);
				pos++;
			} else {
				// Collects a run of symbol characters but stops before a '-', so "3--2" splits
				// into "3", "-", "-2". An unknown run throws with its 1-based start: in "2&3" the
				// error names position 2.
				while (!Character.isLetter(ch) && !Character.isDigit(ch) && ch != percentSign && !Character.isWhitespace(ch) && ch != '(' && ch != ')' && ch != ',' && pos < input.length()) {
					token.append(input.charAt(pos));
					pos++;
					ch = pos == input.length() ? 0 : input.charAt(pos);
					if (ch == minusSign) {
						break;
					}
				}
				if (!operators.containsKey(token.toString())) {
					throw new CalculatorException("Unknown operator '" + token + "' at position " + (pos-token.length()+1));
				}
			}
			return lastToken = token.toString();
		}

		public boolean hasNext() {
			// Trailing whitespace holds no token, so "2+3 " ends after the 3.
			return input.substring(pos).trim().length() > 0;
		}

		public void remove() {
			throw new CalculatorException("remove() not supported");
		}

	}

	/**
	 * Numbers and constants go straight to output, and operators wait on the stack until they are
	 * popped. Other letter tokens are pushed too, and one still there at the end is reported as
	 * unknown.
	 */
	public List toRpn(String expression) {
		List output = new ArrayList();
		Stack stack = new Stack();
		Tokenizer tokenizer = new Tokenizer(expression);
		String lastFunction = null;
		while (tokenizer.hasNext()) {
			String token = tokenizer.next();
			if (isNumber(token)) {
				output.add(token);
			} else if (constants.containsKey(token)) {
				output.add(token);
			} else if (functions.containsKey(token.toUpperCase())) {
				stack.push(token);
				lastFunction = token;
			} else if (Character.isLetter(token.charAt(0))) {
				stack.push(token);
			} else if (",".equals(token)) {
				while (!stack.isEmpty() && !"(".equals(stack.peek())) {
					output.add(stack.pop());
				}
				if (stack.isEmpty()) {
					throw new CalculatorException("Parse error for function '" + lastFunction + "'");
				}
			} else if (operators.containsKey(token)) {
				Operator o1 = (Operator) operators.get(token);
				String token2 = stack.isEmpty() ? null : (String) stack.peek();
				// Pops while the top binds tighter, or equally tight when o1 is left-associative:
				// "2-3-4" gives 2 3 - 4 -, but "2^3^2" gives 2 3 2 ^ ^, i.e. 2^9. Popping stops at
				// "(" or an empty stack (null).
				while (operators.containsKey(token2)
						&& ((o1.isLeftAssociative() && o1.getPrecedence() <= ((Operator)operators.get(token2)).getPrecedence())
								|| (o1.getPrecedence() < ((Operator)operators.get(token2)).getPrecedence())
						)
					) {
					output.add(stack.pop());
					token2 = stack.isEmpty() ? null : (String) stack.peek();
				}
				stack.push(token);
			} else if ("(".equals(token)) {
				stack.push(token);
			} else if (")".equals(token)) {
				while (!stack.isEmpty() && !"(".equals(stack.peek())) {
					output.add(stack.pop());
				}
				if (stack.isEmpty()) {
					// This raises a plain RuntimeException, not CalculatorException.
					throw new RuntimeException("Mismatched parentheses");
				}
				stack.pop();
				if (!stack.isEmpty() && functions.containsKey(((String)stack.peek()).toUpperCase())) {
					output.add(stack.pop());
				}
			}
		}
		while (!stack.isEmpty()) {
			String element = (String) stack.pop();
			if ("(".equals(element) || ")".equals(element)) {
				throw new RuntimeException("Mismatched parentheses");
			}
			if (!operators.containsKey(element)) {
				throw new RuntimeException("Unknown operator or function: " + element);
			}
			output.add(element);
		}
		return output;
	}
}
