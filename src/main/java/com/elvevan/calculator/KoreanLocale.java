package com.elvevan.calculator;

/**
 * Korean voice-input tables, in pairs of a phrase and its replacement (parenthesisPhrases holds
 * single phrases). The language is written without spaces between words, so the phrases put
 * spaces around the operators and the number words give spaced values.
 */
public abstract class KoreanLocale {
    static String[] resultKeywords = {"더하기", "+"};
    static String[] phraseReplacements = {"더하기", " + ", "플러스", " + ", "빼기", " - ", "마이너스", " - ", "곱하기", " × ", "나누기", " / ", "괄호 열고", " ( ", "괄호 닫고", " ) ", "(", " ( ", ")", " ) ", ".", " . ", "세제곱근", "3√", "제곱근", "√", "루트", "√", "세제곱", "^3", "제곱", "^2"};
    static String[] wordMappings = {"√", "√", "^", "^", "*", "×"};
    static String[] tokenMappings = {"백만", " \u04e6\u04e6\u04e6\u04e6\u04e6\u04e6 ", "천", " \u021a ", "백", " \u1e26 ", "영", " 0 ", "공", " 0 ", "일", " 1 ", "이", " 2 ", "삼", " 3 ", "사", " 4 ", "오", " 5 ", "육", " 6 ", "칠", " 7 ", "팔", " 8 ", "구", " 9 ", "십", " 10 ", "점", " . "};
    static String[] symbolReplacements = {"퍼센트", "%"};
    static String[] parenthesisPhrases = {"괄호 안"};
}
