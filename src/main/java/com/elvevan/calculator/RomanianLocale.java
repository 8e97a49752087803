package com.elvevan.calculator;

/**
 * Romanian voice-input tables, in pairs of a phrase and its replacement (parenthesisPhrases holds
 * single phrases). Longer words that contain a shorter one come first.
 */
public abstract class RomanianLocale {
    static String[] resultKeywords = {"plus", "+"};
    static String[] phraseReplacements = {" x ", " × ", "(", " ( ", ")", " ) ", ".", " . ", "  ", " ", " la sută", "%", "deschide paranteza", "(", "închide paranteza", ")", "radical de ordinul trei din", "3√", "radical din", "√", "la pătrat", "^2", "la cub", "^3"};
    static String[] wordMappings = {"√", "√", "^", "^", "plus", "+", "minus", "-", "ori", "×", "împărțit", "/", "x", "×", "*", "×"};
    static String[] tokenMappings = {"milioane", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", "milion", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", "mie", "\u021a", "mii", "\u021a", "sută", "\u1e26", "sute", "\u1e26", "zero", "0", "unu", "1", "un", "1", "doi", "2", "două", "2", "trei", "3", "patru", "4", "cinci", "5", "șase", "6", "șapte", "7", "opt", "8", "nouă", "9", "zece", "10", "virgulă", ".", ",", "."};
    static String[] symbolReplacements = new String[0];
    static String[] parenthesisPhrases = {"în paranteză"};
}
