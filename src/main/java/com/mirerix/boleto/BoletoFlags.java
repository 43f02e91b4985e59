package com.mirerix.boleto;

/**
 * The flag the check digit code tests.
 */
public final class BoletoFlags {

	public static boolean flag;
}
