package com.elvevan.calculator;

/**
 * Malayalam voice-input tables, in pairs of a phrase and its replacement (parenthesisPhrases holds
 * single phrases). Longer words that contain a shorter one come first.
 */
public abstract class MalayalamLocale {
    static String[] resultKeywords = {"പ്ലസ്", "+"};
    static String[] phraseReplacements = {" x ", " × ", "(", " ( ", ")", " ) ", ".", " . ", "  ", " ", "ബ്രാക്കറ്റ് തുറക്കുക", "(", "ബ്രാക്കറ്റ് അടയ്ക്കുക", ")", "ഘനമൂലം", "3√", "വർഗ്ഗമൂലം", "√", "വർഗ്ഗം", "^2", "ഘനം", "^3"};
    static String[] wordMappings = {"√", "√", "^", "^", "കൂട്ടുക", "+", "പ്ലസ്", "+", "കുറയ്ക്കുക", "-", "മൈനസ്", "-", "ഗുണിക്കുക", "×", "ഹരിക്കുക", "/", "x", "×", "*", "×"};
    static String[] tokenMappings = {"ദശലക്ഷം", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", "ആയിരം", "\u021a", "നൂറ്", "\u1e26", "പൂജ്യം", "0", "ഒന്ന്", "1", "രണ്ട്", "2", "മൂന്ന്", "3", "നാല്", "4", "അഞ്ച്", "5", "ആറ്", "6", "ഏഴ്", "7", "എട്ട്", "8", "ഒമ്പത്", "9", "പത്ത്", "10", "ദശാംശം", ".", "പോയിന്റ്", "."};
    static String[] symbolReplacements = {" ശതമാനം", "%"};
    static String[] parenthesisPhrases = {"ബ്രാക്കറ്റിൽ"};
}
