package com.mirerix.boleto.direto.retorno;

/**
 * Strategy that parses and applies one record type.
 */
public interface RecordHandler {

	/**
	 * Whether this handler owns records of the given {@code tag}.
	 */
	boolean accepts(String tag);
	
	/**
	 * Whether records of the given {@code tag} end the record group.
	 */
	boolean isTerminal(String tag);
	
	/**
	 * Parses {@code line} and merges it into {@code record}.
	 */
	void apply(String line, String tag, RetornoRecord record);
}
