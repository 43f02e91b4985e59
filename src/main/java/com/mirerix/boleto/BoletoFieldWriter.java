/*
 * Writes numeric codes, two rate types and a maximum and a minimum value into fixed positions.
 * Render first sizes the two decimal fields from the boleto's rate types. It then appends the
 * common fields, a constant at positions 18–19, the two codes, and each rate type followed by its
 * value. The decimal layouts live in static fields that every render reassigns, so each boleto's
 * values use that boleto's rate types.
 */
package com.mirerix.boleto;

import com.mirerix.boleto.direto.data.DecimalField;
import com.mirerix.boleto.direto.data.NumberField;

public class BoletoFieldWriter extends BoletoSegmentWriter {
   private static final NumberField field18To19 = new NumberField(18, 19);
   private static final NumberField firstCodeField = new NumberField(20, 21);
   private static final NumberField secondCodeField = new NumberField(22, 23);
   private static final NumberField firstRateTypeField = new NumberField(24, 24);
   /**
    * Both decimal layouts are null until initLayouts first assigns them.
    */
   private static DecimalField valorMaximoField;
   private static final NumberField secondRateTypeField = new NumberField(40, 40);
   private static DecimalField valorMinimoField;

   @Override
   protected String getCode() {
      return "";
   }

   @Override
   protected void render(StringBuilder builder, Boleto boleto, WriterContext context) {
      // Must run before the writeDecimal calls, which read the static layouts it has just
      // assigned.
      this.initLayouts(boleto);
      this.appendFields(builder, boleto, context);
      this.writeField(builder, 53L, field18To19);
      this.writeField(builder, boleto.getFirstCode(), firstCodeField);
      this.writeField(builder, boleto.getSecondCode(), secondCodeField);
      this.writeField(builder, boleto.getFirstRateType(), firstRateTypeField);
      this.writeDecimal(builder, boleto.getValorMaximo(), valorMaximoField);
      this.writeField(builder, boleto.getSecondRateType(), secondRateTypeField);
      this.writeDecimal(builder, boleto.getValorMinimo(), valorMinimoField);
   }

   // A rate type of 1 uses five decimal places, any other type uses two.
   private void initLayouts(Boleto boleto) {
      valorMaximoField = (boleto.getFirstRateType() == 1) ? new DecimalField(25, 39, 5) : new DecimalField(25, 39, 2);
      valorMinimoField = (boleto.getSecondRateType() == 1) ? new DecimalField(41, 55, 5) : new DecimalField(41, 55, 2);
   }
}
