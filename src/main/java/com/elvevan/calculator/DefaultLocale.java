package com.elvevan.calculator;

/**
 * English voice-input tables, taken for every language without tables of its own. In pairs of a
 * phrase and its replacement (parenthesisPhrases holds single phrases). Longer words that contain
 * a shorter one come first.
 */
public abstract class DefaultLocale {
    static String[] resultKeywords = {"plus", "+"};
    static String[] phraseReplacements = {" x ", " × ", "(", " ( ", ")", " ) ", ".", " . ", "  ", " ", "open bracket", "(", "close bracket", ")", "cube root of", "3√", "square root of", "√", "root of", "√", "squared", "^2", "cubed", "^3"};
    static String[] wordMappings = {"√", "√", "^", "^", "plus", "+", "minus", "-", "times", "×", "multiplied", "×", "divided", "/", "x", "×", "*", "×"};
    static String[] tokenMappings = {"million", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", "thousand", "\u021a", "hundred", "\u1e26", "zero", "0", "one", "1", "two", "2", "three", "3", "four", "4", "five", "5", "six", "6", "seven", "7", "eight", "8", "nine", "9", "ten", "10", "point", "."};
    static String[] symbolReplacements = {" percent", "%"};
    static String[] parenthesisPhrases = {"in brackets"};
}
