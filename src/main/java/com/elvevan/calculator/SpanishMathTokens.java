/*
 * Holds static lookup tables for turning spoken Spanish arithmetic into symbolic text, with a few
 * English words mixed in. The class is abstract, has no methods and has no instances; its
 * package-private static arrays are its whole content. Most tables are flat arrays of pairs: each
 * even index holds a phrase and the next odd index holds its replacement. For example, in
 * numberAndSymbolWords index 0 is "veinte y" and index 1 is "2". The additionWords and
 * bracketWords tables are plain phrase lists with no replacement slots, so they must not be read
 * two at a time. All arrays are mutable and shared through the class, so any write to them is seen
 * by every reader in the package.
 */
package com.elvevan.calculator;

/**
 * Spanish-language math tokens and operators.
 */
public abstract class SpanishMathTokens {
    /**
     * Plain list of words, unlike the paired tables, so each element is a complete entry and the
     * count need not be even. It includes the "+" symbol itself alongside the spelled-out words,
     * so a check against this list treats an already-converted plus sign the same as the word
     * form. Several of these words also appear as keys in operatorWords, where they map to "+";
     * this list carries no replacement of its own.
     */
    static String[] additionWords = new String[] {
            "+",
            "plus",
            "m\u00E1s",
            "mil",
    };

    /**
     * Plain list of bracket phrases with no paired symbols, so a lookup against it only tells
     * whether a phrase is present. The spoken forms that actually become "(" or ")" are the
     * separate entries in numberAndSymbolWords, which this list does not share. The first entry
     * begins with "entre", which operatorWords also maps to "/". Any code that matches against
     * both tables therefore sees that word in two roles.
     */
    static String[] bracketWords = new String[] {
            "entre par\u00E9ntesis",
            "en par\u00E9ntesis",
            "in brackets",
    };

    /**
     * Number words and symbols to convert
     */
    static String[] numberAndSymbolWords = new String[] {
            // Note the spaces around the operation signs
            "veinte y", "2",
            "treinta y", "3",
            "cuarenta y", "4",
            "cincuenta y", "5",
            "sesenta y", "6",
            "setenta y", "7",
            "ochenta y", "8",
            "noventa y", "9",

            " y ", " ",

            " x ", " \u00D7 ",
            "(", " ( ",
            ")", " ) ",
            ".", " . ",

            "par\u00E9ntesis de apertura", "(",// open bracket
            "par\u00E9ntesis de cierre", ")",
            "par\u00E9ntesis abierto", "(",
            "cierre de par\u00E9ntesis", ")",
            "apertura de par\u00E9ntesis", "(",
            "cerrar par\u00E9ntesis", ")",

            "ra\u00EDz c\u00FAbica", "3\u221A",
            "cubo", "^3",
            "ra\u00EDz", "\u221A",
            "cuadrado", "^2",
            "cubos", "^3"
    };

    /**
     * Operator words and the symbols they are converted to.
     */
    static String[] operatorWords = new String[] {
            "m\u00E1s", "+",
            "plus", "+",
            "a\u00F1adir", "+",
            "agrega", "+",
            "agregue", "+",
            "agregar", "+",
            "a\u00F1ade", "+",

            "menos", "-",
            "minus", "-",
            "negativo", "-",
            "deducir", "-",
            "descontar", "-",
            "deducci\u00F3n", "-",
            "deducir\u00E1", "-",
            "quita", "-",
            "quitan", "-",


            // Multiply
            "X", "\u00D7",
            "x", "\u00D7",
            "por", "\u00D7",
            "multiplica", "\u00D7",
            "multiplicaba", "\u00D7",
            "multiplicabais", "\u00D7",
            "multiplic\u00E1bamos", "\u00D7",
            "multiplicaban", "\u00D7",
            "multiplicabas", "\u00D7",
            "multiplicado", "\u00D7",
            "multiplic\u00E1is", "\u00D7",
            "multiplicamos", "\u00D7",
            "multiplican", "\u00D7",
            "multiplicara", "\u00D7",
            "multiplicar\u00E1", "\u00D7",
            "multiplicarais", "\u00D7",
            "multiplic\u00E1ramos", "\u00D7",
            "multiplicaran", "\u00D7",
            "multiplicar\u00E1n", "\u00D7",
            "multiplicaras", "\u00D7",
            "multiplicar\u00E1s", "\u00D7",
            "multiplicare", "\u00D7",
            "multiplicar\u00E9", "\u00D7",
            "multiplicar\u00E9is", "\u00D7",
            "multiplicaremos", "\u00D7",
            "multiplicares", "\u00D7",
            "multiplicar\u00EDa", "\u00D7",
            "multiplicar\u00EDais", "\u00D7",
            "multiplicar\u00EDamos", "\u00D7",
            "multiplicar\u00EDan", "\u00D7",
            "multiplicar\u00EDas", "\u00D7",
            "multiplicaron", "\u00D7",
            "multiplicas", "\u00D7",
            "multiplicase", "\u00D7",
            "multiplicaseis", "\u00D7",
            "multiplic\u00E1semos", "\u00D7",
            "multiplicasen", "\u00D7",
            "multiplicases", "\u00D7",
            "multiplicaste", "\u00D7",
            "multiplicasteis", "\u00D7",
            "multiplico", "\u00D7",
            "multiplic\u00F3", "\u00D7",
            "multiplique", "\u00D7",
            "multipliqu\u00E9", "\u00D7",
            "multipliqu\u00E9is", "\u00D7",
            "multipliquemos", "\u00D7",
            "multipliquen", "\u00D7",
            "multipliques", "\u00D7",
            "multiplicada", "\u00D7",
            "multiplicados", "\u00D7",
            "asterisco", "\u00D7",// asterisk
            "asterisk", "\u00D7",
            "multiplicar", "\u00D7",
            "multiplicarse", "\u00D7",
            "multiply", "\u00D7",
            "times", "\u00D7",

            // Divide
            "entre", "/",
            "divida", "/",
            "divid\u00E1is", "/",
            "dividamos", "/",
            "dividan", "/",
            "dividas", "/",
            "divide", "/",
            "dividen", "/",
            "divides", "/",
            "divid\u00ED", "/",
            "divid\u00EDa", "/",
            "divid\u00EDais", "/",
            "divid\u00EDamos", "/",
            "divid\u00EDan", "/",
            "divid\u00EDas", "/",
            "dividid", "/",
            "dividido", "/",
            "dividiendo", "/",
            "dividiera", "/",
            "dividierais", "/",
            "dividi\u00E9ramos", "/",
            "dividieran", "/",
            "dividieras", "/",
            "dividiere", "/",
            "dividiereis", "/",
            "dividi\u00E9remos", "/",
            "dividieren", "/",
            "dividieres", "/",
            "dividieron", "/",
            "dividiese", "/",
            "dividieseis", "/",
            "dividi\u00E9semos", "/",
            "dividiesen", "/",
            "dividieses", "/",
            "dividimos", "/",
            "dividi\u00F3", "/",
            "dividir\u00E1", "/",
            "dividir\u00E1n", "/",
            "dividir\u00E1s", "/",
            "dividir\u00E9", "/",
            "dividir\u00E9is", "/",
            "dividiremos", "/",
            "dividir\u00EDa", "/",
            "dividir\u00EDais", "/",
            "dividir\u00EDamos", "/",
            "dividir\u00EDan", "/",
            "dividir\u00EDas", "/",
            "divid\u00EDs", "/",
            "dividiste", "/",
            "dividisteis", "/",
            "divido", "/",
            "diviso", "/",
            "dividir", "/",
            "dividida", "/",
            "divididos", "/",
            "divididas", "/",
            "divide", "/",
            "cuota", "/",
            "acci\u00F3n", "/",
            "participaci\u00F3n", "/",
            "compartir", "/",
            "parte", "/",
            "sobre", "/",
            "sobres", "/",
            "*", "\u00D7"
    };

    /**
     * A word that represents a number.
     */
    static String[] numberWords = new String[] {
            "bill\u00F3n", "\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6",
            "billones", "\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6",
            "millon", "\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6",
            "mill\u00F3n", "\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6",
            "millones", "\u04E6\u04E6\u04E6\u04E6\u04E6\u04E6",
            "mil", "\u021A",
            "miles", "\u021A",
            "vig\u00E9simo","20",
            "veintiuno","21",
            "veintid\u00F3s","22",
            "veintitr\u00E9s","23",
            "veinticuatro","24",
            "veinticinco","25",
            "veintis\u00E9is","26",
            "veintisiete","27",
            "veintiocho","28",
            "veintinueve","29",
            "once", "11",
            "doce", "12",
            "trece", "13",
            "catorce", "14",
            "quince", "15",
            "diecis\u00E9is", "16",
            "diecisiete", "17",
            "dieciocho", "18",
            "diecinueve", "19",
            "veinte", "20",
            "veintiuno", "21",

            "cero", "0",
            "nulo", "0",
            "nula", "0",
            "uno", "1",
            "una", "1",
            "dos", "2",
            "tres", "3",
            "cuatro", "4",
            "cinco", "5",
            "seis", "6",
            "siete", "7",
            "ocho", "8",
            "nueve", "9",
            "diez", "10",
            "treinta", "30",
            "cuarenta", "40",
            "cincuenta", "50",
            "sesenta", "60",
            "setenta", "70",
            "ochenta", "80",
            "noventa", "90",
            "ciento", "100",
            "cien", "100",
            "doscientos", "200",
            "trescientos", "300",
            "cuatrocientos", "400",
            "quinientos", "500",
            "seiscientos", "600",
            "setecientos", "700",
            "ochocientos", "800",
            "novecientos", "900",
            "punto", ".",
            "como", ".",
            "coma", ".",
            "puntos", ".",
            "comas", ".",
            ",",".",
    };

    /**
     * Fraction and percent words and the symbols they are converted to.
     */
    static String[] percentWords = new String[] {
            "\u0442\u044B\u0441\u044F\u0447 \u043D\u044B\u0445", "\u04DE",
            "mitad", ".5",
            " porcentaje", "%",
            " porcentual", "%",
            " porcentajes", "%"
    };
}
