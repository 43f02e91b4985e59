package com.mirerix.boleto;

import com.mirerix.boleto.direto.data.TextField;

public class BoletoBlockWriter extends BoletoSection {
   private static final TextField firstRange = new TextField(19, 58);
   private static final TextField secondRange = new TextField(59, 98);
   private static final TextField thirdRange = new TextField(99, 138);
   private static final TextField fourthRange = new TextField(139, 178);
   private static final TextField fifthRange = new TextField(179, 218);

   @Override
   protected void render(StringBuilder builder, Boleto boleto, WriterContext context) {
      this.writeText(builder, boleto.getMessageLine1(), firstRange);
      this.writeText(builder, boleto.getMessageLine2(), secondRange);
      this.writeText(builder, boleto.getMessageLine3(), thirdRange);
      this.writeText(builder, boleto.getMessageLine4(), fourthRange);
      this.writeText(builder, boleto.getMessageLine5(), fifthRange);
   }
}
