package com.elvevan.calculator;

/**
 * Polish voice-input tables, in pairs of a phrase and its replacement (parenthesisPhrases holds
 * single phrases). Longer words that contain a shorter one come first.
 */
public abstract class PolishLocale {
    static String[] resultKeywords = {"plus", "+"};
    static String[] phraseReplacements = {" x ", " × ", "(", " ( ", ")", " ) ", ".", " . ", "  ", " ", "otwórz nawias", "(", "zamknij nawias", ")", "pierwiastek sześcienny z", "3√", "pierwiastek z", "√", "do kwadratu", "^2", "do sześcianu", "^3"};
    static String[] wordMappings = {"√", "√", "^", "^", "plus", "+", "dodać", "+", "minus", "-", "odjąć", "-", "razy", "×", "podzielić", "/", "dzielone", "/", "x", "×", "*", "×"};
    static String[] tokenMappings = {"milionów", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", "miliony", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", "milion", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", "tysięcy", "\u021a", "tysiące", "\u021a", "tysiąc", "\u021a", "sto", "\u1e26", "zero", "0", "jeden", "1", "jedna", "1", "dwa", "2", "dwie", "2", "trzy", "3", "cztery", "4", "pięć", "5", "sześć", "6", "siedem", "7", "osiem", "8", "dziewięć", "9", "dziesięć", "10", "przecinek", "."};
    static String[] symbolReplacements = {" procent", "%"};
    static String[] parenthesisPhrases = {"w nawiasie"};
}
