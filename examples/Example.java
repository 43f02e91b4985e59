// The library's short example: a few calls of each part.
public class Example {
    public static void main(String[] args) throws Exception {
        pdf();
    }

    // PDF part: stream filters decode their text
    static void pdf() throws Exception {
        java.nio.charset.Charset latin1 = java.nio.charset.StandardCharsets.ISO_8859_1;
        java.nio.ByteBuffer ascii85 = java.nio.ByteBuffer.wrap("87cURD]i,\"Ebo80~>".getBytes(latin1));
        System.out.println("ASCII85: " + latin1.decode(com.Ascii85Decoder.decode(ascii85, null)));
        java.nio.ByteBuffer hex = java.nio.ByteBuffer.wrap("48 65 6C 6C 6F>".getBytes(latin1));
        System.out.println("ASCIIHex: " + latin1.decode(com.HexDecoder.decode(hex, null)));
    }
}
