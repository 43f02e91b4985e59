/*
 * Reads fixed-position money and date columns from one line of a return file into a RetornoRecord,
 * serving as the record handler for its segment code, which also ends a title's record group.
 * Field positions are static constants shared by all instances, and the writer side of the class
 * throws instead of rendering.
 */
package com.mirerix.boleto;

import com.mirerix.boleto.direto.data.DateField;
import com.mirerix.boleto.direto.data.DecimalField;
import com.mirerix.boleto.direto.retorno.RecordHandler;
import com.mirerix.boleto.direto.retorno.RetornoRecord;

public class RetornoParser extends BoletoSegmentWriter implements RecordHandler {

    private static final String[] strings;
    static {

        char[] c;
        String[] decoded = new String[2];
        c = "".toCharArray();
        for (int i = 0, m = c.length; i < m; ++i)
            c[i] ^= i % 5 == 3 ? 97 : i % 5 == 0 ? 28 : i % 5 == 2 ? 54 : i % 5 == 4 ? 126 : 73;
        decoded[0] = new String(c).intern();

        c = "".toCharArray();
        for (int i = 0, m = c.length; i < m; ++i)
            c[i] ^= i % 5 == 3 ? 97 : i % 5 == 0 ? 28 : i % 5 == 2 ? 54 : i % 5 == 4 ? 126 : 73;
        decoded[1] = new String(c).intern();

        strings = decoded;
    }

   /**
    * The eight money columns run back to back, each starting one past the previous end, such as 18
    * to 32 and then 33 to 47, before two date columns from 138 to 153.
    */
   private static final DecimalField acrescimosField = new DecimalField(18, 32);

   private static final DecimalField descontoField = new DecimalField(33, 47);

   private static final DecimalField abatimentoField = new DecimalField(48, 62);

   private static final DecimalField iofField = new DecimalField(63, 77);

   private static final DecimalField valorPagoField = new DecimalField(78, 92);

   private static final DecimalField valorLiquidoField = new DecimalField(93, 107);

   private static final DecimalField outrasDespesasField = new DecimalField(108, 122);

   private static final DecimalField outrosCreditosField = new DecimalField(123, 137);

   /**
    * Both dates get the same extra argument from the static string table.
    */
   private static final DateField dataPagamentoField = new DateField(138, 145, strings[1]);

   private static final DateField dataCreditoField = new DateField(146, 153, strings[1]);

   /**
    * Sets the ten record fields in column order; the record is changed in place and nothing is
    * returned.
    */
   public void parseRetorno(String input, RetornoRecord record) {

      record.setAcrescimos(acrescimosField.parseDecimal(input));

      record.setDesconto(descontoField.parseDecimal(input));

      record.setAbatimento(abatimentoField.parseDecimal(input));

      record.setIof(iofField.parseDecimal(input));

      record.setValorPago(valorPagoField.parseDecimal(input));

      record.setValorLiquido(valorLiquidoField.parseDecimal(input));

      record.setOutrasDespesas(outrasDespesasField.parseDecimal(input));

      record.setOutrosCreditos(outrosCreditosField.parseDecimal(input));

      record.setDataPagamento(dataPagamentoField.parseCalendar(input));

      record.setDataCredito(dataCreditoField.parseCalendar(input));

   }

   @Override
   public void apply(String line, String tag, RetornoRecord record) {
      // The tag is not used here; only the line's columns are parsed into the record.
      parseRetorno(line, record);
   }

   @Override
   public boolean accepts(String tag) {
      return getCode().equals(tag);
   }

   // the segment of this parser closes the group of a title's records
   @Override
   public boolean isTerminal(String tag) {
      return accepts(tag);
   }

   @Override
   protected String getCode() {
      return "";
   }

   @Override
   protected void render(StringBuilder sb, Boleto b, WriterContext context) {
      // Rendering is not supported for this segment, so writing a boleto through this class always
      // throws IllegalStateException.
      throw new IllegalStateException(strings[0]);
   }
}
