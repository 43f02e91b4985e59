/*
 * Adds an amount to the address data, parsed from text into a long after a length check against a
 * length the caller gives.
 */
package com.mirerix.boleto;

public class BoletoAmount extends BoletoAddress {

    private long amount;

    private static final String TEXT = decode("");

    // XOR-decodes a string kept in encoded form.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 65;
                    break;
                case 1:
                    key = 12;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 64;
                    break;
                default:
                    key = 37;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }

    /**
     * The length is checked before parsing, under the TEXT label. Long.parseLong then needs plain
     * digits, with an optional sign. If either step throws, the stored amount is left unchanged.
     */
    public void setAmount(String value, int length){
        StringUtils.validateLength(TEXT, value, length);
        this.amount = Long.parseLong(value);
    }

    public long getAmount(){
        return this.amount;
    }
}
