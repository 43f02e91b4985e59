/*
 * Record kinds; SEGMENTO is the only constant defined.
 */
package com.mirerix.boleto;

public enum TipoRegistro {
	SEGMENTO
}
