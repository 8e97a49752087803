package com.elvevan.calculator;

/**
 * Swedish voice-input tables, in pairs of a phrase and its replacement (parenthesisPhrases holds
 * single phrases). Longer words that contain a shorter one come first.
 */
public abstract class SwedishLocale {
    static String[] resultKeywords = {"plus", "+"};
    static String[] phraseReplacements = {" x ", " × ", "(", " ( ", ")", " ) ", ".", " . ", "  ", " ", "öppna parentes", "(", "stäng parentes", ")", "kubikroten ur", "3√", "roten ur", "√", "i kvadrat", "^2", "i kubik", "^3"};
    static String[] wordMappings = {"√", "√", "^", "^", "plus", "+", "minus", "-", "gånger", "×", "delat", "/", "x", "×", "*", "×"};
    static String[] tokenMappings = {"miljoner", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", "miljon", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", "tusen", "\u021a", "hundra", "\u1e26", "noll", "0", "ett", "1", "en", "1", "två", "2", "tre", "3", "fyra", "4", "fem", "5", "sex", "6", "sju", "7", "åtta", "8", "nio", "9", "tio", "10", "komma", "."};
    static String[] symbolReplacements = {" procent", "%"};
    static String[] parenthesisPhrases = {"inom parentes"};
}
