package com.elvevan.calculator;

/**
 * Dutch voice-input tables, in pairs of a phrase and its replacement (parenthesisPhrases holds
 * single phrases). Longer words that contain a shorter one come first.
 */
public abstract class DutchLocale {
    static String[] resultKeywords = {"plus", "+"};
    static String[] phraseReplacements = {" x ", " × ", "(", " ( ", ")", " ) ", ".", " . ", "  ", " ", "haakje openen", "(", "haakje sluiten", ")", "derdemachtswortel uit", "3√", "wortel uit", "√", "wortel", "√", "kwadraat", "^2", "tot de derde", "^3"};
    static String[] wordMappings = {"√", "√", "^", "^", "plus", "+", "min", "-", "keer", "×", "maal", "×", "gedeeld", "/", "x", "×", "*", "×"};
    static String[] tokenMappings = {"miljoen", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", "duizend", "\u021a", "honderd", "\u1e26", "nul", "0", "één", "1", "een", "1", "twee", "2", "drie", "3", "vier", "4", "vijf", "5", "zes", "6", "zeven", "7", "acht", "8", "negen", "9", "tien", "10", "komma", "."};
    static String[] symbolReplacements = {" procent", "%"};
    static String[] parenthesisPhrases = {"tussen haakjes"};
}
