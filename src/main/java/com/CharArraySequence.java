package com;

/**
 * Adapts an array of characters as a CharSequence. The array is not copied.
 */
class CharArraySequence implements CharSequence {

    char[] chars;

    public int length() { return chars.length; }

    public char charAt(int index) { return chars[index]; }

    public CharSequence subSequence(int start, int end) {
        return new String(chars, start, end - start);
    }
}
