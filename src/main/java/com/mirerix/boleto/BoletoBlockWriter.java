package com.mirerix.boleto;

import com.mirerix.boleto.direto.data.FixedField;

public class BoletoBlockWriter extends BoletoSection {
   private static final FixedField firstRange = new FixedField(19, 58);
   private static final FixedField secondRange = new FixedField(59, 98);
   private static final FixedField thirdRange = new FixedField(99, 138);
   private static final FixedField fourthRange = new FixedField(139, 178);
   private static final FixedField fifthRange = new FixedField(179, 218);

   @Override
   protected void render(StringBuilder builder, Boleto boleto, WriterContext context) {
      this.appendFields(builder, boleto, context);
      this.writeField(builder, boleto.getInstrucao1(), firstRange);
      this.writeField(builder, boleto.getInstrucao2(), secondRange);
      this.writeField(builder, boleto.getInstrucao3(), thirdRange);
      this.writeField(builder, boleto.getInstrucao4(), fourthRange);
      this.writeField(builder, boleto.getInstrucao5(), fifthRange);
   }
}
