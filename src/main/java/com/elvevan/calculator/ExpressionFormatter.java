package com.elvevan.calculator;

import android.view.Gravity;

import java.text.DecimalFormatSymbols;

/**
 * Converts between the display form of numbers and expressions (the locale's separators, U+200B
 * at the operators) and the stored form that the store saves and the calculator reads ('.' as
 * the decimal point, no grouping).
 */
public class ExpressionFormatter {

	/** The locale's decimal separator. */
	static char DECIMAL_SEPARATOR = DecimalFormatSymbols.getInstance().getDecimalSeparator();

	/** The locale's grouping separator; 0 means no grouping. */
	static char GROUPING_SEPARATOR = DecimalFormatSymbols.getInstance().getGroupingSeparator();

	/** Text gravity of the input field and of the dialogs' rows. */
	static int gravity = Gravity.END | Gravity.CENTER_VERTICAL;

	static boolean cursorFlag;

	/** U+200B at the operators: 0 none, 1 after each, 2 before each, 3 both. */
	static int operatorMode = 1;

	/**
	 * Display form to stored form: U+200B and grouping separators dropped, the decimal separator
	 * made '.'.
	 */
	static String format(String text) {
		StringBuilder stored = new StringBuilder();
		for (char c : stripSeparators(text).toCharArray()) {
			stored.append(c == DECIMAL_SEPARATOR ? '.' : c);
		}
		return stored.toString();
	}

	/** Drops grouping separators and U+200B. */
	static String stripSeparators(String text) {
		StringBuilder stripped = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (c != '\u200B' && (GROUPING_SEPARATOR == 0 || c != GROUPING_SEPARATOR)) {
				stripped.append(c);
			}
		}
		return stripped.toString();
	}

	/**
	 * Stored form to display form: '.' becomes the decimal separator and the integer digits of
	 * each number are grouped by three. Everything else, a leading '=' or '−' included, is kept:
	 * "=1234.5678" gives "=1,234.5678".
	 */
	static String formatResult(String text) {
		StringBuilder display = new StringBuilder();
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i);
			if (c < '0' || c > '9') {
				display.append(c == '.' ? DECIMAL_SEPARATOR : c);
				i++;
				continue;
			}
			int end = i;
			while (end < text.length() && text.charAt(end) >= '0' && text.charAt(end) <= '9') {
				end++;
			}
			boolean fraction = i > 0 && text.charAt(i - 1) == '.';
			for (int j = i; j < end; j++) {
				display.append(text.charAt(j));
				int left = end - j - 1;
				if (!fraction && GROUPING_SEPARATOR != 0 && left > 0 && left % 3 == 0) {
					display.append(GROUPING_SEPARATOR);
				}
			}
			i = end;
		}
		return display.toString();
	}
}
