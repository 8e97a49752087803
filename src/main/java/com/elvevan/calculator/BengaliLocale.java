package com.elvevan.calculator;

/**
 * Bengali voice-input tables, in pairs of a phrase and its replacement (parenthesisPhrases holds
 * single phrases). Longer words that contain a shorter one come first.
 */
public abstract class BengaliLocale {
    static String[] resultKeywords = {"যোগ", "+"};
    static String[] phraseReplacements = {" x ", " × ", "(", " ( ", ")", " ) ", ".", " . ", "  ", " ", "বন্ধনী খুলুন", "(", "বন্ধনী বন্ধ", ")", "ঘনমূল", "3√", "বর্গমূল", "√", "বর্গ", "^2", "ঘন", "^3"};
    static String[] wordMappings = {"√", "√", "^", "^", "যোগ", "+", "প্লাস", "+", "বিয়োগ", "-", "মাইনাস", "-", "গুণ", "×", "ভাগ", "/", "x", "×", "*", "×"};
    static String[] tokenMappings = {"মিলিয়ন", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", "হাজার", "\u021a", "শত", "\u1e26", "শো", "\u1e26", "শূন্য", "0", "এক", "1", "দুই", "2", "তিন", "3", "চার", "4", "পাঁচ", "5", "ছয়", "6", "সাত", "7", "আট", "8", "নয়", "9", "দশ", "10", "দশমিক", "."};
    static String[] symbolReplacements = {" শতাংশ", "%"};
    static String[] parenthesisPhrases = {"বন্ধনীর মধ্যে"};
}
