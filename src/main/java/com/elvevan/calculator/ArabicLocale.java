package com.elvevan.calculator;

/**
 * Arabic voice-input tables, in pairs of a phrase and its replacement (parenthesisPhrases holds
 * single phrases). Longer words that contain a shorter one come first.
 */
public abstract class ArabicLocale {
    static String[] resultKeywords = {"زائد", "+"};
    static String[] phraseReplacements = {" x ", " × ", "(", " ( ", ")", " ) ", ".", " . ", "  ", " ", "افتح قوس", "(", "أغلق قوس", ")", "جذر تكعيبي", "3√", "جذر تربيعي", "√", "جذر", "√", "تربيع", "^2", "تكعيب", "^3"};
    static String[] wordMappings = {"√", "√", "^", "^", "زائد", "+", "ناقص", "-", "ضرب", "×", "قسمة", "/", "x", "×", "*", "×"};
    static String[] tokenMappings = {"مليون", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", "ألف", "\u021a", "مئة", "\u1e26", "مائة", "\u1e26", "صفر", "0", "واحد", "1", "اثنان", "2", "اثنين", "2", "ثلاثة", "3", "أربعة", "4", "خمسة", "5", "ستة", "6", "سبعة", "7", "ثمانية", "8", "تسعة", "9", "عشرة", "10", "فاصلة", "."};
    static String[] symbolReplacements = {" بالمئة", "%"};
    static String[] parenthesisPhrases = {"بين قوسين"};
}
