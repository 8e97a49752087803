package com.elvevan.calculator;

/**
 * Greek voice-input tables, in pairs of a phrase and its replacement (parenthesisPhrases holds
 * single phrases). Longer words that contain a shorter one come first.
 */
public abstract class GreekLocale {
    static String[] resultKeywords = {"συν", "+"};
    static String[] phraseReplacements = {" x ", " × ", "(", " ( ", ")", " ) ", ".", " . ", "  ", " ", " τοις εκατό", "%", "άνοιγμα παρένθεσης", "(", "κλείσιμο παρένθεσης", ")", "κυβική ρίζα", "3√", "τετραγωνική ρίζα", "√", "ρίζα", "√", "στο τετράγωνο", "^2", "στον κύβο", "^3"};
    static String[] wordMappings = {"√", "√", "^", "^", "συν", "+", "μείον", "-", "πλην", "-", "επί", "×", "διά", "/", "x", "×", "*", "×"};
    static String[] tokenMappings = {"εκατομμύρια", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", "εκατομμύριο", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", "χιλιάδες", "\u021a", "χίλια", "\u021a", "εκατό", "\u1e26", "μηδέν", "0", "ένα", "1", "δύο", "2", "τρία", "3", "τέσσερα", "4", "πέντε", "5", "έξι", "6", "επτά", "7", "οκτώ", "8", "εννέα", "9", "δέκα", "10", "κόμμα", "."};
    static String[] symbolReplacements = new String[0];
    static String[] parenthesisPhrases = {"σε παρένθεση"};
}
