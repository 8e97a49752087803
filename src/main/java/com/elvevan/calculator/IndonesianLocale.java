package com.elvevan.calculator;

/**
 * Indonesian voice-input tables, in pairs of a phrase and its replacement (parenthesisPhrases holds
 * single phrases). Longer words that contain a shorter one come first.
 */
public abstract class IndonesianLocale {
    static String[] resultKeywords = {"tambah", "+"};
    static String[] phraseReplacements = {" x ", " × ", "(", " ( ", ")", " ) ", ".", " . ", "  ", " ", "buka kurung", "(", "tutup kurung", ")", "akar pangkat tiga", "3√", "akar kuadrat", "√", "akar", "√", "kuadrat", "^2", "pangkat tiga", "^3"};
    static String[] wordMappings = {"√", "√", "^", "^", "tambah", "+", "kurang", "-", "kali", "×", "bagi", "/", "x", "×", "*", "×"};
    static String[] tokenMappings = {"juta", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", "seribu", "\u021a", "ribu", "\u021a", "seratus", "\u1e26", "ratus", "\u1e26", "nol", "0", "satu", "1", "dua", "2", "tiga", "3", "empat", "4", "lima", "5", "enam", "6", "tujuh", "7", "delapan", "8", "sembilan", "9", "sepuluh", "10", "koma", "."};
    static String[] symbolReplacements = {" persen", "%"};
    static String[] parenthesisPhrases = {"dalam kurung"};
}
