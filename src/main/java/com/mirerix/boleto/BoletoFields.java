package com.mirerix.boleto;

/**
 * The text helpers under the name Boleto uses.
 */
public final class BoletoFields extends StringUtils {
}
