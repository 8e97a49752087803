package com.elvevan.calculator;

/**
 * Tamil voice-input tables, in pairs of a phrase and its replacement (parenthesisPhrases holds
 * single phrases). Longer words that contain a shorter one come first.
 */
public abstract class TamilLocale {
    static String[] resultKeywords = {"கூட்டல்", "+"};
    static String[] phraseReplacements = {" x ", " × ", "(", " ( ", ")", " ) ", ".", " . ", "  ", " ", "அடைப்புக்குறி திற", "(", "அடைப்புக்குறி மூடு", ")", "கனமூலம்", "3√", "வர்க்கமூலம்", "√", "வர்க்கம்", "^2", "கனம்", "^3"};
    static String[] wordMappings = {"√", "√", "^", "^", "கூட்டல்", "+", "பிளஸ்", "+", "கழித்தல்", "-", "மைனஸ்", "-", "பெருக்கல்", "×", "வகுத்தல்", "/", "x", "×", "*", "×"};
    static String[] tokenMappings = {"மில்லியன்", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", "ஆயிரம்", "\u021a", "நூறு", "\u1e26", "பூஜ்யம்", "0", "ஒன்று", "1", "இரண்டு", "2", "மூன்று", "3", "நான்கு", "4", "ஐந்து", "5", "ஆறு", "6", "ஏழு", "7", "எட்டு", "8", "ஒன்பது", "9", "பத்து", "10", "புள்ளி", "."};
    static String[] symbolReplacements = {" சதவீதம்", "%"};
    static String[] parenthesisPhrases = {"அடைப்புக்குறிக்குள்"};
}
