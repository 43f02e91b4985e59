package com.mirerix.boleto;

/**
 * Where a boleto may be paid; the banks show their own text for it.
 */
public final class LocalPagamento {
}
