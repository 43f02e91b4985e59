package com.mirerix.boleto;

/**
 * A party of the boleto (beneficiário, pagador, avalista): name, document and address.
 */
public class BoletoParty extends BoletoAddress {
}
