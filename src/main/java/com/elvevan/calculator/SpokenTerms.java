/*
 * Holds lookup tables for turning spoken arithmetic, mostly German words with a few English ones,
 * into calculator symbols. Most arrays are flat lists of pairs, a phrase followed by its
 * replacement, so they are read two entries at a time; plusAliases and bracketWords are plain word
 * lists.
 */
package com.elvevan.calculator;

public abstract class SpokenTerms {
    static String[] plusAliases = {
        "plus",
        "+",
    };
    
    /**
     * Padding "(", ")" and "." with spaces and collapsing double spaces separates these symbols
     * from neighbouring words. The longer phrases map whole spoken terms such as "wurzel aus" to
     * the root sign or a power.
     */
    static String[] replacements = { //phrase replacements, in pairs
        " x ",
        " \u00D7 ",
        "(", " ( ",
        ")", " ) ",
        ".", " . ",
        "  ", " ",
        "öffnende klammer", "(",
        "schließenden klammer", ")",
        "geöffnete klammer", "(",
        "schließende klammer", ")",
        "offene klammer", "(",
        "geschlossene klammer", ")",
        "öffnende klammer", "(",
        "schließenden klammern", ")",
        "die kubikwurzel von", "3\u221A",
        "wurzel aus", "\u221A",
        "quadriert", "^2",
        "hoch drei", "^3",
    };
    
    /**
     * Pairs of a spoken word and its operator. Some words appear twice with the same mapping;
     * multiplication maps to U+00D7, while minus here is an ASCII hyphen.
     */
    static String[] operatorWords = { //operators
        "\u221A", "\u221A",
        "^", "^",
        "zuzüglich", "+", 
        "und", "+", 
        "plus", "+", 
        "hinzufügen", "+", 
        "addieren", "+", 
        "ergänzen", "+", 
        "minus", "-", 
        "subtrahieren", "-", 
        "negative", "-", 
        "subtract", "-", 
        "X", "\u00D7", 
        "x", "\u00D7", 
        "x", "\u00D7", 
        "multiplizieren", "\u00D7", 
        "mehrfach", "\u00D7", 
        "multipliziert", "\u00D7", 
        "mal", "\u00D7", 
        "sternchen", "\u00D7", 
        "stärksten", "\u00D7", 
        "times", "\u00D7", 
        "dividiert", "/", 
        "kluft", "/", 
        "geteilt", "/", 
        "klammer", "(",
        "öffnende", "(",
        "geöffnete", "(",
        "offene", "(",
        "öffnende", "(",
        "schließenden", ")",
        "schließende", ")",
        "geschlossene", ")",
        "schließenden", ")",
    };
    
    /**
     * Pairs of a number word and its replacement text. The large-magnitude words map to runs of
     * repeated non-digit characters rather than digits, and several words for the decimal point
     * all map to ".".
     */
    static String[] numberWords = { //numbers 
        "billion", "\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6",
        "milliarde", "\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6",
        "million", "\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6",
        "millione", "\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6",
        "tausend", "\u021A",
        "zero", "0",
        "null", "0",
        "eine", "1",
        "ein", "1",
        "eins", "1",
        "zwei", "2", 
        "zwo", "2", 
        "drei", "3",  
        "vier", "4", 
        "fünf", "5", 
        "sechs", "6", 
        "sieben", "7", 
        "acht", "8", 
        "neun", "9", 
        "zehn", "10",
        "elf", "11", 
        "zwölf", "12", 
        "dreizehn", "13", 
        "vierzehn", "14", 
        "fünfzehn", "15", 
        "sechzehn", "16", 
        "siebzehn", "17", 
        "achtzehn", "18", 
        "neunzehn", "19", 
        "zwanzig", "20", 
        "dreißig", "30", 
        "vierzig", "40", 
        "fünfzig", "50", 
        "sechzig", "60", 
        "siebzig", "70", 
        "achtzig", "80", 
        "neunzig", "90", 
        "punkt", ".", 
        "komma", ".", 
        ",", ".", 
        "brüche", ".", 
        "hoch", "^", 
    };
    
    /**
     * Each key begins with a space, so replacing it with "%" attaches the sign directly to the
     * preceding number.
     */
    static String[] percentWords = {
        " prozent", "%",
        " prozente", "%",
        " prozente", "%",
        " prozenten", "%",
        " percents", "%", 
    };
    
    static String[] bracketWords = {
            "in klammern",
            "in brackets",
    };
    
}
