package com.elvevan.calculator;

/**
 * Vietnamese voice-input tables, in pairs of a phrase and its replacement (parenthesisPhrases holds
 * single phrases). Longer words that contain a shorter one come first.
 */
public abstract class VietnameseLocale {
    static String[] resultKeywords = {"cộng", "+"};
    static String[] phraseReplacements = {" x ", " × ", "(", " ( ", ")", " ) ", ".", " . ", "  ", " ", " phần trăm", "%", "mở ngoặc", "(", "đóng ngoặc", ")", "căn bậc ba", "3√", "căn bậc hai", "√", "căn", "√", "bình phương", "^2", "lập phương", "^3"};
    static String[] wordMappings = {"√", "√", "^", "^", "cộng", "+", "trừ", "-", "nhân", "×", "chia", "/", "x", "×", "*", "×"};
    static String[] tokenMappings = {"triệu", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", "nghìn", "\u021a", "ngàn", "\u021a", "trăm", "\u1e26", "không", "0", "một", "1", "hai", "2", "ba", "3", "bốn", "4", "năm", "5", "sáu", "6", "bảy", "7", "tám", "8", "chín", "9", "mười", "10", "phẩy", ".", "chấm", "."};
    static String[] symbolReplacements = new String[0];
    static String[] parenthesisPhrases = {"trong ngoặc"};
}
