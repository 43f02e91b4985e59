/*
 * Writes a boleto's five instruction texts into fixed-position fields after the fields added by
 * the inherited appendFields. The slots run from position 19 to 218, each starting one past the
 * previous end, and are filled in order from one to five.
 */
package com.mirerix.boleto;

import com.mirerix.boleto.direto.data.FixedField;

public class BoletoBlockWriter extends BoletoSection {
   private static final FixedField instrucao1Field = new FixedField(19, 58);
   private static final FixedField instrucao2Field = new FixedField(59, 98);
   private static final FixedField instrucao3Field = new FixedField(99, 138);
   private static final FixedField instrucao4Field = new FixedField(139, 178);
   private static final FixedField instrucao5Field = new FixedField(179, 218);

   @Override
   protected void render(StringBuilder builder, Boleto boleto, WriterContext context) {
      // Common fields go first so that the instruction fields follow them in the builder.
      this.appendFields(builder, boleto, context);
      this.writeField(builder, boleto.getInstrucao1(), instrucao1Field);
      this.writeField(builder, boleto.getInstrucao2(), instrucao2Field);
      this.writeField(builder, boleto.getInstrucao3(), instrucao3Field);
      this.writeField(builder, boleto.getInstrucao4(), instrucao4Field);
      this.writeField(builder, boleto.getInstrucao5(), instrucao5Field);
   }
}
