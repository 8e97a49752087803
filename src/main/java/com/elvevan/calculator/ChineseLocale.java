/*
 * Holds the zh tables SpokenInputParser copies into its fields: flat find/replace pairs, even
 * index found and odd index put in, applied in array order so earlier pairs can change text later
 * ones would match.
 */
package com.elvevan.calculator;

public abstract class ChineseLocale {
    static String[] resultKeywords = {"加", "+"};
    static String[] phraseReplacements = {"和", " + ", "家", " + ", "加", " + ", "增加", " + ", "plus", " + ", "负号", " - ", "负", " - ", "減去", " - ", "中扣除", " - ", "减号", " - ", "减", " - ", "节", " - ", "minus", " - ", "乘", " × ", "乘以", " × ", "相乘", " × ", "成倍", " × ", "times", " × ", "multiply", " × ", "分为", " / ", "分成", " / ", "divide", " / ", "除以", " / ", "除", " / ", "度", " ^ ", "程度的", " ^ ", " x ", " * ", " X ", " * ", "(", " ( ", ")", " ) ", ".", " . ", "点", " . ", "分", " . ", "指向", " . ", "分", " . ", "逗号", " . ", "以逗号", " . ", "的逗号", " . ", "  ", " ", "立方根", "3√", "根", "√", "广场", "^2", "立方", "^3"};
    /**
     * tokenMappings is empty, so formatNumber's token-mapping loops do nothing for zh.
     */
    static String[] wordMappings = {"√", "√", "^", "^", "括号", "(", "÷", "/", "*", "×"}, tokenMappings = new String[0];
    static String[] symbolReplacements = {" 百分", "%", " 百分之", "%", " 百分比", "%"};
    static String[] parenthesisPhrases = {"在括号中", "括号内", "在括号中"};
}
