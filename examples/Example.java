// The library's short example: a few calls of each part.
public class Example {
    public static void main(String[] args) throws Exception {
        // The three parts run in this order; an exception from any of them ends main.
        json();
        pdf();
        boleto();
    }

    // The JSON part: a date and untyped JSON through the factories, a JSON tree, a generic type.
    static void json() throws Exception {
        // The date factory is registered before create(), so this Gson uses it for Date values.
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder()
                .registerTypeAdapterFactory(com.DateTypeAdapter.FACTORY).create();
        // Date(0) is the epoch, and the same Gson reads it back.
        String date = gson.toJson(new java.util.Date(0));
        System.out.println("date " + date + " reads back as " + gson.fromJson(date, java.util.Date.class));

        // An adapter for Object asked for directly from the factory, outside Gson's own lookup.
        com.google.gson.TypeAdapter<?> untyped =
                com.ObjectTypeAdapter.FACTORY.create(gson, com.google.gson.reflect.TypeToken.get(Object.class));
        System.out.println("untyped " + untyped.fromJson("{\"a\":[1,\"x\",true,null],\"b\":{}}"));

        // The text is parsed into a tree, then written back through a Writer that appends to the
        // StringBuilder.
        com.google.gson.JsonElement tree =
                com.JsonStreams.parse(new com.google.gson.stream.JsonReader(new java.io.StringReader("{\"k\":[1,2]}")));
        StringBuilder out = new StringBuilder();
        com.JsonStreams.write(tree, new com.google.gson.stream.JsonWriter(com.JsonStreams.asWriter(out)));
        System.out.println("tree " + out);

        // The anonymous subclass captures List<String> as its type argument.
        System.out.println("type " + new com.TypeToken<java.util.List<String>>() {}
                + ", int wraps to " + com.PrimitiveTypes.wrap(int.class));
    }

    // PDF part: stream filters decode their text
    static void pdf() throws Exception {
        // With Latin-1 each byte is one char in both directions.
        java.nio.charset.Charset latin1 = java.nio.charset.StandardCharsets.ISO_8859_1;
        // "~>" closes ASCII85 data. Each decoder gets a buffer over the bytes and null as its
        // second argument.
        java.nio.ByteBuffer ascii85 = java.nio.ByteBuffer.wrap("87cURD]i,\"Ebo80~>".getBytes(latin1));
        System.out.println("ASCII85: " + latin1.decode(com.Ascii85Decoder.decode(ascii85, null)));
        // Hex digit pairs closed by '>'.
        java.nio.ByteBuffer hex = java.nio.ByteBuffer.wrap("48 65 6C 6C 6F>".getBytes(latin1));
        System.out.println("ASCIIHex: " + latin1.decode(com.HexDecoder.decode(hex, null)));
    }

    // An Itaú boleto from made-up data: agência, conta, carteira, nosso número, valor, vencimento, seu número.
    static void boleto() {
        // The argument order is as the comment above lists, with an empty last argument.
        com.mirerix.boleto.itau.BoletoItau boleto = new com.mirerix.boleto.itau.BoletoItau(
                "1234", "12345", "175", "12345678", "150.00", "10/01/2030", "1234567", "");
        System.out.println("nosso número: " + boleto.getNossoNumeroFormatado());
        System.out.println("código de barras: " + boleto.getCodigoBarrasNumerico() + " (DV " + boleto.getDvCodigoBarras() + ")");
        // format takes a list of boletos, and the second line it returns is printed as the detail
        // line.
        System.out.println("remessa CNAB 400, detalhe: " + com.mirerix.boleto.itau.ItauCnab400Formatter.getInstance()
                .format(java.util.Collections.singletonList(boleto)).get(1));
        // A BoletoException from the digitable line is caught, and only its class name is printed.
        try {
            boleto.getLinhaDigitavel();
        } catch (com.mirerix.boleto.BoletoException e) {
            System.out.println("linha digitável recusada sem licença: " + e.getClass().getSimpleName());
        }
    }
}
