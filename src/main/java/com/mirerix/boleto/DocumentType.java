/*
 * Three kinds of document that a boleto may represent.
 */
package com.mirerix.boleto;

public enum DocumentType {
	DUPLICATE_MERCANTILE, PROMISSORY_NOTE, SERVICE_DUPLICATE
}
