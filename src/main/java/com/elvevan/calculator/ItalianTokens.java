/*
 * Holds static tables that map spoken Italian phrases, plus several English ones, to calculator
 * symbols, digit strings, dots and %. The pair arrays alternate a phrase with its replacement,
 * while bracketWords holds a single phrase. numberWords is the largest: besides Italian number
 * words, it turns clock times such as "7:00" into 7 and lowercase Roman numerals such as "xiv"
 * into 14.
 */
package com.elvevan.calculator;

/**
 * Abstract with only static arrays, so the class is never instantiated.
 */
public abstract class ItalianTokens {
    static String[] addWords = new String[]{
            "più", "+",               // Italian
    };

    /**
     * Unlike the Croatian and Hungarian tables, this one maps a comma to a dot, and that entry
     * sits just before the one that pads dots with spaces. Multiword bracket phrases all map to a
     * bare ( or ), and "cube-root" comes ahead of "root".
     */
    static String[] replacements = new String[]{
            " x ", " × ",
            "(", " ( ",
            ")", " ) ",
            ",", ".",
            ".", " . ",
            "  ", " ",

            "parentesi di apertura", "(",
            "parentesi di chiusura", ")",
            "parentesi aperta", "(",
            "parentesi chiusa", ")",
            "parentesi aprire", "(",
            "parentesi chiudente", ")",
            "parentesi aperte", "(",

            "cube-root", "3√",
            "radice", "√",
            "root", "√",
            "quadrati", "^2",
            "quadrato", "^2",
            "squadrate", "^2",
            "cubetti", "^3",
            "cubato", "^3",
            "cubed", "^3",

    };

    /**
     * Grouped by result: addition, subtraction, multiplication, division, then opening and closing
     * brackets. A bare "*" maps to the × sign used in every table.
     */
    static String[] operatorWords = new String[]{
            "√", "√",
            "^", "^",

            "più", "+",
            "piu", "+",
            "plus", "+",
            "oltre", "+",
            "add", "+",
            "aggiungere", "+",
            "inserirlo", "+",
            "aggiungi", "+",
            "meno", "-",
            "detrarre", "-",
            "minus", "-",
            "negativo", "-",

            "X", "×",
            "x", "×",
            "moltiplicato", "×",
            "moltiplicare", "×",
            "moltiplica", "×",
            "moltiplicata", "×",
            "moltiplicarono", "×",
            "times", "×",
            "multiply", "×",

            "diviso", "/",
            "divisi", "/",
            "dividono", "/",
            "dividono", "/",
            "divise", "/",
            "dividere", "/",
            "divide", "/",
            "split", "/",

            "staffa", "(",
            "aperto", "(",
            "aperte", "(",
            "aperti", "(",
            "aperta", "(",
            "open", "(",

            "vicino", ")",
            "chiuso", ")",
            "chiudere", ")",
            "chiudi", ")",
            "fine", ")",
            "close", ")",
            "chiusa", ")",

            "*", "×",
    };

    /**
     * The first four entries map "miliardo" to nine copies of one escaped character, "milione" to
     * six copies of it, and "mille" and "mila" to a different single escaped character. Compound
     * words come before the shorter ones they contain: "trecento" and "tredici" precede "tre",
     * "diciotto" and "ottocento" precede "otto", and "cento" follows every other hundreds word.
     * Spellings of 11 to 19 with dot-below accents are listed before the plain spellings, and
     * "grado" at the end maps to ^.
     */
    static String[] numberWords = new String[] {
            "miliardo", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6",
            "milione", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6",
            "mille", "\u021a",
            "mila", "\u021a",
            "0:00", "0",
            "1:00", "1",
            "2:00", "2",
            "3:00", "3",
            "4:00", "4",
            "5:00", "5",
            "6:00", "6",
            "7:00", "7",
            "8:00", "8",
            "9:00", "9",
            "10:00", "10",
            "11:00", "11",
            "12:00", "12",
            "13:00", "13",
            "14:00", "14",
            "15:00", "15",
            "16:00", "16",
            "17:00", "17",
            "18:00", "18",
            "19:00", "19",
            "20:00", "20",
            "21:00", "21",
            "22:00", "22",
            "23:00", "23",
            "24:00", "24",
            "iii", "3",
            "vii", "7",
            "viii", "8",
            "d&g", "10",
            "xii", "12",
            "xiii", "13",
            "xiv", "14",
            "xv", "15",
            "xvi", "16",
            "xvii", "17",
            "xviii", "18",
            "xix", "19",
            "xx", "20",
            "xxi", "21",
            "xxii", "22",
            "xxiii", "23",
            "xxiv", "24",
            "xxv", "25",
            "xxvi", "26",
            "xxvii", "27",
            "xxviii", "28",
            "xxix", "29",
            "xxx", "30",
            "nome", "9",
            "nobel", "9",
            "vedi", "20",

            "duecento", "200",
            "trecento", "300",
            "quattrocento", "400",
            "cinquecento", "500",
            "seicento", "600",
            "ottocento", "800",
            "settecento", "700",
            "novecento", "900",

            "dieci", "10",

            "denti", "20",
            "vendi", "20",
            "venti", "20",

            "trenta", "30",
            "quaranta", "40",
            "cinquanta", "50",
            "sessanta", "60",
            "ottanta", "80",
            "settanta", "70",
            "novanta", "90",

            "ụndici", "11",
            "dọdici", "12",
            "trẹdici", "13",
            "quattọrdici", "14",
            "quịndici", "15",
            "sẹdici", "16",
            "diciotto", "18",
            "diciassette", "17",
            "diciannove", "19",

            "undici", "11",
            "dodici", "12",
            "tredici", "13",
            "quattordici", "14",
            "quindici", "15",
            "sedici", "16",
            "diciotto", "18",
            "diciassette", "17",
            "diciannove", "19",

            "tutto", ".",
            "intero", ".",
            "punto", ".",
            "virgola", ".",
            "comma", ".",

            "una", "1",
            "un", "1",

            "due", "2",

            "tre", "3",

            "quattro", "4",

            "cinque", "5",
            "sei", "6",
            "otto", "8",
            "sette", "7",
            "nove", "9",

            "zero", "0",
            "nullo", "0",
            "nulle", "0",
            "nulli", "0",
            "null", "0",

            "cento", "100",

            "grado", "^",
    };

    /**
     * Each phrase begins with a space, and "per cento" is the two-word form of "percento".
     */
    static String[] percentWords = new String[] {
            " percento", "%",
            " per cento", "%",
            " percentuale", "%"
    };


    /**
     * A single phrase, not a replacement pair.
     */
    static String[] bracketWords = new String[] {
            "tra parentesi"
    };
}
