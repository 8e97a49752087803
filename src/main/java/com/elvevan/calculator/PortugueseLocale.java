package com.elvevan.calculator;

/**
 * Portuguese voice-input tables, in pairs of a phrase and its replacement (parenthesisPhrases holds
 * single phrases). Longer words that contain a shorter one come first.
 */
public abstract class PortugueseLocale {
    static String[] resultKeywords = {"mais", "+"};
    static String[] phraseReplacements = {" x ", " × ", "(", " ( ", ")", " ) ", ".", " . ", "  ", " ", " por cento", "%", "abre parênteses", "(", "fecha parênteses", ")", "raiz cúbica de", "3√", "raiz quadrada de", "√", "raiz", "√", "ao quadrado", "^2", "ao cubo", "^3"};
    static String[] wordMappings = {"√", "√", "^", "^", "mais", "+", "menos", "-", "vezes", "×", "multiplicado", "×", "dividido", "/", "x", "×", "*", "×"};
    static String[] tokenMappings = {"milhões", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", "milhão", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", "mil", "\u021a", "cento", "\u1e26", "cem", "\u1e26", "zero", "0", "um", "1", "uma", "1", "dois", "2", "duas", "2", "três", "3", "quatro", "4", "cinco", "5", "seis", "6", "sete", "7", "oito", "8", "nove", "9", "dez", "10", "vírgula", ".", "ponto", "."};
    static String[] symbolReplacements = new String[0];
    static String[] parenthesisPhrases = {"entre parênteses"};
}
