package com.elvevan.calculator;

/**
 * Thai voice-input tables, in pairs of a phrase and its replacement (parenthesisPhrases holds
 * single phrases). The language is written without spaces between words, so the phrases put
 * spaces around the operators and the number words give spaced values.
 */
public abstract class ThaiLocale {
    static String[] resultKeywords = {"บวก", "+"};
    static String[] phraseReplacements = {"บวก", " + ", "ลบ", " - ", "คูณ", " × ", "หาร", " / ", "วงเล็บเปิด", " ( ", "วงเล็บปิด", " ) ", "(", " ( ", ")", " ) ", ".", " . ", "รากที่สาม", "3√", "รากที่สอง", "√", "ยกกำลังสอง", "^2", "ยกกำลังสาม", "^3"};
    static String[] wordMappings = {"√", "√", "^", "^", "*", "×"};
    static String[] tokenMappings = {"ล้าน", " \u04e6\u04e6\u04e6\u04e6\u04e6\u04e6 ", "พัน", " \u021a ", "ร้อย", " \u1e26 ", "ศูนย์", " 0 ", "หนึ่ง", " 1 ", "สอง", " 2 ", "สาม", " 3 ", "สี่", " 4 ", "ห้า", " 5 ", "หก", " 6 ", "เจ็ด", " 7 ", "แปด", " 8 ", "เก้า", " 9 ", "สิบ", " 10 ", "จุด", " . "};
    static String[] symbolReplacements = {"เปอร์เซ็นต์", "%"};
    static String[] parenthesisPhrases = {"ในวงเล็บ"};
}
