package com.mirerix.boleto;

/**
 * The text helpers under the name the banks use.
 */
public final class BoletoFlags extends StringUtils {

	public static boolean flag;
}
