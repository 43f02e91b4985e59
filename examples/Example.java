// The library's short example: a few calls of each part.
public class Example {
    public static void main(String[] args) throws Exception {
        boleto();
    }

    // An Itaú boleto from made-up data: agência, conta, carteira, nosso número, valor, vencimento, seu número.
    static void boleto() {
        com.mirerix.boleto.itau.BoletoItau boleto = new com.mirerix.boleto.itau.BoletoItau(
                "1234", "12345", "175", "12345678", "150.00", "10/01/2030", "1234567", "");
        System.out.println("nosso número: " + boleto.getNossoNumeroFormatado());
        System.out.println("código de barras: " + boleto.getCodigoBarrasNumerico() + " (DV " + boleto.getDvCodigoBarras() + ")");
        try {
            boleto.getLinhaDigitavel();
        } catch (com.mirerix.boleto.BoletoException e) {
            System.out.println("linha digitável recusada sem licença: " + e.getClass().getSimpleName());
        }
    }
}
