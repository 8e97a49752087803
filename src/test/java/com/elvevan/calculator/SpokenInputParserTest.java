/*
 * Unit tests for SpokenInputParser.parseResult, which turns a list of speech hypotheses and a
 * language code into an expression string. The tests cover choosing among hypotheses,
 * locale-dependent digit separators, number words combined with scale words, operator words,
 * bracket phrases and a script written without spaces.
 */
package com.elvevan.calculator;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class SpokenInputParserTest {

    private static String parse(String lang, String... hypotheses) {
        // The hypotheses are put into a new ArrayList in the given order before being passed in.
        return SpokenInputParser.parseResult(new ArrayList<>(Arrays.asList(hypotheses)), lang);
    }

    @Test
    public void theHypothesisWithAKeywordIsChosen() {
        // The hypothesis containing an operator keyword wins over the ones before it; with no
        // keyword anywhere, the first one is used ("23"), and an empty list gives "".
        assertEquals("2+3", parse("en", "two three", "two plus three", "to plus three"));
        assertEquals("23", parse("en", "two three", "to three"));
        assertEquals("", parse("en"));
    }

    @Test
    public void separatorsFollowTheLanguage() {
        // In German, dots group digits and the comma marks the decimal, so 1.234,5 becomes 1234.5.
        assertEquals("1234.5+1", parse("de", "1.234,5 plus 1"));
        assertEquals("1000+1", parse("es", "1,000 más 1"));
        assertEquals("1000000+3.5", parse("ru", "1.000.000 плюс 3.5"));
        assertEquals("1000+1", parse("en", "1 000 plus 1"));
        assertEquals("12+3", parse("bn", "১২ যোগ ৩"));
    }

    @Test
    public void numberWordsMergeWithTheirScale() {
        // The words combine as (200 + 5) × 1000 = 205000.
        assertEquals("205000", parse("ru", "двести пять тысяч"));
        assertEquals("5000+2", parse("cs", "pět tisíc plus dvě"));
        assertEquals("2300000", parse("en", "two million three hundred thousand"));
        assertEquals("0.000001", parse("ru", "одна миллионная"));
    }

    @Test
    public void eachWordGivesItsOwnValue() {
        assertEquals("8×3", parse("ru", "восемью три"));
        assertEquals("5+3", parse("hu", "öt plusz három"));
        assertEquals("402+900", parse("es", "cuatrocientos dos más novecientos"));
        assertEquals("22+1", parse("es", "veintidós más uno"));
        assertEquals("2^3", parse("es", "dos al cubo"));
    }

    @Test
    public void bracketPhraseWrapsWhatCameBefore() {
        // "in brackets" wraps everything parsed so far, 2+3, before × 4 is added.
        assertEquals("(2+3)×4", parse("en", "two plus three in brackets times four"));
    }

    @Test
    public void languageWrittenWithoutSpaces() {
        assertEquals("305+2", parse("ja", "三百五足す二"));
    }
}
