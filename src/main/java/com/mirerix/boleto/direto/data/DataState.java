/*
 * Holds one shared static int flag, which stays zero until assigned.
 */
package com.mirerix.boleto.direto.data;

public final class DataState {

	public static int flag;
}
