/*
 * Turns speech-recognizer hypotheses into a calculator expression string. parseResult picks one
 * hypothesis, normalises locale digits and separators, and hands the text to translateTokens on a
 * fresh instance. translateTokens loads per-language tables into instance fields, rewrites phrases
 * and operator words, and cuts the text at operators. Each run between operators goes through
 * formatNumber, which maps number words, folds the tokens with mergeDigits and resolves marker
 * characters into digits and a decimal point. loadLocaleTables must run before any table is read,
 * and the static resultKeywords is overwritten on every parseResult call.
 */
package com.elvevan.calculator;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class SpokenInputParser {
    /**
     * Per-instance copies of one language's tables, set by loadLocaleTables; all but
     * parenthesisPhrases are flat find/replace pairs read two at a time.
     */
    public String[] phraseReplacements, wordMappings, tokenMappings, symbolReplacements, parenthesisPhrases;
    /**
     * Static and shared by all callers: each parseResult call replaces it, so concurrent calls for
     * different languages read whichever table was loaded last.
     */
    public static String[] resultKeywords;

    /**
     * Returns an empty string for an empty list; otherwise the chosen hypothesis is normalised and
     * translated into an expression string.
     */
    public static String parseResult(ArrayList speechHyp, String lang) {
        if (speechHyp.size() < 1) return "";
        loadResultKeywords(lang);

        // Prefer the first hypothesis that contains an operator keyword
        String result = speechHyp.get(0).toString();
        // Set once any keyword matches, so the outer loop stops at the first hypothesis with an
        // operator keyword; with no match the first hypothesis is kept.
        boolean found = false;
        for (int i = 0; i < speechHyp.size(); i++) {
            // An exact match on this phrase wins over keyword matching and is turned straight into
            // "10000".
            if (speechHyp.get(i).toString().equals("10 тысяч")) {
                result = "10000";
                break;
            }
            String current = speechHyp.get(i).toString();
            for (String plus : resultKeywords) {
                // Only the hypothesis is lowercased, so a keyword holding upper-case letters can
                // never match here.
                if (current.toLowerCase().indexOf(plus) > -1) {
                    result = current;
                    found = true;
                }
            }
            if (found) break;
        }

        // Normalise locale-specific digits and decimal/grouping separators (cases fall through on purpose)
        switch (lang) {
            // Cases fall through: bn converts its digits, then does the pl step, then the shared
            // separator swap; pl does its step plus the swap. The swap turns "1.234,5" into
            // "1234.5".
            case "bn":
                // Bengali digits are consecutive code points, so the offset from the first one
                // gives the ASCII digit.
                for (char digit = '০'; digit <= '৯'; digit++) result = result.replace(digit, (char) ('0' + digit - '০'));
            // Turns " i " between numbers into a comma, which the following swap then makes the
            // decimal point.
            case "pl": result = result.replace(" i ", ",");
            case "de": case "sv": case "nl": case "pt": case "el": case "tr": case "vi": case "hr": case "in":
                result = result.replace(".", ""); result = result.replace(",", ".");
                break;
            // Spanish keeps '.' as the decimal point and only drops comma grouping, so "1,234.5"
            // becomes "1234.5".
            case "es": result = result.replace(",", "");
        }

        // These languages use '.' for grouping; only dots followed by three digits are dropped, so
        // "3.14" survives.
        if (lang.equals("ru") || lang.equals("ro") || lang.equals("it")) result = removeGroupingDots(result);
        // Joins digit groups split by spaces, so "1 000 000" becomes "1000000" before word
        // translation.
        result = result.replaceAll("(?<=\\d) +(?=\\d)", "");

        // A new instance is needed because the locale tables are instance fields filled by
        // translateTokens.
        return new SpokenInputParser().translateTokens(result, lang);
    }

    /**
     * Any language code not listed falls back to DefaultLocale's keywords.
     */
    private static void loadResultKeywords(String lang) {
        switch (lang) {
            case "de": resultKeywords = SpokenTerms.plusAliases; break;
            case "ru": resultKeywords = CalcTokens.plusWords; break;
            case "fr": resultKeywords = TextAliases.addAliases; break;
            case "es": resultKeywords = SpanishMathTokens.additionWords; break;
            case "it": resultKeywords = ItalianTokens.addWords; break;
            case "pt": resultKeywords = PortugueseLocale.resultKeywords; break;
            case "ja": resultKeywords = JapaneseLocale.resultKeywords; break;
            case "ko": resultKeywords = KoreanLocale.resultKeywords; break;
            case "pl": resultKeywords = PolishLocale.resultKeywords; break;
            case "tr": resultKeywords = TurkishLocale.resultKeywords; break;
            case "hr": resultKeywords = CroatianTokens.addWords; break;
            case "zh": resultKeywords = ChineseLocale.resultKeywords; break;
            case "vi": resultKeywords = VietnameseLocale.resultKeywords; break;
            case "hu": resultKeywords = HungarianTokens.addWords; break;
            case "th": resultKeywords = ThaiLocale.resultKeywords; break;
            case "cs": resultKeywords = CzechLocale.plusWords; break;
            case "sv": resultKeywords = SwedishLocale.resultKeywords; break;
            case "nl": resultKeywords = DutchLocale.resultKeywords; break;
            case "hi": resultKeywords = HindiLocale.resultKeywords; break;
            case "bn": resultKeywords = BengaliLocale.resultKeywords; break;
            case "ta": resultKeywords = TamilLocale.resultKeywords; break;
            case "in": resultKeywords = IndonesianLocale.resultKeywords; break;
            case "ro": resultKeywords = RomanianLocale.resultKeywords; break;
            case "ar": resultKeywords = ArabicLocale.resultKeywords; break;
            case "el": resultKeywords = GreekLocale.resultKeywords; break;
            case "ml": resultKeywords = MalayalamLocale.resultKeywords; break;
            default: resultKeywords = DefaultLocale.resultKeywords;
        }
    }

    /**
     * Accepts digits, '.', '%', '-' and the placeholder digit; an empty string has no failing
     * character and returns true.
     */
    public static boolean isNumeric(String str) {
        for (char c : str.toCharArray()) {
            if (!Character.isDigit(c) && c != '.' && c != '%' && c != '-' && c != '\u04e6') return false;
        }
        return true;
    }

    /**
     * Uses a marker character instead of deleting in place, so indices stay valid while scanning;
     * all markers are removed at the end. "1.234.567" becomes "1234567".
     */
    private static String removeGroupingDots(String text) {
        StringBuilder sb = new StringBuilder(text);
        int len = sb.length();
        for (int i = 0; i < len; i++) {
            // The i < len - 3 bound makes sure the three characters after the dot exist before
            // they are read.
            if (sb.charAt(i) == '.' && i < len - 3 &&
                    "0123456789".indexOf(sb.charAt(i+1)) > -1 &&
                    "0123456789".indexOf(sb.charAt(i+2)) > -1 &&
                    "0123456789".indexOf(sb.charAt(i+3)) > -1) {
                sb.setCharAt(i, '\ua75a');
            }
        }
        return sb.toString().replace("\ua75a", "");
    }

    /**
     * Order matters: phrase replacement, then bracket phrases, then whole-token operator words,
     * then splitting at operators.
     */
    private String translateTokens(String input, String lang) {
        String data = input.toLowerCase();
        // Must run first because every loop below reads the fields it fills.
        loadLocaleTables(lang);

        // Plain substring replacement in table order, so a short entry can change part of a longer
        // phrase listed later.
        for (int i = 0; i < phraseReplacements.length - 1; i += 2) {
            data = data.replace(phraseReplacements[i], phraseReplacements[i + 1]);
        }

        // Each bracket phrase found puts " ( " at the very start of the text and turns the phrase
        // itself into " ) ", so the bracket always opens at the beginning.
        for (String open : parenthesisPhrases) {
            if (data.toLowerCase().indexOf(open) > -1) {
                data = " ( " + data.replace(open, " ) ");
            }
        }

        StringTokenizer st = new StringTokenizer(data);
        String out = "";
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            String mapped = "";
            // Whole-token, case-insensitive match; the first matching pair wins and unmatched
            // tokens pass through unchanged.
            for (int i = 0; i < wordMappings.length -1; i += 2) {
                if (token.equalsIgnoreCase(wordMappings[i])) {
                    mapped = wordMappings[i + 1];
                    break;
                }
            }
            out += (mapped.equals("") ? token : mapped) + " ";
        }

        // Split at operators and convert each run of number words separately
        StringTokenizer stt = new StringTokenizer(out);
        String number = "";
        StringBuilder result = new StringBuilder();
        while (stt.hasMoreTokens()) {
            String token = stt.nextToken();
            // Only + - × / ( ) split runs; "^", "%" and "√" stay inside a number run and reach
            // formatNumber.
            if (isOperator(token)) {
                // The run gathered so far is converted before the operator is written, so "two +
                // three" yields formatted number, operator, formatted number.
                result.append(formatNumber(number)).append(token);
                number = "";
            } else {
                number += token + " ";
            }
        }
        // Flushes the last run, which has no operator after it.
        result.append(formatNumber(number));
        return result.toString();
    }

    /**
     * Returns "" for blank input; otherwise the result holds only characters from the allowlist
     * further down.
     */
    private String formatNumber(String numText) {
        numText = numText.trim();
        if (numText.equals("")) return "";

        StringTokenizer st = new StringTokenizer(numText);
        String out = "";
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            String mapped = "";
            // First pass maps whole tokens; the substring pass below then catches table words left
            // inside larger tokens.
            for (int i = 0; i < tokenMappings.length - 1; i += 2) {
                if (token.equalsIgnoreCase(tokenMappings[i])) {
                    mapped = tokenMappings[i + 1];
                    break;
                }
            }
            out += (mapped.equals("") ? token : mapped) + " ";
        }

        // Percent phrases become "%" before the number tokens are merged.
        for (int i = 0; i < symbolReplacements.length - 1; i += 2) {
            out = out.replace(symbolReplacements[i], symbolReplacements[i + 1]);
        }

        for (int i = 0; i < tokenMappings.length - 1; i += 2) {
            out = out.replace(tokenMappings[i], tokenMappings[i + 1]);
        }

        StringTokenizer stt = new StringTokenizer(out);
        // Left fold with mergeDigits: the first token seeds the number and each later token is
        // merged into it in turn.
        String numberStr = stt.hasMoreTokens() ? stt.nextToken() : "";
        while (stt.hasMoreTokens()) {
            numberStr = mergeDigits(numberStr, stt.nextToken());
        }

        // Scan right to left; a marker character sets the scale of the digits that follow it
        StringBuilder result = new StringBuilder();
        StringBuilder fraction = new StringBuilder();
        char lastMagnitude = '-';
        for (int i = numberStr.length() - 1; i >= 0; i--) {
            char c = numberStr.charAt(i);
            // A marker throws away any digits gathered for the previous marker and starts a new
            // group.
            if (c == '\u04da' || c == '\u04dc' || c == '\u04de' || c == '\u04e4' || c == '\u04f8') {
                result = new StringBuilder();
                lastMagnitude = c;
            } else if (c == '.') {
                int dc = result.length();
                if (lastMagnitude == '\u04da' && dc == 1) fraction.append(".").append(result);
                if (lastMagnitude == '\u04dc') {
                    if (dc == 2) fraction.append(".").append(result);
                    if (dc == 1) fraction.append(".0").append(result);
                }
                if (lastMagnitude == '\u04de') {
                    if (dc == 3) fraction.append(".").append(result);
                    if (dc == 2) fraction.append(".0").append(result);
                    if (dc == 1) fraction.append(".00").append(result);
                }
                if (lastMagnitude == '\u04e4') {
                    if (dc == 6) fraction.append(".").append(result);
                    if (dc == 5) fraction.append(".0").append(result);
                    if (dc == 4) fraction.append(".00").append(result);
                    if (dc == 3) fraction.append(".000").append(result);
                    if (dc == 2) fraction.append(".0000").append(result);
                    if (dc == 1) fraction.append(".00000").append(result);
                }
                // A dot with no pending marker is kept as an ordinary decimal point at the front
                // of what has been gathered.
                if (lastMagnitude == '-') {
                    fraction.insert(0, ".");
                }
                lastMagnitude = '-';
                result = new StringBuilder();
            } else {
                // Because the scan runs backwards, insert(0) keeps digits in their original
                // left-to-right order.
                if (lastMagnitude != '-') {
                    result.insert(0, c);
                } else {
                    fraction.insert(0, c);
                }
            }
        }

        int dc = result.length();
        if (lastMagnitude == '\u04da' && dc == 1) fraction.append("0.").append(result);
        if (lastMagnitude == '\u04dc') {
            if (dc == 2) fraction.append("0.").append(result);
            if (dc == 1) fraction.append("0.0").append(result);
        }
        if (lastMagnitude == '\u04de') {
            if (dc == 3) fraction.append("0.").append(result);
            if (dc == 2) fraction.append("0.0").append(result);
            if (dc == 1) fraction.append("0.00").append(result);
        }
        if (lastMagnitude == '\u04e4') {
            if (dc == 6) fraction.append("0.").append(result);
            if (dc == 5) fraction.append("0.0").append(result);
            if (dc == 4) fraction.append("0.00").append(result);
            if (dc == 3) fraction.append("0.000").append(result);
            if (dc == 2) fraction.append("0.0000").append(result);
            if (dc == 1) fraction.append("0.00000").append(result);
        }

        // From here on the gathered text in fraction is the working result.
        result = fraction;

        // A bare scale word gets its implied leading one
        if (startsWith(result.toString(), "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6") || startsWith(result.toString(), "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6") || startsWith(result.toString(), "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6") || startsWith(result.toString(), "\u021a") || startsWith(result.toString(), "\u1e26")) {
            if (startsWith(result.toString(), "\u021a")) result = new StringBuilder("1000" + result.toString());
            else if (startsWith(result.toString(), "\u1e26")) result = new StringBuilder("100" + result.toString());
            else result = new StringBuilder("1" + result.toString());
        }

        // Placeholder digits become real zeros only here, after all merging and marker handling is
        // done.
        String final_result = result.toString().replace("\u04e6", "0");
        String output = "";
        int i = 0;
        while (i < final_result.length()) {
            // Keeps only digits, operators, '.', '%', '√', '^' and brackets; marker characters and
            // leftover letters are removed.
            output += "0123456789+-×/%().\u04e6√^".indexOf(final_result.charAt(i)) > -1 ? final_result.charAt(i) : "";
            i++;
        }
        return output.trim();
    }

    public static boolean isOperator(String t) {
        // "^", "%" and "√" are left out on purpose so they stay inside the number runs.
        return t.equals("+") || t.equals("-") || t.equals("×") || t.equals("/") || t.equals("(") || t.equals(")");
    }

    private boolean startsWith(String r, String s) {
        // Same result as String.startsWith; returns false when s is longer than r.
        return r.length() >= s.length() && r.substring(0, s.length()).equals(s);
    }

    /**
     * Fills all five instance tables from one language class; unknown codes use DefaultLocale.
     * Some languages, such as fr, have tables here but no separator handling in parseResult.
     */
    private void loadLocaleTables(String lang) {
        if (lang.equals("ru")) {
            phraseReplacements = CalcTokens.replacements; wordMappings = CalcTokens.operatorWords; tokenMappings = CalcTokens.numberWords; symbolReplacements = CalcTokens.percentWords; parenthesisPhrases = CalcTokens.bracketWords;
        } else if (lang.equals("de")) {
            phraseReplacements = SpokenTerms.replacements; wordMappings = SpokenTerms.operatorWords; tokenMappings = SpokenTerms.numberWords; symbolReplacements = SpokenTerms.percentWords; parenthesisPhrases = SpokenTerms.bracketWords;
        } else if (lang.equals("es")) {
            phraseReplacements = SpanishMathTokens.numberAndSymbolWords; wordMappings = SpanishMathTokens.operatorWords; tokenMappings = SpanishMathTokens.numberWords; symbolReplacements = SpanishMathTokens.percentWords; parenthesisPhrases = SpanishMathTokens.bracketWords;
        } else if (lang.equals("it")) {
            phraseReplacements = ItalianTokens.replacements; wordMappings = ItalianTokens.operatorWords; tokenMappings = ItalianTokens.numberWords; symbolReplacements = ItalianTokens.percentWords; parenthesisPhrases = ItalianTokens.bracketWords;
        } else if (lang.equals("fr")) {
            phraseReplacements = TextAliases.mixedAliases; wordMappings = TextAliases.operatorAliases; tokenMappings = TextAliases.decimalAliases; symbolReplacements = TextAliases.percentAliases; parenthesisPhrases = TextAliases.bracketAliases;
        } else if (lang.equals("pt")) {
            phraseReplacements = PortugueseLocale.phraseReplacements; wordMappings = PortugueseLocale.wordMappings; tokenMappings = PortugueseLocale.tokenMappings; symbolReplacements = PortugueseLocale.symbolReplacements; parenthesisPhrases = PortugueseLocale.parenthesisPhrases;
        } else if (lang.equals("ja")) {
            phraseReplacements = JapaneseLocale.phraseReplacements; wordMappings = JapaneseLocale.wordMappings; tokenMappings = JapaneseLocale.tokenMappings; symbolReplacements = JapaneseLocale.symbolReplacements; parenthesisPhrases = JapaneseLocale.parenthesisPhrases;
        } else if (lang.equals("ko")) {
            phraseReplacements = KoreanLocale.phraseReplacements; wordMappings = KoreanLocale.wordMappings; tokenMappings = KoreanLocale.tokenMappings; symbolReplacements = KoreanLocale.symbolReplacements; parenthesisPhrases = KoreanLocale.parenthesisPhrases;
        } else if (lang.equals("pl")) {
            phraseReplacements = PolishLocale.phraseReplacements; wordMappings = PolishLocale.wordMappings; tokenMappings = PolishLocale.tokenMappings; symbolReplacements = PolishLocale.symbolReplacements; parenthesisPhrases = PolishLocale.parenthesisPhrases;
        } else if (lang.equals("tr")) {
            phraseReplacements = TurkishLocale.phraseReplacements; wordMappings = TurkishLocale.wordMappings; tokenMappings = TurkishLocale.tokenMappings; symbolReplacements = TurkishLocale.symbolReplacements; parenthesisPhrases = TurkishLocale.parenthesisPhrases;
        } else if (lang.equals("hr")) {
            phraseReplacements = CroatianTokens.replacements; wordMappings = CroatianTokens.operatorWords; tokenMappings = CroatianTokens.powerAndPointWords; symbolReplacements = CroatianTokens.percentWords; parenthesisPhrases = CroatianTokens.bracketWords;
        } else if (lang.equals("zh")) {
            phraseReplacements = ChineseLocale.phraseReplacements; wordMappings = ChineseLocale.wordMappings; tokenMappings = ChineseLocale.tokenMappings; symbolReplacements = ChineseLocale.symbolReplacements; parenthesisPhrases = ChineseLocale.parenthesisPhrases;
        } else if (lang.equals("vi")) {
            phraseReplacements = VietnameseLocale.phraseReplacements; wordMappings = VietnameseLocale.wordMappings; tokenMappings = VietnameseLocale.tokenMappings; symbolReplacements = VietnameseLocale.symbolReplacements; parenthesisPhrases = VietnameseLocale.parenthesisPhrases;
        } else if (lang.equals("hu")) {
            phraseReplacements = HungarianTokens.replacements; wordMappings = HungarianTokens.operatorWords; tokenMappings = HungarianTokens.numberWords; symbolReplacements = HungarianTokens.percentWords; parenthesisPhrases = HungarianTokens.bracketWords;
        } else if (lang.equals("th")) {
            phraseReplacements = ThaiLocale.phraseReplacements; wordMappings = ThaiLocale.wordMappings; tokenMappings = ThaiLocale.tokenMappings; symbolReplacements = ThaiLocale.symbolReplacements; parenthesisPhrases = ThaiLocale.parenthesisPhrases;
        } else if (lang.equals("cs")) {
            phraseReplacements = CzechLocale.normalizeReplacements; wordMappings = CzechLocale.operatorWords; tokenMappings = CzechLocale.numberWords; symbolReplacements = CzechLocale.percentWords; parenthesisPhrases = CzechLocale.bracketWords;
        } else if (lang.equals("sv")) {
            phraseReplacements = SwedishLocale.phraseReplacements; wordMappings = SwedishLocale.wordMappings; tokenMappings = SwedishLocale.tokenMappings; symbolReplacements = SwedishLocale.symbolReplacements; parenthesisPhrases = SwedishLocale.parenthesisPhrases;
        } else if (lang.equals("nl")) {
            phraseReplacements = DutchLocale.phraseReplacements; wordMappings = DutchLocale.wordMappings; tokenMappings = DutchLocale.tokenMappings; symbolReplacements = DutchLocale.symbolReplacements; parenthesisPhrases = DutchLocale.parenthesisPhrases;
        } else if (lang.equals("hi")) {
            phraseReplacements = HindiLocale.phraseReplacements; wordMappings = HindiLocale.wordMappings; tokenMappings = HindiLocale.tokenMappings; symbolReplacements = HindiLocale.symbolReplacements; parenthesisPhrases = HindiLocale.parenthesisPhrases;
        } else if (lang.equals("bn")) {
            phraseReplacements = BengaliLocale.phraseReplacements; wordMappings = BengaliLocale.wordMappings; tokenMappings = BengaliLocale.tokenMappings; symbolReplacements = BengaliLocale.symbolReplacements; parenthesisPhrases = BengaliLocale.parenthesisPhrases;
        } else if (lang.equals("ta")) {
            phraseReplacements = TamilLocale.phraseReplacements; wordMappings = TamilLocale.wordMappings; tokenMappings = TamilLocale.tokenMappings; symbolReplacements = TamilLocale.symbolReplacements; parenthesisPhrases = TamilLocale.parenthesisPhrases;
        } else if (lang.equals("in")) {
            phraseReplacements = IndonesianLocale.phraseReplacements; wordMappings = IndonesianLocale.wordMappings; tokenMappings = IndonesianLocale.tokenMappings; symbolReplacements = IndonesianLocale.symbolReplacements; parenthesisPhrases = IndonesianLocale.parenthesisPhrases;
        } else if (lang.equals("ro")) {
            phraseReplacements = RomanianLocale.phraseReplacements; wordMappings = RomanianLocale.wordMappings; tokenMappings = RomanianLocale.tokenMappings; symbolReplacements = RomanianLocale.symbolReplacements; parenthesisPhrases = RomanianLocale.parenthesisPhrases;
        } else if (lang.equals("ar")) {
            phraseReplacements = ArabicLocale.phraseReplacements; wordMappings = ArabicLocale.wordMappings; tokenMappings = ArabicLocale.tokenMappings; symbolReplacements = ArabicLocale.symbolReplacements; parenthesisPhrases = ArabicLocale.parenthesisPhrases;
        } else if (lang.equals("el")) {
            phraseReplacements = GreekLocale.phraseReplacements; wordMappings = GreekLocale.wordMappings; tokenMappings = GreekLocale.tokenMappings; symbolReplacements = GreekLocale.symbolReplacements; parenthesisPhrases = GreekLocale.parenthesisPhrases;
        } else if (lang.equals("ml")) {
            phraseReplacements = MalayalamLocale.phraseReplacements; wordMappings = MalayalamLocale.wordMappings; tokenMappings = MalayalamLocale.tokenMappings; symbolReplacements = MalayalamLocale.symbolReplacements; parenthesisPhrases = MalayalamLocale.parenthesisPhrases;
        } else {
            phraseReplacements = DefaultLocale.phraseReplacements; wordMappings = DefaultLocale.wordMappings; tokenMappings = DefaultLocale.tokenMappings; symbolReplacements = DefaultLocale.symbolReplacements; parenthesisPhrases = DefaultLocale.parenthesisPhrases;
        }
    }

    // Combines the accumulated number with the next token, filling trailing zeros or placeholder digits
    public static String mergeDigits(String a, String b) {
        // '.' and '%' are glued on as they are, leaving the dot for formatNumber's scan.
        if (b.equals(".") || b.equals("%")) return a + b;
        int la = a.length();
        int lb = b.length();
        if (a.equals("\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6")) { a = "1\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6"; la++; }
        else if (a.equals("\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6")) { a = "1\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6"; la++; }
        else if (a.equals("\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6")) { a = "1\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6"; la++; }
        else if (a.equals("\u021a")) { a = "1000"; la = 4; }
        else if (a.equals("\u1e26")) { a = "100"; la = 3; }

        if (b.equals("\u1e26")) {
            int ii = a.lastIndexOf("\u04e6\u04e6");
            if (ii != -1) {
                StringBuilder sb = new StringBuilder(a);
                sb.replace(ii, ii + 2, "");
                a = sb.toString() + "00"; return a;
            } else return a + "00";
        } else if (b.equals("\u021a")) {
            int ii = a.lastIndexOf("\u04e6\u04e6\u04e6");
            if (ii != -1) {
                StringBuilder sb = new StringBuilder(a);
                sb.replace(ii, ii + 3, "");
                a = sb.toString() + "000"; return a;
            } else return a + "000";
        } else if (b.equals("\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6")) {
            int ii = a.lastIndexOf("\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6");
            if (ii != -1) {
                StringBuilder sb = new StringBuilder(a);
                sb.replace(ii, ii + 6, "");
                a = sb.toString() + "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6"; return a;
            } else return a + "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6";
        } else if (b.equals("\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6")) {
            int ii = a.lastIndexOf("\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6");
            if (ii != -1) {
                StringBuilder sb = new StringBuilder(a);
                sb.replace(ii, ii + 9, "");
                a = sb.toString() + "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6"; return a;
            } else return a + "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6";
        } else if (lb < la && isNumeric(b) && isNumeric(a)) {
            // Overwrite trailing zeros of the larger number with the smaller one's digits
            StringBuilder out = new StringBuilder(a);
            boolean ended = false;
            for (int i = 0; i < lb; i++) {
                if (ended) break;
                int di = la - i - 1;
                // At the first nonzero digit the overwrite is abandoned and the two are
                // concatenated: "310" and "25" give "31025".
                if (a.charAt(di) == '0' || a.charAt(di) == '\u04e6') out.setCharAt(di, b.charAt(lb - i - 1));
                else { out = new StringBuilder(a + b); ended = true; }
            }
            return out.toString();
        } else {
            // All other cases concatenate, so "3" and "4" give "34".
            return a + b;
        }
    }
}
