/*
 * Holds lookup tables for spoken or typed words, mostly in French and English. Apart from
 * bracketAliases, each array alternates a phrase with its replacement text, e.g. "fois" to "×",
 * "moins" to "-" and "virgule" to ".".
 */
package com.elvevan.calculator;

public abstract class TextAliases {

	static String[] addAliases = new String[] { "plus", "+" };
	/**
	 * Also normalizes spacing around x, parentheses and points, and maps "racine cubique" to "3√"
	 * so that RootOperator gets index 3. Longer phrases come before their prefixes, as "cubed"
	 * comes before "cube".
	 */
	static String[] mixedAliases = new String[] { " x ", " \u00D7 ",
			"(", " ( ", ")", " ) ", ",", ".", ".", " . ", "  ", " ",
			"parenthèse ouvrante", "(",
			"fermeture entre parenthèses", ")",
			"ouverture de parenthèses", "(",
			"fermeture parenthèses", ")",
			"parenthèse ouverte", "(",
			"parenthèse fermeture", ")",
			"parenthèse ouvrante", "(",
			"clôture parenthèse", ")",
			"racine cubique", "3\u221A"
			,"racine", "\u221A"
			,"radical", "\u221A"
			,"carré", "^2"
			,"carrée", "^2"
			,"cubed", "^3"
			,"cubes", "^3"
			,"cube", "^3"
	};
	static String[] operatorAliases = new String[] { "\u221A", "\u221A", "^", "^",
			"plus", "+",
			"ajouter", "+",
			"additionner", "+",
			"ajoutent", "+",
			"ajout", "+",
			"ajouts", "+",
			"anjou", "+",
			"augmenter", "+",
			"ajoute", "+",
			"ajoutée", "+",
			"add", "+",
			"moins", "-",
			"déduire", "-",
			"minus", "-",
			"déduction", "-",
			"déduira", "-", // French
			"soustraire", "-",
			"soustraction", "-",
			"subtract", "-",
			"soustracteur", "-",
			"X", "\u00D7",
			"x", "\u00D7",
			"multiplier", "\u00D7",
			"fois", "\u00D7",
			"multiplication", "\u00D7",
			"multiplient", "\u00D7",
			"multiplie", "\u00D7",
			"multiplié", "\u00D7",
			"multipliée", "\u00D7",
			"divisé", "/",
			"divisés", "/",
			"divisée", "/",
			"divisent", "/",
			"divise", "/",
			"partager", "/",
			"parenthèse", "(",
			"*", "\u00D7"
	};
	static String[] decimalAliases = new String[] { "point", ".",
			"virgules", ".",
			"virgule", ".",
			"comma", "."
	};
	/**
	 * The leading space lets "10 pour-cent" become "10%", which the tokenizer reads as a single
	 * number.
	 */
	static String[] percentAliases = new String[] { " pour-cent", "%",
			" pourcentage", "%"
	};
	static String[] bracketAliases = new String[] { "в скобках", "скобках",
			"в скобки"};

}
