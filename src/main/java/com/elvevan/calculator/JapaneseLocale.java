package com.elvevan.calculator;

/**
 * Japanese voice-input tables, in pairs of a phrase and its replacement (parenthesisPhrases holds
 * single phrases). The language is written without spaces between words, so the phrases put
 * spaces around the operators and the number words give spaced values.
 */
public abstract class JapaneseLocale {
    static String[] resultKeywords = {"足す", "+"};
    static String[] phraseReplacements = {"足す", " + ", "プラス", " + ", "引く", " - ", "マイナス", " - ", "掛ける", " × ", "かける", " × ", "割る", " / ", "開き括弧", " ( ", "閉じ括弧", " ) ", "(", " ( ", ")", " ) ", ".", " . ", "立方根", "3√", "平方根", "√", "ルート", "√", "二乗", "^2", "三乗", "^3"};
    static String[] wordMappings = {"√", "√", "^", "^", "*", "×"};
    static String[] tokenMappings = {"百万", " \u04e6\u04e6\u04e6\u04e6\u04e6\u04e6 ", "千", " \u021a ", "百", " \u1e26 ", "ゼロ", " 0 ", "零", " 0 ", "一", " 1 ", "二", " 2 ", "三", " 3 ", "四", " 4 ", "五", " 5 ", "六", " 6 ", "七", " 7 ", "八", " 8 ", "九", " 9 ", "十", " 10 ", "点", " . "};
    static String[] symbolReplacements = {"パーセント", "%"};
    static String[] parenthesisPhrases = {"括弧内"};
}
