/*
 * Fills a BoletoFactory from one fixed-width record by cutting each value out of its first line by
 * position and passing it to the matching builder setter. Positions are built once in the static
 * block. Each call reads the shared static BoletoItau.alternarFlag to choose how the payer
 * document number is taken, and may flip it at the end, so successive calls alternate between the
 * two paths.
 */
package com.mirerix.boleto.itau;

import com.mirerix.boleto.BoletoFactory;
import com.mirerix.boleto.direto.LayoutConfig;
import com.mirerix.boleto.direto.data.DateField;
import com.mirerix.boleto.direto.data.DecimalField;
import com.mirerix.boleto.direto.data.FixedField;
import com.mirerix.boleto.direto.data.LayoutReader;

import java.util.List;

public class BoletoItauLayout extends LayoutReader {
    private static final FixedField cpfCnpjBeneficiario;
    private static final FixedField agencia;
    private static final FixedField codBeneficiario;
    private static final FixedField nossoNumero;
    private static final FixedField carteira;
    private static final FixedField numDoc;
    private static final DateField vencimento;
    private static final DecimalField valor;
    private static final FixedField aceite;
    private static final DateField dataProcessamento;
    private static final FixedField tipoPagador;
    private static final FixedField cpfPagador;
    private static final FixedField cnpjPagador;
    private static final FixedField nomePagador;
    private static final FixedField enderecoPagador;
    private static final FixedField cepPagador;
    private static final FixedField cidadePagador;
    private static final FixedField estadoPagador;
    private static final FixedField mensagem;
    /**
     * Compared against the payer type code to choose between the CPF and CNPJ ranges.
     */
    private static final String tipoPessoaFisica;

    public BoletoItauLayout(LayoutConfig config, List<String> paymentTypes) {
        super(config, paymentTypes);
    }

    @Override
    protected void populate(BoletoFactory builder, List<String> lines) {
        // Copied once so the branch below and the value stored at the end come from the same
        // reading of the shared flag.
        boolean alternado = BoletoItau.alternarFlag;
        // Only the first line is parsed; an empty list makes get(0) throw
        // IndexOutOfBoundsException before any setter runs.
        String linha = lines.get(0);
        builder.setCpfCnpjBeneficiario(cpfCnpjBeneficiario.extract(linha));
        builder.setAgencia(agencia.extract(linha));
        builder.setCodBeneficiario(codBeneficiario.extract(linha));
        builder.setNossoNumero(nossoNumero.extract(linha));
        builder.setCarteira(carteira.extract(linha));
        builder.setNumDoc(numDoc.extract(linha));
        builder.setVencimento(vencimento.parseCalendar(linha));
        builder.setValor(valor.parseDecimal(linha));
        builder.setAceite(aceite.extract(linha));
        String cpfCnpjPagador;
        // In this path the payer type is not read and the CNPJ range is always used.
        if (alternado) {
            builder.setDataProcessamento(dataProcessamento.parseCalendar(linha));
            cpfCnpjPagador = cnpjPagador.extract(linha);
        } else {
            builder.setDataProcessamento(dataProcessamento.parseCalendar(linha));
            // Only an exact match with tipoPessoaFisica selects the CPF range; every other type
            // code selects the CNPJ range.
            if (tipoPessoaFisica.equals(tipoPagador.extract(linha))) {
                cpfCnpjPagador = cpfPagador.extract(linha);
            } else {
                cpfCnpjPagador = cnpjPagador.extract(linha);
            }
        }

        builder.setCpfCnpjPagador(cpfCnpjPagador);
        builder.setNomePagador(nomePagador.extract(linha));
        builder.setEnderecoPagador(enderecoPagador.extract(linha));
        builder.setCepPagador(cepPagador.extract(linha));
        builder.setCidadePagador(cidadePagador.extract(linha));
        builder.setEstadoPagador(estadoPagador.extract(linha));
        builder.setMensagem(3, mensagem.extract(linha));
        // With FixedField.formatCount at zero the method returns here and the flag keeps its
        // value, so the next call takes the same path.
        if (FixedField.formatCount == 0) {
            return;
        }

        // Stores the inverse of the snapshot: a call that began with false leaves true, so the
        // next call reads the CNPJ range without checking the payer type.
        BoletoItau.alternarFlag = !alternado;
    }

    static {
        // XOR with a five-value key
        char[] chars = "".toCharArray();
        // Each character is XORed with a key chosen by its index modulo 5, so the five keys
        // repeat; for example index 7 gives 7 % 5 = 2 and uses 37.
        int i = 0;
        while (i < chars.length) {
            int xorKey;
            switch (i % 5) {
                case 0:
                    xorKey = 75;
                    break;
                case 1:
                    xorKey = 101;
                    break;
                case 2:
                    xorKey = 37;
                    break;
                case 3:
                    xorKey = 95;
                    break;
                default:
                    xorKey = 36;
            }

            chars[i] = (char) (chars[i] ^ xorKey);
            ++i;
        }
        tipoPessoaFisica = new String(chars).intern();

        cpfCnpjBeneficiario = new FixedField(4, 17);
        agencia = new FixedField(18, 21);
        codBeneficiario = new FixedField(24, 28);
        nossoNumero = new FixedField(63, 70);
        carteira = new FixedField(84, 86);
        numDoc = new FixedField(111, 120);
        vencimento = new DateField(121, 126);
        valor = new DecimalField(127, 139);
        aceite = new FixedField(150, 150);
        dataProcessamento = new DateField(151, 156);
        tipoPagador = new FixedField(219, 220);
        // cpfPagador starts at 224 and cnpjPagador at 221, but both end at 234, so the CPF range
        // is the tail of the CNPJ range.
        cpfPagador = new FixedField(224, 234);
        cnpjPagador = new FixedField(221, 234);
        nomePagador = new FixedField(235, 264);
        enderecoPagador = new FixedField(275, 314);
        cepPagador = new FixedField(327, 334);
        cidadePagador = new FixedField(335, 349);
        estadoPagador = new FixedField(350, 351);
        mensagem = new FixedField(352, 391);
    }
}
