package com;

/** A Type 1 font program as its parser sees it: the eexec-encrypted parts it reads. */
class ByteStream {

    /**
     * Decrypts data[start, end) with the Type 1 cipher from the key, dropping the first skip bytes.
     */
    static byte[] readBytes(ByteStream owner, byte[] data, int start, int end, int key, int skip) {
        byte[] plain = new byte[Math.max(end - start - skip, 0)];
        int r = key;
        for (int i = start; i < end; i++) {
            int c = data[i] & 0xFF;
            if (i - start >= skip) {
                plain[i - start - skip] = (byte) (c ^ (r >> 8));
            }
            r = ((c + r) * 52845 + 22719) & 0xFFFF;
        }
        return plain;
    }
}
