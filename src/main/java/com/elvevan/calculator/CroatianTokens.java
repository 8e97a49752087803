/*
 * Holds static lookup tables that turn spoken Croatian phrases, with some English ones mixed in,
 * into calculator symbols such as +, ×, /, √, ^, brackets, dots and %. Most arrays alternate a
 * phrase with its replacement; bracketWords lists phrases alone.
 */
package com.elvevan.calculator;

/**
 * Abstract with only static arrays, so no instance is ever needed.
 */
public abstract class CroatianTokens {
    static String[] addWords = new String[]{
            "plus", "+"
    };

    /**
     * The first entries pad or normalise symbols with spaces, and multiword phrases such as "kocke
     * korijen" are listed ahead of the single words like "korijen" that they contain.
     */
    static String[] replacements = new String[]{
            " x ", " × ",
            "(", " ( ",
            ")", " ) ",
            ".", " . ",
            "  ", " ",

            "otvaranje zagrada", "(",
            "zatvaranje zagrade", ")",
            "otvor zagrada", "(",
            "zatvaranju zagrade", ")",

            "kocke korijen", "3√",
            "korijen", "√",
            "kvadrat", "^2",
            "kubu", "^3",
            "cubed", "^3",
    };
    static String[] operatorWords = new String[]{
            "√", "√",
            "^", "^",

            "plus", "+",
            "minus", "-",

            "X", "×",
            "x", "×",
            "umnožiti", "×",
            "množiti", "×",
            "pomnožiti", "×",
            "pomnožimo", "×",
            "množe", "×",
            "times", "×",
            "multiply", "×",

            "podijeljen", "/",
            "dijeli", "/",
            "dijele", "/",
            "podijeliti", "/",
            "divide", "/",

            "zagrada", "(",
            "otvorena", "(",
            "otvorene", "(",
            "otvoren", "(",
            "open", "(",

            "blizu", ")",

            "*", "×",
    };

    static String[] powerAndPointWords = new String[] {
            "stupanj", "^",
            "stepen", "^",

            "točka", ".",
            "point", ".",
            "dot", ".",
            "bod", ".",
            "zarez", ".",
            "zarezom", ".",
            "zapeta", ".",
    };

    static String[] percentWords = new String[] {
            " postotak", "%",
            " postotku", "%",
            " postotna", "%",
            " postotka", "%"
    };

    static String[] bracketWords = new String[] {
            "u zagradama",
            "zagradama"
    };
}
