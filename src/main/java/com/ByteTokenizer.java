package com;

class ByteTokenizer {
    public ByteTokenizer(ByteStream byteStream, byte[] data, int offset) {
        owner = byteStream;
        this.data = data;
        pos = offset;
    }
    public String nextToken(){
        while (pos < data.length && PdfFile.isWhiteSpace (data[pos])) { ++pos; }
        int i = pos;
        while (pos < data.length && ! PdfFile.isWhiteSpace (data[pos])) { ++pos; }
        return new String(data, i, pos - i);
    }
    public float[] nextFloats(int length) {
        float[] floats = new float[length];
        for (int i = 0; i < length; i++) { //Loop over the amount of expected floats
            String s = nextToken(); //Get the next token
            //Strip any starting [
            if (s.charAt(0) == '[') { //If it starts with a [ get rid of it
                s = s.substring(1);
            }
            //Strip any ending ]
            if (s.endsWith("]")) { //If it ends with a ] get rid of it
                s = s.substring(0, s.length() -1);
            }
            float fs = Float.valueOf(s);
            floats [i] = fs;
        }
        return floats;
    }
    public int getPos () { return pos; }
    public void setPos (int i) { pos = i; }

    public byte[] nextBytes(int i, int algorithm, int blackGen) {
        byte[] cmyk = ByteStream.readBytes (owner, data, pos, (pos + i), algorithm, blackGen);
        pos += i;
        return cmyk;
    }
    byte[] data;
    int pos;
    final ByteStream owner;
}
