package com.elvevan.calculator;

/**
 * Turkish voice-input tables, in pairs of a phrase and its replacement (parenthesisPhrases holds
 * single phrases). Longer words that contain a shorter one come first.
 */
public abstract class TurkishLocale {
    static String[] resultKeywords = {"artı", "+"};
    static String[] phraseReplacements = {" x ", " × ", "(", " ( ", ")", " ) ", ".", " . ", "  ", " ", "parantez aç", "(", "parantez kapat", ")", "küpkök", "3√", "karekök", "√", "kare", "^2", "küp", "^3"};
    static String[] wordMappings = {"√", "√", "^", "^", "artı", "+", "eksi", "-", "çarpı", "×", "kere", "×", "bölü", "/", "x", "×", "*", "×"};
    static String[] tokenMappings = {"milyon", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", "bin", "\u021a", "yüz", "\u1e26", "sıfır", "0", "bir", "1", "iki", "2", "üç", "3", "dört", "4", "beş", "5", "altı", "6", "yedi", "7", "sekiz", "8", "dokuz", "9", "on", "10", "virgül", ".", "nokta", "."};
    static String[] symbolReplacements = {"yüzde", "%"};
    static String[] parenthesisPhrases = {"parantez içinde"};
}
