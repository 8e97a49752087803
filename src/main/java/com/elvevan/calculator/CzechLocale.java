/*
 * Static word tables for Czech speech input, used to turn spoken arithmetic into symbols. Every
 * table except bracketWords is a flat array of alternating entries: even indexes hold a phrase and
 * the next odd index holds its replacement, so these arrays must keep an even length. Where one
 * phrase contains another, the longer one is listed first: "kubický kořen" before "kořen", " x "
 * before "x", "tisící" before "tisíc", "bodů" before "bod". A sequential replacement therefore
 * consumes the longer phrase before its substring can split it. bracketWords is a plain list of
 * phrases with no replacements.
 */
package com.elvevan.calculator;

/**
 * Czech language word tables, stored as pairs of a phrase and its replacement.
 */
public abstract class CzechLocale	{
	/**
	 * Holds a single pair that maps "plus" to "+", and operatorWords repeats the same pair. All
	 * tables are static and non-final with package access, so any class in this package can read
	 * them or reassign them.
	 */
	static String[] plusWords =	{	
									"plus" , "+"
	};
	/***
	 * Replacement strings that normalize operators to the spaced form
	 * and space out parentheses and decimal points.
	 */
	static String[] normalizeReplacements =	{	
									" x " , " × ",
									" x" , " × ", 
									"x " , " × ", 
									" X" , " × ", 
									"X " , " × ",
									"x" , " × ",
									":", " / ",
									"(", " ( ", 
									")", " ) ", 
									".", " . ",
									"  ", " ",
	// Operators (transform full names to special symbols for computation)
									
									"otevírací konzolu", "(",
									"uzavírací konzola", ")",
									"držák se otevře", "(",
									"držák se zavře", ")",
									"kubický kořen", "3√",
									"kořen", "√",
									"čtverec", "^2",
									"čtverečních", "^2",
									"krychle", "^3"	
	};
	/**
	 * Operator words and the symbols that replace them.
	 */
	
	static String[] operatorWords =	{	
									"√" , "√", 
									"^" , "^",

									"plus" , "+", 
									"přidat" , "+", 
									"pridat" , "+", 
									"přidán" , "+", 
									"přidan" , "+", 
									"pridán" , "+", 
									"pridan" , "+", 
									
									"mínus" , "-", 
									"minus" , "-", 
									"odečtěte" , "-", 
									"odečtete" , "-",
									"odectěte" , "-",
									"odectete" , "-",
									"odečíst" , "-", 
									"odečist" , "-", 
									"odecíst" , "-", 
									"odecist" , "-", 
									"minusovat" , "-", 
									
									"X" , "×",
									"x" , "×",
									"\u0425" , "×", 
									"\u0445" , "×",
									"times" , "×", 
									"multiply", "×",
									"násobit" , "×",
									"nasobit" , "×",
									"násobeno" , "×",
									"nasobeno" , "×",
									"násobení" , "×",
									"násobeni" , "×",
									"nasobení" , "×",
									"nasobeni" , "×",
									"krát" , "×",
									"krat" , "×",
									
									"rozdělit" , "/",
									"rozdelit" , "/",
									
									"zvlášť" , "/",
									"zvlašť" , "/",
									"zvlásť" , "/",
									"zvlášt" , "/",
									"zvlást" , "/",
									"zvlašt" , "/",
									"zvlasť" , "/",
									"zvlast" , "/",
									
									"rozdělený" , "/",
									"rozdelený" , "/",
									"rozděleny" , "/",
									"rozdeleny" , "/",
									"rozdělena" , "/",
									"rozdelena" , "/",
									
									"divide" , "/",
									"divided" , "/",
									
									"děleno" , "/",
									"deleno" , "/",
									"dělení" , "/",
									"děleni" , "/",
									"delení" , "/",
									"deleni" , "/",
									"lomeno" , "/",
									
									"držák", "(",

									"otevřít", "(",
									"otevřený", "(",
									
									"vypnout", ")",	
									"dokončit", ")",
									"zavřít", ")",
									
									"*", "×"
										
			};
	/**
	 * Percentage and half-value phrases and their replacements.
	 */
	static String[] percentWords =	{	
									"a půl" , ".5",
									" procent", "%",
									" procento", "%"
										
									};

	/**
	 * Phrases meaning "in brackets".
	 */
	static String[] bracketWords =	{	
									"v závorkách",
									"v závorkách",
									"v závorce"
										
									};
	/**
	 * Number words and their replacements: multiplier and fraction words map to marker characters,
	 * digit words to digits, and decimal-point and power words to symbols.
	 */
	static String[] numberWords =	{	
									"trilion", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", 
									"miliardy", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", 
									"milion", "\u04e6\u04e6\u04e6\u04e6\u04e6\u04e6", 
									"tisící", "\u04de", 	
									"tisíc", "\u021a", 	
									"desáté", "\u04da", 	
									"desátý", "\u04da", 	
									"desetina", "\u04da", 	
									"setiny", "\u04dc", 	
									"milióntý", "\u04e4", 	
		
									"jeden", "1", 		
									"dvě", "2", 		
									"tři", "3", 		
									"čtyři", "4", 		
									"pět", "5", 		
									"šest", "6", 		
									"sedm", "7", 		
									"osm", "8", 		
									"devět", "9", 		
									"deset", "10",
									"sta", "\u04e6\u04e6",  
									"set", "\u04e6\u04e6",  
									"stě", "\u04e6\u04e6",

									"bodů", ".",
									"bod", ".",
									"point", ".",
									"čárka", ".",
									"celých", ".",
									"stupeň", "^",
									"stupňů", "^",
									"krocích", "^",

									",", "."
																		
										
								
									};



}
