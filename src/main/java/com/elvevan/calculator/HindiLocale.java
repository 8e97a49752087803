package com.elvevan.calculator;

/**
 * Hindi voice-input tables, in pairs of a phrase and its replacement (parenthesisPhrases holds
 * single phrases). Longer words that contain a shorter one come first.
 */
public abstract class HindiLocale {
    static String[] resultKeywords = {"जोड़", "+"};
    static String[] phraseReplacements = {" x ", " × ", "(", " ( ", ")", " ) ", ".", " . ", "  ", " ", "कोष्ठक खोलें", "(", "कोष्ठक बंद", ")", "घनमूल", "3√", "वर्गमूल", "√", "का वर्ग", "^2", "का घन", "^3"};
    static String[] wordMappings = {"√", "√", "^", "^", "जोड़", "+", "प्लस", "+", "घटा", "-", "माइनस", "-", "गुणा", "×", "भाग", "/", "x", "×", "*", "×"};
    static String[] tokenMappings = {"मिलियन", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", "हज़ार", "\u021a", "हजार", "\u021a", "सौ", "\u1e26", "शून्य", "0", "एक", "1", "दो", "2", "तीन", "3", "चार", "4", "पांच", "5", "पाँच", "5", "छह", "6", "सात", "7", "आठ", "8", "नौ", "9", "दस", "10", "दशमलव", "."};
    static String[] symbolReplacements = {" प्रतिशत", "%"};
    static String[] parenthesisPhrases = {"कोष्ठक में"};
}
