/*
 * Holds static tables that map spoken Hungarian phrases, many in both accented and unaccented
 * spellings, to calculator symbols and digit strings. Most arrays alternate a phrase with its
 * replacement, and bracketWords holds phrases alone. numberWords turns number words into digits
 * and also maps point words and a comma to a dot.
 */
package com.elvevan.calculator;

/**
 * Abstract with only static arrays, so no instance is ever needed.
 */
public abstract class HungarianTokens {
    static String[] addWords = new String[]{
            "plusz", "+",
            "busz"
    };

    /**
     * Besides padding symbols, maps bracket phrases to ( or ), root phrases to √ or 3√, and square
     * and cube words to ^2 and ^3. "kocka gyökér" comes before "gyökér", which it contains.
     */
    static String[] replacements = new String[]{
            " x ", " × ",
            "(", " ( ",
            ")", " ) ",
            ".", " . ",
            "  ", " ",

            "nyitott konzol", "(",
            "szoros zárójel", ")",
            "zárójelek megnyitása", "(",
            "záró zárójel", ")",
            "zarojelek megnyitasa", "(",
            "zaro zarojel", ")",
            "konzol megnyílik", "(",
            "szoros zarojel", ")",

            "kocka gyökér", "3√",
            "kocka gyoker", "3√",
            "gyökér", "√",
            "gyoker", "√",
            "téren", "^2",
            "teren", "^2",
            "kockában", "^3",
            "kockaban", "^3",
            "konzol megnyilik", "(",
            "tartó zárva van", ")",
            "tarto zarva van", ")",
    };
    /**
     * Grouped by operator. Besides the Hungarian words it includes English ones such as "times"
     * and "divide", and two escaped characters that also map to ×.
     */
    static String[] operatorWords = new String[]{
            "√", "√",
            "^", "^",

            "plusz", "+",
            "busz", "+",
            "hozza", "+",
            "hozzá", "+",
            "hozzaadasahoz", "+",
            "hozzáadásához", "+",
            "osszeadas", "+",
            "összeadás", "+",
            "plus", "+",

            "minusz", "-",
            "mínusz", "-",
            "levonja", "-",
            "vegye", "-",
            "kevesebb", "-",
            "nelkul", "-",
            "nélkül", "-",
            "negativ", "-",
            "negatív", "-",
            "minus", "-",

            "X", "×",
            "x", "×",
            "\u0425", "×",
            "\u0445", "×",
            "alkalommal", "×",
            "szorozva", "×",
            "szaporodnak", "×",
            "szoroz", "×",
            "sokszorosít", "×",
            "sokasodik", "×",
            "sokszoroz", "×",
            "times", "×",
            "multiply", "×",

            "osztva", "/",
            "feloszt", "/",
            "feloszt", "/",
            "oszt", "/",
            "szetoszt", "/",
            "szétoszt", "/",
            "divide", "/",

            "zárójel", "(",
            "nyílt", "(",
            "nyilt", "(",
            "kezdődik", "(",
            "kezdodik", "(",
            "nyilt", "(",
            "nyílt", "(",

            "közelről", ")",
            "kozelrol", ")",
            "zárva", ")",
            "zarva", ")",
            "zarva", ")",
            "teljes", ")",

            "*", "×",
    };

    /**
     * Compound numbers are listed before the shorter words they contain: "kétszáz" before "két",
     * "tizenkilenc" and "kilencszáz" before "kilenc", "nyolcvanas" before "nyolc", "hattal" before
     * "hat", and "negyven" before "egy". For example, "tizenhárom" has its own entry giving 13,
     * placed ahead of "három", which gives 3. Two Cyrillic words in the middle also map to a dot.
     */
    static String[] numberWords = new String[] {
            "kétszáz", "200",
            "ketszaz", "200",
            "háromszáz", "300",
            "haromszaz", "300",
            "négyszáz", "400",
            "negyszaz", "400",
            "ötszáz", "500",
            "otszaz", "500",
            "hatszáz", "600",
            "hatszaz", "600",
            "nyolcszáz", "800",
            "nyolcszaz", "800",
            "hétszáz", "700",
            "hetszaz", "700",
            "kilencszáz", "900",
            "kilencszaz", "900",

            "húsz", "20",
            "husz", "20",
            "harminc", "30",
            "negyven", "40",
            "ötven", "50",
            "otven", "50",
            "hatvan", "60",
            "nyolcvanas", "80",
            "hetven", "70",
            "kilencven", "90",

            "tizenegy", "11",
            "tizenkettő", "12",
            "tizenketto", "12",
            "tizenhárom", "13",
            "tizenharom", "13",
            "tizennégy", "14",
            "tizennegy", "14",
            "tizenöt", "15",
            "tizenot", "15",
            "tizenhat", "16",
            "tizennyolc", "18",
            "tizenhét", "17",
            "tizenhet", "17",
            "tizenkilenc", "19",

            "целая", ".",
            "целых", ".",
            "pont", ".",
            "vessző", ".",
            "vesszo", ".",
            "egész", ".",

            "kilenc", "9",

            "zéró", "0",
            "zero", "0",

            "fokú", "^",
            "foku", "^",

            "két", "2",
            "ket", "2",

            "három", "3",
            "harom", "3",

            "négy", "4",
            "negy", "4",

            "egy", "1",

            "öt", "5",
            "ot", "5",

            "hattal", "6",
            "hat", "6",

            "nyolc", "8",

            "hét", "7",
            "het", "7",

            ",", ".",
    };

    /**
     * The Hungarian percent phrases each begin with a space. The table also holds two Cyrillic
     * phrases: one maps to ".5" and the other to a single escaped character.
     */
    static String[] percentWords = new String[] {
            "тысяч ных", "\u04de",
            "с половиной", ".5",
            " százalék", "%",
            " szazalek", "%",
    };

    /**
     * A plain list of phrases, not replacement pairs.
     */
    static String[] bracketWords = new String[] {
            "zárójelben",
            "zarojelben"
    };
}
